/*
 * Handles swipes on the connections list: a swipe in direction 4 sends a remove-follower request
 * for the swiped row, and while a row is being swiped a coloured background with a white remove
 * icon is painted behind it. onSwiped builds the same JSON body in each case, then chooses the
 * user, business or item API service from the adapter's nodeType and userId. Each request runs on
 * the io scheduler and reports on the main thread to an observer wrapping a
 * ConnectionRemoveCallback for the adapter and row position. onChildDraw creates its drawables on
 * the first frame and reuses them on every later frame.
 */
package app.callbacks

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ConnectionRemoveCallback
import app.adapters.ConnectionsAdapter
import app.util.AppUtils
import app.util.CompletionCallbackLogout
import app.util.ForwardingCompletableObserver as CompletionNotifierK
import app.util.RemoveBusinessFollowerObserver
import com.zaldelor.R
import com.zaldelor.activities.user.ConnectionsActivity
import com.zaldelor.enumeration.NodeTypeEnum
import app.util2.AppHelpers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * dragDirs and swipeDirs go straight to SimpleCallback and decide which gestures ItemTouchHelper
 * reports; the activity supplies the adapter and the context for the icon.
 */
class ConnectionSwipeCallback(private val activity: ConnectionsActivity, dragDirs: Int, swipeDirs: Int) : ItemTouchHelper.SimpleCallback(dragDirs, swipeDirs) {

    /**
     * Moving (drag and drop) of items is not supported, so this always returns false.
     */
    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        return false
    }

    /**
     * Called when a list item is swiped.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, swipeDir: Int) {
        // The position indexes getConnectionResponse.connections to find the follower id, and it
        // is also handed to ConnectionRemoveCallback so the completion handling works on the same
        // row.
        val pos = viewHolder.adapterPosition
        // User is doing left swipe for deleting the list item
        if (swipeDir == 4) {
            val adapter: ConnectionsAdapter = activity.connectionsAdapter
            val removedItem = adapter.getConnectionResponse.connections.get(pos)
            val removeCallback = ConnectionRemoveCallback(adapter, pos)
            // USER nodes go to userApiService keyed by helper.userId; otherwise a null or empty
            // adapter.userId selects businessApiService keyed by entityId, and a non-empty one
            // selects itemApiService keyed by entityId and userId.
            if(adapter.nodeType == NodeTypeEnum.USER) {
                // When adapter.disposables is null, the let block is skipped and no request is
                // sent for the swipe.
                adapter.disposables?.let {
                    val helper = adapter.apiService
                    val requestObject = JSONObject()
                    // A JSONException is only printed, and the request still goes out with
                    // whatever fields were added before the failure.
                    try {
                        requestObject.put("appId", helper.appId)
                        requestObject.put("userId", helper.userId)
                        requestObject.put("userToken", helper.userToken)
                        requestObject.put("followerId", removedItem.id)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    AppHelpers.logWithLabel("removeUserFollowerAPI ", requestObject)
                    // subscribeOn keeps the network call off the UI thread, and observeOn delivers
                    // completion on the main thread, where the observer can touch the adapter and
                    // views.
                    val completable = helper.userApiService.removeFollower(helper.userId,
                            requestObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                    val observer = CompletionCallbackLogout(helper, removeCallback)
                    completable.subscribe(observer)
                    // Registering the observer in adapter.disposables lets the request be disposed
                    // together with the adapter's other requests.
                    it.add(observer)
                }
            }else{
                if (adapter.userId.isNullOrEmpty()){
                    adapter.disposables?.let {
                        val helper = adapter.apiService
                        // The non-user branches require an entityId; if it is null, the !! throws
                        // before any request is built.
                        val entityId = adapter.entityId!!
                        val requestObject = JSONObject()
                        try {
                            requestObject.put("appId", helper.appId)
                            requestObject.put("userId", helper.userId)
                            requestObject.put("userToken", helper.userToken)
                            requestObject.put("followerId", removedItem.id)
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                        AppHelpers.logWithLabel("removeBusinessFollowerApi ", requestObject)
                        val completable = helper.businessApiService.removeFollower(entityId,
                                requestObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                        val observer = RemoveBusinessFollowerObserver(helper, removeCallback)
                        completable.subscribe(observer)
                        it.add(observer)
                    }
                }else{
                    adapter.disposables?.let {
                        val helper = adapter.apiService
                        val entityId = adapter.entityId!!
                        val userId = adapter.userId
                        val requestObject = JSONObject()
                        try {
                            requestObject.put("appId", helper.appId)
                            requestObject.put("userId", helper.userId)
                            requestObject.put("userToken", helper.userToken)
                            requestObject.put("followerId", removedItem.id)
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                        AppHelpers.logWithLabel("removeItemFollowerApi ", requestObject)
                        val completable = helper.itemApiService.removeFollower(entityId, userId,
                                requestObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                        val observer = CompletionNotifierK(helper, removeCallback)
                        completable.subscribe(observer)
                        it.add(observer)
                    }
                }
            }
        }
    }

    /**
     * Assigned on the first onChildDraw call, and read on every frame after that.
     */
    lateinit var background: Drawable
    var icon: Drawable? = null
    /**
     * Guards the one-time drawable setup, so colour parsing, loading and tinting happen once per
     * callback instance rather than on every frame.
     */
    var initialized = false


    override fun onChildDraw(canvas: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {

        /** Now just draw background while user is swiping **/
        val itemView = viewHolder.itemView
        if (!initialized) {
            background = ColorDrawable(Color.parseColor("#ff4857"))
            icon = ContextCompat.getDrawable(activity.activity, R.drawable.remove_big)
            val left = 20
            // These are placeholder bounds of zero size; the real bounds are computed on every
            // frame before the icon is drawn.
            icon!!.setBounds(left, left, left, left)
            AppUtils.tintDrawable(icon!!, Color.WHITE)
            initialized = true
        }
        // dX is negative on a left swipe, so the background grows from the right edge as the row
        // moves; for example right = 1080 and dX = -300 gives a background spanning x = 780 to
        // 1080.
        background.setBounds(itemView.right + dX.toInt(), itemView.top, itemView.right, itemView.bottom)
        background.draw(canvas)

        val intrinsicWidth = icon!!.intrinsicWidth
        // The height is taken from the intrinsic width, so the icon is always drawn as a square of
        // its width.
        val iconHeight = icon!!.intrinsicWidth

        // Calculate position of remove icon
        val top = (itemView.bottom - itemView.top - iconHeight) / 2 + itemView.top
        val bottom = top + iconHeight
        // The icon sits flush against the right edge of the item and does not move with dX.
        val left = itemView.right + 0 - intrinsicWidth
        val right = itemView.right + 0
        icon!!.setBounds(left, top, right, bottom)
        icon!!.draw(canvas)
        // The background and icon are drawn first, and then the super call translates and draws
        // the row over them.
        super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }

}
