/*
 * Opens the application form screen for the item attached to the clicked view. The view's tag
 * supplies the business and item details. The holder's adapter supplies the hosting activity,
 * which starts the form and then runs the slide transition.
 */
package app.adapters;

import android.content.Intent;
import android.view.View;

import app.util.AppUtils;

import com.zaldelor.activities.business.application.ApplicationFormActivity;
import com.zaldelor.adapters.SuggestedProgramAdapter;
import com.zaldelor.model.response.business.Item.ItemFollowNode;

public class ApplicationFormClickListener implements View.OnClickListener {
    public final SuggestedProgramAdapter.TrendingViewHolder holder;

    public ApplicationFormClickListener(SuggestedProgramAdapter.TrendingViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The clicked view must carry an ItemFollowNode as its tag. Any other tag fails the cast,
        // and a missing tag fails on the first getter call below.
        ItemFollowNode node = (ItemFollowNode) view.getTag();
        Intent intent = ApplicationFormActivity.createIntent(holder.getAdapter().getActivity(), node.getBusinessId(), node.getItemId(),
                node.getBusinessName(), node.getBusinessLocation(), node.getBusinessLogo(), node.getItemName());
        holder.getAdapter().getActivity().startActivity(intent);
        AppUtils.animateLeftToRight(holder.getAdapter().getActivity());
    }
}
