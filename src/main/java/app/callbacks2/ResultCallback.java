package app.callbacks2;

/**
 * The result is untyped, so implementations cast it themselves. The result and the error may be
 * null (a Java interface, so Kotlin implementations may take them as Any/Any? and
 * Throwable/Throwable?, as the callers do).
 */
public interface ResultCallback {
    void onSuccess(Object successData);
    void onError(Throwable error);

}
