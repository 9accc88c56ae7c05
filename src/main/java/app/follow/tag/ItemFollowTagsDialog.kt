/*
 * Loads an item's tags from the server and shows them in a bottom sheet, one row per tag, styled
 * by tag type, follow status and follower count. Each row's touchable view gets the tag info and a
 * touch listener, and the sheet gets cancel and dismiss listeners; all three receive this object.
 * selectedTags is replaced with an empty set on each successful load, and updateTagsStatus sends
 * that set to the server. Both network calls send the session's user id, token and app id, run on
 * the io scheduler and deliver results on the main thread. Each subscribed observer is added to
 * the shared disposables.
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
import app.util.FollowItemInfoObserver
import app.util.GenericApis
import app.util.ProfileCompletionObserver
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zaldelor.BaseActivity
import com.zaldelor.R
import com.zaldelor.enumeration.EntityTypeEnum
import com.zaldelor.enumeration.FollowLevel
import com.zaldelor.enumeration.TagTypeEnum
import com.zaldelor.model.request.followtag.TagStatusRequest
import com.zaldelor.model.request.followtag.UpdateTagsStatusRequest
import com.zaldelor.model.response.GetFollowItemInfo
import com.zaldelor.utils.customviews.FontFitTextView
import de.hdodenhof.circleimageview.CircleImageView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject

/**
 * itemId and itemType are passed as the path arguments of both the load and the update call, so
 * the dialog always reads and writes the same item.
 */
class ItemFollowTagsDialog(
    val itemId: String,
    val itemType: String,
    val activity: Activity
) {

    /**
     * Supplies the user id, token, app id and itemApiService used by both requests.
     */
    val userSession: GenericApis = GenericApis(activity)
    /**
     * Created in init, so it is non-null after construction in the code here. Both methods return
     * null instead of sending when it is null.
     */
    var disposables: CompositeDisposable? = null
    /**
     * Stays null until the first successful load. updateTagsStatus dereferences it with !!, so
     * calling it before a load has succeeded throws NullPointerException.
     */
    var selectedTags: MutableSet<TagStatusRequest>? = null

    init {
        // The cast throws ClassCastException when the activity is not a BaseActivity, so the
        // constructor only accepts such activities.
        val baseActivity = activity as BaseActivity
        disposables = CompositeDisposable()
    }

    /**
     * The sheet is built later, in onSuccess, after the request returns. The result is
     * CompositeDisposable.add, which is true normally; if the composite was already disposed, add
     * disposes the observer and returns false.
     */
    fun loadFollowTags(): Boolean? {
        if (disposables == null) {
            return null
        }

        val completer: ResultCallback = object : ResultCallback {

            // Runs on the main thread because of observeOn below, so it may inflate and attach
            // views. A result that is not a GetFollowItemInfo throws ClassCastException.
            override fun onSuccess(result: Any) {

                val result = result as GetFollowItemInfo
                // A fresh empty set per load drops any changes still held from an earlier sheet.
                this@ItemFollowTagsDialog.selectedTags = HashSet()
                val inflater = LayoutInflater.from(activity)
                // Inflating against a throwaway parent with attachToRoot false resolves the layout
                // params without attaching the view. The view then becomes the sheet's content.
                val layout = inflater.inflate(R.layout.follow_tags_horizontal_row_item, LinearLayout(activity), false)
                val container = layout.findViewById<LinearLayout>(R.id.container)
                val alert = BottomSheetDialog(activity)
                alert.setContentView(layout)
                // A row is inflated for every entry, but a null entry's row is never filled or
                // added to the container.
                for (itemInfo in result.itemTags) {

                    val rowView = inflater.inflate(
                        R.layout.network_follow_row_item,
                        LinearLayout(activity),
                        false
                    )
                    "showFollowTagsCustomDialog $itemInfo"
                    if (null != itemInfo) {

                        rowView.findViewById<FontFitTextView>(R.id.tag_name).text = itemInfo.getTagName()
                        // Only PUBLIC, PROTECTED and PRIVATE set an icon. Any other type leaves
                        // the icon as inflated.
                        when (itemInfo.getTagType()) {
                            TagTypeEnum.PUBLIC -> rowView.findViewById<AppCompatImageView>(R.id.tag_type)
                                .setImageResource(R.drawable.public_tag)
                            TagTypeEnum.PROTECTED -> rowView.findViewById<AppCompatImageView>(R.id.tag_type)
                                .setImageResource(R.drawable.protected_tag)
                            TagTypeEnum.PRIVATE -> rowView.findViewById<AppCompatImageView>(R.id.tag_type)
                                .setImageResource(R.drawable.private_tag)
                            else -> StringBuilder("Somethings is wrong ")
                                .append(itemInfo.getTagType())
                                .toString()
                        }

                        // Sets the label, background and icon for the current status. PENDING sets
                        // no white tint, unlike the other two states. A status outside these three
                        // keeps the inflated look.
                        when (itemInfo.getFollowStatus()) {
                            FollowLevel.PENDING -> {
                                rowView.findViewById<TextView>(R.id.follow_status).setText(R.string.Pending)
                                val layout2 = rowView.findViewById<RelativeLayout>(R.id.follow_layout)
                                layout2.background = ContextCompat.getDrawable(activity, R.drawable.rectangle_text_border_orange_no_padding)
                                rowView.findViewById<ImageView>(R.id.follow_image)
                                    .setImageResource(R.drawable.gc_pending_status)

                            }
                            FollowLevel.NOT_CONNECTED -> {
                                rowView.findViewById<TextView>(R.id.follow_status).setText(R.string.Join)
                                val layout2 = rowView.findViewById<RelativeLayout>(R.id.follow_layout)
                                layout2.background = ContextCompat.getDrawable(activity, R.drawable.rectangle_round_blue_event)
                                rowView.findViewById<ImageView>(R.id.follow_image).setColorFilter(ContextCompat.getColor(activity, android.R.color.white))
                                rowView.findViewById<ImageView>(R.id.follow_image)
                                    .setImageResource(R.drawable.gc_follow)
                            }
                            FollowLevel.CONNECTED -> {
                                rowView.findViewById<TextView>(R.id.follow_status).setText(R.string.Joined)
                                val layout2 = rowView.findViewById<RelativeLayout>(R.id.follow_layout)
                                layout2.background = ContextCompat.getDrawable(activity, R.drawable.rectangle_round_green_thread)
                                rowView.findViewById<ImageView>(R.id.follow_image).setColorFilter(ContextCompat.getColor(activity, android.R.color.white))
                                rowView.findViewById<ImageView>(R.id.follow_image)
                                    .setImageResource(R.drawable.gc_done)
                            }
                        }

                        // For example, a count of 5 with one picture shows like_image1, hides
                        // like_image2, and shows "5" with the followers label. A count of 0 hides
                        // both avatars and the count, and sets the label text to no_followers.
                        // That path does not change the label's visibility.
                        if (itemInfo.getFollowerCount() > 0) {
                            // Each picture entry is cast to String, which throws if the list holds
                            // anything else.
                            if (null != itemInfo.getFollowerPics() && itemInfo.getFollowerPics()
                                    .size > 0
                            ) {
                                rowView.findViewById<CircleImageView>(R.id.like_image1).visibility = View.VISIBLE
                                AppUtils.loadImageWithOptions(
                                    activity, rowView.findViewById(R.id.like_image1)
                                    , itemInfo.getFollowerPics().get(0) as String,
                                    EntityTypeEnum.USER, false
                                )
                            } else {
                                rowView.findViewById<CircleImageView>(R.id.like_image1).visibility = View.GONE
                            }

                            if (null != itemInfo.getFollowerPics() && itemInfo.getFollowerPics()
                                    .size > 1
                            ) {
                                rowView.findViewById<CircleImageView>(R.id.like_image2).visibility = View.VISIBLE
                                AppUtils.loadImageWithOptions(
                                    activity, rowView.findViewById(R.id.like_image2),
                                    itemInfo.getFollowerPics().get(1) as String, EntityTypeEnum.USER, false
                                )
                            } else {
                                rowView.findViewById<CircleImageView>(R.id.like_image2).visibility = View.GONE
                            }

                            // The number shown comes from getFollowerCount, not from the picture
                            // list size, so it may be larger than the number of avatars.
                            rowView.findViewById<TextView>(R.id.institute_like_count).visibility = View.VISIBLE
                            rowView.findViewById<TextView>(R.id.institute_like_count)
                                .setText(itemInfo.getFollowerCount().toString())
                            rowView.findViewById<TextView>(R.id.institute_liked_this_text).visibility = View.VISIBLE
                            rowView.findViewById<TextView>(R.id.institute_liked_this_text).setText(R.string.followers)
                        } else {
                            rowView.findViewById<CircleImageView>(R.id.like_image1).visibility = View.GONE
                            rowView.findViewById<CircleImageView>(R.id.like_image2).visibility = View.GONE
                            rowView.findViewById<TextView>(R.id.institute_liked_this_text)
                                .setText(R.string.no_followers)
                            rowView.findViewById<TextView>(R.id.institute_like_count).visibility = View.GONE
                        }

                        // The touchable child, not the whole row, carries the tag info and the
                        // touch listener. The listener is also given the full row so it can
                        // restyle it.
                        rowView.findViewById<View>(R.id.clickable).setTag(itemInfo)
                        rowView.findViewById<View>(R.id.clickable)
                            .setOnTouchListener(ItemFollowTouchListener(this@ItemFollowTagsDialog, rowView))

                        container.addView(rowView)
                    }
                }
                // Both listeners are attached before show(), so they are in place before the user
                // can close the sheet.
                alert.setOnCancelListener(ItemFollowCancelListener(this@ItemFollowTagsDialog))

                alert.setOnDismissListener(ItemFollowDismissListener(this@ItemFollowTagsDialog))

                alert.show()
            }

            // When the load fails, no dialog is built and selectedTags is not reset. The error
            // message is shown to the user.
            override fun onError(throwable: Throwable) {
                Toast.makeText(activity, throwable.message ?: throwable.toString(), Toast.LENGTH_SHORT).show()
            }
        }

        // Body of the load request. If a put throws, the trace is printed and the request is still
        // sent with whichever keys were already added.
        val requestObject = JSONObject()
        try {
            requestObject.put("userId", userSession.userId)
            requestObject.put("userToken", userSession.userToken)
            requestObject.put("appId", userSession.appId)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        "getItemFollowTagsAPI " + requestObject

        // Sent as a raw UTF-8 JSON body.
        val requestBody = requestObject.toString()
            .toRequestBody("application/json; charset=utf-8".toMediaType())

        // The request runs on the io scheduler. Results are delivered on the main thread, where
        // onSuccess builds views and onError shows a toast.
        val observable = userSession.itemApiService
            .getFollowTags(itemId, itemType, requestBody)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        // subscribe starts the request. The same observer is then added to disposables so it is
        // held with the others.
        val observer = FollowItemInfoObserver(userSession, completer)
        observable.subscribe(observer)
        return disposables!!.add(observer)
    }

    companion object {
        /**
         * Sends the collected tag follow status changes to the server.
         */
        @JvmStatic
        fun updateTagsStatus(owner: ItemFollowTagsDialog): Boolean? {
            // Same guard as loadFollowTags: nothing is sent while disposables is null.
            if (owner.disposables == null) {
                return null
            }

            val disposable = owner.disposables
            val userSession = owner.userSession
            val entityId = owner.itemId
            var entityType = owner.itemType
            // Requires a prior successful load; otherwise this throws NullPointerException.
            val selectedTags = owner.selectedTags!!

            // The outcome goes to this observer only. This method returns before the request
            // completes and reports no success or failure to the dialog.
            val completer = EmptyCompletionObserver()

            // The whole set is sent as it stands; this method does not check for an empty set.
            val requestObject = UpdateTagsStatusRequest()
            requestObject.setTags(selectedTags)
            requestObject.setUserId(userSession.userId)
            requestObject.setUserToken(userSession.userToken)
            requestObject.setAppId(userSession.appId)

            "updateItemTagsFollowStatusAPI " + requestObject

            // Same threading as the load call: network work on io, delivery on the main thread.
            val observable = userSession.itemApiService
                .updateTagsFollowStatus(entityId, entityType, requestObject)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

            val observer = ProfileCompletionObserver(userSession, completer)
            observable.subscribe(observer)
            // Returns the add result: false, with the observer disposed, if disposables was
            // already disposed.
            return disposable!!.add(observer)
        }
    }
}
