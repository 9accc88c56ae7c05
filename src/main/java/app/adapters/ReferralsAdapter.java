/*
 * Lists tag referral candidates in a RecyclerView, with a null entry as the loading row, and lets
 * the user toggle each one for inviting. Each tap flips the row's invite status, keeps
 * selectedReferrals in step and redraws that row. When the host is a TagReferralActivity, the tap
 * also passes it the selection count. loadingCount and isLoading decide when endLoad removes the
 * placeholder. A scroll listener, attached on the first onCreateViewHolder call, asks
 * loadMoreListener for the next page near the end of the list.
 */
package app.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks2.ActionCallback;
import app.util.AppUtils;
import app.util2.AppHelpers;

import com.zaldelor.R;
import com.zaldelor.activities.network.TagReferralActivity;
import com.zaldelor.enumeration.EntityTypeEnum;
import com.zaldelor.model.response.tags.GetTagReferralResponse;
import com.zaldelor.model.response.tags.TagReferral;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ReferralsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Activity activity;
    public final GetTagReferralResponse response;

    /**
     * Starts at 1 from the constructor's placeholder; endLoad resets it to 0 or lowers it.
     */
    public int loadingCount;
    /**
     * Set by the scroll listener when it asks for more; this class only ever sets it to true.
     */
    public boolean isLoading;
    /**
     * Written by the scroll listener: firstVisiblePosition receives the layout manager's item
     * count and lastVisiblePosition the last visible index.
     */
    public int firstVisiblePosition, lastVisiblePosition;

    public LinearLayoutManager layoutManager;

    public ActionCallback loadMoreListener;

    /**
     * Rows toggled on in this adapter, in tap order; a row is added only by a tap that turns its
     * status on.
     */
    public final List<TagReferral> selectedReferrals = new ArrayList<>();

    public ReferralsAdapter(Activity activity, GetTagReferralResponse response) {

        this.response = response;
        this.activity = activity;

        // A null entry is shown as the loading row
        response.getReferrals().add(null);
        // loadingCount becomes 1, so the first endLoad with isLoading false removes this
        // placeholder.
        notifyItemInserted(0);
        loadingCount++;

    }

    /**
     * Collects ids into a set, so two selected rows sharing an id give one entry; an empty
     * selection gives an empty set.
     */
    public Set<String> getSelectedIds() {
        final Set<String> ids = new HashSet<>();

        for(TagReferral selectedRow : selectedReferrals) {
            ids.add(selectedRow.getId());
        }

        return ids;
    }

    public void endLoad() {

        // Removes the placeholder for a scroll-requested page (count 0, isLoading true) or for the
        // last pending load (count 1, isLoading false); otherwise it only decrements the count.
        // notifyItemRemoved gets the size after removal, which is the removed index.
        if ((loadingCount == 0 && isLoading) || (loadingCount == 1 && !isLoading)) {
            response.getReferrals().remove(response.getReferrals().size() - 1);
            notifyItemRemoved(response.getReferrals().size());

            if (loadingCount == 1) {
                loadingCount = 0;
            }

        } else {
            loadingCount--;
        }
    }

    @Override
    public int getItemCount() {
        return response.getReferrals().size();
    }

    @Override
    public int getItemViewType(int position) {
        // Null entries are progress rows (type 1), all others referral rows (type 0).
        return response.getReferrals().get(position) == null ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if(holder instanceof ReferralViewHolder) {

            final ReferralViewHolder referralViewHolder = (ReferralViewHolder) holder;

            final TagReferral row = response.getReferrals().get(position);

            AppUtils.loadImageWithOptions(activity,referralViewHolder.avatarImage, row.getProfilePic(), EntityTypeEnum.USER, false);

            referralViewHolder.nameText.setText(row.getName());
            referralViewHolder.statusText.setText(row.getStatusMessage());

            // The check box follows the row's own invite status, which may already be true when
            // the row arrives, rather than membership in selectedReferrals.
            if (row.isTagInviteStatus()) {
                referralViewHolder.followImage.setImageResource(R.drawable.check_box_true);
            } else  {
                referralViewHolder.followImage.setImageResource(R.drawable.check_box_false);
            }

            // Sends the count on every bind, so the host's display follows the list after
            // scrolling or reloads.
            if (activity instanceof TagReferralActivity) {
                ((TagReferralActivity) activity).showContactsNumber(selectedReferrals.size());
            }

            referralViewHolder.followImage.setTag(row);
            referralViewHolder.followImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    TagReferral selectedRow = (TagReferral) view.getTag();

                    // A row that arrived already on is not in the list, so this tap removes
                    // nothing and turns it off; the next tap adds it. contains and indexOf below
                    // both compare with equals.
                    if (selectedRow.isTagInviteStatus()) {

                        if (selectedReferrals.contains(selectedRow)) {
                            selectedReferrals.remove(selectedRow);
                        }

                    } else {
                        selectedReferrals.add(selectedRow);
                    }

                    // The flip comes after the list update, so the check above reads the status
                    // from before the tap.
                    selectedRow.setTagInviteStatus(!selectedRow.isTagInviteStatus());
                    final int updatingPosition = response.getReferrals().indexOf(selectedRow);

                    // indexOf returns -1 when the row is no longer in the response list, and then
                    // no redraw is requested.
                    if (updatingPosition != -1) {
                        notifyItemChanged(updatingPosition);
                    }

                    view.setTag(selectedRow);

                    String.valueOf(selectedReferrals.size());

                    if (activity instanceof TagReferralActivity) {
                        ((TagReferralActivity) activity).showContactsNumber(selectedReferrals.size());
                    }
                }
            });

        } else if (holder instanceof ProgressViewHolder) {
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        // Attaches the scroll listener once, using the parent RecyclerView's LinearLayoutManager;
        // other types make the casts throw.
        if(layoutManager == null) {
            final RecyclerView recyclerView = (RecyclerView) viewGroup;

            layoutManager = (LinearLayoutManager)
                    recyclerView.getLayoutManager();

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                    super.onScrolled(recyclerView, dx, dy);

                    // Requests only while entries exist and the next page URL is non-empty.
                    if ((response.getReferrals().size() > 0) && (!response.getNextPageURL().equals(""))) {

                        firstVisiblePosition = layoutManager.getItemCount();
                        lastVisiblePosition = layoutManager.findLastVisibleItemPosition();

                        // Request the next page when close to the end of the list
                        if (!isLoading) {
                            // Only isLoading gates the request here. With 30 items and last
                            // visible position 27, 30 <= 30 asks for more; at 26 it does not.
                            if (firstVisiblePosition <= lastVisiblePosition + 3) {

                                if (loadMoreListener != null) {
                                    loadMoreListener.onAction();
                                }

                                // Keeps later scroll events from requesting again while it stays
                                // true.
                                isLoading = true;
                            }
                        }
                    }
                }
            });
        }

        // Type 0 inflates a referral row, any other type the progress row.
        if (viewType == 0) {

            return new ReferralViewHolder(AppHelpers.inflateView(viewGroup,
                    R.layout.reference_contact_row_item,
                    viewGroup, false));
        } else {
            return new ProgressViewHolder(AppHelpers.inflateView(viewGroup, R.layout
                    .progress_item, viewGroup, false));
        }
    }

    public static class ReferralViewHolder extends RecyclerView.ViewHolder {

        public final CircleImageView avatarImage;

        public final AppCompatImageView followImage;

        public final TextView nameText;

        public final TextView statusText;

        public ReferralViewHolder(View view) {

            super(view);

            avatarImage = view.findViewById(R.id.reference_profile_image);
            followImage = view.findViewById(R.id.reference_follow_image);

            nameText = view.findViewById(R.id.reference_profile_name);
            statusText = view.findViewById(R.id.reference_profile_status);

        }

    }

    public class ProgressViewHolder extends RecyclerView.ViewHolder {
        public final ProgressBar progressBar;

        public ProgressViewHolder(View view) {
            super(view);
            progressBar = view.findViewById(R.id.pb_loading);
        }
    }

}
