package app.home.pager

import androidx.viewpager.widget.ViewPager

import java.util.TimerTask

/**
 *
 * RankAutoScrollTask
 *
 *
 * Moves the given {@link ViewPager} to the next rank page, starting over after the last one.*/

class RankAutoScrollTask(val adapter:BusinessRankPagerAdapter, val pager:ViewPager) : TimerTask() {

    /**
     * Runs on the timer's thread. The pager change is posted to the adapter's handler and skipped
     * once the activity is finishing or destroyed.
     */
    override  fun run() {
        adapter.handler.post {
            if (!adapter.activity.isFinishing && !adapter.activity.isDestroyed) {
                // Wraps after the last rank page. An empty list keeps resetting to 0.
                if (adapter.currentPage == adapter.rankList.size) {
                    adapter.currentPage = 0
                }
                pager.setCurrentItem(adapter.currentPage++, true)
            }
        }
    }
}
