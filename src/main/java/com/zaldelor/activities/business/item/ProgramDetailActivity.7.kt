package com.zaldelor.activities.business.item

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import app.business.item.handlers.ReviewLikeListener
import app.business.item.handlers.ReviewProfileClickListener
import app.api.ItemApi
import app.util.AppUtils

import com.facebook.network.connectionclass.ConnectionQuality
import com.zaldelor.BaseActivity
import com.zaldelor.GoCheckApplication
import com.zaldelor.R
import com.zaldelor.enumeration.CommunicationTypeEnum
import com.zaldelor.enumeration.EntityTypeEnum
import com.zaldelor.enumeration.ItemMenuType
import com.zaldelor.enumeration.ItemProfileModule
import com.zaldelor.enumeration.ReviewFilterType
import com.zaldelor.enumeration.ReviewTypeEnum
import com.zaldelor.model.request.business.GetProfileReviewsRequest
import com.zaldelor.model.request.business.UpdateLikeStatusRequest
import com.zaldelor.model.response.business.GetProfileReviewsResponse
import com.zaldelor.model.response.business.Item.ItemProfileInfo

import kotlinx.android.synthetic.main.review_row_item.view.*

class ProgramDetailActivity : BaseActivity(), c.i.a.c.k.d, View.OnClickListener {

    private var itemId: String? = null
    private var businessId: String? = null
    private lateinit var userId: String
    private var appId: String? = null
    private lateinit var deviceId: String
    private lateinit var userToken: String
    private lateinit var itemApiService: ItemApi
    private lateinit var subscriptions: l.b.t
    private var moduleVisibility: Map<ItemProfileModule, Boolean> = HashMap()
    private var communications: Map<CommunicationTypeEnum, String> = HashMap()
    private lateinit var location: com.google.android.gms.maps.model.LatLng
    private var index: Int = 0
    private var flag: Boolean = false
    private var secondaryFlag: Boolean = false

    private val activity: Activity = this
    private val gson2: com.google.gson.Gson = com.google.gson.Gson()

    private fun loadReviews() {
        // Reviews load when the REVIEWS module is missing from the visibility map or mapped to
        // true. Only an explicit false skips the request.
        if (!moduleVisibility.containsKey(ItemProfileModule.REVIEWS) ||
            moduleVisibility[ItemProfileModule.REVIEWS] as Boolean
        ) {
            val getProfileReviewsRequest = GetProfileReviewsRequest()
            getProfileReviewsRequest.setUserId(userId)
            getProfileReviewsRequest.setUserToken(userToken)
            getProfileReviewsRequest.setAppId(appId)
            getProfileReviewsRequest.setDeviceId(deviceId)
            // A POOR connection asks for 11 reviews per page instead of 20. Either way, at most
            // two are rendered below.
            getProfileReviewsRequest.setPageLimit(
                if (GoCheckApplication.getInstance().getConnectionQuality() == ConnectionQuality.POOR)
                    11
                else
                    20
            )
            // An empty type set together with the ALL filter asks for reviews of every type.
            getProfileReviewsRequest.setReviewTypes(HashSet())
            getProfileReviewsRequest.setReviewType(ReviewFilterType.ALL)
            val observer = object : l.a.w.b<com.zaldelor.model.response.business.GetProfileReviewsResponse>() {

                override fun onSuccess(t: com.zaldelor.model.response.business.GetProfileReviewsResponse) {
                    if (t.getReviews().size > 0) {
                        findViewById<ImageView>(R.id.reviewPlaceholder).visibility = View.GONE
                        findViewById<TextView>(R.id.no_review_description).visibility = View.GONE
                        // Rows are cleared before adding new ones, so reloading with a non-empty
                        // result does not stack up duplicates.
                        findViewById<LinearLayout>(R.id.container_reviews).removeAllViews()
                        // Only the first two reviews are shown on this screen.
                        t.getReviews().forEachIndexed(
                            { index, reviewInfo ->
                                if (index < 2) {
                                    // With a null root, layout attributes on the row's root
                                    // element are dropped, and addView then applies the
                                    // container's default layout params.
                                    val reviewItem = View.inflate(activity, R.layout.review_row_item, null)
                                    reviewItem.owner_response.visibility = View.GONE
                                    reviewItem.reply.visibility = View.GONE
                                    reviewItem.line_reply.visibility = View.GONE
                                    reviewItem.relationship_type.visibility = View.GONE
                                    if (reviewInfo.isVerified())
                                        reviewItem.verified_status.setCompoundDrawablesWithIntrinsicBounds(
                                            R.drawable.gockeck_tik,
                                            0,
                                            0,
                                            0
                                        )
                                    else
                                        reviewItem.verified_status.setCompoundDrawablesWithIntrinsicBounds(
                                            R.drawable.gockeck_tik_unverified,
                                            0,
                                            0,
                                            0
                                        )
                                    if (reviewInfo.isMember())
                                        reviewItem.member_status.setCompoundDrawablesWithIntrinsicBounds(
                                            R.drawable.gockeck_tik,
                                            0,
                                            0,
                                            0
                                        )
                                    else
                                        reviewItem.member_status.setCompoundDrawablesWithIntrinsicBounds(
                                            R.drawable.gockeck_tik_unverified,
                                            0,
                                            0,
                                            0
                                        )
                                    if (reviewInfo.isConnected())
                                        reviewItem.connected_status.setCompoundDrawablesWithIntrinsicBounds(
                                            R.drawable.gockeck_tik,
                                            0,
                                            0,
                                            0
                                        )
                                    else
                                        reviewItem.connected_status.setCompoundDrawablesWithIntrinsicBounds(
                                            R.drawable.gockeck_tik_unverified,
                                            0,
                                            0,
                                            0
                                        )

                                    reviewInfo.getReviewType().toString()

                                    if (reviewInfo.getReviewType() == ReviewTypeEnum.PUBLIC) {
                                        AppUtils.loadImageWithOptions(
                                            activity,
                                            reviewItem.profilePic,
                                            reviewInfo.getReviewerProfilePic(),
                                            EntityTypeEnum.BUSINESS,
                                            true
                                        )
                                        reviewItem.profile_name.text = reviewInfo.getReviewerName()
                                        // The reviewer's profile is clickable only when the review
                                        // is someone else's. The review is tagged under the
                                        // picture's own id, which gives ReviewProfileClickListener
                                        // the ReviewInfo for that view.
                                        if (userId != reviewInfo.getReviewerId()) {
                                            reviewItem.profilePic.setTag(reviewItem.profilePic.id, reviewInfo)
                                            reviewItem.profilePic.setOnClickListener(
                                                ReviewProfileClickListener(this@ProgramDetailActivity)
                                            )
                                        }
                                    } else {
                                        reviewItem.profilePic.setImageResource(R.drawable.gc_myprofile)
                                        reviewItem.profile_name.setText(R.string.annonymous)
                                    }

                                    reviewItem.duration.text = AppUtils.timeAgo(reviewInfo.getReviewTime())
                                    reviewItem.review_text.text = reviewInfo.getReview()
                                    // A positive count shows as "N likes", for example "3 likes".
                                    // Zero, or any non-positive value, shows the no_likes string.
                                    if (reviewInfo.getLikeCount() > 0)
                                        reviewItem.likes_count.text =
                                                reviewInfo.getLikeCount().toString() + " likes"
                                    else
                                        reviewItem.likes_count.setText(R.string.no_likes)
                                    // Each row gets its own request object, so a like toggle on
                                    // one row never shares state with another.
                                    val updateLikeStatusRequest = UpdateLikeStatusRequest()
                                    updateLikeStatusRequest.setUserId(userId)
                                    updateLikeStatusRequest.setUserToken(userToken)
                                    updateLikeStatusRequest.setAppId(appId)
                                    // The listener is detached before isChecked is restored,
                                    // because setting the checked state fires the change listener.
                                    // Without this, showing the saved like state would call
                                    // ReviewLikeListener as if the user had tapped it.
                                    reviewItem.like.setOnCheckedChangeListener(null)
                                    reviewItem.like.isChecked = reviewInfo.isLikeStatus()
                                    reviewItem.like.setOnCheckedChangeListener(
                                        ReviewLikeListener(
                                            this@ProgramDetailActivity,
                                            updateLikeStatusRequest,
                                            reviewInfo,
                                            reviewItem
                                        )
                                    )
                                    findViewById<LinearLayout>(R.id.container_reviews).addView(reviewItem)
                                }
                            })
                    } else {
                        findViewById<ImageView>(R.id.reviewPlaceholder).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.no_review_description).visibility = View.VISIBLE
                    }
                    // The header uses getCount(), the total from the response, not the size of the
                    // returned page. With 35 reviews and a page limit of 20, this still reads "35
                    // reviews".
                    findViewById<TextView>(R.id.review_count).text = t.getCount().toString() + " reviews"
                    findViewById<TextView>(R.id.total_review_count).text =
                            t.getCount().toString() + " reviews"
                    // With no reviews at all, the review and "read all" links are hidden. Nothing
                    // in this method makes them visible again.
                    if (t.getCount() == 0) {
                        findViewById<TextView>(R.id.review).visibility = View.GONE
                        findViewById<TextView>(R.id.read_all_reviews).visibility = View.GONE
                    }
                }

                // On failure, the reviews section is left as it was, and the error goes to
                // showError labelled "getReviews".
                override fun onError(e: Throwable) {
                    showError(this@ProgramDetailActivity, e, "getReviews")
                }
            }
            // businessId and itemId must be set before this runs. Otherwise the !! throws a
            // NullPointerException before any request is made.
            itemApiService.getReviews(businessId!!, itemId!!, getProfileReviewsRequest)
                .d(l.a.x.a.a_5)
                .a(l.a.s.a.a.a())
                .b(observer)
            l.a.v.b.b.a(observer, "disposable is null")
            l.a.v.h.b<l.a.w.b<GetProfileReviewsResponse>>().a(observer)
        }
    }

    // Builds the launch intent for this screen. The extras are stored under "itemProfileInfo" and
    // "item_menu_type", and anything reading them back must use exactly these keys.
    // ItemProfileInfo has to be a type that Intent.putExtra accepts.
    object IntentFactory {
        @JvmStatic
        fun createIntent(activity: Activity, profileInfo: ItemProfileInfo, itemMenuType: ItemMenuType): Intent {
            return Intent(activity, ProgramDetailActivity::class.java).apply {
                putExtra("itemProfileInfo", profileInfo)
                putExtra("item_menu_type", itemMenuType)
            }
        }
    }
}
