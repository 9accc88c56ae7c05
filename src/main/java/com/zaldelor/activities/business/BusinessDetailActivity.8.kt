package com.zaldelor.activities.business

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import c.i.a.c.k.d
import com.facebook.network.connectionclass.ConnectionQuality
import com.zaldelor.BaseActivity
import com.zaldelor.GoCheckApplication
import com.zaldelor.R
import com.zaldelor.enumeration.BusinessMenuType
import com.zaldelor.enumeration.BusinessProfileModule
import com.zaldelor.enumeration.CommunicationTypeEnum
import com.zaldelor.enumeration.EntityTypeEnum
import com.zaldelor.enumeration.ReviewFilterType
import com.zaldelor.enumeration.ReviewTypeEnum
import com.zaldelor.enumeration.UserRoleEnum
import com.zaldelor.model.request.business.GetProfileReviewsRequest
import com.zaldelor.model.request.business.UpdateLikeStatusRequest
import com.zaldelor.model.response.business.BusinessProfileInfo
import com.zaldelor.model.response.business.GetProfileReviewsResponse
import com.zaldelor.model.response.business.ReviewInfo
import com.zaldelor.utils.customviews.ExpandableTextView
import com.google.gson.Gson
import app.api.BusinessApi
import app.business.callbacks.ReviewLikeCheckListener
import app.business.callbacks.ReviewProfileClickListener
import app.util.AppUtils
import app.follow.tag.FollowTagsController
import app.follow.tag.ShareDialog
import de.hdodenhof.circleimageview.CircleImageView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

/**
 * Labels such as " likes" and " reviews" are built by concatenation, which this annotation allows.
 */
@SuppressLint("SetTextI18n")
class BusinessDetailActivity : BaseActivity(), d, View.OnClickListener {
    private var businessId: String? = null
    private lateinit var communicationLabels: Map<CommunicationTypeEnum, String>
    private lateinit var moduleVisibility: Map<BusinessProfileModule, Boolean>
    var detailSource: FollowTagsController? = null
    private var userRole: UserRoleEnum? = null
    private var isInitialized = false
    private var dialog: Dialog? = null
    var adapter: ShareDialog? = null
    private var cache: HashMap<Int, View>? = null
    private val activity: Activity = this
    private lateinit var businessApiService: BusinessApi
    private val gson = Gson()
    private lateinit var userId: String
    private lateinit var deviceId: String
    private var appId: String? = null
    private lateinit var userToken: String


    object IntentFactory {
        @JvmStatic
        fun createIntent(activity: Activity, businessProfileInfo: BusinessProfileInfo?, businessMenuType: BusinessMenuType?): Intent {
            val detailActivityIntent = Intent(activity, BusinessDetailActivity::class.java)
            detailActivityIntent.putExtra("businessProfileInfo", businessProfileInfo)
            // The menu type extra is added only when it is given, so its absence means none was
            // passed. The profile info is put even when null.
            if (businessMenuType != null) {
                detailActivityIntent.putExtra("business_menu_type", businessMenuType)
            }
            return detailActivityIntent
        }
    }

    /**
     * Fetches the first page of reviews for businessId and fills in the review preview and counts.
     * It needs businessId, userId, userToken, deviceId and the API service set first.
     */
    private fun loadReviews() {

        // Reviews load unless the module map explicitly holds false for REVIEWS. A missing entry
        // counts as visible, so only an explicit opt-out skips the request.
        if(!moduleVisibility.containsKey(BusinessProfileModule.REVIEWS) || moduleVisibility[BusinessProfileModule.REVIEWS] as Boolean){

            var reqModel = GetProfileReviewsRequest()
            reqModel.setUserId(userId)
            reqModel.setUserToken(userToken)
            reqModel.setAppId(appId)
            reqModel.setDeviceId(deviceId)

            // The page size drops from 20 to 11 on a poor connection. The preview shows at most
            // two rows either way, and the totals come from response.count rather than from the
            // page.
            val pageSize = if (GoCheckApplication.getInstance().connectionQuality == ConnectionQuality.POOR) 11 else 20

            reqModel.setPageLimit(pageSize)
            reqModel.setReviewTypes(HashSet<ReviewTypeEnum>())
            reqModel.setReviewType(ReviewFilterType.ALL)

            // The request runs on the io scheduler, and the result comes back on the main thread
            // because onSuccess and onError change views directly.
            CompositeDisposable().add(businessApiService.getReviews(businessId!!, reqModel)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : DisposableSingleObserver<GetProfileReviewsResponse>() {
                        override fun onSuccess(response: GetProfileReviewsResponse) {
                            // An empty list shows the placeholder and the no-review description. A
                            // non-empty one hides both.
                            if (response.reviews.size > 0) {
                                findViewById<View>(R.id.reviewPlaceholder).visibility = View.GONE
                                findViewById<View>(R.id.no_review_description).visibility = View.GONE
                                val reviews: List<ReviewInfo> = response.reviews
                                // Clearing the container first keeps a repeated load from stacking
                                // new rows under the old ones.
                                findViewById<LinearLayout>(R.id.container_reviews)?.removeAllViews()
                                // Only the first two reviews are previewed on the detail screen
                                var shownCount = 0
                                for (info in reviews) {
                                    // This caps the preview at two rows. For example, a page of 20
                                    // reviews still adds only 2 rows.
                                    if (shownCount >= 2) {
                                        break
                                    }
                                    shownCount++
                                    val dialogView = View.inflate(activity, R.layout.review_row_item, null)
                                    // The owner response and reply controls are hidden in this
                                    // preview.
                                    dialogView.findViewById<LinearLayout>(R.id.owner_response).visibility = View.GONE
                                    dialogView.findViewById<AppCompatImageView>(R.id.reply).visibility = View.GONE
                                    dialogView.findViewById<View>(R.id.line_reply).visibility = View.GONE
                                    // Each of the three status flags picks either the ticked or
                                    // the unverified drawable on the left side of its label.
                                    if (info.isVerified) {
                                        dialogView.findViewById<TextView>(R.id.verified_status).setCompoundDrawablesWithIntrinsicBounds(R.drawable.gockeck_tik, 0, 0, 0)
                                    } else {
                                        dialogView.findViewById<TextView>(R.id.verified_status).setCompoundDrawablesWithIntrinsicBounds(R.drawable.gockeck_tik_unverified, 0, 0, 0)
                                    }
                                    if (info.isMember) {
                                        dialogView.findViewById<TextView>(R.id.member_status).setCompoundDrawablesWithIntrinsicBounds(R.drawable.gockeck_tik, 0, 0, 0)
                                    } else {
                                        dialogView.findViewById<TextView>(R.id.member_status).setCompoundDrawablesWithIntrinsicBounds(R.drawable.gockeck_tik_unverified, 0, 0, 0)
                                    }
                                    if (info.isConnected) {
                                        dialogView.findViewById<TextView>(R.id.connected_status).setCompoundDrawablesWithIntrinsicBounds(R.drawable.gockeck_tik, 0, 0, 0)
                                    } else {
                                        dialogView.findViewById<TextView>(R.id.connected_status).setCompoundDrawablesWithIntrinsicBounds(R.drawable.gockeck_tik_unverified, 0, 0, 0)
                                    }
                                    // The relationship label is hidden when itemName is null or
                                    // empty, rather than left blank.
                                    if (!info.itemName.isNullOrEmpty()) {
                                        dialogView.findViewById<TextView>(R.id.relationship_type).text = info.itemName
                                    } else {
                                        dialogView.findViewById<TextView>(R.id.relationship_type).visibility = View.GONE
                                    }
                                    info.reviewType.toString()
                                    // Only PUBLIC reviews show the reviewer's picture and name.
                                    // Every other type shows the generic picture and the anonymous
                                    // label, with no click listener.
                                    if (info.reviewType == ReviewTypeEnum.PUBLIC) {
                                        AppUtils.loadImage(activity, dialogView.findViewById<CircleImageView>(R.id.profilePic),
                                                info.reviewerProfilePic, EntityTypeEnum.BUSINESS, true)
                                        dialogView.findViewById<TextView>(R.id.profile_name).text = info.reviewerName
                                        // Other reviewers' pictures open their profile
                                        if (userId != info.reviewerId) {
                                            val profilePic = dialogView.findViewById<CircleImageView>(R.id.profilePic)
                                            // The review is stored on the picture under the view's
                                            // own id as the tag key, so it goes with the view
                                            // handed to the click listener.
                                            profilePic.setTag(profilePic.id, info)
                                            profilePic.setOnClickListener(ReviewProfileClickListener(this@BusinessDetailActivity))
                                        }
                                    } else {
                                        dialogView.findViewById<CircleImageView>(R.id.profilePic).setImageResource(R.drawable.gc_myprofile)
                                        dialogView.findViewById<TextView>(R.id.profile_name).setText(R.string.annonymous)
                                    }
                                    dialogView.findViewById<TextView>(R.id.duration).text = AppUtils.getTimeAgo(info.reviewTime)
                                    dialogView.findViewById<ExpandableTextView>(R.id.review_expandable_text).text = info.review
                                    // The review text goes into the expandable view, and the plain
                                    // text view is hidden.
                                    dialogView.findViewById<TextView>(R.id.review_text).visibility = View.GONE
                                    dialogView.findViewById<RelativeLayout>(R.id.review_expandable).visibility = View.VISIBLE
                                    setupExpandableText(dialogView.findViewById<ExpandableTextView>(R.id.review_expandable_text),
                                            dialogView.findViewById<TextView>(R.id.review_button_toggle))
                                    // A positive count reads as, for example, "3 likes". Zero or
                                    // less falls back to the no_likes string.
                                    if (info.likeCount > 0) {
                                        dialogView.findViewById<TextView>(R.id.likes_count).text = StringBuilder().append(info.likeCount).append(" likes").toString()
                                    } else {
                                        dialogView.findViewById<TextView>(R.id.likes_count).setText(R.string.no_likes)
                                    }
                                    val likeRequest = UpdateLikeStatusRequest()
                                    likeRequest.setUserId(userId)
                                    likeRequest.setUserToken(userToken)
                                    likeRequest.setAppId(appId)
                                    // Detach the listener so restoring the like state does not trigger an update
                                    dialogView.findViewById<AppCompatCheckBox>(R.id.like).setOnCheckedChangeListener(null)
                                    dialogView.findViewById<AppCompatCheckBox>(R.id.like).isChecked = info.isLikeStatus
                                    // The listener is attached only after the checkbox reflects
                                    // the saved like state. It gets the request, the review and
                                    // this row.
                                    dialogView.findViewById<AppCompatCheckBox>(R.id.like)
                                            .setOnCheckedChangeListener(ReviewLikeCheckListener(this@BusinessDetailActivity, likeRequest, info, dialogView))
                                    findViewById<LinearLayout>(R.id.container_reviews).addView(dialogView)
                                }
                            } else {
                                findViewById<View>(R.id.reviewPlaceholder).visibility = View.VISIBLE
                                findViewById<View>(R.id.no_review_description).visibility = View.VISIBLE
                            }
                            // Both labels use response.count, the total, not the number of reviews
                            // returned. A count of 35 with a page of 20 shows "35 reviews".
                            findViewById<TextView>(R.id.review_count).text = StringBuilder().append(response.count).append(" reviews").toString()
                            findViewById<TextView>(R.id.total_review_count).text = StringBuilder().append(response.count).append(" reviews").toString()
                            // A zero count hides the review section and the read-all link. Nothing
                            // here makes them visible again on a later non-zero load.
                            if (response.count == 0) {
                                findViewById<View>(R.id.review).visibility = View.GONE
                                findViewById<View>(R.id.read_all_reviews).visibility = View.GONE
                            }
                        }

                        override fun onError(e: Throwable) {
                            // On failure the error is reported under the "getReviews" tag, and the
                            // review views are left as they were.
                            showError(this@BusinessDetailActivity, e, "getReviews")

                        }

                    }))
        }
    }
}
