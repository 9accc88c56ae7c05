/*
 * Shows a paged list of connections in a RecyclerView, where a null entry in the response list
 * stands for the loading row and any other entry for a contact row. The constructor and beginLoad
 * add that placeholder and count pending full loads in loadingCount, and endLoad removes the
 * placeholder. A scroll listener is attached when the first view holder is created. Near the end
 * of the list it calls loadMoreListener and sets isLoading. Tapping a check box makes that contact
 * the single selectedProfile, and tapping an avatar opens a profile screen.
 */
package app.adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks2.ActionCallback;
import app.util.AppUtils;
import app.util.PreferenceStore;
import app.util2.AppHelpers;

import com.zaldelor.R;
import com.zaldelor.activities.common.MenuActivity;
import com.zaldelor.activities.profile.ProfileDetailActivity;
import com.zaldelor.enumeration.EntityTypeEnum;
import com.zaldelor.enumeration.MenuType;
import com.zaldelor.enumeration.NodeTypeEnum;
import com.zaldelor.model.object.ProfileNode;
import com.zaldelor.model.response.FollowNode;
import com.zaldelor.model.response.GetConnectionResponse;

import de.hdodenhof.circleimageview.CircleImageView;

public class ContactsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Activity activity;
    public final GetConnectionResponse response;

    /**
     * Number of full loads still awaited. The constructor starts it at 1 and beginLoad adds one
     * per call, while endLoad lowers it or resets it to 0.
     */
    public int loadingCount;
    /**
     * Set by the scroll listener when it asks for the next page; this class only ever sets it to
     * true, and while it is true no further page is requested.
     */
    public boolean isLoading;
    /**
     * Written by the scroll listener from the layout manager on each scroll that passes its
     * checks.
     */
    public int lastVisiblePosition, totalItemCount;

    public final String currentUserId;

    /**
     * The one checked contact, null until a check box is tapped; later taps overwrite this same
     * object field by field.
     */
    public ProfileNode selectedProfile;

    /**
     * Taken from the RecyclerView on the first onCreateViewHolder call; while it is null the
     * scroll listener has not been attached.
     */
    public LinearLayoutManager layoutManager;

    public ActionCallback loadMoreListener;

    public ContactsAdapter(GetConnectionResponse response, Activity activity) {
        this.response = response;
        this.activity = activity;
        currentUserId = new PreferenceStore(activity).getUserId();

        // A null entry is shown as the loading row
        response.getConnections().add(null);
        // loadingCount goes from 0 to 1, so the first endLoad with isLoading false removes this
        // placeholder.
        notifyItemInserted(0);
        loadingCount++;

    }

    /**
     * Starts a fresh load. When none is pending, it empties the list, blanks the next page URL so
     * scrolling cannot request more, and leaves only the loading row. When loads are pending, it
     * just counts one more. Example: with count 0 after a page arrived, beginLoad gives count 1
     * and a one-item list.
     */
    public void beginLoad() {

        if (loadingCount == 0) {
            loadingCount++;
            response.setNextPageURL("");
            response.getConnections().clear();

            response.getConnections().add(null);
            notifyDataSetChanged();
        } else {
            loadingCount++;
        }
    }

    public void endLoad() {

        // Removes the placeholder for a scroll-requested page (count 0, isLoading true) or for the
        // last pending full load (count 1, isLoading false); otherwise it only uncounts a load, so
        // with count 2 the first call drops to 1 and the second removes the row. isLoading is not
        // changed here.
        if ((loadingCount == 0 && isLoading) || (loadingCount == 1 && !isLoading)) {
            response.getConnections().remove(response.getConnections().size() - 1);
            // The list size after removal equals the index the last entry had.
            notifyItemRemoved(response.getConnections().size());

            if (loadingCount == 1) {
                loadingCount = 0;
            }

        } else {
            loadingCount--;
        }
    }

    @Override
    public int getItemCount() {
        return response.getConnections().size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is the progress row for a null placeholder, 0 a contact row; onCreateViewHolder
        // inflates by these same values.
        return response.getConnections().get(position) == null ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if(holder instanceof ContactViewHolder) {

            final ContactViewHolder contactViewHolder = (ContactViewHolder) holder;

            final FollowNode row = response.getConnections().get(position);

            AppUtils.loadImageWithOptions(activity,contactViewHolder.avatarImage, row.getProfilePic(), EntityTypeEnum.USER, false);

            // A row shows as checked only when its id equals the selected profile's id.
            if (selectedProfile != null && row.getId() != null && row.getId().equals(selectedProfile.getId())) {
                contactViewHolder.checkBox.setImageResource(R.drawable.check_box_true);
            } else {
                contactViewHolder.checkBox.setImageResource(R.drawable.check_box_false);
            }

            if(row.getId() != null && !row.getId().isEmpty()) {

                // The row is stored under the view's own id as tag key, so a click reads whatever
                // row is bound at click time.
                contactViewHolder.avatarImage.setTag(contactViewHolder.avatarImage.getId(), row);

                contactViewHolder.avatarImage.setOnClickListener((view) -> {

                    AppUtils.disableTemporarily(view);

                    FollowNode node = (FollowNode) view.getTag(view.getId());

                    // Tapping one's own avatar opens the profile menu; CLEAR_TOP with SINGLE_TOP
                    // brings an existing instance to the front instead of stacking a new one.
                    if(currentUserId.equals(node.getId())) {

                        Intent intent = MenuActivity.createIntent(activity, MenuType.PROFILE);

                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                Intent.FLAG_ACTIVITY_SINGLE_TOP);

                        activity.startActivity(intent);

                        AppUtils.animateLeftToRight(activity);

                    } else {

                        // Other users go to the detail screen as a new ProfileNode copied from the
                        // row and marked as a user node.
                        final ProfileNode profileNode = new ProfileNode();
                        profileNode.setId(node.getId());
                        profileNode.setNodeType(NodeTypeEnum.USER.getValue());
                        profileNode.setName(node.getName());
                        profileNode.setProfilePic(node.getProfilePic());
                        profileNode.setStatusMessage(node.getStatusMessage());

                        activity.startActivity(ProfileDetailActivity.createIntent(activity, profileNode));

                        AppUtils.animateLeftToRight(activity);
                    }

                });
            } else {
                // Rows without an id get no avatar action; clearing the tag and listener stops a
                // recycled holder from acting on the row it showed before.
                contactViewHolder.avatarImage.setTag(contactViewHolder.avatarImage.getId(), null);
                contactViewHolder.avatarImage.setOnClickListener(null);
            }

            contactViewHolder.nameText.setText(response.getConnections().get(position).getName());
            contactViewHolder.statusText.setText(response.getConnections().get(position).getStatusMessage());

            contactViewHolder.checkBox.setTag(response.getConnections().get(position));
            contactViewHolder.checkBox.setOnClickListener((view) -> {

                AppUtils.hideKeyboard(activity);

                FollowNode node = (FollowNode) view.getTag();

                // Creates the selection object on the first tap only, so the adapter keeps a
                // single selection.
                if(selectedProfile == null) {
                    selectedProfile = new ProfileNode();
                }

                selectedProfile.setId(node.getId());
                selectedProfile.setNodeType(NodeTypeEnum.USER.getValue());
                selectedProfile.setName(node.getName());
                selectedProfile.setProfilePic(node.getProfilePic());
                selectedProfile.setStatusMessage(node.getStatusMessage());

                // Rebinds every row so the previously checked box clears and the new one shows
                // checked.
                notifyDataSetChanged();
            });

        } else if (holder instanceof  ProgressViewHolder) {
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        // Runs on the first holder creation only. The parent is cast to RecyclerView and its
        // layout manager to LinearLayoutManager; either cast throws ClassCastException if the type
        // differs.
        if(layoutManager == null) {
            final RecyclerView recyclerView = (RecyclerView) parent;

            layoutManager = (LinearLayoutManager)
                    recyclerView.getLayoutManager();

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                    super.onScrolled(recyclerView, dx, dy);

                    // Any vertical movement hides the keyboard.
                    if(dy != 0) {
                        AppUtils.hideKeyboard(activity);
                    }

                    // An empty next page URL, as beginLoad sets, means there is no page to
                    // request.
                    if ((response.getConnections().size() > 0) && (!response.getNextPageURL().equals(""))) {

                        totalItemCount = layoutManager.getItemCount();
                        lastVisiblePosition = layoutManager.findLastVisibleItemPosition();

                        // Request the next page when close to the end of the list
                        if ((loadingCount == 0) && !isLoading) {
                            // Asks for more when the last visible item is within three of the end:
                            // with 20 items, last visible position 17 gives 20 <= 20 and triggers,
                            // while 16 gives 20 <= 19 and does not.
                            if (totalItemCount <= lastVisiblePosition + 3) {

                                if (loadMoreListener != null) {
                                    loadMoreListener.onAction();
                                }

                                // Keeps later scroll events from requesting again while the flag
                                // stays set.
                                isLoading = true;
                            }
                        }
                    }

                }
            });
        }

        // Type 0 gets a contact row, any other type the progress row.
        if (viewType == 0) {

            return new ContactViewHolder(AppHelpers.inflateView(parent,
                    R.layout.contact_row_item,
                    parent, false));
        } else {
            return new ProgressViewHolder(AppHelpers.inflateView(parent, R.layout
                    .progress_item, parent, false));
        }
    }

    public static class ContactViewHolder extends RecyclerView.ViewHolder {

        public final CircleImageView avatarImage;

        public final AppCompatImageView checkBox;

        public final TextView nameText;
        public final TextView statusText;

        public ContactViewHolder(View view) {

            super(view);

            avatarImage = view.findViewById(R.id.contact_profile_image);

            nameText = view.findViewById(R.id.contact_name_text);
            statusText = view.findViewById(R.id.contact_status_text);
            checkBox = view.findViewById(R.id.contact_check_image);

            final AppCompatImageView goCheckFlag = view.findViewById(R.id.go_check_flag);
        }
    }

    /**
     * Wraps the loading row's progress bar, which binding sets to indeterminate.
     */
    public class ProgressViewHolder extends RecyclerView.ViewHolder {

        public final ProgressBar progressBar;

        public ProgressViewHolder(View view) {
            super(view);
            progressBar = view.findViewById(R.id.pb_loading);
        }
    }
}
