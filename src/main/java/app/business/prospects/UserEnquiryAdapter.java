/*
 * Shows a paged list of enquiries as cards, and renders null entries in the shared response list
 * as progress rows. Loading state lives in two fields: loadingCount, which counts pending loading
 * requests, and isLoading, which a scroll listener sets after calling loadMoreListener near the
 * end of the list. setFirstPage replaces the list once the last pending request is answered.
 * addNextPage appends a later page only while a scroll-triggered load is in flight. Both re-append
 * a placeholder when a next page URL remains, and tapping a card opens AppliedApplicationActivity
 * for that enquiry.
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

public class UserEnquiryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Activity activity;
    public LinearLayoutManager layoutManager;
    public ActionCallback loadMoreListener;
    /**
     * Rewritten on every scroll: firstVisibleItem takes the total item count and lastVisibleItem
     * the last visible position, and the two are compared to decide on paging.
     */
    public int firstVisibleItem, lastVisibleItem;
    /**
     * True from the moment the scroll listener requests a page until addNextPage or setFirstPage
     * applies one.
     */
    public boolean isLoading;
    /**
     * Pending loading requests; only the first appends a placeholder row, and setFirstPage waits
     * until just one remains.
     */
    public int loadingCount;
    public final GetEnquiriesResponse response;

    /**
     * Starts with a null placeholder in the caller's list, counted as one pending request, so a
     * progress row shows until setFirstPage delivers data.
     */
    public UserEnquiryAdapter(Activity activity, GetEnquiriesResponse response) {
        this.response = response;
        this.activity = activity;

        //Add loading item
        response.getItemEnquiries().add(null);
        notifyItemInserted(0);
        loadingCount++;
    }

    /**
     * Acts only while a scroll-triggered load is outstanding and no other loading request is
     * pending; any other call is dropped without touching the list. Here removeLoadingItem takes
     * its count-0, loading branch and removes the trailing placeholder. That placeholder exists
     * because the listener fires only when a next page URL is set, and a placeholder was appended
     * together with that URL.
     */
    public void addNextPage(GetEnquiriesResponse response) {
        if (loadingCount == 0 && isLoading) {
            //Remove loading item
            removeLoadingItem();

            //Add items
            this.response.getItemEnquiries().addAll(response.getItemEnquiries());
            // The next URL and count now come from the new page, so paging ends once a page
            // arrives without a URL.
            this.response.setNextPageURL(response.getNextPageURL());
            this.response.setCount(response.getCount());

            //Add loading item
            if (this.response.getNextPageURL() != null &&
                    !this.response.getNextPageURL().isEmpty()) {
                this.response.getItemEnquiries().add(null);
            }
            // Items were added to the list directly, without per-item notifications, so the whole
            // list is refreshed.
            notifyDataSetChanged();
            // Clearing the flag lets the scroll listener request the following page.
            isLoading = false;
        }
    }

    /**
     * Returns the URL stored by the last setFirstPage or addNextPage, the same value the scroll
     * listener checks before paging.
     */
    public String getNextPageUrl() {
        return response.getNextPageURL();
    }

    /**
     * Applies the response only when it answers the last pending loading request. Example: the
     * constructor's placeholder plus one addLoadingItem call gives a count of 2. The first call
     * only lowers the count to 1 and discards its data, and the second call loads the list. At a
     * count of 0 nothing happens.
     */
    public void setFirstPage(GetEnquiriesResponse response) {
        if (loadingCount == 1) {
            loadingCount--;

            //Add to the list
            this.response.getItemEnquiries().clear();
            // The clear also removed the constructor's placeholder, so the list now holds only
            // this page's enquiries.
            this.response.getItemEnquiries().addAll(response.getItemEnquiries());
            this.response.setCount(response.getCount());
            this.response.setNextPageURL(response.getNextPageURL());

            //Add loading item
            if (this.response.getNextPageURL() != null &&
                    !this.response.getNextPageURL().isEmpty()) {
                // A placeholder is re-appended only while more pages remain, which is also what
                // lets addNextPage remove one later.
                this.response.getItemEnquiries().add(null);
            }
            notifyDataSetChanged();
            isLoading = false;
        } else if (loadingCount != 0) {
            loadingCount--;
        }
    }

    /**
     * Same counting as the constructor: only a call made at count 0 adds a row, and further calls
     * only raise the count.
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
     * Removes the last entry either after a page load (count 0 and isLoading) or when the last
     * pending request ends (count 1 and idle), resetting the count to 0 in that case. Every other
     * state just lowers the count.
     */
    public void removeLoadingItem() {
        if ((loadingCount == 0 && isLoading) || (loadingCount == 1 && !isLoading)) {
            response.getItemEnquiries().remove(response.getItemEnquiries().size() - 1);
            // The removed index equals the new size, for example 4 after dropping the last of five
            // entries.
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
        // Null means placeholder (type 1, progress row); any enquiry is type 0, a card.
        return response.getItemEnquiries().get(position) == null ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof UserEnquiryViewHolder) {
            final UserEnquiryViewHolder viewHolder = (UserEnquiryViewHolder) holder;
            final ItemEnquiry enquiry = response.getItemEnquiries().get(position);

            // For an enquiry with an empty id, the image loader is given an empty URL instead of
            // the enquiry's picture.
            if (enquiry.getEnquiryId().isEmpty()) {
                AppUtils.loadImageWithOptions(activity, viewHolder.image, "", EntityTypeEnum.USER, true);
            } else {
                AppUtils.loadImageWithOptions(activity, viewHolder.image, enquiry.getEnquiryPic(), EntityTypeEnum.USER, true);
            }
            viewHolder.name.setText(enquiry.getEnquiryName());
            viewHolder.location.setText(enquiry.getEnquiryLocation());
            viewHolder.itemName.setText(enquiry.getItemName());
            viewHolder.status.setText(enquiry.getEnquiryStatus());
            viewHolder.time.setText(AppUtils.timeAgo(enquiry.getEnquiryTime()));

            // Kept on the card and read back on click, so a recycled card opens the enquiry it was
            // last bound to.
            viewHolder.card.setTag(enquiry);
            viewHolder.card.setOnClickListener(view -> {
                final ItemEnquiry itemEnquiry = (ItemEnquiry) view.getTag();
                activity.startActivity(AppliedApplicationActivity.createIntent(activity, itemEnquiry, false));
                AppUtils.animateLeftToRight(activity);
            });
        } else if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
            loadingViewHolder.progressBar.setIndeterminate(true);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only the first holder creation reads the layout manager and registers the scroll
        // listener. The casts require a RecyclerView parent with a LinearLayoutManager, and throw
        // ClassCastException otherwise.
        if (layoutManager == null) {
            final RecyclerView recyclerView = (RecyclerView) parent;
            layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    // Nothing is requested for an empty list or when the next page URL is null or
                    // empty.
                    if (response.getItemEnquiries().size() > 0) {
                        if (response.getNextPageURL() != null && !response.getNextPageURL().equals("")) {
                            // Example: 30 items with last visible position 26 gives 30 <= 29, so a
                            // page is requested; at 26 items past position 22 it is too.
                            firstVisibleItem = layoutManager.getItemCount();
                            lastVisibleItem = layoutManager.findLastVisibleItemPosition();

                            // Ask for the next page when close to the end of the list
                            if (loadingCount == 0 && !isLoading &&
                                    (firstVisibleItem <= lastVisibleItem + 3)) {
                                if (loadMoreListener != null) {
                                    loadMoreListener.onAction();
                                }
                                // Raised even without a listener, so no further request is made
                                // until addNextPage or setFirstPage clears it.
                                isLoading = true;
                            }
                        }
                    }
                }
            });
        }

        RecyclerView.ViewHolder viewHolder;
        // Type 0 gets the enquiry card layout; anything else gets the progress row.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.institute_application_row_item, parent, false);
            viewHolder = new UserEnquiryViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.progress_item, parent, false);
            viewHolder = new LoadingViewHolder(view);
        }
        return viewHolder;
    }

    /**
     * Placeholder row holder; binding only switches its bar to indeterminate mode.
     */
    public class LoadingViewHolder extends RecyclerView.ViewHolder {

        public final ProgressBar progressBar;

        public LoadingViewHolder(View view) {
            super(view);
            progressBar = view.findViewById(R.id.progress);
        }
    }

    /**
     * Caches the card's views per row. The layout ids are used as they stand: program_title holds
     * the enquirer's name, institute_name the location and program_name the item name.
     */
    public static class UserEnquiryViewHolder extends RecyclerView.ViewHolder {

        public final CircleImageView image;
        public final TextView name;
        public final TextView location;
        public final TextView itemName;
        public final TextView status;
        public final TextView time;
        public final CardView card;

        public UserEnquiryViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.image);
            name = view.findViewById(R.id.program_title);
            location = view.findViewById(R.id.institute_name);
            itemName = view.findViewById(R.id.program_name);
            status = view.findViewById(R.id.program_status);
            TextView scheduleView = view.findViewById(R.id.program_schedule);
            time = view.findViewById(R.id.time);
            card = view.findViewById(R.id.profile_card);
        }
    }
}
