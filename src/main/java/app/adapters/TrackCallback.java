/*
 * Reports the outcome of a tracking request as a toast on the activity of the holder's adapter:
 * Success on completion, or Failed on error after printing the stack trace.
 */
package app.adapters;

import app.callbacks2.CompletionCallback;
import app.util.AppUtils;

import com.zaldelor.adapters.SuggestedProgramAdapter;

public class TrackCallback implements CompletionCallback {

    public final SuggestedProgramAdapter.GridViewHolder holder;

    public TrackCallback(SuggestedProgramAdapter.GridViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onComplete() {
        AppUtils.showToast(holder.getAdapter().getActivity(), "Success");
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        AppUtils.showToast(holder.getAdapter().getActivity(), "Failed");
    }
}
