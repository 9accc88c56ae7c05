/*
 * Fetches the user's follow tags for subjectId and shows them as rows in a bottom sheet, where
 * tapping a row marks its tag for joining, and sends the marked tags back when the sheet closes.
 * showFollowTagsDialog posts the session credentials, and its success callback resets
 * selectedTags, builds one row per entry of the response's personal list and shows the sheet. Row
 * taps add TagStatusRequest entries to selectedTags and repaint the row as pending. The dismiss
 * listener then calls updateTagsStatus, which sends the whole set. Both requests run on the io
 * scheduler, deliver on the main thread and have their observers held in disposables.
 */
package app.follow.tag

import android.app.Activity
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView

import app.callbacks2.CompletionCallback
import app.callbacks2.ResultCallback
import app.util.AppUtils
import app.util.CompletionCallbackSearch
import app.util.FollowedTagObserver
import app.util.GenericApis

import com.google.android.material.bottomsheet.BottomSheetDialog

import com.zaldelor.BaseActivity
import com.zaldelor.R
import com.zaldelor.enumeration.EntityTypeEnum
import com.zaldelor.enumeration.FollowLevel
import com.zaldelor.enumeration.TagTypeEnum
import com.zaldelor.model.request.followtag.TagStatusRequest
import com.zaldelor.model.request.followtag.UpdateTagsStatusRequest
import com.zaldelor.model.response.FollowTagInfo
import com.zaldelor.model.response.GetUserFollowTagResponse
import com.zaldelor.utils.customviews.FontFitTextView

import de.hdodenhof.circleimageview.CircleImageView

import io.reactivex.disposables.CompositeDisposable

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONException
import org.json.JSONObject

/**
 * The activity must be a BaseActivity, because init casts it and a ClassCastException would stop
 * construction; subjectId is passed as the first argument to both service calls.
 */
class FollowTagsDialog(val activity: Activity, val subjectId: String) {
    /**
     * Holds the observers of both requests; while it is null, showFollowTagsDialog and
     * updateTagsStatus send nothing and return null.
     */
    var disposables: CompositeDisposable? = CompositeDisposable()
    val session: GenericApis = GenericApis(activity)
    /**
     * Null until a fetch succeeds, then replaced by a new empty set each time the sheet is built,
     * so updateTagsStatus throws on its !! if it runs before the first successful fetch.
     */
    var selectedTags: MutableSet<TagStatusRequest>? = null

    init {
        val baseActivity = activity as BaseActivity

    }

    /**
     * Returns the result of CompositeDisposable.add for the fetch observer: true when it was
     * stored, false when the composite is already disposed (RxJava then disposes the observer
     * too), or null when disposables is null.
     */
    fun showFollowTagsDialog(): Boolean? {
        val compositeDisposable = disposables
        var added: Boolean? = null
        if (compositeDisposable != null) {
            val callback = object : ResultCallback {

                override fun onError(throwable: Throwable) {
                    Toast.makeText(activity, throwable.message ?: throwable.toString(), Toast.LENGTH_SHORT).show()
                }

                override fun onSuccess(`object`: Any?) {
                    // Any other result type would throw ClassCastException here; only the personal
                    // list of the response is shown.
                    val response: GetUserFollowTagResponse = `object` as GetUserFollowTagResponse
                    val followTagInfos = response.personal
                    // Reset on every successful fetch, which drops any selections not yet sent.
                    selectedTags = HashSet()
                    val inflater = LayoutInflater.from(activity)
                    // Inflating against a throwaway LinearLayout with attachToRoot false gives the
                    // view layout params without attaching it; each row below is inflated the same
                    // way.
                    val view = inflater.inflate(R.layout.follow_tags_horizontal_row_item, LinearLayout(activity), false)
                    val containerLayout: LinearLayout = view.findViewById(R.id.container) as LinearLayout
                    val followTagDialog = BottomSheetDialog(activity)
                    followTagDialog.setContentView(view)
                    // An empty personal list still shows the sheet, just with no rows.
                    for (mFollowTagInfo in followTagInfos) {
                        val view = inflater.inflate(R.layout.network_follow_row_item, LinearLayout(activity), false)
                        val tag: FontFitTextView = view.findViewById(R.id.tag_name) as FontFitTextView
                        tag.text = mFollowTagInfo.tagName
                        // Tag types other than the three listed keep whatever icon the row layout
                        // defines.
                        when (mFollowTagInfo.tagType) {
                            TagTypeEnum.PUBLIC -> view.findViewById<AppCompatImageView>(R.id.tag_type).setImageResource(R.drawable.public_tag)
                            TagTypeEnum.PROTECTED -> view.findViewById<AppCompatImageView>(R.id.tag_type).setImageResource(R.drawable.protected_tag)
                            TagTypeEnum.PRIVATE -> view.findViewById<AppCompatImageView>(R.id.tag_type).setImageResource(R.drawable.private_tag)
                            else -> {
                                "Somethings is wrong " + mFollowTagInfo.tagType
                            }
                        }
                        // NOT_CONNECTED and CONNECTED tint the icon white, PENDING leaves it
                        // untinted, and any other status keeps the layout's defaults.
                        when (mFollowTagInfo.followStatus) {
                            FollowLevel.NOT_CONNECTED -> {
                                view.findViewById<TextView>(R.id.follow_status).setText(R.string.Join)
                                view.findViewById<RelativeLayout>(R.id.follow_layout).setBackground(androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.rectangle_round_blue_event))
                                view.findViewById<ImageView>(R.id.follow_image).setColorFilter(androidx.core.content.ContextCompat.getColor(activity, android.R.color.white))
                                view.findViewById<ImageView>(R.id.follow_image).setImageResource(R.drawable.gc_follow)
                            }
                            FollowLevel.PENDING -> {
                                view.findViewById<TextView>(R.id.follow_status).setText(R.string.Pending)
                                view.findViewById<RelativeLayout>(R.id.follow_layout).setBackground(androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.rectangle_text_border_orange_no_padding))
                                view.findViewById<ImageView>(R.id.follow_image).setImageResource(R.drawable.gc_pending_status)
                            }
                            FollowLevel.CONNECTED -> {
                                view.findViewById<TextView>(R.id.follow_status).setText(R.string.Joined)
                                view.findViewById<RelativeLayout>(R.id.follow_layout).setBackground(androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.rectangle_round_green_thread))
                                view.findViewById<ImageView>(R.id.follow_image).setColorFilter(androidx.core.content.ContextCompat.getColor(activity, android.R.color.white))
                                view.findViewById<ImageView>(R.id.follow_image).setImageResource(R.drawable.gc_done)
                            }
                            else -> {
                            }
                        }
                        // Example: followerCount 5 with one picture shows like_image1, hides
                        // like_image2 and shows 5 beside the followers string; followerCount 0
                        // hides both images and the count and shows no_followers, whatever
                        // pictures were sent.
                        if (mFollowTagInfo.followerCount > 0) {
                            // Each avatar slot is filled only if the picture list has that many
                            // entries, so a count above zero with a null or empty list shows the
                            // count with no avatars.
                            if (mFollowTagInfo.followerPics != null && mFollowTagInfo.followerPics.size > 0) {
                                (view.findViewById(R.id.like_image1) as ImageView).setVisibility(View.VISIBLE)
                                AppUtils.loadImageWithOptions(activity, view.findViewById(R.id.like_image1) as CircleImageView, mFollowTagInfo.followerPics.get(0), EntityTypeEnum.USER, false)
                            } else {
                                (view.findViewById(R.id.like_image1) as ImageView).setVisibility(View.GONE)
                            }
                            if (mFollowTagInfo.followerPics != null && mFollowTagInfo.followerPics.size > 1) {
                                (view.findViewById(R.id.like_image2) as ImageView).setVisibility(View.VISIBLE)
                                AppUtils.loadImageWithOptions(activity, view.findViewById(R.id.like_image2) as CircleImageView, mFollowTagInfo.followerPics.get(1), EntityTypeEnum.USER, false)
                            } else {
                                (view.findViewById(R.id.like_image2) as ImageView).setVisibility(View.GONE)
                            }
                            view.findViewById<TextView>(R.id.institute_like_count).setVisibility(View.VISIBLE)
                            view.findViewById<TextView>(R.id.institute_like_count).setText(mFollowTagInfo.followerCount.toString())
                            view.findViewById<TextView>(R.id.institute_liked_this_text).setVisibility(View.VISIBLE)
                            view.findViewById<TextView>(R.id.institute_liked_this_text).setText(R.string.followers)
                        } else {
                            (view.findViewById(R.id.like_image1) as ImageView).setVisibility(View.GONE)
                            (view.findViewById(R.id.like_image2) as ImageView).setVisibility(View.GONE)
                            view.findViewById<TextView>(R.id.institute_liked_this_text).setText(R.string.no_followers)
                            view.findViewById<TextView>(R.id.institute_like_count).setVisibility(View.GONE)
                        }
                        // The row's FollowTagInfo is stored on the clickable view, and the touch
                        // listener reads it back from v.
                        view.findViewById<View>(R.id.clickable).setTag(mFollowTagInfo)
                        view.findViewById<View>(R.id.clickable).setOnTouchListener(object : View.OnTouchListener {
                            override fun onTouch(v: View, event: MotionEvent): Boolean {
                                // Acts on ACTION_UP, so a gesture taken over by scrolling is
                                // cancelled without queuing. Returning true consumes every event on the row.
                                when (event.action and MotionEvent.ACTION_MASK) {
                                    MotionEvent.ACTION_UP -> {
                                        // Only rows whose fetched status is CONNECTED are skipped;
                                        // NOT_CONNECTED and PENDING rows are both queued, and the
                                        // FollowTagInfo itself is not changed, so a second tap on
                                        // the same row takes this path again.
                                        if (v.getTag() is FollowTagInfo) {
                                            val followTagResponse: FollowTagInfo = v.getTag() as FollowTagInfo
                                            if (followTagResponse.followStatus == FollowLevel.CONNECTED) {
                                                return true
                                            }
                                            // Each entry pairs the row's tagId with true; the !!
                                            // depends on onSuccess having created the set before
                                            // any row existed.
                                            selectedTags!!.add(TagStatusRequest(followTagResponse.tagId, true))
                                            if (selectedTags!!.size == 0) {
                                                updateTagsStatus()
                                            }
                                            // The status views are found through the clickable
                                            // view's parent, so that parent must contain
                                            // follow_layout, follow_status and follow_image.
                                            val viewId = (v.getParent() as View).findViewById(R.id.follow_layout) as RelativeLayout
                                            // This is the same look as the PENDING branch above;
                                            // it changes only the screen until updateTagsStatus
                                            // sends the set.
                                            viewId.setBackground(androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.rectangle_text_border_orange_no_padding))
                                            (v.getParent() as View).findViewById<TextView>(R.id.follow_status).setText(R.string.Pending)
                                            (v.getParent() as View).findViewById<ImageView>(R.id.follow_image).setImageResource(R.drawable.gc_pending_status)
                                        }
                                    }
                                    // Returning true for ACTION_DOWN is what keeps the rest of the
                                    // gesture, including ACTION_UP, coming to this row.
                                    MotionEvent.ACTION_DOWN, MotionEvent.ACTION_OUTSIDE, MotionEvent.ACTION_CANCEL -> {
                                    }
                                }
                                return true
                            }
                        })
                        containerLayout.addView(view)
                    }
                    // Cancel needs no handling of its own, because a cancelled dialog is also
                    // dismissed, which reaches the dismiss listener below.
                    followTagDialog.setOnCancelListener(object : DialogInterface.OnCancelListener {
                        override fun onCancel(dialog: DialogInterface?) {

                        }
                    })
                    followTagDialog.setOnDismissListener(object : DialogInterface.OnDismissListener {
                        override fun onDismiss(dial: DialogInterface) {
                            // Runs on every close, including when nothing was tapped, in which
                            // case an empty tag set is sent.
                            updateTagsStatus()
                        }
                    })
                    followTagDialog.show()
                }
            }
            // The fetch body carries only the session's user id, token and app id; the subject
            // goes as a separate argument.
            val requestObject = JSONObject()
            try {
                requestObject.put("userId", session.userId)
                requestObject.put("userToken", session.userToken)
                requestObject.put("appId", session.appId)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            "getUserFollowTagsAPI $requestObject"
            val requestBody = requestObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
            // Subscribed on the io scheduler and observed on the main thread, so the callback
            // above can touch views.
            val single = session.userApiService.getFollowTags(subjectId, requestBody)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            val observer = FollowedTagObserver(session, callback)
            single.subscribe(observer)
            added = compositeDisposable.add(observer)
        }
        return added
    }

    /**
     * Uses the same return convention as showFollowTagsDialog.
     */
    fun updateTagsStatus(): Boolean? {
        val compositeDisposable = disposables
        var added: Boolean? = null
        if (compositeDisposable != null) {
            val tags = selectedTags!!
            // Errors and completion are both discarded, so a failed update leaves the rows showing
            // Pending with nothing reported to the user.
            val callback = object : CompletionCallback {
                override fun onError(throwable: Throwable) {
                    throwable.message
                }

                override fun onComplete() {
                }
            }
            // The request carries the selected set itself together with the session credentials.
            val request = UpdateTagsStatusRequest()
            request.setTags(tags)
            request.setUserId(session.userId)
            request.setUserToken(session.userToken)
            request.setAppId(session.appId)
            "updateUserTagsFollowStatusAPI $request"
            val completable = session.userApiService.updateTagsFollowStatus(subjectId, request)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            val observer = CompletionCallbackSearch(session, callback)
            completable.subscribe(observer)
            added = compositeDisposable.add(observer)
        }
        return added
    }


}
