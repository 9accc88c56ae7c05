/*
 * Shows a paged list of chat headers with unread badges, using a null entry in the header list as
 * a progress row. The pendingRequests counter tracks loads that have not been answered.
 * startLoading increments it and, when nothing is pending, resets the list to a single progress
 * row. onPageLoaded replaces the list only for the last outstanding reply, and finishLoading
 * removes the trailing row. The first view holder created also installs a scroll listener that
 * calls loadMoreListener near the bottom, and tapping a row clears its unread count and opens the
 * chat exchange screen.
 */
package app.adapters;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks2.ActionCallback;
import app.util.AppUtils;
import app.util2.AppHelpers;

import com.zaldelor.R;
import com.zaldelor.activities.user.ChatExchangeActivity;
import com.zaldelor.enumeration.EntityTypeEnum;
import com.zaldelor.enumeration.NodeTypeEnum;
import com.zaldelor.model.object.ProfileNode;
import com.zaldelor.model.response.chats.ChatHeader;
import com.zaldelor.model.response.chats.GetMyChatGroups;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

public class ChatListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    /**
     * Held by reference, so the constructor and the load methods change the caller's header list
     * in place.
     */
    public final GetMyChatGroups groups;
    /**
     * A row tap goes ahead only when tryLock returns true.
     */
    public ClickDebouncer clickThrottle;

    public final Activity activity;

    /**
     * Despite its name, the scroll listener sets this to the layout manager's total item count.
     */
    public int firstVisible;
    public int lastVisible;
    public LinearLayoutManager layoutManager;
    public ActionCallback loadMoreListener;
    /**
     * Set when load-more fires and cleared only when onPageLoaded applies a page. While set, it
     * stops further load-more calls.
     */
    public boolean loadingMore;

    /**
     * Maps chat id to unread count. Rows with unread messages add to it when bound, and tapping a
     * row removes its chat.
     */
    public Map<String, Long> unreadCounts = new HashMap<>();

    /**
     * Number of load requests still waiting for a reply. The constructor counts the initial load
     * as one.
     */
    public int pendingRequests;

    public ChatListAdapter(GetMyChatGroups groups, Activity activity) {
        this.groups = groups;
        clickThrottle = new ClickDebouncer();
        this.activity = activity;
        // Appends a null entry, which getItemViewType turns into the progress row, so a spinner
        // shows before the first page arrives.
        groups.getChatHeaders().add(null);
        notifyItemInserted(0);
        pendingRequests++;
    }

    /**
     * Only the reply to the last outstanding request is applied; earlier replies just decrement
     * the counter. Example: two startLoading calls make the count 2. The first reply drops it to 1
     * and is discarded, and the second replaces the list. With the count at 0, a reply is ignored.
     */
    public void onPageLoaded(GetMyChatGroups groups) {
        if (pendingRequests == 1) {
            pendingRequests--;
            this.groups.getChatHeaders().clear();
            this.groups.getChatHeaders().addAll(groups.getChatHeaders());
            this.groups.setNextPageURL(groups.getNextPageURL());
            // A non-empty next-page URL means more pages exist, so a trailing null progress row is
            // kept for them.
            if(this.groups.getNextPageURL() != null && !this.groups.getNextPageURL().isEmpty()){
                this.groups.getChatHeaders().add(null);
            }
            loadingMore = false;
            notifyDataSetChanged();
        }
        else if (pendingRequests != 0) {
            pendingRequests--;
        }
    }

    /**
     * When nothing is pending, the list becomes just a progress row and the next-page URL becomes
     * empty. The empty URL stops the scroll listener from paging during the fresh load. Otherwise
     * only the counter grows.
     */
    public void startLoading() {
        if (pendingRequests == 0) {
            pendingRequests++;
            //We set this to empty first so it is not pagination.
            groups.setNextPageURL("");
            groups.getChatHeaders().clear();
            groups.getChatHeaders().add(null);
            notifyDataSetChanged();
        }
        else {
            pendingRequests++;
        }
    }

    public void finishLoading() {
        // Removes the last entry in two cases: a load-more page finished with nothing pending, or
        // a fresh load finished as the only pending request. In every other case one pending
        // request is discounted instead.
        if ((pendingRequests == 0 && loadingMore) || (pendingRequests == 1 && !loadingMore)) {
            groups.getChatHeaders().remove(groups.getChatHeaders().size() - 1);
            // After the removal, the old last index equals the new size, so that position is
            // reported as removed.
            notifyItemRemoved(groups.getChatHeaders().size());
            if (pendingRequests == 1) {
                pendingRequests = 0;
            }
        }
        else {
            pendingRequests--;
        }
    }

    @Override
    public int getItemCount() {
        return groups.getChatHeaders().size();
    }

    @Override
    public int getItemViewType(int position) {
        // Null entries are progress rows (type 1), and real headers are type 0.
        return groups.getChatHeaders().get(position) == null ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ChatHolder) {
            ChatHolder chatHolder = (ChatHolder) holder;
            ChatHeader header = groups.getChatHeaders().get(position);
            // The header and holder are stored as tags, so the click listener reads the row's
            // current data at tap time.
            chatHolder.row.setTag(header);
            chatHolder.row.setTag(R.string.holder, chatHolder);
            chatHolder.row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!clickThrottle.tryLock()) {
                        return;
                    }
                    ChatHeader chatHeader = (ChatHeader)v.getTag();
                    unreadCounts.remove(chatHeader.getChatId());
                    // The tapped header is looked up again because its position may have changed
                    // since binding. The index is -1 if the list was replaced in the meantime.
                    int index = groups.getChatHeaders().indexOf(chatHeader);
                    if (index != -1) {
                        groups.getChatHeaders().get(index).setUnReadCount(0);
                        notifyItemChanged(index);
                    }

                    ChatHolder holder1 = (ChatHolder) v.getTag(R.string.holder);
                    // The current entity comes from the hosting activity's own intent. When that
                    // intent has profileItemId, the intent is rebuilt to pass that value instead
                    // of an empty string.
                    Intent intent = ChatExchangeActivity.newIntent(activity, chatHeader.getUser(), (ProfileNode) activity.getIntent().getSerializableExtra("currentEntity"), chatHeader.getChatId(), "");
                    if (activity.getIntent().hasExtra("profileItemId")) {
                        intent = ChatExchangeActivity.newIntent(activity, chatHeader.getUser(), (ProfileNode) activity.getIntent().getSerializableExtra("currentEntity"), chatHeader.getChatId(), activity.getIntent().getStringExtra("profileItemId"));
                    }
                    // The hosting activity receives the chat screen's result under request code
                    // 32.
                    activity.startActivityForResult(intent, 32);
                    AppUtils.animateLeftToRight(activity);
                }
            });
            chatHolder.name.setText(header.getUser().getName());
            // User nodes load with the USER entity type, and every other node type loads with
            // EDUCATION.
            if (header.getUser().getNodeType().equals(NodeTypeEnum.USER.getValue())) {
                AppUtils.loadImageWithOptions(activity, chatHolder.avatar, header.getUser().getProfilePic(), EntityTypeEnum.USER, false);
            } else {
                AppUtils.loadImageWithOptions(activity, chatHolder.avatar, header.getUser().getProfilePic(), EntityTypeEnum.EDUCATION, false);
            }

            // Rows are recycled, so both branches set badge visibility, typeface and colour.
            // Skipping one would leave another chat's styling on the row.
            if (header.getUnReadCount() > 0) {
                unreadCounts.put(header.getChatId(), header.getUnReadCount());
                chatHolder.unreadLayout.setVisibility(View.VISIBLE);
                chatHolder.message.setTypeface(Typeface.create("sans-serif-medium", Typeface.BOLD));
                chatHolder.message.setTextColor(
                        androidx.core.content.ContextCompat.getColor(activity, R.color.gocheck_black));
                chatHolder.unreadText.setText(AppHelpers.newBuilderOf("").append(header.getUnReadCount()).toString());
            }
            else {
                chatHolder.unreadLayout.setVisibility(View.GONE);
                chatHolder.message.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
                chatHolder.message.setTextColor(Color.parseColor("#828282"));
            }
            chatHolder.message.setText(header.getLatestMessage());
            chatHolder.time.setText(AppUtils.timeAgo(header.getLatestMessageTime()));
        }
        else if (holder instanceof ProgressHolder) {
            ((ProgressHolder)holder).progressBar.setIndeterminate(true);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The scroll listener is attached only once, when the first holder is created. The layout
        // manager is taken from the parent RecyclerView, which must use a LinearLayoutManager.
        if (layoutManager == null) {
            RecyclerView rv = (RecyclerView) parent;
            layoutManager = (LinearLayoutManager) rv.getLayoutManager();
            rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    // Load-more is considered only when a non-empty next-page URL exists, which is
                    // never the case during a fresh load.
                    if (groups.getChatHeaders().size() > 0 && groups.getNextPageURL() != null && !groups.getNextPageURL().equals("")) {
                        firstVisible = layoutManager.getItemCount();
                        lastVisible = layoutManager.findLastVisibleItemPosition();
                        // Fires when the last visible position is within three of the item count.
                        // Example: with 20 items and last visible position 17, the check is 20 <=
                        // 20, so the next page is requested and loadingMore blocks repeats.
                        if (!loadingMore && firstVisible <= lastVisible + 3) {
                            if (loadMoreListener != null) {
                                loadMoreListener.onAction();
                            }
                            loadingMore = true;
                        }
                    }
                }
            });
        }
        if (viewType == 0) {
            View view = AppHelpers.inflateView(parent, R.layout.chat_contact_row_item, parent, false);
            return new ChatHolder(view);
        } else {
            View view = AppHelpers.inflateView(parent, R.layout.progress_item, parent, false);
            return new ProgressHolder(view);
        }
    }

    public class ProgressHolder extends RecyclerView.ViewHolder {

        public final ProgressBar progressBar;
        public ProgressHolder(View view) {
            super(view);
            progressBar = view.findViewById(R.id.progress);
        }
    }

    public class ChatHolder extends RecyclerView.ViewHolder {
        public final LinearLayout unreadLayout;
        public final TextView unreadText;
        public final CircleImageView avatar;
        public final TextView name;
        public final TextView message;
        public final TextView time;
        public final LinearLayout row;

        public ChatHolder(View view) {
            super(view);
            avatar = view.findViewById(R.id.contact_image);
            name = view.findViewById(R.id.chat_name);
            message = view.findViewById(R.id.chat_message);
            time = view.findViewById(R.id.message_time_text);
            row = view.findViewById(R.id.chat_row);
            unreadText = view.findViewById(R.id.chat_count_text);
            unreadLayout = view.findViewById(R.id.chat_count_layout);
        }
    }
}
