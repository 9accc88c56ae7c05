/*
 * Reports an operation's outcome as a toast on the activity of the holder's adapter. Completion
 * shows a fixed success message, and failure shows the error's message.
 */
package app.adapters;

import app.callbacks2.CompletionCallback;
import app.util.AppUtils;

import com.zaldelor.adapters.SuggestedProgramAdapter;

public class ProgramUpdateCallback implements CompletionCallback {
    public final SuggestedProgramAdapter.TrendingViewHolder holder;

    public ProgramUpdateCallback(SuggestedProgramAdapter.TrendingViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onComplete() {
        AppUtils.showToast(holder.getAdapter().getActivity(), "Success");
    }

    @Override
    public void onError(Throwable error) {
        // String concatenation turns a null message into the text "Error: null".
        AppUtils.showToast(holder.getAdapter().getActivity(), "Error: " + error.getMessage());
    }
}
