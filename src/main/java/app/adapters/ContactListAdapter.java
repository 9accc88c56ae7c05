/*
 * Shows a paged list of contact profiles with selectable checkboxes in a RecyclerView. The list
 * held by the response is the adapter's data; a null entry stands for a progress row, which
 * getItemViewType maps to type 1 and onCreateViewHolder builds as a spinner. When the list is
 * scrolled near its end, the scroll listener calls loadMoreListener and sets loading.
 * removeLoadingItem later drops the trailing progress row, with pendingLoads counting loads that
 * have been asked for but not yet settled. Checked profiles are kept in selectedContacts, and each
 * toggle reports the new count to a hosting ChooseContactsActivity.
 */
package app.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks2.ActionCallback;
import app.util.AppUtils;
import app.util2.AppHelpers;

import com.zaldelor.R;
import com.zaldelor.activities.network.ChooseContactsActivity;
import com.zaldelor.enumeration.EntityTypeEnum;
import com.zaldelor.model.object.ProfileNode;
import com.zaldelor.model.response.GetContactListResponse;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashSet;
import java.util.Set;

public class ContactListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Keeps the row's avatar, checkbox image, name and status views found once, so each bind can
     * reuse them.
     */
    public static class ContactHolder extends RecyclerView.ViewHolder {
        public final CircleImageView avatar;
        public final AppCompatImageView checkBox;
        public final TextView nameText;
        public final TextView statusText;

        public ContactHolder(@NonNull View itemView) {
            super(itemView);
            this.avatar = itemView.findViewById(R.id.reference_profile_image);
            this.checkBox = itemView.findViewById(R.id.reference_follow_image);
            this.nameText = itemView.findViewById(R.id.reference_profile_name);
            this.statusText = itemView.findViewById(R.id.reference_profile_status);
        }
    }

    /**
     * Holder for the progress row, which is built for view type 1, the null entry.
     */
    public class ProgressHolder extends RecyclerView.ViewHolder {
        public final ProgressBar progressBar;

        public ProgressHolder(@NonNull View itemView) {
            super(itemView);
            this.progressBar = itemView.findViewById(R.id.progress_bar);
        }
    }

    public final GetContactListResponse response;
    public final Activity activity;
    /**
     * Profiles the user has checked. Binding reads membership here rather than from the row, so a
     * recycled row shows the state of the profile it now holds. Lookups depend on ProfileNode's
     * equals and hashCode.
     */
    public final Set<ProfileNode> selectedContacts;
    /**
     * Starts at 1 because the constructor adds the first progress row. reload raises it and
     * removeLoadingItem lowers it or resets it to 0.
     */
    public int pendingLoads;
    public LinearLayoutManager layoutManager;
    public int firstVisiblePosition;
    public int lastVisiblePosition;
    /**
     * Set after the scroll listener asks for a page. While it is true, further scrolling asks for
     * nothing more.
     */
    public boolean loading;
    public ActionCallback loadMoreListener;


    /**
     * Changes the caller's response in place by appending the progress row, so the list must be
     * mutable.
     */
    public ContactListAdapter(Activity activity, GetContactListResponse response) {
        this.response = response;
        this.activity = activity;
        selectedContacts = new HashSet<>();
        // A null entry is shown as the loading row
        response.getContactUser().add(null);
        notifyItemInserted(0);
        pendingLoads += 1;
    }

    /**
     * With no load pending, resets paging: the next-page URL becomes empty, the count becomes 0,
     * and the list holds only the progress row. With a load already pending, it only counts the
     * extra request and keeps the existing progress row.
     */
    public void reload() {
        if (pendingLoads == 0) {
            pendingLoads += 1;
            response.setNextPageURL("");
            response.setContactCount(0L);
            response.getContactUser().clear();
            response.getContactUser().add(null);
            notifyDataSetChanged();
        } else {
            pendingLoads += 1;
        }
    }

    /**
     * Example: reload during the first load takes pendingLoads to 2 with loading false. The first
     * call only lowers it to 1. The next call removes the row and sets it to 0. After a
     * scroll-triggered load, pendingLoads 0 with loading true removes the row directly.
     */
    public void removeLoadingItem() {
        if ((pendingLoads == 0 && loading) || (pendingLoads == 1 && !loading)) {
            // Assumes the progress row is the last entry. After removal, the new size equals the
            // index the row had, which is the position reported as removed.
            response.getContactUser().remove(response.getContactUser().size() - 1);
            notifyItemRemoved(response.getContactUser().size());
            if (pendingLoads == 1)
                pendingLoads = 0;
        } else {
            pendingLoads -= 1;
        }
    }

    @Override
    public int getItemCount() {
        return response.getContactUser().size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type numbers must match the viewType check in onCreateViewHolder: 1 for the progress
        // row, 0 for a profile.
        return response.getContactUser().get(position) == null ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof ContactHolder) {
            ContactHolder contactHolder = (ContactHolder) holder;
            ProfileNode profileNode = response.getContactUser().get(position);
            AppUtils.loadImageWithOptions(activity, contactHolder.avatar, profileNode.getProfilePic(), EntityTypeEnum.USER, false);
            contactHolder.nameText.setText(profileNode.getName());
            contactHolder.statusText.setText(profileNode.getStatusMessage());
            if (selectedContacts.contains(profileNode))
                contactHolder.checkBox.setImageResource(R.drawable.check_box_true);
            else
                contactHolder.checkBox.setImageResource(R.drawable.check_box_false);

            // The tag lets the listener read the profile from the tapped view itself, not from a
            // position captured at bind time.
            contactHolder.checkBox.setTag(profileNode);
            contactHolder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppCompatImageView checkBox = (AppCompatImageView) v;
                    ProfileNode profileNode = (ProfileNode) v.getTag();
                    // The set and the drawable are switched together, so the checkbox always shows
                    // the profile's membership.
                    if (selectedContacts.contains(profileNode)) {
                        selectedContacts.remove(profileNode);
                        checkBox.setImageResource(R.drawable.check_box_false);
                    } else {
                        selectedContacts.add(profileNode);
                        checkBox.setImageResource(R.drawable.check_box_true);
                    }

                    profileNode.getName();
                    String.valueOf(selectedContacts.size());
                    if(activity instanceof ChooseContactsActivity) {
                        ((ChooseContactsActivity) activity).updateContactsCount(selectedContacts.size());
                    }
                }
            });
        } else if(holder instanceof ProgressHolder){
            ProgressHolder progressHolder = (ProgressHolder) holder;
            progressHolder.progressBar.setIndeterminate(true);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only the first holder creation looks up the layout manager and adds the scroll listener,
        // so it is attached once. The casts require the parent to be a RecyclerView with a
        // LinearLayoutManager.
        if (layoutManager == null) {
            layoutManager = (LinearLayoutManager) ((RecyclerView) parent).getLayoutManager();
            ((RecyclerView) parent).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // An empty next-page URL means there are no more pages, so no request is made.
                    if (response.getContactUser().size() > 0 && !response.getNextPageURL().equals("")) {
                        // Holds the total item count here. Example: 20 items with index 17 last
                        // visible gives 20 <= 20, so a page is requested. With index 16 last
                        // visible, 20 <= 19 fails.
                        firstVisiblePosition = layoutManager.getItemCount();
                        lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                        // Ask for the next page once the list is scrolled close to its end
                        if (!loading && firstVisiblePosition <= (lastVisiblePosition + 3)) {
                            if (loadMoreListener != null)
                                loadMoreListener.onAction();
                            // Set even when no listener is attached, so no later scroll asks again
                            // until loading is cleared.
                            loading = true;
                        }
                    }
                }
            });
        }

        RecyclerView.ViewHolder returnValue;
        if(viewType == 0){
            View view = AppHelpers.inflateView(parent, R.layout.reference_contact_row_item, parent, false);
            returnValue = new ContactHolder(view);
        } else {
            View view = AppHelpers.inflateView(parent, R.layout.progress_item, parent, false);
            returnValue = new ProgressHolder(view);
        }

        return returnValue;
    }
}
