/*
 * Keeps the SkillsListAdapter passed to the constructor for its handlers; completion does nothing,
 * and an error only reads the adapter's log tag.
 */
package app.adapters;

import app.callbacks2.CompletionCallback;

/**
 * Completion callback that ignores the result and any error.
 */
public class ProfileErrorCallback implements CompletionCallback {

    public final SkillsListAdapter adapter;

    public ProfileErrorCallback(SkillsListAdapter adapter) {
        this.adapter = adapter;
    }


    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable throwable) {

        final String errorLogTag = adapter.getLogTag();

    }
}
