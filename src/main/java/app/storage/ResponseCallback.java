package app.storage;

/**
 * What a queued store-and-forward request reports back to; StoreForwardQueue expects a
 * PushRegistrar.Dispatcher.DispatchCallback.
 */
public interface ResponseCallback {
}
