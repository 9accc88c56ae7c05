package app.business.item.handlers

import com.zaldelor.activities.business.item.ProgramDetailActivity

/**
 * Refreshes the slider, then resets currentPage to 0 once it reaches the last adapter item.
 * imageAdapter must be set.
 */
class SliderAutoScrollRunnable(val activity: ProgramDetailActivity): Runnable{
    override fun run() {
        activity.slideForward()
        // wrap back to the first page after the last one
        if (activity.currentPage == activity.imageAdapter!!.itemCount - 1) {
            activity.currentPage = 0
        }
    }
}
