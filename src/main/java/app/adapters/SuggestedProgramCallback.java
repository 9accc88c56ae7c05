/*
 * Completion callback for the suggested program adapter. It does nothing on success and, on error,
 * only reads the message and the adapter's activity, with no visible effect.
 */
package app.adapters;

import android.app.Activity;

import app.callbacks2.CompletionCallback;

import com.zaldelor.adapters.SuggestedProgramAdapter;

public class SuggestedProgramCallback implements CompletionCallback {

    public final SuggestedProgramAdapter adapter;

    public SuggestedProgramCallback(SuggestedProgramAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onError(Throwable throwable) {
        throwable.getMessage();
        Activity activity = adapter.getActivity();
        throwable.getMessage();
    }

    @Override
    public void onComplete() {

    }
}
