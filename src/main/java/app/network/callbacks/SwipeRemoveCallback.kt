/*
 * Adds swipe-to-remove to the followers list, with no dragging. A left swipe paints a red strip
 * with a white remove icon under the moving row. A finished left swipe asks for confirmation
 * before the follower is marked declined.
 */
package app.network.callbacks

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.callbacks2.ViewCallback
import app.util.AppUtils
import com.zaldelor.R
import com.zaldelor.activities.network.TagFollowersActivity
import com.zaldelor.enumeration.FollowStatusEnum

class SwipeRemoveCallback(
    private val activity: TagFollowersActivity,
    dragDirs: Int,
    swipeDirs: Int
) : ItemTouchHelper.SimpleCallback(dragDirs, swipeDirs) {

    /**
     * The drawables are built on the first draw and reused for every later frame.
     */
    private var initialized: Boolean = false
    private lateinit var background: Drawable
    private lateinit var removeIcon : Drawable

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        return false
    }

    override fun onChildDraw(c: Canvas, recyclerView: RecyclerView,
                             viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float,
                             actionState: Int, isCurrentlyActive: Boolean) {
        val itemView = viewHolder.itemView

        if (!initialized) {
            background = ColorDrawable(Color.parseColor("#ff4857"))
            removeIcon = ContextCompat.getDrawable(activity.activity, R.drawable.remove_big)!!
            // These bounds are replaced on every draw below, where the icon is placed for each
            // row.
            removeIcon.setBounds(20, 20, 20, 20)
            AppUtils.tintDrawable(removeIcon, Color.WHITE)
            initialized = true
        }

        // dX is negative for a left swipe, so the strip reaches back from the row's right edge by
        // the swipe distance; a right edge of 1080 and a dX of -200 give 880 to 1080.
        background.setBounds(itemView.right + dX.toInt(), itemView.top, itemView.right, itemView.bottom)
        background.draw(c)

        val removeIconMargin = 0
        // The icon is drawn as a square whose side is its intrinsic width, centred vertically and
        // flush with the right edge; a row from 100 to 300 with a 48-pixel icon gets top 176 and
        // bottom 224.
        val removeIconTop = (itemView.bottom - itemView.top - removeIcon.intrinsicWidth)/2 + itemView.top
        val removeIconBottom = removeIcon.intrinsicWidth + removeIconTop
        val removeIconRight = -removeIconMargin + itemView.right
        val removeIconLeft = -removeIcon.intrinsicWidth -removeIconMargin + itemView.right
        removeIcon.setBounds(removeIconLeft, removeIconTop, removeIconRight, removeIconBottom)
        removeIcon.draw(c)

        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val position = viewHolder.adapterPosition
        if (direction == ItemTouchHelper.LEFT) {
            val dialog = AppUtils.showConfirmDialog(activity.activity, "Remove follower from network?", "Remove", object :
                ViewCallback {
                override fun onPrimary(view: View) {
                    // Redrawing the row at the saved position returns it to its place in the list.
                    activity.followerAdapter!!.notifyItemChanged(position)
                }

                override fun onSecondary(view: View) {
                    activity.followerAdapter!!.updateFollowStatus(activity.followerAdapter!!.followersResponse.followers[position], FollowStatusEnum.DECLINED)
                    AppUtils.showToast(activity.activity, "Removed")
                }
            })
            dialog.setCancelable(false)
        }
    }

}
