/*
 * Opens the network form of the program detail screen for one item when the secondary action
 * fires. The primary action does nothing.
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

public class ProgramFollowClickListener implements ViewCallback {

    public final SuggestedProgramAdapter.GridViewHolder holder;
    public final ItemFollowNode node;

    public ProgramFollowClickListener(SuggestedProgramAdapter.GridViewHolder holder, ItemFollowNode node) {
        this.holder = holder;
        this.node = node;
    }

    @Override
    public void onPrimary(View view) {

    }

    @Override
    public void onSecondary(View view) {
        // The dialog shows while the item profile is fetched. Success starts the detail screen
        // before dismissing the dialog, and failure only dismisses it.
        holder.getAdapter().getProgressDialog().show();
        holder.getAdapter().setDisposable(new GenericApis(holder.getAdapter().getActivity()).getItemProfileInfo(
                this.node.getBusinessId(), this.node.getItemId(), new ResultCallback() {
                    @Override
                    public void onError(Throwable throwable) {
                        holder.getAdapter().getProgressDialog().dismiss();
                    }

                    @Override
                    public void onSuccess(Object result) {
                        ItemProfileInfo itemProfileInfo = (ItemProfileInfo) result;
                        holder.getAdapter().getActivity().startActivity(ProgramDetailActivity.newIntentForNetwork(holder.getAdapter().getActivity(), itemProfileInfo, true));
                        AppUtils.animateLeftToRight(holder.getAdapter().getActivity());
                        holder.getAdapter().getProgressDialog().dismiss();
                    }
                }));
        // The request is kept as the adapter's current disposable and also added to its composite.
        holder.getAdapter().getDisposables().add(holder.getAdapter().getDisposable());
    }
}
