/*
 * Shows a paged list of article rows in a RecyclerView, reading and changing the list held inside
 * the given GetArticlesResponse. A null entry at the end of that list is a loading placeholder
 * that is drawn as a progress row. More pages are requested from the caller through
 * loadMoreListener, which a scroll listener fires; the caller hands them back through
 * appendArticles. Refreshes go through showLoadingItem and onRefreshLoaded. The pendingRequests
 * counter and the isLoading flag decide which reply may change the list. Binding fills each row's
 * text, images, counters and skill links, and attaches a click listener to each control.
 */
package app.activities

import android.app.Activity
import android.os.Build
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ClickDebouncer
import app.callbacks2.ActionCallback
import app.util.AppUtils
import app.util.GenericApis
import app.util.PreferenceStore
import app.util2.AppHelpers
import com.zaldelor.R
import com.zaldelor.activities.common.ArticleSearchActivity
import com.zaldelor.activities.common.MenuActivity
import com.zaldelor.enumeration.ActivityKeySet
import com.zaldelor.enumeration.EntityTypeEnum
import com.zaldelor.enumeration.SkillTypeEnum
import com.zaldelor.enumeration.UserRoleEnum
import com.zaldelor.model.`object`.ProfileNode
import com.zaldelor.model.response.User
import com.zaldelor.model.response.activities.GetArticlesResponse
import com.zaldelor.utils.customviews.DynamicImageView
import com.zaldelor.utils.customviews.TimelineView
import de.hdodenhof.circleimageview.CircleImageView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import androidx.appcompat.app.AlertDialog
import io.reactivex.disposables.CompositeDisposable
import io.realm.Realm
import kotlinx.android.extensions.LayoutContainer

/**
 * The adapter changes response.articles directly, so the caller's response object and the adapter
 * always hold the same list. isCardLayout picks the row layout and decides which container view
 * gets the whole-row click listener.
 */
class ArticleRecyclerAdapter(var activity: Activity, val response: GetArticlesResponse,
                             val profileNode:ProfileNode, var isCardLayout: Boolean) : RecyclerView.Adapter <RecyclerView.ViewHolder>() {
    /**
     * Called with no arguments when the list nears its end. The caller is expected to reply
     * through appendArticles, and the adapter reads the page to fetch from getNextPageUrl.
     */
    var loadMoreListener: ActionCallback?=null
    var flagDialog: AlertDialog?=null
    // Set when the options menu opens: true gives the edit entry, false the report entry.
    var isEditable: Boolean=false
    /**
     * Captured from the parent in the first onCreateViewHolder call, so the scroll listener is
     * attached only once per adapter.
     */
    var recyclerView: RecyclerView? = null
    /**
     * Set to true just before loadMoreListener fires. appendArticles only accepts a page while
     * this is true and no refresh is counted, and hasMoreToLoad refuses to start another load
     * while it is true.
     */
    var isLoading: Boolean=false
    /**
     * Not read or written anywhere in the code shown.
     */
    var pendingRefresh: Boolean=false
    val genericApis=GenericApis(activity)
    val clickDebouncer=ClickDebouncer()
    companion object {
        val TAG=ArticleRecyclerAdapter::class.java.simpleName
        // A single formatter shared by every row and every adapter instance. It renders the month
        // as an abbreviation followed by a four-digit year.
        val DATE_FORMAT=SimpleDateFormat("MMM yyyy", Locale.US)
        val disposables=CompositeDisposable()
    }
    /**
     * Stays null when the Realm query finds no user with the stored id.
     */
    var currentUserNode:ProfileNode?=null
    /**
     * Counts refresh requests still waiting for a reply. It starts at 1 because init shows the
     * loading row for the first load. onRefreshLoaded applies only the reply that brings it from 1
     * to 0.
     */
    var pendingRequests=0
    var userRole=UserRoleEnum.USER
    /**
     * Opens Realm, reads the current user's profile node, closes Realm, then appends the
     * placeholder row and counts the first load as pending.
     */
    init{
        val realm = Realm.getDefaultInstance()
        val query = AppHelpers.queryWithRealm(realm, realm, User::class.java)
        query.equalTo("id", PreferenceStore(activity).getUserId())
        val user = query.findFirst()
        if(user!=null){
            currentUserNode=user.profileNode
        }
        realm.close()
        response.articles.add(null)
        notifyItemInserted(0)
        pendingRequests++
    }

    /**
     * Accepts a page only for a scroll-triggered load: no refresh pending and isLoading set. Any
     * other reply is dropped. The old placeholder is removed first, and a new one is added at the
     * end only if another page URL exists. An empty URL therefore ends paging, because
     * hasMoreToLoad then stays false.
     */
    fun appendArticles(articles: GetArticlesResponse){
        if(pendingRequests==0&&isLoading){
            this.removeLoadingItem()
            response.articles.addAll(articles.articles)
            response.nextPageURL=articles.nextPageURL
            if(response.nextPageURL.isNotEmpty()){
                response.articles.add(null)
            }
            this.notifyDataSetChanged()
            isLoading=false
        }
    }

    fun getNextPageUrl():String{
        return response.nextPageURL
    }

    /**
     * Gates the scroll listener. The list must be non-empty, no refresh may be outstanding, no
     * page load may be running, and a next page URL must exist.
     */
    fun hasMoreToLoad():Boolean{
        return (response.articles.size>0&&pendingRequests==0&&!isLoading&&response.nextPageURL.isNotEmpty())
    }

    /**
     * Replaces the whole list with the fresh data, but only for the last outstanding refresh. For
     * example, if two refreshes are started, pendingRequests is 2. The first reply only lowers it
     * to 1, and the second reply lowers it to 0 and replaces the list. At 0 the call does nothing.
     */
    fun onRefreshLoaded(articles: GetArticlesResponse){
        if(pendingRequests==1){
            pendingRequests--
            response.articles.clear()
            response.articles.addAll(articles.articles)
            response.nextPageURL=articles.nextPageURL
            if(response.nextPageURL.isNotEmpty()){
                response.articles.add(null)
            }
            this.notifyDataSetChanged()
            isLoading=false
        }else if(pendingRequests!=0){
            pendingRequests--
        }
    }

    /**
     * Only the first pending refresh adds a placeholder row. Later overlapping refreshes just
     * raise the counter, because the placeholder is already at the end.
     */
    fun showLoadingItem(){
        if(pendingRequests==0){
            pendingRequests++
            response.articles.add(null)
            notifyItemInserted(response.articles.size-1)
        }else {
            pendingRequests++
        }
    }

    /**
     * Removes the trailing placeholder in one of two states: a page load finishing with no refresh
     * counted, or a single refresh pending with no page load running. notifyItemRemoved gets the
     * new size, which equals the index the removed row held. In any other state the call only
     * lowers the counter and leaves the row in place.
     */
    fun removeLoadingItem(){
        if(response.articles.size>0){
            if((pendingRequests==0&&isLoading)||(pendingRequests==1&&!isLoading)){
                response.articles.removeAt(response.articles.size-1)
                notifyItemRemoved(response.articles.size)
                if(pendingRequests==1){
                    pendingRequests=0
                }
            }else{
                pendingRequests--
            }
        }
    }

    override fun getItemCount(): Int {
        return response.articles.size
    }

    /**
     * Null entries use the view type 5, which onCreateViewHolder maps to the progress layout. All
     * other rows get a type from TimelineView.calculateType based on their position and the item
     * count.
     */
    override fun getItemViewType(position: Int): Int {
        return if(response.articles.get(position)==null)
            5
        else
            TimelineView.calculateType(position, itemCount)
    }

    /**
     * ArticleViewHolder rows are fully rebound on each call, so every visibility is set explicitly
     * in both branches. Otherwise a recycled row could keep state left over from another article.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is ArticleViewHolder) {
            val article = response.articles.get(position)
            val title = article!!.articleTitle
            val imageUrl = article.articleImage
            val statistics = article.activityStatistics

            (holder.itemView.findViewById(R.id.title) as TextView).text = article.articleTitle

            // The short description is cleaned by AppUtils.cleanHtml and then parsed as HTML into
            // styled text.
            val descriptionString = AppUtils.cleanHtml(article.articleShortDescription)

            val spanned = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                Html.fromHtml(descriptionString, Html.FROM_HTML_MODE_LEGACY)
            } else {
                Html.fromHtml(descriptionString);
            }
            (holder.itemView.findViewById(R.id.description) as TextView).text = spanned
            val imageView = (holder.itemView.findViewById(R.id.image) as DynamicImageView)
            // Hides the image view when there is no image URL, so the row collapses instead of
            // showing an empty frame.
            if (article.articleImage.isEmpty()) {
                imageView.visibility=View.GONE
            } else{
                imageView.visibility=View.VISIBLE
                AppUtils.loadImageWithOptions(activity, imageView,
                        article.articleImage, EntityTypeEnum.DEFAULT, false)
            }

            (holder.itemView.findViewById(R.id.source_name) as TextView).text = article.articleSource
            AppUtils.loadImageWithOptions(activity, holder.itemView.findViewById(R.id.source_image) as
                    CircleImageView, article.articleSourceIcon,
                    EntityTypeEnum.INSTITUTE, false)

            // The publish date is a timestamp in milliseconds, converted through the local
            // Calendar before formatting.
            val cal = Calendar.getInstance()
            cal.setTimeInMillis(article.articlePublishDate)
            (holder.itemView.findViewById(R.id.posted_time) as TextView).text = DATE_FORMAT.format(cal.time)
            // The view counter shows only when it is non-zero, as the number followed by " views".
            if (article.articleViews != 0L) {
                val views = holder.itemView.findViewById(R.id.viewsCount) as TextView
                views.text = article.articleViews.toString() + " views"
                views.visibility = View.VISIBLE
            } else {
                (holder.itemView.findViewById(R.id.viewsCount) as TextView).visibility = View.GONE
            }
            val commentsCount = holder.itemView.findViewById(R.id.comments_count) as TextView
            // Comment, repost and like counters appear only when the statistics map has their key.
            // Their values are cast to Long, so a value of any other type throws here.
            if (statistics.containsKey(ActivityKeySet.COMMENT_COUNT.value)) {
                val count = statistics.get(ActivityKeySet.COMMENT_COUNT.value) as Long
                commentsCount.visibility = View.VISIBLE;
                commentsCount.text = count.toString()
            } else {
                commentsCount.visibility = View.GONE;
            }
            val reposts = holder.itemView.findViewById(R.id.reposts_count) as TextView
            if (statistics.containsKey(ActivityKeySet.REPOST_COUNT.value)) {
                val count = statistics.get(ActivityKeySet.REPOST_COUNT.value) as Long
                reposts.visibility = View.VISIBLE
                reposts.text = count.toString()
            } else {
                reposts.visibility = View.GONE
            }
            if (statistics.containsKey(ActivityKeySet.LIKE_COUNT.value)) {
                val count = statistics.get(ActivityKeySet.LIKE_COUNT.value) as Long
                val likedImageOne = (holder.itemView.findViewById(R.id.first_liked_image) as CircleImageView)
                val likedImageTwo = (holder.itemView.findViewById(R.id.second_liked_image) as CircleImageView)
                val likedThisText = (holder.itemView.findViewById(R.id.liked_this_text) as TextView)
                val likeCount = (holder.itemView.findViewById(R.id.liked_count) as TextView)
                // With no follower pictures, the like text and count become INVISIBLE rather than
                // GONE, so they keep their space. With one picture, only the first avatar is
                // shown. With two or more, only the first two are used.
                if (article.likeFollowerPics.size == 0) {
                    likedImageOne.visibility = View.GONE
                    likedImageTwo.visibility = View.GONE
                    likedThisText.visibility = View.INVISIBLE
                    likeCount.visibility = View.INVISIBLE
                } else if (article.likeFollowerPics.size == 1) {
                    likedImageOne.visibility = View.VISIBLE
                    likedImageTwo.visibility = View.GONE
                    AppUtils.loadImageWithOptions(activity, likedImageOne, article.likeFollowerPics[0], EntityTypeEnum.USER, false)
                    likedThisText.visibility = View.VISIBLE
                    likeCount.visibility = View.VISIBLE
                    likeCount.text = String.format("%d", count)
                } else {
                    likedImageOne.visibility = View.VISIBLE
                    likedImageTwo.visibility = View.VISIBLE
                    AppUtils.loadImageWithOptions(activity, likedImageOne, article.likeFollowerPics[0], EntityTypeEnum.USER, false)
                    AppUtils.loadImageWithOptions(activity, likedImageTwo, article.likeFollowerPics[1], EntityTypeEnum.USER, false)
                    likedThisText.visibility = View.VISIBLE
                    likeCount.visibility = View.VISIBLE
                    likeCount.setText("" + count)
                }
            } else {
                (holder.itemView.findViewById(R.id.first_liked_image) as CircleImageView).visibility = View.GONE
                (holder.itemView.findViewById(R.id.second_liked_image) as CircleImageView).visibility = View.GONE
                (holder.itemView.findViewById(R.id.liked_this_text) as TextView).visibility = View.INVISIBLE
                (holder.itemView.findViewById(R.id.liked_count) as TextView).visibility = View.INVISIBLE
            }
            // len is the running total of all skill-name lengths, including names that did not
            // fit. Once the total passes 100, every later skill is counted instead of shown, even
            // a short one. For example, names of lengths 60, 50 and 5 give totals of 60, 110 and
            // 115, so the row shows one link and " +2 skills". Separators and markup are not
            // counted.
            val stringBuilder = StringBuilder()
            var len = 0
            var count = 0
            for ((skillId, skillName, skillType) in article.articleSkills) {
                len += skillName.length
                if (len <= 100) {
                    if (stringBuilder.isNotEmpty()) {
                        stringBuilder.append(" &nbsp; ");
                    }

                    // Exam skills and other skills get different link paths built from the skill
                    // id. The link text is the trimmed name with a leading hash sign.
                    if (SkillTypeEnum.EXAM_SKILL == skillType) {
                        stringBuilder.append("<a href=http://www.share-link.example/e/")
                        stringBuilder.append(skillId)
                        stringBuilder.append(">#")
                        stringBuilder.append(skillName.trim({ it <= ' ' }))
                        stringBuilder.append("</a>")
                    } else {
                        stringBuilder.append("<a href=http://www.share-link.example/s/")
                        stringBuilder.append(skillId)
                        stringBuilder.append(">#")
                        stringBuilder.append(skillName.trim({ it <= ' ' }))
                        stringBuilder.append("</a>")
                    }
                } else {
                    count++;
                }
            }
            if (count > 0) {
                stringBuilder.append(" +");
                stringBuilder.append(count);
                stringBuilder.append(" skills");
            }

            val skillTags = holder.itemView.findViewById(R.id.skill_tags) as TextView
            //check for api level >24
            val spannedText: Spanned = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                Html.fromHtml(stringBuilder.toString(), Html.FROM_HTML_MODE_LEGACY);
            } else {
                Html.fromHtml(stringBuilder.toString());
            }

            //swap each URLSpan for the adapter's own span
            val stringWithoutUnderlines: SpannableStringBuilder = SpannableStringBuilder(spannedText);
            // Each replacement span covers the same range and keeps the same flags as the URLSpan
            // it replaces. The replacement gets this adapter and the original span. The original
            // is removed afterwards so that a tap reaches only one span.
            val urlSpans = stringWithoutUnderlines.getSpans(0, spannedText.length, URLSpan::class.java)
            for (span in urlSpans) {
                val start = stringWithoutUnderlines.getSpanStart(span);
                val end = stringWithoutUnderlines.getSpanEnd(span);
                val flags = stringWithoutUnderlines.getSpanFlags(span);
                stringWithoutUnderlines.setSpan(UrlSpanClickListener(this, span), start, end, flags);
                stringWithoutUnderlines.removeSpan(span);
            }
            skillTags.text = stringWithoutUnderlines;
            // Without LinkMovementMethod, clickable spans in a TextView do not receive taps.
            skillTags.setMovementMethod(LinkMovementMethod.getInstance())

            // Only one of these containers exists in each of the two row layouts, hence the safe
            // casts. The non-null assertions below depend on isCardLayout matching the layout that
            // onCreateViewHolder inflated.
            val cardView = (holder.itemView.findViewById(R.id.card_view) as? CardView)
            val parent = (holder.itemView.findViewById(R.id.parentLayout) as? LinearLayout)
            val cardClickListener = ArticleCardClickListener(holder)

            if (isCardLayout) {
                cardView!!.tag = article
                cardView.setOnClickListener(cardClickListener)
            } else {
                parent!!.tag = article
                parent.setOnClickListener(cardClickListener)
            }

            val linkClickListener = ArticleLinkClickListener(holder, article)

            // The image and the title store the article under their own view id as the tag key.
            // The other controls use the plain tag.
            val image = imageView
            image.setTag(image.id, article)
            image.setOnClickListener(linkClickListener)

            val txtTitle = (holder.itemView.findViewById(R.id.title) as TextView)
            txtTitle.setTag(txtTitle.id, article)
            txtTitle.setOnClickListener(linkClickListener)


            val pasteLink = (holder.itemView.findViewById(R.id.share_image) as AppCompatImageView)
            pasteLink.setOnClickListener(ArticleShareClickListener(holder, article))

            val like = (holder.itemView.findViewById(R.id.like_image) as AppCompatCheckBox)
            // LIKE_STATUS must be present in activityStatus as a Boolean. A missing key or a value
            // of another type throws during binding.
            val likeStatus = article.activityStatus[ActivityKeySet.LIKE_STATUS.value] as Boolean
            like.isChecked = likeStatus;
            like.tag = article
            like.setOnClickListener(ArticleLikeClickListener(holder))

            val comments = holder.itemView.findViewById(R.id.comments_image) as AppCompatImageView
            comments.tag = article
            comments.setOnClickListener(ArticleDetailClickListener(holder))

            val repost = holder.itemView.findViewById(R.id.repost_image) as AppCompatImageView
            repost.tag = article
            repost.setOnClickListener(RePostClickListener(holder))

            if (statistics.containsKey(ActivityKeySet.REPOST_COUNT.value)) {
                val count = statistics.get(ActivityKeySet.REPOST_COUNT.value) as Long
                reposts.visibility = View.VISIBLE
                reposts.text = count.toString()
            } else {
                reposts.visibility = View.GONE
            }

            // The options button carries the article so its listener can act on the row that was
            // tapped.
            val options = holder.itemView.findViewById(R.id.more_options) as ImageView
            options.tag = article
            options.setOnClickListener(ArticleOptionsListener(holder))

        }else if(holder is ProgressViewHolder){
            // Placeholder rows only need their spinner running. They carry no data to bind.
            holder.progressBar.isIndeterminate=true
        }
    }

    inner class ArticleViewHolder(override val containerView: View)
        : RecyclerView.ViewHolder(containerView), LayoutContainer {
        /** The adapter the row belongs to, for the row's click listeners. */
        val adapter: ArticleRecyclerAdapter get() = this@ArticleRecyclerAdapter

        /**
         * Calls findViewById on the row view each time. Nothing is stored between calls.
         */
        fun findViewCached(id: Int): View? = containerView.findViewById(id)
    }

    inner class ProgressViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val progressBar: ProgressBar

        init {
            progressBar=view.findViewById(R.id.progressBar1) as ProgressBar
        }
    }

    /**
     * The parent passed here is assumed to be the RecyclerView itself. The cast fails if the
     * adapter is used in any other container.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if(recyclerView ==null){
            recyclerView=parent as RecyclerView
            recyclerView!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(rv, dx, dy)
                    // Any vertical movement hides the soft keyboard, even when no page load is
                    // triggered.
                    if (dy != 0) AppUtils.hideKeyboard(activity)
                    if(loadMoreListener!=null&&hasMoreToLoad()){
                        // The end of the list is measured differently depending on nested
                        // scrolling. With it enabled, the count of visible children is added to
                        // the first visible position. For example, first 17 plus 3 children
                        // reaches a total of 20, which triggers a load.
                        val nestedEnable=recyclerView!!.isNestedScrollingEnabled
                        if(nestedEnable){
                            val layoutManager = recyclerView!!.layoutManager as LinearLayoutManager
                            val totalItemCount = layoutManager.itemCount
                            val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
                            val max = firstVisibleItem + layoutManager.childCount

                            if(max>=totalItemCount){//if end of list
                                // isLoading is set before the callback runs. This stops further
                                // scroll events from firing a second load, and lets appendArticles
                                // accept the reply.
                                isLoading=true
                                loadMoreListener!!.onAction()
                            }
                        }else {
                            val layoutManager = recyclerView!!.layoutManager as LinearLayoutManager
                            val totalItemCount = layoutManager.itemCount
                            val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                            // Loads start three rows before the end. For example, with 20 items, a
                            // last visible index of 17 gives 20, which triggers a load.
                            if (lastVisibleItem + 3 >= totalItemCount) {//if end of list
                                isLoading = true
                                loadMoreListener!!.onAction()
                                // The scroll-up button is updated only inside this load branch. It
                                // shows once the last visible index is above 10.
                                if(activity is ArticleSearchActivity){
                                    val visible=lastVisibleItem > 10
                                    val imageView =(activity.findViewById(R.id.scroll_up) as? ImageView)
                                    if(imageView!=null)
                                        if (visible) {
                                            imageView!!.visibility = View.VISIBLE
                                        } else {
                                            imageView!!.visibility = View.GONE
                                        }
                                }else if(activity is MenuActivity){
                                    (activity as MenuActivity).setScrollUpVisibility(lastVisibleItem>10, true)
                                    val status = "loadMoreOnScrollEnd MenuActivity status"+activity
                                }
                            }
                        }
                    }
                }

            })
        }
        // Type 5 is the placeholder type returned by getItemViewType. Every other type becomes an
        // article row, and the layout is chosen by isCardLayout.
        when(viewType){
            5->{
                val view = LayoutInflater.from(parent.context).inflate(R.layout.progress_item, parent, false)
                return ProgressViewHolder((view))
            }else->{
                if(isCardLayout) {
                    return ArticleViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.article_row_item, parent, false))
                }else return ArticleViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.article_row_item_non_card, parent, false))
            }
        }
    }




}
