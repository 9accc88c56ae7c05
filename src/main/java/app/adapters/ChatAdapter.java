/*
 * Shows a chat conversation in a RecyclerView, using the message list of a GetChatMessagesResponse
 * as its data, where a null entry stands for a loading row. beginLoad, endLoad and onPageLoaded
 * count outstanding page loads in pendingPages and add or remove that row. A scroll listener,
 * installed on the first view creation, asks the listener for the next page once the user nears
 * the end of the list. Each message row shows sender, time, a linked body and a day header, and
 * starts a background LinkPreviewTask for the first web address in the text. Finished previews go
 * into previewCache, which all rows share, so binding a row again shows its preview at once.
 */
package app.adapters;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Build;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks2.ActionCallback;
import app.util.AppUtils;
import app.util.CustomTabLinkOpener;
import app.util2.AppHelpers;

import org.jsoup.Jsoup;
import org.jsoup.helper.HttpConnection;
import org.jsoup.helper.Validate;

import com.zaldelor.R;
import com.zaldelor.activities.user.ChatExchangeActivity;
import com.zaldelor.enumeration.EntityTypeEnum;
import com.zaldelor.model.object.ProfileNode;
import com.zaldelor.model.response.chats.ChatMessage;
import com.zaldelor.model.response.chats.GetChatMessagesResponse;
import com.zaldelor.utils.customviews.DynamicImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types returned by getItemViewType: a message row, or the progress row that stands for a
     * null list entry.
     */
    private static final int VIEW_TYPE_MESSAGE = 0;
    private static final int VIEW_TYPE_LOADING = 1;
    /**
     * Passed in by the caller and kept; its chat message list is the adapter's data, so the load
     * methods change that object in place.
     */
    public final GetChatMessagesResponse response;
    /**
     * Formats each message's time; for example, a quarter past three in the afternoon shows as
     * 03:15 PM. SimpleDateFormat is not thread-safe, and both formats are used only from bind on
     * the UI thread.
     */
    public final SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a", Locale.US);
    /**
     * Date header text: abbreviated month, unpadded day and four-digit year.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("MMM d, yyyy", Locale.US);
    /**
     * Midnight at the start of the day the adapter was built. Day headers compare against it and
     * against a clone one day earlier, so it does not move on if the screen stays open past
     * midnight.
     */
    public final Calendar today;
    public Activity activity;
    /**
     * Number of page loads begun and not yet finished. Only the load that brings it from 1 to 0
     * changes the list in onPageLoaded.
     */
    public int pendingPages;
    /**
     * Set by the scroll listener when it asks for the next page and cleared in onPageLoaded; while
     * it is true, no further page is requested.
     */
    public boolean loading;
    /**
     * Taken from the RecyclerView on the first onCreateViewHolder call; while it is null, the
     * scroll listener has not been installed.
     */
    public LinearLayoutManager layoutManager;
    /**
     * Holds the layout manager's total item count, not a position; the scroll listener compares it
     * with lastVisible.
     */
    public int firstVisible;
    public int lastVisible;
    /**
     * Receives onAction when the scroll listener wants the next page. It may be null, in which
     * case only loading is set.
     */
    public ActionCallback listener;
    /**
     * Finished previews, keyed by the exact URL text found in a message. The task writes them on
     * its background thread and bind reads them on the UI thread, which the concurrent map
     * permits.
     */
    public Map<String, MessageHolder.LinkPreview> previewCache = new ConcurrentHashMap<>();
    /**
     * Running preview tasks, keyed the same way and touched only from bind and bindPreview on the
     * UI thread; bindPreview drops the entry when its URL's preview is bound.
     */
    public Map<String, AsyncTask> previewTasks = new HashMap<>();

    public ChatAdapter(Activity activity, GetChatMessagesResponse response, ProfileNode profile) {
        this.activity = activity;
        this.response = response;
        // Clearing the time fields makes today hold midnight, which matches the zeroed message
        // days in bind.
        today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);

        ChatExchangeActivity chatActivity = (ChatExchangeActivity) activity;
        // The adapter starts with one pending load: pendingPages goes from 0 to 1 and a null
        // progress row is appended, so a spinner shows until the first page arrives.
        beginLoad();
    }

    /**
     * Applies a loaded page only when it finishes the last outstanding load. With pendingPages at
     * 1, the count drops to 0 and the list is replaced. With 2 or more, only the count drops, so
     * an earlier overlapping result is discarded. At 0 the call is ignored.
     */
    public void onPageLoaded(GetChatMessagesResponse response) {
        if (pendingPages == 1) {
            pendingPages--;
            this.response.setNextPageURL(response.getNextPageURL());
            // Clearing first also removes the trailing null progress row before the new page's
            // messages are set.
            this.response.getChatMessages().clear();
            this.response.setChatMessages(response.getChatMessages());
            // A non-empty next-page URL means more history exists, so a null progress row is put
            // back at the end of the list.
            if (this.response.getNextPageURL() != null && !this.response.getNextPageURL().isEmpty()) {
                this.response.getChatMessages().add(null);
            }
            notifyDataSetChanged();
            loading = false;
        } else if (pendingPages != 0) {
            pendingPages--;
        }
    }

    /**
     * Only the first of overlapping loads appends the progress row; later calls just raise the
     * count. For example, three calls in a row leave pendingPages at 3 and one null entry.
     */
    public void beginLoad() {
        if (pendingPages == 0) {
            pendingPages++;
            response.getChatMessages().add(null);
            notifyItemInserted(response.getChatMessages().size() - 1);
        } else {
            pendingPages++;
        }
    }

    /**
     * Removes the trailing progress row in two cases: no load is pending while a scroll-triggered
     * request is marked as loading, or exactly one load is pending and scrolling requested none,
     * in which case the count is reset to 0. In every other case the method only lowers the count,
     * and it never clears loading.
     */
    public void endLoad() {
        if ((pendingPages == 0 && loading) || (pendingPages == 1 && !loading)) {
            // This assumes the last entry is the null progress row. notifyItemRemoved then gets
            // the old last index, which equals the new size.
            response.getChatMessages().remove(response.getChatMessages().size() - 1);
            notifyItemRemoved(response.getChatMessages().size());
            if (pendingPages == 1) pendingPages = 0;
        } else {
            pendingPages--;
        }
    }

    @Override
    public int getItemCount() {
        return response.getChatMessages().size();
    }

    @Override
    public int getItemViewType(int position) {
        return response.getChatMessages().get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_MESSAGE;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MessageHolder) {
            MessageHolder messageHolder = (MessageHolder) holder;
            ChatMessage message = response.getChatMessages().get(position);
            messageHolder.bind(message, position);
        } else if (holder instanceof ProgressHolder) {
            ((ProgressHolder) holder).progressBar.setIndeterminate(true);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        // The scroll listener is installed once, on the first view creation, because only then is
        // the parent RecyclerView at hand. The parent must be a RecyclerView with a
        // LinearLayoutManager, or the casts throw.
        if(layoutManager == null) {
            RecyclerView rv = (RecyclerView) parent;
            layoutManager = (LinearLayoutManager) rv.getLayoutManager();
            rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    firstVisible = layoutManager.getItemCount();
                    lastVisible = layoutManager.findLastVisibleItemPosition();

                    if (pendingPages != 0 || loading) {
                        return;
                    }

                    // Paging starts when the last visible position is within six of the item
                    // count. For example, with 20 items, lastVisible 14 gives 17 <= 17 and
                    // triggers, while 13 does not. Lists of three items or fewer never trigger.
                    if (firstVisible > 3 && firstVisible - 3 <= lastVisible + 3) {
                        // An empty next-page URL means no more history. getNextPageURL must not be
                        // null here, since equals is called on it.
                        if (response.getChatMessages().size() > 0 && !response.getNextPageURL().equals("")) {
                            // initiate paging request
                            if (listener != null) {
                                listener.onAction();
                            }
                            // Set even without a listener, which stops further requests until
                            // onPageLoaded clears it.
                            loading = true;
                        }
                    }
                }
            });
        }

        // Null entries get the progress layout; all others get the message layout.
        if (viewType == VIEW_TYPE_MESSAGE) {
            View view = AppHelpers.inflateView(parent, R.layout.list_item_chat_message, parent, false);
            holder = new MessageHolder(activity, view);
        } else {
            View view = AppHelpers.inflateView(parent, R.layout.progress_item, parent, false);
            holder = new ProgressHolder(view);
        }
        return holder;
    }

    /**
     * Row for a null list entry; onBindViewHolder only makes its bar indeterminate.
     */
    public class ProgressHolder extends RecyclerView.ViewHolder {

        public final ProgressBar progressBar;

        public ProgressHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progress);
        }
    }

    /**
     * One message row's views. Its preview binding and inner task use the adapter's previewCache
     * and previewTasks, so previews are shared across holders.
     */
    public class MessageHolder extends RecyclerView.ViewHolder {

        public Activity activity;
        public final RelativeLayout root;
        public final LinearLayout dateLayout;
        public final TextView dateText;
        public final CircleImageView senderImage;
        public final TextView senderName;
        public final TextView senderTime;
        public final TextView messageText;
        public final CircleImageView previewIcon;
        public final RelativeLayout previewLayout;
        public final RelativeLayout previewIconLayout;
        public final TextView previewSiteName;
        public final AppCompatImageView webIcon;
        public final RelativeLayout previewTitleLayout;
        public final TextView previewTitle;
        public final TextView previewDescription;
        public final CardView previewCard;
        public final DynamicImageView previewImage;

        public MessageHolder(Activity activity, View itemView) {
            super(itemView);

            this.activity = activity;

            // find views
            root = itemView.findViewById(R.id.holderRoot);
            dateLayout = itemView.findViewById(R.id.dateTextLayout);
            dateText = itemView.findViewById(R.id.date_text);
            senderImage = itemView.findViewById(R.id.senderImage);
            senderName = itemView.findViewById(R.id.SenderName);
            senderTime = itemView.findViewById(R.id.SenderTime);
            messageText = itemView.findViewById(R.id.txtMessage);

            previewIcon = itemView.findViewById(R.id.previewIcon);
            previewSiteName = itemView.findViewById(R.id.previewSiteName);
            previewIconLayout = itemView.findViewById(R.id.iconLayout);
            previewImage = itemView.findViewById(R.id.previewImage);
            webIcon = itemView.findViewById(R.id.web_icon);
            previewTitleLayout = itemView.findViewById(R.id.titleLayout);
            previewTitle = itemView.findViewById(R.id.previewTitle);
            previewDescription = itemView.findViewById(R.id.previewDescription);
            previewLayout = itemView.findViewById(R.id.previewLayout);
            previewCard = itemView.findViewById(R.id.previewCard);

        }

        /**
         * Fills the row for the message at position and also reads the entry at position + 1 for
         * the day header. The message and its user must be non-null, since their getters are
         * called directly. The preview card is hidden first so that a recycled row does not keep
         * the previous message's card until its own preview is bound.
         */
        void bind(ChatMessage message, int position) {

            Calendar calMessageTime = Calendar.getInstance();
            calMessageTime.setTimeInMillis(message.getMessageTime());

            // hide preview view
            previewCard.setVisibility(View.GONE);

            // setting message values
            senderName.setText(message.getUser().getName());
            AppHelpers.formatCalendarToView(calMessageTime, timeFormat, senderTime);

            // Escaping comes first so that markup typed in a message shows as text. After that,
            // each WEB_URL match is wrapped in an anchor, which Html.fromHtml turns into a
            // URLSpan.
            String msgText = AppUtils.escapeHtml(message.getMessage());
            CharSequence sequence;
            // FROM_HTML_MODE_LEGACY is passed only above API 24 (N); API 24 and below use the
            // single-argument overload.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                sequence = Html.fromHtml(msgText.replaceAll(android.util.Patterns.WEB_URL.pattern(), "<a href=\"$0\">$0</a>"), Html.FROM_HTML_MODE_LEGACY);
            } else {
                sequence = Html.fromHtml(msgText.replaceAll(android.util.Patterns.WEB_URL.pattern(), "<a href=\"$0\">$0</a>"));
            }

            // Each URLSpan is swapped for a LinkSpan over the same range with the same flags, so
            // taps reach LinkSpan instead of URLSpan's own click handling.
            SpannableStringBuilder strBuilder = new SpannableStringBuilder(sequence);
            URLSpan[] urls = strBuilder.getSpans(0, sequence.length(), URLSpan.class);

            for (URLSpan span : urls) {
                int start = strBuilder.getSpanStart(span);
                int end = strBuilder.getSpanEnd(span);
                int flags = strBuilder.getSpanFlags(span);
                strBuilder.setSpan(new LinkSpan(ChatAdapter.this, span), start, end, flags);
                strBuilder.removeSpan(span);
            }
            messageText.setText(strBuilder);
            // LinkMovementMethod is what lets the spans in the TextView receive taps.
            messageText.setMovementMethod(LinkMovementMethod.getInstance());

            // Only the first URL gets a preview. Matching runs on a lower-cased copy, but the key
            // is cut from the original text at the same indices, so it keeps the message's casing.
            Matcher m = android.util.Patterns.WEB_URL.matcher(message.getMessage().toLowerCase());
            if (m.find()) {
                String key = message.getMessage().substring(m.start(), m.end());
                // A cached preview is bound at once. Otherwise a task is started and recorded, and
                // a later bind of the same uncached URL starts another task whose record replaces
                // this one.
                if (previewCache.containsKey(key)) {
                    // bind preview info
                    bindPreview(previewCache.get(key));
                } else {
                    // init loading task
                    previewTasks.put(key, new LinkPreviewTask(key).execute());
                }
            }

            // load sender's image
            AppUtils.loadImageWithOptions(this.activity, senderImage, message.getUser().getProfilePic(), EntityTypeEnum.USER, true);

            // Zeroing the time fields reduces the message time to its day, so it can be compared
            // with other zeroed days and with today.
            calMessageTime.set(Calendar.HOUR_OF_DAY, 0);
            calMessageTime.set(Calendar.MINUTE, 0);
            calMessageTime.set(Calendar.SECOND, 0);
            calMessageTime.set(Calendar.MILLISECOND, 0);

            // tMessageTime starts as the current instant with its time fields unzeroed, and is
            // reset to the next entry's day only when that entry is a message. When the next entry
            // is the null progress row, it keeps the current instant, which equals a zeroed day
            // only at exactly midnight, so the header is shown.
            Calendar tMessageTime = Calendar.getInstance();
            boolean lastMessage = false;
            if (getItemCount() - 1 > position) {
                if (response.getChatMessages().get(position + 1) != null) {
                    tMessageTime.setTimeInMillis(response.getChatMessages().get(position + 1).getMessageTime());
                    tMessageTime.set(Calendar.HOUR_OF_DAY, 0);
                    tMessageTime.set(Calendar.MINUTE, 0);
                    tMessageTime.set(Calendar.SECOND, 0);
                    tMessageTime.set(Calendar.MILLISECOND, 0);
                }
            } else if (getItemCount() - 1 == position && response.getNextPageURL().isEmpty()) {
                // The final entry, when there is no next page, shows its header in every case.
                lastMessage = true;
            }

            // The header is hidden when this message falls on the same day as the next entry, so
            // in a run of same-day messages only the last in list order shows it. For example,
            // messages of one day at positions 4, 5 and 6, followed by another day at 7, show the
            // header only at 6.
            if (!lastMessage && calMessageTime.getTimeInMillis() == tMessageTime.getTimeInMillis()) {
                dateLayout.setVisibility(View.GONE);
                dateText.setVisibility(View.GONE);
            } else {
                // The clone leaves today unchanged while yesterday is moved one day back; any day
                // other than these two gets the dateFormat text.
                Calendar yesterday = (Calendar) today.clone();
                yesterday.add(Calendar.DAY_OF_YEAR, -1);
                String text;
                if (today.getTimeInMillis() == calMessageTime.getTimeInMillis()) {
                    text = "TODAY";
                } else if (yesterday.getTimeInMillis() == calMessageTime.getTimeInMillis()) {
                    text = "YESTERDAY";
                } else {
                    text = dateFormat.format(calMessageTime.getTime());
                }
                dateLayout.setVisibility(View.VISIBLE);
                dateText.setVisibility(View.VISIBLE);
                dateText.setText(text);
            }

            // The raw message is kept as the root's tag; showsUrl reads it to tell whether this
            // holder still shows the message that a preview task was started for.
            root.setTag(message.getMessage());
            root.setOnLongClickListener(new UrlCopyListener(this));
        }

        /**
         * Shows only the parts of a preview that are present: site name, icon and image form the
         * head, and title and description form the body. An empty description falls back to the
         * host, and the card is hidden only when head and body are both empty. For example, a
         * preview with only a host shows a card with just the body, the host as its description.
         */
        public final void bindPreview(LinkPreview preview) {

            // Binding ends the URL's task record: any task still recorded for it is cancelled with
            // interruption and removed.
            if (previewTasks.containsKey(preview.url)) {
                previewTasks.get(preview.url).cancel(true);
                previewTasks.remove(preview.url);
            }

            boolean showLayout = false;
            boolean isHeadEmpty = true;

            String siteName = preview.siteName;
            String icon = preview.iconUrl;
            String image = preview.imageUrl;
            String title = preview.title;
            String description = preview.description;
            String altDesc = preview.host;

            // site name
            if (siteName != null && !siteName.isEmpty()) {
                isHeadEmpty = false;
                previewSiteName.setVisibility(View.VISIBLE);
                previewSiteName.setText(siteName);
            } else {
                previewSiteName.setVisibility(View.GONE);
            }
            // icon
            if (icon != null && !icon.isEmpty()) {
                isHeadEmpty = false;
                previewIcon.setVisibility(View.VISIBLE);
                AppUtils.loadImageWithOptions(this.activity, previewIcon, icon, EntityTypeEnum.DEFAULT, true);
            } else {
                previewIcon.setVisibility(View.GONE);
            }
            // image
            if (image != null && !image.isEmpty()) {
                isHeadEmpty = false;
                previewImage.setVisibility(View.VISIBLE);
                AppUtils.loadImageWithOptions(this.activity, previewImage, image, EntityTypeEnum.DEFAULT, true);
            } else {
                previewImage.setVisibility(View.GONE);
            }
            // title
            if (title != null && !title.isEmpty()) {
                showLayout = true;
                previewTitle.setVisibility(View.VISIBLE);
                previewTitle.setText(title);
            } else {
                previewTitle.setVisibility(View.GONE);
            }
            // description or host name
            if (description != null && !description.isEmpty()) {
                showLayout = true;
                previewDescription.setVisibility(View.VISIBLE);
                previewDescription.setText(description);
            } else if (altDesc != null && !altDesc.isEmpty()) {
                showLayout = true;
                previewDescription.setVisibility(View.VISIBLE);
                previewDescription.setText(altDesc);
            } else {
                previewDescription.setVisibility(View.GONE);
            }

            if (showLayout) {
                previewLayout.setVisibility(View.VISIBLE);
            } else {
                previewLayout.setVisibility(View.GONE);
            }

            if (!showLayout && isHeadEmpty) {
                previewCard.setVisibility(View.GONE);
            } else {
                previewCard.setVisibility(View.VISIBLE);
                previewCard.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the preview's url, which is the text found in the message, not the
                        // address reached after redirects.
                        new CustomTabLinkOpener(activity).openLink(preview.url);
                    }
                });
            }
        }

        /**
         * Repeats bind's URL extraction on the root tag and compares the result with url. It
         * returns false when the tag is not a String, when no URL is found, or when the row now
         * shows a different link, so a recycled holder is not given another message's preview.
         */
        private boolean showsUrl(String url) {
            Object tag = root.getTag();
            if (!(tag instanceof String)) return false;
            String text = (String) tag;
            Matcher m = Patterns.WEB_URL.matcher(text.toLowerCase());
            return m.find() && text.substring(m.start(), m.end()).equals(url);
        }

        /**
         * Fetches one page on a background thread and builds a LinkPreview from its meta tags.
         * Every outcome, including failure, is put in previewCache before the UI thread decides
         * whether to bind it.
         */
        public class LinkPreviewTask extends AsyncTask<Void, Integer, LinkPreview> {

            public final String url;
            public final LinkPreview preview = new LinkPreview();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);

            public LinkPreviewTask(String url) {
                this.url = url;
            }

            @Override
            public LinkPreview doInBackground(Void... params) {

                Exception exception = null;

                String title = "";
                String desc = "";
                String siteName = "";
                String image = "";
                String host = "";
                String icon = "";

                try {
                    // The first request is made only to learn the URL after redirects; ignoring
                    // the content type keeps jsoup from rejecting non-HTML targets.
                    HttpConnection con = (HttpConnection) Jsoup.connect(url);
                    con.request().ignoreContentType(true);

                    String finalURL = con.execute().url().toExternalForm();

                    // The page is then fetched again from the final URL with explicit headers, so
                    // the parsed document's location is that final URL, and the absolute-URL
                    // lookups below resolve against it.
                    HttpConnection finaLCon = (HttpConnection) Jsoup.connect(finalURL);

                    finaLCon.header("Accept-Encoding", "gzip, deflate");
                    finaLCon.header("Content-Type", "application/x-javascript; charset=utf-8");
                    Validate.notNull("Mozilla/5.0 (Windows NT 6.1; WOW64; rv:50.0) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/41.0.2228.0 Safari/537.36 Gecko/20100101 Firefox/50.0",
                            "User agent must not be null");
                    finaLCon.header("User-Agent",
                            "Mozilla/5.0 (Windows NT 6.1; WOW64; rv:50.0) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/41.0.2228.0 Safari/537.36 Gecko/20100101 Firefox/50.0");

                    Document htmlDocument = finaLCon.get();

                    // The host comes from the URL as found in the message, not from the final URL.
                    // A malformed URL throws MalformedURLException, an IOException, which the
                    // catch handles.
                    URL host2 = new URL(url);
                    host = host2.getHost();

                    Element node;

                    // og:site_name is used first, and the host replaces it when that tag is
                    // absent. Only an empty result, such as a tag with empty content, falls
                    // through to twitter:site, whose content loses its first character.
                    node = htmlDocument.head().select("meta[property='og:site_name']").first();
                    if (node != null) {
                        siteName = node.attr("content");
                    } else {
                        siteName = host;
                    }
                    if (siteName == null || siteName.isEmpty()) {
                        node = htmlDocument.head().select("meta[property='twitter:site']").first();
                        if (node != null && !node.attr("content").isEmpty()) {
                            siteName = node.attr("content").substring(1);
                        }
                    }

                    // Title order: og:title, then the document's title element, then a meta tag
                    // named title. Elements.attr returns an empty string when nothing matches.
                    node = htmlDocument.head().select("meta[property='og:title']").first();
                    if (node != null) {
                        title = node.attr("content");
                    }
                    if (title == null || title.isEmpty()) {
                        title = htmlDocument.title();
                        if (title == null || title.isEmpty()) {
                            title = htmlDocument.select("meta[name=title]").attr("content");
                        }
                    }

                    // Description order: og:description, then a meta tag named description.
                    node = htmlDocument.head().select("meta[property='og:description']").first();
                    if (node != null) {
                        desc = node.attr("content");
                    }
                    if (desc == null || desc.isEmpty()) {
                        desc = htmlDocument.select("meta[name=description]").attr("content");
                    }

                    // Image order: og:image as written, then a head meta or link whose value ends
                    // in jpeg, jpg or png, then a YouTube thumbnail.
                    node = htmlDocument.head().select("meta[property='og:image']").first();
                    if (node != null) {
                        image = node.attr("content");
                    }

                    if (image == null || image.isEmpty()) {
                        // This fallback and the next use abs:, so a relative path comes back as an
                        // absolute URL; the og:image value above is taken unresolved.
                        node = htmlDocument.head().select("meta[content~=.*\\.(jpeg|jpg|png)$]").first();
                        if (node != null) {
                            image = node.attr("abs:content");
                        }
                    }

                    if (image == null || image.isEmpty()) {
                        node = htmlDocument.head().select("link[href~=.*\\.(jpeg|png|jpg)$]").first();
                        if (node != null) {
                            image = node.attr("abs:href");
                        }
                    }

                    // The thumbnail is built from the id that AppUtils extracts from the original
                    // url; an empty or null id leaves image empty.
                    if (image == null || image.isEmpty()) {
                        String id = AppUtils.extractYouTubeId(url);
                        if (id != null && !id.isEmpty()) {
                            image = "http://img.youtube.com/vi/"+id+"/hqdefault.jpg";
                        }
                    }

                    // jsoup's ~= finds the regex anywhere in the attribute, so any link whose href
                    // contains .ico qualifies; the meta fallback needs content that ends in .ico.
                    node = htmlDocument.head().select("link[href~=.*\\.ico]").first();
                    if (node != null) {
                        icon = node.absUrl("href");
                    }
                    if (icon == null || icon.isEmpty()) {
                        node = htmlDocument.head().select("meta[content~=.*\\.(ico)$]").first();
                        if (node != null) {
                            icon = node.absUrl("content");
                        }
                    }

                } catch (IOException | IllegalArgumentException e) {
                    // On failure, fields set before the error are kept and the rest stay empty;
                    // for example, a failed first request leaves everything empty except url.
                    exception = e;
                }

                if (exception != null) {
                    exception.printStackTrace();
                }

                preview.description = desc;
                preview.siteName = siteName;
                preview.title = title;
                preview.imageUrl = image;
                preview.host = host;
                preview.iconUrl = icon;
                preview.url = url;

                // The result is cached even when empty, so later binds of the same URL reuse it
                // instead of fetching again, and an all-empty result keeps the card hidden.
                previewCache.put(preview.url, preview);

                return preview;
            }

            @Override
            public void onPostExecute(LinkPreview preview) {
                // Binding is skipped once the activity is finishing or the holder shows another message.
                if (!activity.isFinishing() && showsUrl(preview.url)) {
                    bindPreview(preview);
                }
            }
        }

        /**
         * Plain result holder: url is the message-text key used in previewCache and previewTasks.
         * When the task builds one, every other field is a string, possibly empty, never null.
         */
        public class LinkPreview {
            public String title;
            public String description;
            public String siteName;
            public String imageUrl;
            public String iconUrl;
            public String host;
            public String url;
        }
    }
}
