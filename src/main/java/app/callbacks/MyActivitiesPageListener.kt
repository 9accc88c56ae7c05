/*
 * Turns off the notification indicator through setNotificationVisible(false) when the page at
 * index 1 is selected; other pages and all scroll events leave it unchanged.
 */
package app.callbacks

import androidx.viewpager.widget.ViewPager
import com.zaldelor.activities.user.MyActivities

class MyActivitiesPageListener(private val activity:MyActivities) : ViewPager.OnPageChangeListener {
    override fun onPageSelected(position: Int) {
        if(position == 1)
            activity.setNotificationVisible(false)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageScrollStateChanged(state: Int) {

    }
}
