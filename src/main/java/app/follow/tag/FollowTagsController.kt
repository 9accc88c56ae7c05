/*
 * Fetches a business's follow tags, shows them as styled rows in a bottom sheet, and later sends
 * the user's follow changes back. loadFollowTags posts the session credentials. On success it
 * resets selectedTags, builds one row per tag and attaches touch, cancel and dismiss listeners
 * that are given this controller. submitTagUpdates sends the selectedTags set to the update API
 * with the same credentials. Both calls subscribe on an IO thread, deliver on the main thread and
 * register their subscription in disposables. If disposables is null, neither call does anything
 * and each returns null.
 */
package app.follow.tag

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

import app.callbacks2.ResultCallback
import app.util.AppUtils
import app.util.CompletionCallbackFollow
import app.util.GenericApis
import app.util.GetBusinessFollowTagObserver

import com.zaldelor.BaseActivity
import com.zaldelor.R
import com.zaldelor.enumeration.EntityTypeEnum
import com.zaldelor.enumeration.FollowLevel
import com.zaldelor.enumeration.TagTypeEnum
import com.zaldelor.model.request.followtag.TagStatusRequest
import com.zaldelor.model.request.followtag.UpdateTagsStatusRequest
import com.zaldelor.model.response.GetBusinessFollowTagResponse
import com.zaldelor.utils.customviews.FontFitTextView
import com.google.android.material.bottomsheet.BottomSheetDialog

import de.hdodenhof.circleimageview.CircleImageView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONException
import org.json.JSONObject

class FollowTagsController(
        val activity: Activity,
        val businessId: String
) {

    /**
     * Supplies the userId, userToken and appId put into both requests, and the business API
     * service they are sent through.
     */
    val session: GenericApis = GenericApis(activity)
    /**
     * Once this composite is disposed, add in either call disposes the new subscription at once
     * and returns false.
     */
    var disposables: CompositeDisposable? = CompositeDisposable()
    /**
     * Null until a load succeeds. submitTagUpdates dereferences it with !!, so calling that first
     * throws NullPointerException.
     */
    var selectedTags: MutableSet<TagStatusRequest>? = null
    /**
     * The cast's result is discarded, so it acts only as a check: constructing with an Activity
     * that is not a BaseActivity throws ClassCastException.
     */
    init {
        activity as BaseActivity
    }

    /**
     * Returns the result of add: true when the subscription is registered, false when disposables
     * is already disposed, and null when it is null. The sheet appears later, only after the
     * response arrives.
     */
    fun loadFollowTags(): Boolean? {
        return disposables?.run {
            val callback = object: ResultCallback {
                override fun onSuccess(o: Any) {
                    val response = o as GetBusinessFollowTagResponse
                    // Each successful load starts from an empty set, so changes left from an
                    // earlier sheet are discarded before the new rows can be touched.
                    selectedTags = HashSet()
                    val inflater = LayoutInflater.from(activity)
                    // The throwaway LinearLayout parent only supplies layout params for the
                    // inflated root; attachToRoot is false, so nothing is attached to it.
                    val networkView = inflater.inflate(R.layout.follow_tags_horizontal_row_item,
                            LinearLayout(activity), false)
                    // Rows are appended to this container inside the sheet's layout, in the order
                    // the response lists them.
                    val container = networkView.findViewById<LinearLayout>(R.id.container)
                    val dialog = BottomSheetDialog(activity)
                    dialog.setContentView(networkView)

                    for(info in response.businessTags) {
                        // Null entries are skipped, so the sheet can hold fewer rows than
                        // businessTags has entries.
                        if(info != null) {
                            val convertView = inflater.inflate(R.layout.network_follow_row_item,
                                    LinearLayout(activity), false)
                            convertView.findViewById<FontFitTextView>(R.id.tag_name).text = info.tagName
                            // A tag type other than the three listed leaves the layout's default
                            // type icon.
                            when (info.tagType) {
                                TagTypeEnum.PUBLIC -> convertView.findViewById<AppCompatImageView>(R.id.tag_type).setImageResource(R.drawable.public_tag)
                                TagTypeEnum.PROTECTED -> convertView.findViewById<AppCompatImageView>(R.id.tag_type).setImageResource(R.drawable.protected_tag)
                                TagTypeEnum.PRIVATE -> convertView.findViewById<AppCompatImageView>(R.id.tag_type).setImageResource(R.drawable.private_tag)
                                else -> "Somethings is wrong " + info.tagType
                            }

                            // Uses the same text, background and icon for each state that
                            // FollowTagTouchListener applies after toggling into that state, so a
                            // row looks the same whether its state came from the server or from a
                            // tap.
                            when (info.followStatus) {
                                FollowLevel.CONNECTED -> {
                                    convertView.findViewById<TextView>(R.id.follow_status).setText(R.string.Joined)
                                    convertView.findViewById<RelativeLayout>(R.id.follow_layout).background = ContextCompat.getDrawable(activity, R.drawable.rectangle_round_green_thread)
                                    convertView.findViewById<ImageView>(R.id.follow_image).setColorFilter(ContextCompat.getColor(activity, android.R.color.white))
                                    convertView.findViewById<ImageView>(R.id.follow_image).setImageResource(R.drawable.gc_done)
                                }
                                FollowLevel.NOT_CONNECTED -> {
                                    convertView.findViewById<TextView>(R.id.follow_status).setText(R.string.Join)
                                    convertView.findViewById<RelativeLayout>(R.id.follow_layout).background = ContextCompat.getDrawable(activity, R.drawable.rectangle_round_blue_event)
                                    convertView.findViewById<ImageView>(R.id.follow_image).setColorFilter(ContextCompat.getColor(activity, android.R.color.white))
                                    convertView.findViewById<ImageView>(R.id.follow_image).setImageResource(R.drawable.gc_follow)
                                }
                                FollowLevel.PENDING -> {
                                    convertView.findViewById<TextView>(R.id.follow_status).setText(R.string.Pending)
                                    convertView.findViewById<RelativeLayout>(R.id.follow_layout).background = ContextCompat.getDrawable(activity, R.drawable.rectangle_text_border_orange_no_padding)
                                    convertView.findViewById<ImageView>(R.id.follow_image).setImageResource(R.drawable.gc_pending_status)
                                }
                            }

                            // Example: followerCount 5 with one picture shows the first avatar,
                            // hides the second and shows "5" with the followers text. With
                            // followerCount 0, both avatars and the count are hidden and the
                            // no_followers text is set, whatever pictures are present.
                            if (info.followerCount > 0) {
                                if (info.followerPics != null && info.followerPics!!.size > 0) {
                                    convertView.findViewById<CircleImageView>(R.id.like_image1).visibility = View.VISIBLE
                                    AppUtils.loadImageWithOptions(activity, convertView.findViewById<CircleImageView>(R.id.like_image1),
                                            info.followerPics!![0], EntityTypeEnum.USER, false)
                                } else {
                                    convertView.findViewById<CircleImageView>(R.id.like_image1).visibility = View.GONE
                                }
                                if (info.followerPics != null && info.followerPics!!.size > 1) {
                                    convertView.findViewById<CircleImageView>(R.id.like_image2).visibility = View.VISIBLE
                                    AppUtils.loadImageWithOptions(activity, convertView.findViewById<CircleImageView>(R.id.like_image2),
                                            info.followerPics!![1], EntityTypeEnum.USER, false)
                                } else {
                                    convertView.findViewById<CircleImageView>(R.id.like_image2).visibility = View.GONE
                                }
                                convertView.findViewById<TextView>(R.id.institute_like_count).visibility = View.VISIBLE
                                convertView.findViewById<TextView>(R.id.institute_like_count).text = info.followerCount.toString()
                                convertView.findViewById<TextView>(R.id.institute_liked_this_text).visibility = View.VISIBLE
                                convertView.findViewById<TextView>(R.id.institute_liked_this_text).setText(R.string.followers)
                            } else {
                                convertView.findViewById<CircleImageView>(R.id.like_image1).visibility = View.GONE
                                convertView.findViewById<CircleImageView>(R.id.like_image2).visibility = View.GONE
                                convertView.findViewById<TextView>(R.id.institute_liked_this_text).setText(R.string.no_followers)
                                convertView.findViewById<TextView>(R.id.institute_like_count).visibility = View.GONE
                            }

                            // The row's model is stored as the view tag, which is how
                            // FollowTagTouchListener reads it back with v.tag.
                            convertView.findViewById<View>(R.id.clickable).tag = info
                            convertView.findViewById<View>(R.id.clickable)
                                .setOnTouchListener(FollowTouchListener(this@FollowTagsController, convertView))
                            container.addView(convertView)
                        }
                    }
                    // Both listeners receive this controller, so they see selectedTags as it
                    // stands when the sheet is cancelled or dismissed.
                    dialog.setOnCancelListener(CancelListener(this@FollowTagsController))
                    dialog.setOnDismissListener(DismissListener(this@FollowTagsController))
                    // Shown only after every row has been added and both listeners are attached.
                    dialog.show()
                }

                // Shows the throwable's message as a short toast. A null throwable or a null
                // message shows nothing.
                override fun onError(t: Throwable?) {
                    t?.message?.let { Toast.makeText(activity, it, Toast.LENGTH_SHORT).show() }
                }
            }
            // The body carries only the session's userId, userToken and appId. The business is
            // identified by the businessId argument of the API call.
            val requestObject = JSONObject()
            try {
                requestObject.put("userId", session.userId)
                requestObject.put("userToken", session.userToken)
                requestObject.put("appId", session.appId)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            "getFollowTagsAPI $requestObject"
            // Network work runs on an IO thread. Delivery is on the main thread, which onSuccess
            // needs because it inflates views and shows a dialog.
            val observer = session.businessApiService.getFollowTags(businessId,
                    requestObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(GetBusinessFollowTagObserver(session, callback))
            // Registering the subscription lets disposing the composite cancel a load that is
            // still in flight.
            add(observer)
        }
    }

    companion object {
        @JvmStatic
        fun submitTagUpdates(controller: FollowTagsController) : Boolean? {
            return controller.disposables?.run {
                // The current contents are sent as they are, including an empty set, because no
                // size check is made here.
                val tags = controller.selectedTags!!
                // The outcome is ignored: this observer reports neither success nor failure, so
                // the user gets no confirmation either way.
                val callback = SilentCompletionObserver()
                val request = UpdateTagsStatusRequest()
                request.tags = tags
                request.userId = controller.session.userId
                request.userToken = controller.session.userToken
                request.appId = controller.session.appId
                "updateTagsFollowStatusAPI $request"
                // Sent to the same businessId as the load, with the same IO-thread subscription
                // and main-thread delivery.
                val observer = controller.session.businessApiService.updateTagsFollowStatus(controller.businessId, request)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(CompletionCallbackFollow(controller.session, callback))
                // Returns the same true, false or null result as loadFollowTags, based on the
                // state of the controller's disposables.
                add(observer)
            }
        }
    }
}
