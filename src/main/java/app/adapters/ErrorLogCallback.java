package app.adapters;

import app.callbacks2.CompletionCallback;

/**
 * Completion callback that ignores the result and any error.
 */
public class ErrorLogCallback implements CompletionCallback {

    public ErrorLogCallback(SkillsListAdapter adapter) {
    }


    @Override
    public void onComplete() {

    }

    /**
     * Errors stop here: nothing is shown, rethrown or retried.
     */
    @Override
    public void onError(Throwable throwable) {

        String errorMessage = throwable.getMessage();

    }
}
