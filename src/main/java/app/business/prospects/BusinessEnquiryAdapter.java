/*
 * Shows a paged list of enquiries in a RecyclerView: each non-null entry of the response's enquiry
 * list becomes a card, and each null entry becomes a progress row. The list is shared state. The
 * constructor, addLoadingItem and removeLoadingItem add or drop trailing null placeholders, while
 * loadingCount counts pending loading requests. The first onCreateViewHolder call attaches a
 * scroll listener. When the user nears the end and a next page URL exists, that listener calls
 * loadMoreListener and sets isLoading. Tapping a card opens AppliedApplicationActivity for that
 * enquiry.
 */
package app.business.prospects;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks2.ActionCallback;
import app.util.AppUtils;

import com.zaldelor.R;
import com.zaldelor.activities.business.application.AppliedApplicationActivity;
import com.zaldelor.enumeration.EntityTypeEnum;
import com.zaldelor.model.response.business.Item.GetEnquiriesResponse;
import com.zaldelor.model.response.business.Item.ItemEnquiry;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class BusinessEnquiryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Activity activity;
    public LinearLayoutManager layoutManager;
    public ActionCallback loadMoreListener;
    /**
     * The scroll listener rewrites both on each scroll event: firstVisibleItem receives the layout
     * manager's total item count and lastVisibleItem the last visible position.
     */
    public int firstVisibleItem, lastVisibleItem;
    /**
     * Set by the scroll listener once a next page has been requested; while it is true that
     * listener asks for nothing more.
     */
    public boolean isLoading;
    /**
     * Number of pending loading requests; only the first one appends a placeholder, so several
     * pending requests still show a single progress row.
     */
    public int loadingCount;
    public final GetEnquiriesResponse response;

    private final static SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy hh:mm a", Locale.ENGLISH);

    /**
     * Appends a null placeholder so a progress row shows until data arrives, and counts it, so
     * loadingCount starts at 1. The response reference is kept as given, so the list edited here
     * is the caller's own list.
     */
    public BusinessEnquiryAdapter(Activity activity, GetEnquiriesResponse response) {
        this.response = response;
        this.activity = activity;

        //Add loading item
        response.getItemEnquiries().add(null);
        notifyItemInserted(0);
        loadingCount++;
    }

    /**
     * Only the first of overlapping calls appends a placeholder. For example, two calls starting
     * from a count of 0 leave loadingCount at 2 with one null row at the end, reported at index
     * size - 1.
     */
    public void addLoadingItem() {
        if (loadingCount == 0) {
            loadingCount++;
            response.getItemEnquiries().add(null);
            notifyItemInserted(response.getItemEnquiries().size() - 1);
        } else {
            loadingCount++;
        }
    }

    /**
     * Drops the trailing entry, assumed to be the placeholder, in two cases: a page load finished
     * (count 0 while isLoading), or the last pending request ended (count 1 while idle, which then
     * resets the count to 0). Any other state only lowers the count.
     */
    public void removeLoadingItem() {
        if ((loadingCount == 0 && isLoading) || (loadingCount == 1 && !isLoading)) {
            response.getItemEnquiries().remove(response.getItemEnquiries().size() - 1);
            // After removal the old last index equals the new size: five entries with the
            // placeholder at 4 shrink to size 4, so index 4 is reported removed.
            notifyItemRemoved(response.getItemEnquiries().size());

            if (loadingCount == 1) {
                loadingCount = 0;
            }
        } else {
            loadingCount--;
        }
    }

    @Override
    public int getItemCount() {
        return response.getItemEnquiries().size();
    }

    @Override
    public int getItemViewType(int position) {
        // Null entries are placeholders and get view type 1; every enquiry gets 0, which
        // onCreateViewHolder maps to the card layout.
        return response.getItemEnquiries().get(position) == null ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BusinessEnquiryViewHolder) {
            final BusinessEnquiryViewHolder viewHolder = (BusinessEnquiryViewHolder) holder;
            final ItemEnquiry enquiry = response.getItemEnquiries().get(position);
            AppUtils.loadImageWithOptions(activity, viewHolder.image, enquiry.getBusinessIcon(), EntityTypeEnum.BUSINESS, true);
            viewHolder.name.setText(enquiry.getBusinessName());
            viewHolder.location.setText(enquiry.getBusinessLocation());
            viewHolder.itemName.setText(enquiry.getItemName());
            viewHolder.status.setText(enquiry.getEnquiryStatus());
            viewHolder.time.setText(AppUtils.timeAgo(enquiry.getEnquiryTime()));

            // The enquiry is stored on the card, and each bind overwrites it, so a recycled card's
            // click handler reads the enquiry bound there last.
            viewHolder.card.setTag(enquiry);
            viewHolder.card.setOnClickListener(view -> {
                final ItemEnquiry itemEnquiry = (ItemEnquiry) view.getTag();
                activity.startActivity(AppliedApplicationActivity.createIntent(activity, itemEnquiry, true));
                AppUtils.animateLeftToRight(activity);
            });
        } else if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
            // Indeterminate mode keeps the bar animating without any progress value.
            loadingViewHolder.progressBar.setIndeterminate(true);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Runs only while layoutManager is unset. The parent must be a RecyclerView using a
        // LinearLayoutManager, or these casts throw ClassCastException. Once the manager is
        // stored, later calls add no further scroll listeners.
        if (layoutManager == null) {
            final RecyclerView recyclerView = (RecyclerView) parent;
            layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    // Paging stops as soon as the stored next page URL is null or empty.
                    if (response.getItemEnquiries().size() > 0) {
                        if (response.getNextPageURL() != null && !response.getNextPageURL().equals("")) {
                            // Example: with 20 items and last visible position 17, 20 <= 17 + 3
                            // holds, so a request fires; at position 16 it would not.
                            firstVisibleItem = layoutManager.getItemCount();
                            lastVisibleItem = layoutManager.findLastVisibleItemPosition();

                            // Ask for the next page when close to the end of the list
                            if (loadingCount == 0 && !isLoading &&
                                    (firstVisibleItem <= lastVisibleItem + 3)) {
                                if (loadMoreListener != null) {
                                    loadMoreListener.onAction();
                                }
                                // Set even when no listener is registered, so from then on this
                                // listener stops asking until the flag is cleared.
                                isLoading = true;
                            }
                        }
                    }
                }
            });
        }

        RecyclerView.ViewHolder viewHolder;
        // View type 0 inflates an enquiry card; every other value gets the progress row.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.institute_application_row_item, parent, false);
            viewHolder = new BusinessEnquiryViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.progress_item, parent, false);
            viewHolder = new LoadingViewHolder(view);
        }
        return viewHolder;
    }

    /**
     * Holder for placeholder rows; the progress bar is the only view it keeps.
     */
    public class LoadingViewHolder extends RecyclerView.ViewHolder {

        public final ProgressBar progressBar;

        public LoadingViewHolder(View view) {
            super(view);
            progressBar = view.findViewById(R.id.progress);
        }
    }

    /**
     * Looks up the card's views once per inflated row. The row layout's ids are used as they
     * stand: program_title shows the business name, institute_name its location and program_name
     * the item name.
     */
    public static class BusinessEnquiryViewHolder extends RecyclerView.ViewHolder {

        public final CircleImageView image;
        public final TextView name;
        public final TextView location;
        public final TextView itemName;
        public final TextView status;
        public final CardView card;
        public final TextView time;

        public BusinessEnquiryViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.image);
            name = view.findViewById(R.id.program_title);
            location = view.findViewById(R.id.institute_name);
            itemName = view.findViewById(R.id.program_name);
            status = view.findViewById(R.id.program_status);
            TextView schedule = view.findViewById(R.id.program_schedule);
            card = view.findViewById(R.id.profile_card);
            time = view.findViewById(R.id.time);
        }
    }
}
