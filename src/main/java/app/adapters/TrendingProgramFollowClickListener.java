/*
 * Handles the secondary action of a suggested-program card by fetching the item's profile info and
 * opening its detail screen; the primary action does nothing. A progress dialog stays up while the
 * request runs and is dismissed on success or on error. The returned subscription is stored as the
 * adapter's current disposable and added to its disposables collection.
 */
package app.adapters;

import android.view.View;

import app.callbacks2.ResultCallback;
import app.callbacks2.ViewCallback;
import app.util.AppUtils;
import app.util.GenericApis;

import com.zaldelor.activities.business.item.ProgramDetailActivity;
import com.zaldelor.adapters.SuggestedProgramAdapter;
import com.zaldelor.model.response.business.Item.ItemFollowNode;
import com.zaldelor.model.response.business.Item.ItemProfileInfo;

public class TrendingProgramFollowClickListener implements ViewCallback {
    public final SuggestedProgramAdapter.TrendingViewHolder holder;
    public final ItemFollowNode node;

    public TrendingProgramFollowClickListener(SuggestedProgramAdapter.TrendingViewHolder holder, ItemFollowNode node) {
        this.holder = holder;
        this.node = node;
    }

    @Override
    public void onPrimary(View view) {
    }

    @Override
    public void onSecondary(View view) {
        holder.getAdapter().getProgressDialog().show();
        // The request handle is first stored as the adapter's current disposable, and the line
        // after the call adds that same handle to the adapter's disposables.
        holder.getAdapter().setDisposable(new GenericApis(holder.getAdapter().getActivity()).getItemProfileInfo(node.getBusinessId(), node.getItemId(), new ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                // The success response is cast to ItemProfileInfo. The detail screen and its
                // transition start before the dialog is dismissed.
                holder.getAdapter().getActivity().startActivity(ProgramDetailActivity.newIntentForNetwork(holder.getAdapter().getActivity(), (ItemProfileInfo) response, true));
                AppUtils.animateLeftToRight(holder.getAdapter().getActivity());
                holder.getAdapter().getProgressDialog().dismiss();
            }

            @Override
            public void onError(Throwable error) {
                holder.getAdapter().getProgressDialog().dismiss();
            }
        }));
        holder.getAdapter().getDisposables().add(holder.getAdapter().getDisposable());
    }
}
