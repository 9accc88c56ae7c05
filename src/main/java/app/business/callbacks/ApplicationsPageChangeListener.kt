/*
 * Keeps the applications screen in step with its pager: each scroll event hides the keyboard,
 * makes the fragment at that position the activity's filterState, and turns search mode off for
 * page 0 and on for page 1. Other positions leave the search UI as it was.
 */
package app.business.callbacks

import androidx.viewpager.widget.ViewPager
import app.activities.pending.ProspectFragment
import app.home.pager.TabFragmentPagerAdapter
import app.util.AppUtils
import com.zaldelor.activities.business.InstituteApplicationsNewActivity

class ApplicationsPageChangeListener(private val activity: InstituteApplicationsNewActivity,
                                     private val pagerAdapter: TabFragmentPagerAdapter) : ViewPager.OnPageChangeListener {
    /**
     * ViewPager calls this on every scroll frame, not only once a page settles, so these steps
     * repeat many times during one swipe.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        AppUtils.hideKeyboard(activity.activity)
        // The cast requires every page the adapter holds to be a ProspectFragment; any other type
        // throws ClassCastException.
        activity.filterState = pagerAdapter.fragments[position] as ProspectFragment
        when (position) {
            0 -> activity.setSearchModeUi(false)
            1 -> activity.setSearchModeUi(true)
        }
    }

    override fun onPageSelected(position: Int) {

    }

    override fun onPageScrollStateChanged(state: Int) {

    }
}
