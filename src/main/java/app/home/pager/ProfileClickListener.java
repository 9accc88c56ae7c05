package app.home.pager;

import android.view.View;

import androidx.annotation.NonNull;

import app.callbacks2.ViewCallback;
import app.util.AppUtils;

import com.zaldelor.activities.profile.ProfileDetailActivity;
import com.zaldelor.model.response.FollowNode;

/**
 * Opens the followed node's profile on a secondary action; the primary action does nothing.
 * followNode must not be null.
 */
public class ProfileClickListener implements ViewCallback {

    public final ConnectionsAdapter adapter;
    @NonNull public final FollowNode followNode;

    public ProfileClickListener(ConnectionsAdapter adapter, @NonNull FollowNode node) {
        this.adapter = adapter;
        this.followNode = node;
    }

    /**
     * Primary view callback; nothing to do here.
     *
     * @param view the View.
     */
    @Override
    public void onPrimary(View view) {
    }

    /**
     * Secondary view callback; opens the profile of the followed node.
     *
     * @param view the View.
     */
    @Override
    public void onSecondary(View view) {
        adapter.getActivity().startActivity(
                ProfileDetailActivity.createIntentWithNetwork(adapter.getActivity(), followNode.getProfileNode(), true)
        );
        AppUtils.animateLeftToRight(adapter.getActivity());
    }
}
