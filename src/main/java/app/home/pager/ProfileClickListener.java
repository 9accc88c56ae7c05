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

    public final ConnectionsAdapter fragment;
    @NonNull public final FollowNode followNode;

    public ProfileClickListener(ConnectionsAdapter fragment, @NonNull FollowNode node) {
        this.fragment = fragment;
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
        fragment.getActivity().startActivity(
                ProfileDetailActivity.createIntentWithNetwork(fragment.getActivity(), followNode.getProfileNode(), true)
        );
        AppUtils.animateLeftToRight(fragment.getActivity());
    }
}
