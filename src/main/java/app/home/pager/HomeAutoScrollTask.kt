package app.home.pager

import androidx.viewpager.widget.ViewPager

import java.util.TimerTask

/**
 *
 * HomeAutoScrollTask
 *
 *
 * Moves the given {@link ViewPager} to the next home page, starting over after the last one.*/

class HomeAutoScrollTask(val adapter:HomePagerAdapter, val viewPager:ViewPager)
    : TimerTask() {

    /**
     * Runs on the timer's thread, so the pager is only touched inside the posted block on the
     * adapter's handler.
     */
    override fun run() {
        adapter.handler.post {
            if(!adapter.activity.isFinishing &&
                    !adapter.activity.isDestroyed) {
                // With 2 pages the sequence is 0, 1, then currentPage is 2, resets to 0, and the
                // cycle repeats.
                if(adapter.currentPage == adapter.pages.size) {
                    adapter.currentPage = 0
                }
                // The post-increment shows the current index and stores the next one.
                viewPager.setCurrentItem(adapter.currentPage++, true) // smooth-scroll
            }
        }
    }
}
