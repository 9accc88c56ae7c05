/*
 * Scrolls the chat's messages list back to position 0 whenever the observed view is laid out with
 * a smaller bottom edge, deferring the scroll by posting it on the list itself.
 */
package app.callbacks

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zaldelor.R
import com.zaldelor.activities.user.ChatExchangeActivity

internal class ScrollToBottomListener(private val activity: ChatExchangeActivity) : View.OnLayoutChangeListener
{
    override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int)
    {
        // Fires when the bottom edge has shrunk; the scroll waits 100 ms, then goes to
        // position 0.
        if (bottom < oldBottom)
        {
            (activity.findViewCached(R.id.messagesContainer) as RecyclerView?)!!.postDelayed(object : Runnable
            {
                // The list is looked up again inside the runnable, so the scroll uses whatever
                // findViewCached returns when the delay ends.
                override fun run()
                {
                    (activity.findViewCached(R.id.messagesContainer) as RecyclerView?)!!.smoothScrollToPosition(0)
                }
            }, 100)
        }
    }

}
