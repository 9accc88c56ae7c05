/*
 * Shows a paged list of invites, each with an avatar, accept and decline buttons, and a trailing
 * progress row while loading. A null entry in the response's invite list is the progress row, and
 * pendingLoads with loading decide when removeLoadingItem drops it. Tapping an avatar opens the
 * user's own menu profile, another user's profile, or, for non-user entities, fetches and opens
 * business details. Accept and decline send a status update whose InviteRemovalCallback removes
 * the row once it completes. disposables is not created here, so it must be assigned before any
 * click handler runs.
 */
package app.adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks2.ActionCallback;
import app.callbacks2.ResultCallback;
import app.util.AppUtils;
import app.util.GenericApis;
import app.util.PreferenceStore;
import app.util2.AppHelpers;

import com.zaldelor.R;
import com.zaldelor.activities.business.BusinessDetailActivity;
import com.zaldelor.activities.common.MenuActivity;
import com.zaldelor.activities.profile.ProfileDetailActivity;
import com.zaldelor.enumeration.BusinessMenuType;
import com.zaldelor.enumeration.EntityTypeEnum;
import com.zaldelor.enumeration.MenuType;
import com.zaldelor.enumeration.NodeTypeEnum;
import com.zaldelor.model.response.GetInviteListResponse;
import com.zaldelor.model.response.InviteNodeInfo;
import com.zaldelor.model.response.business.BusinessProfileInfo;

import de.hdodenhof.circleimageview.CircleImageView;

public class InviteListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Keeps the avatar, two text views and the two action buttons found once per inflated row.
     */
    public static class InviteHolder extends RecyclerView.ViewHolder {
        public final CircleImageView avatar;
        public final TextView nameText;
        public final TextView statusText;
        public final AppCompatImageView declineButton;
        public final AppCompatImageView acceptButton;

        public InviteHolder(@NonNull View itemView) {
            super(itemView);
            this.avatar = itemView.findViewById(R.id.reference_profile_image);
            this.nameText = itemView.findViewById(R.id.reference_profile_name);
            this.statusText = itemView.findViewById(R.id.reference_profile_status);
            this.declineButton = itemView.findViewById(R.id.decline_button);
            this.acceptButton = itemView.findViewById(R.id.accept_button);
        }
    }

    public class ProgressHolder extends RecyclerView.ViewHolder {
        public final ProgressBar progressBar;

        public ProgressHolder(@NonNull View itemView) {
            super(itemView);
            this.progressBar = itemView.findViewById(R.id.progress_bar);
        }
    }

    public final GetInviteListResponse response;
    public Activity activity;
    public final GenericApis apiService;
    public LinearLayoutManager layoutManager;
    public boolean loading;
    public int firstVisiblePosition;
    public int lastVisiblePosition;
    public ActionCallback loadMoreListener;
    /**
     * Read once at construction and compared with an invitee's entity id to tell whether a tapped
     * avatar is the current user's.
     */
    public final String userId;
    /**
     * Starts at 1 for the constructor's progress row. removeLoadingItem lowers it or resets it to
     * 0.
     */
    public int pendingLoads;
    public io.reactivex.disposables.CompositeDisposable disposables;

    /**
     * Appends the progress row directly to the caller's invite list, so that list must be mutable.
     */
    public InviteListAdapter(GetInviteListResponse response, Activity activity) {
        this.response = response;
        this.activity = activity;
        PreferenceStore preferenceStore = new PreferenceStore(activity);
        userId = preferenceStore.getUserId();
        apiService = new GenericApis(activity);
        // A null entry is shown as the loading row
        response.getInvites().add(null);
        notifyItemInserted(0);
        pendingLoads += 1;
    }

    private void onClick(View view) {
        AppUtils.disableTemporarily(view);
        // Reads the keyed tag that onBindViewHolder stores on the avatar, not the plain tag used
        // by the buttons.
        InviteNodeInfo invitee = (InviteNodeInfo) view.getTag(view.getId());
        if (invitee.getEntityNodeType().equals(NodeTypeEnum.USER.getValue())) {
            if (userId.equals(invitee.getEntityId())) {
                Intent menuIntent = MenuActivity.createIntent(activity, MenuType.PROFILE);
                // CLEAR_TOP with SINGLE_TOP brings an existing menu activity forward instead of
                // stacking a new one.
                menuIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                activity.startActivity(menuIntent);
                AppUtils.animateLeftToRight(activity);
            } else {
                Intent profileDetailIntent = ProfileDetailActivity.createIntent(activity, invitee.generateProfileNode());
                activity.startActivity(profileDetailIntent);
                AppUtils.animateLeftToRight(activity);
            }
        } else {
            // Non-user entities need their business profile fetched before the detail screen can
            // open. Errors are ignored, so a failed fetch opens nothing.
            disposables.add(apiService.getBusinessProfileInfo(invitee.getEntityId(), new ResultCallback() {
                @Override
                public void onSuccess(Object resultInfo) {
                    BusinessProfileInfo pInfo = (BusinessProfileInfo) resultInfo;
                    Intent nextIntent = BusinessDetailActivity.createIntent(activity, pInfo, BusinessMenuType.INFO);
                    activity.startActivity(nextIntent);
                    AppUtils.animateLeftToRight(activity);
                }

                @Override
                public void onError(Throwable t) {

                }
            }));
        }
    }

    /**
     * Sends an accepted status (true) for the row's invite. The callback removes that invite from
     * the list when the update completes.
     */
    public void onAcceptClick(View view) {
        AppUtils.disableTemporarily(view);
        InviteNodeInfo inviteNode = (InviteNodeInfo) view.getTag();
        disposables.add(apiService.updateInviteStatus(inviteNode, true, new InviteRemovalCallback(this, inviteNode)));
    }

    /**
     * Same as accepting but sends false. The row is still removed when the update completes.
     */
    public void onDeclineClick(View view) {
        AppUtils.disableTemporarily(view);
        InviteNodeInfo inviteNode = (InviteNodeInfo) view.getTag();
        disposables.add(apiService.updateInviteStatus(inviteNode, false, new InviteRemovalCallback(this, inviteNode)));
    }


    @Override
    public int getItemCount() {
        return response.getInvites().size();
    }

    @Override
    public int getItemViewType(int position) {
        return response.getInvites().get(position) == null ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof InviteHolder) {
            InviteHolder inviteHolder = (InviteHolder) holder ;
            InviteNodeInfo nodeInfo = response.getInvites().get(position);
            inviteHolder.nameText.setText(nodeInfo.getInviteeName());
            inviteHolder.statusText.setText(nodeInfo.getInviteStatusMessage());
            // User invites load the avatar with the USER image type. Any other node type uses
            // EDUCATION.
            if (nodeInfo.getEntityNodeType().equals(NodeTypeEnum.USER.getValue())) {
                AppUtils.loadImageWithOptions(activity, inviteHolder.avatar, nodeInfo.getProfilePic(), EntityTypeEnum.USER, false);
            } else {
                AppUtils.loadImageWithOptions(activity, inviteHolder.avatar, nodeInfo.getProfilePic(), EntityTypeEnum.EDUCATION, false);
            }
            // The avatar uses a keyed tag while the buttons use the plain tag. Each handler reads
            // the matching form.
            inviteHolder.avatar.setTag(inviteHolder.avatar.getId(), nodeInfo);
            inviteHolder.avatar.setOnClickListener((view) -> onClick(view));
            inviteHolder.acceptButton.setTag(nodeInfo);
            inviteHolder.acceptButton.setOnClickListener(this::onAcceptClick);
            inviteHolder.declineButton.setTag(nodeInfo);
            inviteHolder.declineButton.setOnClickListener(this::onDeclineClick);
        } else if (holder instanceof ProgressHolder) {
            ProgressHolder progressHolder  = (ProgressHolder) holder;
            progressHolder.progressBar.setIndeterminate(true);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The first holder creation captures the layout manager and adds one scroll listener. The
        // parent must be a RecyclerView with a LinearLayoutManager.
        if (layoutManager == null) {
            layoutManager = (LinearLayoutManager) ((RecyclerView) parent).getLayoutManager();
            ((RecyclerView) parent).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Skips paging when the list is empty or the next-page URL is empty.
                    if (response.getInvites().size() > 0 && !response.getNextPageURL().equals("")) {
                        // Holds the total item count. Example: 30 items with index 27 last visible
                        // gives 30 <= 30, so the next page is requested once and loading blocks
                        // repeats.
                        firstVisiblePosition = layoutManager.getItemCount();
                        lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                        // Ask for the next page once the list is scrolled close to its end
                        if (!loading && firstVisiblePosition <= lastVisiblePosition + 3) {
                            if (loadMoreListener != null) {
                                loadMoreListener.onAction();
                            }
                            loading = true;
                        }
                    }
                }
            });
        }
        RecyclerView.ViewHolder returnValue;
        if (viewType == 0) {
            View inviteView = AppHelpers.inflateView(parent, R.layout.invite_list_row_item, parent, false);
            returnValue = new InviteHolder(inviteView);
        } else {
            View progressView = AppHelpers.inflateView(parent, R.layout.progress_item, parent, false);
            returnValue = new ProgressHolder(progressView);
        }

        return returnValue;
    }

    /**
     * Example: pendingLoads 1 with loading false removes the last entry and resets the count to 0.
     * pendingLoads 2 only lowers it to 1, keeping the row for a later call.
     */
    public void removeLoadingItem() {
        if ((pendingLoads == 0 && loading) || (pendingLoads == 1 && !loading)) {
            response.getInvites().remove(response.getInvites().size() - 1);
            notifyItemRemoved(response.getInvites().size());
            if (pendingLoads == 1) {
                pendingLoads = 0;
            }
        } else {
            pendingLoads -= 1;
        }
    }
}
