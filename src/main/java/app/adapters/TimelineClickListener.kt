package app.adapters

import android.view.View

import com.zaldelor.model.`object`.EventInfo

/**
 * Time Line Click Listener
 *
 * @property holder holder of the clicked timeline item
 */
class TimelineClickListener(private val holder: PagedTimelineAdapter.TimelineViewHolder) : View.OnClickListener {

    /**
     * The view's tag holds the event set in onBindViewHolder.
     */
    override fun onClick(view: View) {
        holder.adapter.timeLineClickHandler.handle(view.tag as EventInfo)
    }

}
