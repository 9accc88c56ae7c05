package app.home.pager;

import app.callbacks2.CompletionCallback;

/**
 * Completion callback for cases where the result is not needed.
 */
public class LoggingCompletionObserver implements CompletionCallback {

    /**
     * The adapter argument is not kept.
     */
    public LoggingCompletionObserver(ConnectionsAdapter adapter) {

    }

    /**
     * An error has occurred. This throwable contains the exception or error that has occurred.
     *
     * @param throwable The error or exception.
     */
    @Override
    public void onError(Throwable throwable) {
        // The message is read and discarded; nothing else happens on error or completion.
        throwable.getMessage();
    }

    @Override
    public void onComplete() {

    }
}
