/*
 * Shows a profile's reviews in a RecyclerView: each ReviewInfo in response.reviews gets one review
 * row, and a null entry appended at the end becomes a progress row while another page loads.
 * Binding fills each row from its ReviewInfo and stores that object in view tags. ReviewViewHolder
 * reads the tags back on clicks to open profiles, open a reply dialog, or show a popup for
 * promoting or reporting. Replies, promotion and flagging use the business endpoints when itemId
 * is empty and the item endpoints otherwise, and every subscription is added to the shared
 * disposables. A scroll listener, attached when the first holder is created, calls
 * paginationListener near the end of the list and sets loadMoreRequested; that flag and
 * pendingLoads together decide when the progress row is removed.
 */
package app.adapters

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.callbacks2.ActionCallback
import app.callbacks2.CompletionCallback
import app.callbacks2.ResultCallback
import app.callbacks2.ViewCallback
import app.model.response.PromoteReviewResponse
import app.util.AppUtils
import app.util.ApiService
import app.util.ReviewFlagStatusObserver
import app.util.CompletionCallbackRead
import app.util.PreferenceStore
import app.util.BusinessOwnerResponseObserver
import app.util.ItemOwnerResponseObserver
import app.util.SingleForwardObserver

import com.google.android.material.bottomsheet.BottomSheetDialog

import com.zaldelor.R
import com.zaldelor.activities.common.MenuActivity
import com.zaldelor.activities.profile.ProfileDetailActivity
import com.zaldelor.enumeration.EntityTypeEnum
import com.zaldelor.enumeration.MenuType
import com.zaldelor.enumeration.NodeTypeEnum
import com.zaldelor.enumeration.ReviewTypeEnum
import com.zaldelor.enumeration.UserRoleEnum
import com.zaldelor.model.`object`.ProfileNode
import com.zaldelor.model.request.business.UpdateLikeStatusRequest
import com.zaldelor.model.response.business.GetProfileReviewsResponse
import com.zaldelor.model.response.business.ReviewInfo

import de.hdodenhof.circleimageview.CircleImageView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.util.HashMap

import kotlinx.android.extensions.LayoutContainer

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONException
import org.json.JSONObject

/**
 * profileId goes into every request, and a non-empty itemId switches requests to the item
 * endpoints. userRole decides the reply controls and the popup entry, and disposables collects
 * every subscription so its owner can dispose them. The reviews list inside response is changed in
 * place, so the caller's response object sees the loading row being added and removed.
 */
class ReviewsAdapter(
    var activity: Activity,
    val profileId: String,
    val itemId: String,
    private val response: GetProfileReviewsResponse,
    private val userRole: UserRoleEnum,
    val disposables: CompositeDisposable
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * Counts addLoadingItem calls not yet matched by removeLoadingItem; only a call made while it
     * is zero appends a row, so this counter never adds a second loading row.
     */
    private var pendingLoads = 0
    /**
     * Read once from PreferenceStore and compared with reviewerId, so that tapping your own review
     * opens the profile menu instead of a detail page.
     */
    private val userId: String
    /**
     * Supplies userId, userToken and appId for request bodies, and the business and item API
     * services that the requests go through.
     */
    val apiCredentials: ApiService
    /**
     * A page is requested once the last visible position is within this many rows of the item
     * count.
     */
    private val visibleThreshold = 3
    /**
     * Refreshed together with totalItemCount on every qualifying scroll, just before the threshold
     * test.
     */
    private var lastVisibleItem: Int = 0
    private var totalItemCount: Int = 0
    /**
     * Taken from the RecyclerView on the first onCreateViewHolder call; the scroll listener
     * dereferences it with !!, so the list must use a LinearLayoutManager.
     */
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Invoked from the scroll listener at most once while loadMoreRequested stays false.
     */
    var paginationListener: ActionCallback? = null
    /**
     * Set right after paginationListener fires and never cleared in this class. While it is true
     * no further page is requested, and it also changes which removeLoadingItem call drops the
     * row.
     */
    var loadMoreRequested = false


    // A null entry in the reviews list stands for the loading row at the end.
    fun addLoadingItem() {
        // Example: a first call with pendingLoads 0 appends a null at the old size, notifies that
        // position and sets the count to 1; a second call only raises the count to 2.
        if (pendingLoads == 0) {
            pendingLoads += 1
            response.reviews.add(null)
            notifyItemInserted(response.reviews.size - 1)
        } else {
            pendingLoads += 1
        }
    }

    /**
     * Removes the last list entry in two cases: no pending loads while a page was requested, or
     * exactly one pending load while none was requested; in every other case it only lowers the
     * count. Trace: after init, pendingLoads is 1 and loadMoreRequested is false, so the first
     * call drops the row and resets the count to 0. With loadMoreRequested true, a count of 1 is
     * first lowered to 0, and the next call drops the row.
     */
    fun removeLoadingItem() {
        if ((pendingLoads == 0 && loadMoreRequested)
            || (pendingLoads == 1 && !loadMoreRequested)
        ) {
            // Example: with 10 entries, index 9 is removed and the size drops to 9, so the
            // notification uses the old last index, 9.
            response.reviews.removeAt(response.reviews.size - 1)
            notifyItemRemoved(response.reviews.size)
            if (pendingLoads == 1)
                pendingLoads = 0
        } else
            pendingLoads -= 1
    }

    /**
     * Runs after the property initializers, so userId and apiCredentials are set before the first
     * row is added. The list therefore starts with a loading row placed after any reviews already
     * in the response.
     */
    init {
        this.userId = PreferenceStore(activity).userId
        this.apiCredentials = ApiService(activity)
        addLoadingItem()
    }


    /**
     * Includes the loading row whenever a null entry is present.
     */
    override fun getItemCount(): Int {
        return this.response.reviews.size
    }

    /**
     * onCreateViewHolder maps 0 to a review row and 1 to the loading row, which stands for a null
     * entry.
     */
    override fun getItemViewType(position: Int): Int {
        return if (this.response.reviews[position] != null) 0 else 1
    }

    /**
     * Each view's state is set for each case it depends on, so a recycled row does not keep
     * another review's values. The like box's listener is removed before isChecked is set, so
     * restoring its state does not fire the previous ReviewLikeListener; a new one bound to this
     * holder and this review is then attached.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ReviewViewHolder) {
            // The !! holds because only non-null entries get view type 0 and therefore a
            // ReviewViewHolder.
            val information = this.response.reviews[position]!!
            var reviewTime: String

            information.reviewType.toString()
            // Only public reviews show the reviewer's picture and name and make the picture
            // clickable. The ReviewInfo is stored under a tag keyed by the picture's own id, which
            // onClick reads back with v.getTag(v.id).
            if (information.reviewType == ReviewTypeEnum.PUBLIC) {
                AppUtils.loadImageWithOptions(
                    activity,
                    holder.findCachedView(R.id.profilePic) as CircleImageView,
                    information.reviewerProfilePic,
                    EntityTypeEnum.BUSINESS,
                    false
                )
                (holder.findCachedView(R.id.profile_name) as TextView).text = information.reviewerName
                (holder.findCachedView(R.id.profilePic) as ImageView).setTag(
                    (holder.findCachedView(R.id.profilePic) as CircleImageView).id,
                    information
                )
                (holder.findCachedView(R.id.profilePic) as CircleImageView).setOnClickListener(holder)
            } else {
                (holder.findCachedView(R.id.profilePic) as CircleImageView).setImageResource(R.drawable.gc_myprofile)
                (holder.findCachedView(R.id.profile_name) as TextView).text = "Anonymous"
            }
            reviewTime = AppUtils.timeAgo(information.reviewTime)
            (holder.findCachedView(R.id.duration) as TextView).text = reviewTime
            (holder.findCachedView(R.id.review_text) as TextView).text = information.review
            val relationTitle: String? = information.itemName
            // A null or empty itemName hides the relationship label, so a recycled row does not
            // show an older item name.
            if (relationTitle == null || relationTitle.isEmpty()) {
                (holder.findCachedView(R.id.relationship_type) as TextView).visibility = View.GONE
            } else {
                (holder.findCachedView(R.id.relationship_type) as TextView).visibility = View.VISIBLE
                (holder.findCachedView(R.id.relationship_type) as TextView).text = information.itemName
            }
            // The verified, member and connected labels each take one of the same two drawables as
            // their left icon: the tick when the flag is true, the unverified tick when it is
            // false.
            if (information.isVerified) {
                (holder.findCachedView(R.id.verified_status) as TextView).setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.gockeck_tik,
                    0,
                    0,
                    0
                )
            } else {
                (holder.findCachedView(R.id.verified_status) as TextView).setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.gockeck_tik_unverified,
                    0,
                    0,
                    0
                )
            }
            if (information.isMember) {
                (holder.findCachedView(R.id.member_status) as TextView).setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.gockeck_tik,
                    0,
                    0,
                    0
                )
            } else {
                (holder.findCachedView(R.id.member_status) as TextView).setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.gockeck_tik_unverified,
                    0,
                    0,
                    0
                )
            }
            if (information.isConnected) {
                (holder.findCachedView(R.id.connected_status) as TextView).setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.gockeck_tik,
                    0,
                    0,
                    0
                )

            } else {
                (holder.findCachedView(R.id.connected_status) as TextView).setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.gockeck_tik_unverified,
                    0,
                    0,
                    0
                )
            }
            (holder.findCachedView(R.id.likes_count) as TextView).text = if (information.likeCount > 0)
                // Example: likeCount 3 gives "3 likes"; 0 or less gives "No likes".
                StringBuilder()
                    .append(information.likeCount).append(" likes").toString()
            else
                "No likes"


            (holder.findCachedView(R.id.like) as AppCompatCheckBox).setOnCheckedChangeListener(null)
            (holder.findCachedView(R.id.like) as CheckBox).isChecked = information.isLikeStatus
            (holder.findCachedView(R.id.like) as AppCompatCheckBox).setOnCheckedChangeListener(
                ReviewLikeListener(
                    holder,
                    information
                )
            )
            // A null or empty owner response hides both the reply block and its divider; otherwise
            // the response text and its relative time are shown.
            val ownerReview = information.ownerResponse
            if (ownerReview == null || ownerReview.isEmpty()) {
                (holder.findCachedView(R.id.owner_response) as LinearLayout).visibility = View.GONE
                (holder.findCachedView(R.id.line_reply) as View).visibility = View.GONE
            } else {
                (holder.findCachedView(R.id.owner_response) as LinearLayout).visibility = View.VISIBLE
                (holder.findCachedView(R.id.line_reply) as View).visibility = View.VISIBLE
                (holder.findCachedView(R.id.owner_review_reply) as TextView).text =
                    information.ownerResponse

                (holder.findCachedView(R.id.owner_duration) as TextView).text = AppUtils.timeAgo(
                    information.ownerResponseTime
                )

            }
            // Only ADMIN and OWNER users get reply controls and the promote/demote entry in the
            // popup.
            val isOwnerOrAdmin = userRole == UserRoleEnum.ADMIN ||
                    userRole == UserRoleEnum.OWNER

            if (!isOwnerOrAdmin) {
                (holder.findCachedView(R.id.reply) as ImageView).visibility = View.GONE
            } else {
                // With no response yet, the reply icon opens a new reply; once a response exists,
                // the icon is hidden and edit_reply opens the dialog instead. Each active control
                // carries the ReviewInfo in its plain tag for onClick.
                if (ownerReview.isNullOrEmpty()) {
                    (holder.findCachedView(R.id.reply) as ImageView).visibility = View.VISIBLE
                    (holder.findCachedView(R.id.reply) as ImageView).tag = information
                    (holder.findCachedView(R.id.reply) as AppCompatImageView).setOnClickListener(
                        holder
                    )
                    (holder.findCachedView(R.id.edit_reply) as TextView).setOnClickListener(
                        null
                    )
                } else {
                    (holder.findCachedView(R.id.reply) as ImageView).visibility = View.GONE
                    (holder.findCachedView(R.id.reply) as AppCompatImageView).setOnClickListener(
                        null
                    )
                    (holder.findCachedView(R.id.edit_reply) as TextView).visibility =
                        View.VISIBLE
                    (holder.findCachedView(R.id.edit_reply) as TextView).tag = information
                    (holder.findCachedView(R.id.edit_reply) as TextView).setOnClickListener(
                        holder
                    )
                }
            }
            (holder.findCachedView(R.id.options) as ImageView).visibility = View.VISIBLE
            (holder.findCachedView(R.id.options) as ImageView).tag = information
            (holder.findCachedView(R.id.options) as AppCompatImageView).setOnClickListener(
                holder
            )
        } else if (holder is ProgressViewHolder) {
            // The progress row only needs its spinner set to indeterminate.
            holder.progressBar.isIndeterminate = true
        }
    }


    /**
     * The parent is cast to RecyclerView. The layout manager and scroll listener are set up only
     * on the first call, because layoutManager stays non-null afterwards.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (this.layoutManager == null) {
            val recyclerView = parent as RecyclerView
            (recyclerView.layoutManager as LinearLayoutManager?).also { this.layoutManager = it }
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // No page is requested when the list is empty or nextPageURL is the empty
                    // string.
                    if (response.reviews.size > 0 && response.nextPageURL != "") {
                        totalItemCount = layoutManager!!.itemCount
                        lastVisibleItem = layoutManager!!.findLastVisibleItemPosition()
                        // Example: 20 items with last visible position 17 gives 20 <= 17 + 3, so
                        // one page is requested. loadMoreRequested then blocks any repeat until it
                        // is set false again.
                        if (totalItemCount <= lastVisibleItem + visibleThreshold && !loadMoreRequested) {
                            paginationListener?.onAction()
                            loadMoreRequested = true
                        }
                    }
                }
            })

        }

        // viewType 0 inflates a review row; any other value inflates a progress row.
        val view = if (viewType == 0) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.review_row_item, parent, false)
            ReviewViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.progress_item, parent, false)
            ProgressViewHolder(view)
        }
        return view
    }

    /**
     * Holder for the loading row; the !! throws during holder creation if the layout has no
     * progressBar1.
     */
    class ProgressViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val progressBar = view.findViewById<ProgressBar>(R.id.progressBar1)!!
    }

    /**
     * Declared inner so it can reach the adapter's activity, role, ids, API services and
     * disposables. It handles clicks on the picture, the reply controls, the dialog's post button
     * and the options icon, and it also handles the popup's item click.
     */
    inner class ReviewViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        LayoutContainer, PopupMenu.OnMenuItemClickListener, View.OnClickListener {

        /**
         * Created on the first lookup in findCachedView and kept for the holder's lifetime, so a
         * recycled row reuses the same view references.
         */
        private var viewCache: HashMap<Int, View?>? = null
        override val containerView: View?
            get() = this.itemView

        val adapter: ReviewsAdapter get() = this@ReviewsAdapter

        /**
         * Each branch reads its data from tags set in onBindViewHolder or showCommentDialog, so it
         * acts on the ReviewInfo most recently bound to the clicked view.
         */
        override fun onClick(v: View?) {
            AppUtils.disableTemporarily(v)
            if (v == null) return
            when (v.id) {
                R.id.reply -> {
                    val reviewInfo = v.tag as ReviewInfo
                    val ownerReply = reviewInfo.ownerResponse
                    // Opens an empty reply dialog only when the review has no owner response; the
                    // id passed as reviewId is reviewerId.
                    if (reviewInfo.ownerResponse == null || ownerReply.isNullOrEmpty()) {
                        val reviewId = reviewInfo.reviewerId
                        showCommentDialog(reviewId, "")
                    }
                }
                R.id.edit_reply -> {
                    val info = v.tag as ReviewInfo
                    if (info.ownerResponse != null || info.ownerResponse.isEmpty()) {
                        val reviewId = info.reviewerId
                        showCommentDialog(reviewId, "")
                    }
                }
                // Reads the dialog's view, its instance and the review id from the tags that
                // showCommentDialog put on the post button.
                R.id.commentsPost -> {
                    val dialogView = v.getTag(R.id.dialog_view) as View
                    val dialogInst = v.getTag(R.id.dialog_inst) as BottomSheetDialog
                    // Only non-empty text is posted. The row is updated to show the reply and the
                    // edit control before the request is sent, and nothing changes it back
                    // afterwards.
                    if (dialogView.findViewById<EditText>(R.id.comments_edittext).text.toString() != "") {
                        val reviewId = v.getTag(R.id.review_id) as String
                        (findCachedView(R.id.owner_response) as LinearLayout).visibility = View.VISIBLE
                        (findCachedView(R.id.line_reply) as View).visibility = View.VISIBLE

                        (findCachedView(R.id.owner_review_reply) as TextView).text =
                            dialogView.findViewById<EditText>(R.id.comments_edittext).text.toString()
                        (findCachedView(R.id.edit_reply) as TextView).visibility = View.VISIBLE

                        AppUtils.hideKeyboard(activity)
                        // LoggingCompletionCallback takes no action on either outcome, so success
                        // and failure both leave the row as already shown.
                        val replyCallback = LoggingCompletionCallback()
                        // An empty adapter itemId sends a business-level reply with profileId and
                        // reviewId; otherwise the item endpoint also receives itemId.
                        if (this@ReviewsAdapter.itemId.isNullOrEmpty()) {
                            // The message is read back from the row's text view, which was just
                            // filled from the dialog's field.
                            val message = (findCachedView(R.id.owner_review_reply) as TextView).text.toString()
                            val requestObject = JSONObject()
                            // JSONObject.put throws only for invalid values such as non-finite
                            // numbers; the exception is printed and the partly built object is
                            // still sent.
                            try {
                                requestObject.put("userId", apiCredentials.userId)
                                requestObject.put("userToken", apiCredentials.userToken)
                                requestObject.put("message", message)
                                requestObject.put("appId", apiCredentials.appId)
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }
                            val requestLog = "updateItemReviewAPI $requestObject"
                            // The request runs on the IO scheduler and delivers on the main
                            // thread; adding it to disposables lets the adapter's owner cancel it.
                            disposables.add(
                                apiCredentials.businessApiService.updateOwnerResponse(
                                    profileId,
                                    reviewId,
                                    requestObject.toString()
                                        .toRequestBody("application/json; charset=utf-8".toMediaType())
                                ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                    .subscribeWith(BusinessOwnerResponseObserver(apiCredentials, replyCallback))
                            )

                        } else {
                            val message = (findCachedView(R.id.owner_review_reply) as TextView).text.toString()
                            val requestObject = JSONObject()
                            try {
                                requestObject.put("userId", apiCredentials.userId)
                                requestObject.put("userToken", apiCredentials.userToken)
                                requestObject.put("appId", apiCredentials.appId)
                                requestObject.put("message", message)
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }
                            val requestLog = "updateOwnerResponseAPI->Item $requestObject"
                            disposables.add(
                                apiCredentials.itemApiService.updateOwnerResponse(
                                    profileId,
                                    this@ReviewsAdapter.itemId,
                                    reviewId,
                                    requestObject.toString()
                                        .toRequestBody("application/json; charset=utf-8".toMediaType())
                                ).subscribeOn(Schedulers.io()).observeOn(
                                    AndroidSchedulers.mainThread()
                                ).subscribeWith(ItemOwnerResponseObserver(apiCredentials, replyCallback))
                            )
                        }
                        // The dialog closes as soon as the request is started, without waiting for
                        // the response.
                        dialogInst.dismiss()
                    } else {
                        // Here the dialog stays open, so the user can still type a reply.
                        AppUtils.showToast(activity, "Cannot post empty reply")
                    }
                }
                // Builds a popup with one item, id 1; onMenuItemClick decides what that item does
                // from userRole, not from its title.
                R.id.options -> {
                    val reviewInfo = v.tag as ReviewInfo
                    val contextWrapper = ContextThemeWrapper(activity, R.style.MyPopupMenu)
                    val popup = PopupMenu(contextWrapper, findCachedView(R.id.options) as AppCompatImageView)
                    val menu = popup.menu
                    popup.menu.also {
                        if (userRole != UserRoleEnum.ADMIN && userRole != UserRoleEnum.OWNER) {
                            menu.add(0, 1, 0, "Report Inappropriate")
                        } else {
                            // The title shows the action that will be taken; the promote request
                            // later sends the negation of isPromoteEnabled.
                            val title =
                                if (reviewInfo.isPromoteEnabled) "Demote"
                                else "Promote "
                            menu.add(0, 1, 0, title)
                        }
                    }
                    popup.also {
                        // The ReviewInfo travels in the item's intent as a Serializable extra,
                        // because onMenuItemClick receives only the MenuItem.
                        it.menu.findItem(1).intent =
                            Intent().also { intent -> intent.putExtra("Review", reviewInfo) }
                        // This holder is the listener, so the item click comes back to its
                        // onMenuItemClick.
                        it.setOnMenuItemClickListener(this)
                        it.show()
                    }
                }
                // The tag is keyed by the view's own id, as set for public reviews during binding.
                R.id.profilePic -> {
                    val item = v.getTag(v.id) as ReviewInfo
                    if (item.reviewType == ReviewTypeEnum.PUBLIC) {
                        // Your own review opens the profile menu, reusing an existing instance
                        // through CLEAR_TOP and SINGLE_TOP. Any other reviewer opens a detail page
                        // built from the review's reviewer fields as a USER node.
                        if (userId == item.reviewerId) {
                            val intent = MenuActivity.createIntent(
                                activity,
                                MenuType.PROFILE
                            ).also { it.flags =
                                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                            }
                            activity.startActivity(intent)
                            AppUtils.animateLeftToRight(activity)
                        } else {
                            val reviewerNode = ProfileNode()
                            reviewerNode.id = (item.reviewerId)
                            reviewerNode.nodeType = (NodeTypeEnum.USER.value)
                            reviewerNode.name = (item.reviewerName)
                            reviewerNode.profilePic = (item.reviewerProfilePic)
                            reviewerNode.statusMessage = (item.reviewerStatusMessage)
                            activity.startActivity((ProfileDetailActivity.IntentFactory.createProfileIntent(activity, reviewerNode)))
                            AppUtils.animateLeftToRight(activity)
                        }
                    }
                }
            }
        }

        /**
         * The cast throws if the item carries no "Review" extra; the options branch always sets
         * one before showing the popup.
         */
        override fun onMenuItemClick(item: MenuItem): Boolean {
            val menuReviewInfo =
                item.intent?.getSerializableExtra("Review") as ReviewInfo
            val infoLog = "menuReviewInfo $menuReviewInfo"
            if (item.itemId == 1) {
                if (userRole == UserRoleEnum.ADMIN || userRole == UserRoleEnum.OWNER) {
                    // On success the result is cast to PromoteReviewResponse, which throws for any
                    // other type, and the user is then asked to subscribe to a premium profile.
                    // The dialog's secondary button opens an email draft that names profileId.
                    val promoteCallback = object : ResultCallback {
                        override fun onSuccess(result: Any?) {
                            val reviewInfo = " $result  review Info"
                            result as PromoteReviewResponse

                            AppUtils.showConfirmDialog(activity,
                                "Subscribe to Premium profile for promotion!",
                                "Subscribe", object : ViewCallback {
                                    override fun onPrimary(view: View) {

                                    }

                                    override fun onSecondary(view: View) {
                                        // ACTION_SENDTO with a mailto: URI lets only email apps
                                        // handle the intent.
                                        val intent =
                                            Intent(Intent.ACTION_SENDTO).also {
                                                it.data = Uri.parse("mailto:")
                                                it.putExtra(
                                                    Intent.EXTRA_EMAIL,
                                                    arrayOf("info@company.example")
                                                )
                                                it.putExtra(
                                                    Intent.EXTRA_SUBJECT,
                                                    "Subscription of premium profile"
                                                )
                                                it.putExtra(
                                                    Intent.EXTRA_TEXT,
                                                    "Hi,\nKindly enable premium profile for our profile with Id $profileId => ${this@ReviewViewHolder.itemId}"
                                                )
                                            }
                                        activity.startActivity(intent)

                                    }
                                })

                        }

                        // Errors end here without any message to the user.
                        override fun onError(e: Throwable) {
                            e.message
                        }
                    }
                    // Example: isPromoteEnabled true sends status false, which demotes the review;
                    // false sends true.
                    if (this@ReviewsAdapter.itemId.isNullOrEmpty()) {
                        val reviewId = menuReviewInfo.reviewerId
                        val status = !menuReviewInfo.isPromoteEnabled
                        val requestObject = JSONObject()
                        try {
                            requestObject.put("appId", apiCredentials.appId)
                            requestObject.put("userId", apiCredentials.userId)
                            requestObject.put("userToken", apiCredentials.userToken)
                            requestObject.put("status", status)
                            requestObject.put("message", "")
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                        val requestLog = "promoteReviewAPI $requestObject"
                        disposables.add(
                            apiCredentials.businessApiService.promoteReview(
                                profileId,
                                reviewId,
                                requestObject.toString()
                                    .toRequestBody("application/json; charset=utf-8".toMediaType())
                            ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .subscribeWith(SingleForwardObserver(apiCredentials, promoteCallback))
                        )
                    } else {
                        // Same body as the business branch; the item endpoint also receives
                        // itemId.
                        val promotedItemId = this@ReviewsAdapter.itemId
                        val reviewId = menuReviewInfo.reviewerId
                        val status = !menuReviewInfo.isPromoteEnabled
                        val requestObject = JSONObject()
                        try {
                            requestObject.put("appId", apiCredentials.appId)
                            requestObject.put("userId", apiCredentials.userId)
                            requestObject.put("userToken", apiCredentials.userToken)
                            requestObject.put("status", status)
                            requestObject.put("message", "")
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                        val requestLog = "promoteReviewItemAPI $requestObject"
                        disposables.add(
                            apiCredentials.itemApiService.promoteReview(
                                profileId,
                                promotedItemId,
                                reviewId,
                                requestObject.toString()
                                    .toRequestBody("application/json; charset=utf-8".toMediaType())
                            ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .subscribeWith(
                                    SingleForwardObserver(
                                        apiCredentials,
                                        promoteCallback
                                    )
                                )
                        )
                    }
                } else {
                    // After a successful report, the options icon is hidden, flagStatus is set on
                    // the ReviewInfo taken from the menu intent, and every row is rebound.
                    val flagCallback = object : CompletionCallback {
                        override fun onComplete() {
                            (findCachedView(R.id.options) as AppCompatImageView).visibility = View.GONE
                            menuReviewInfo.flagStatus = true
                            notifyDataSetChanged()
                        }

                        override fun onError(e: Throwable) {
                            e.message
                        }
                    }
                    // Business flags send an UpdateLikeStatusRequest with status true; item flags
                    // send the same fields as a JSON body.
                    if (this@ReviewsAdapter.itemId.isNullOrEmpty()) {
                        val reviewId = menuReviewInfo.reviewerId
                        val request = UpdateLikeStatusRequest()
                        request.status = true
                        request.userId = apiCredentials.userId
                        request.userToken = apiCredentials.userToken
                        request.appId = apiCredentials.appId
                        val requestLog = "reviewFlagStatusAPI $request"
                        disposables.add(
                            apiCredentials.businessApiService.updateReviewFlagStatus(
                                profileId,
                                reviewId,
                                request
                            ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(
                                CompletionCallbackRead(apiCredentials, flagCallback)
                            )
                        )
                    } else {
                        val reviewId = menuReviewInfo.reviewerId
                        val requestObject = JSONObject()
                        try {
                            requestObject.put("userId", apiCredentials.userId)
                            requestObject.put("userToken", apiCredentials.userToken)
                            requestObject.put("appId", apiCredentials.appId)
                            requestObject.put("status", true)
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                        val requestLog = "reviewItemFlagStatusAPI $requestObject"
                        disposables.add(
                            apiCredentials.itemApiService.reviewFlagStatus(
                                profileId,
                                this@ReviewsAdapter.itemId,
                                reviewId,
                                requestObject.toString()
                                    .toRequestBody("application/json; charset=utf-8".toMediaType())
                            ).subscribeOn(
                                Schedulers.io()
                            ).observeOn(AndroidSchedulers.mainThread()).subscribeWith(
                                ReviewFlagStatusObserver(apiCredentials, flagCallback)
                            )
                        )
                    }
                }
            }

            // Returning true marks the menu click as handled.
            return true
        }

        /**
         * A view missing from the layout is stored as null and looked up again on every call.
         * Callers cast the result to a non-null type, which throws in that case.
         */
        fun findCachedView(id: Int): View? {
            if (this.viewCache == null) {
                this.viewCache = HashMap()
            }
            var view: View? = viewCache!![id]
            if (view == null) {
                view = this.itemView.findViewById(id)
                viewCache!![id] = view
            }
            return view
        }

        /**
         * Inflated with a null root because the dialog has no parent view at this point, which is
         * why the InflateParams lint warning is suppressed.
         */
        @SuppressLint("InflateParams")
        fun showCommentDialog(reviewId: String, value: String) {
            val dialog = BottomSheetDialog(activity)

            val dialogView = LayoutInflater.from(activity).inflate(R.layout.comment_dialog, null)

            dialog.setContentView(dialogView)
            // Both dismissing and cancelling the dialog restore the adjust-pan input mode.
            dialog.setOnDismissListener {
                AppUtils.setAdjustPan(activity)
            }
            dialog.setOnCancelListener {
                AppUtils.setAdjustPan(activity)
            }
            dialogView.findViewById<EditText>(R.id.comments_edittext).setTypeface(
                Typeface.SANS_SERIF,
                Typeface.NORMAL
            )
            // A non-empty value prefills the field; otherwise only the hint is shown.
            if (value.isNotEmpty())
                dialogView.findViewById<EditText>(R.id.comments_edittext).setText(value)
            else
                dialogView.findViewById<EditText>(R.id.comments_edittext).hint = "Write your reply here..."
            // The post button carries everything onClick needs: the review id, the dialog view to
            // read the text from, and the dialog to dismiss. Setting this holder as its listener
            // is what lets a posted reply update this row.
            dialogView.findViewById<TextView>(R.id.commentsPost).setTag(R.id.review_id, reviewId)
            dialogView.findViewById<TextView>(R.id.commentsPost).setTag(R.id.dialog_view, dialogView)
            dialogView.findViewById<TextView>(R.id.commentsPost).setTag(R.id.dialog_inst, dialog)
            dialogView.findViewById<TextView>(R.id.commentsPost).setOnClickListener(this)
            dialog.show()
        }

        /**
         * Used for reply requests; it does nothing on completion and only reads the error message
         * on failure.
         */
        inner class LoggingCompletionCallback : CompletionCallback {
            override fun onComplete() {
            }

            override fun onError(e: Throwable) {
                e.message
            }
        }
    }

}
