package app.callbacks

import androidx.viewpager.widget.ViewPager
import com.zaldelor.activities.user.MyActivities

class MyActivitiesPageListener(private val activity:MyActivities) : ViewPager.j_2 {
    /**
     * Selecting page 1 hides the notification indicator. Other pages leave it unchanged.
     */
    override fun c(position: Int) {
        if(position == 1)
            activity.setNotificationVisible(false)
    }

    override fun a(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun b(state: Int) {

    }
}
