/*
 * Click handler that smoothly scrolls HomeFragment's NestedScrollView back to the top. When the
 * fragment's context is a MenuActivity, it also notifies it through onScrolledToTop.
 */
package app.explore

import android.view.View
import androidx.core.widget.NestedScrollView
import com.zaldelor.R
import com.zaldelor.activities.common.MenuActivity

class ScrollToTopListener(private val fragment: HomeFragment):View.OnClickListener {

    override fun onClick(v: View) {

        // Scroll back to the top
        fragment.articleRecyclerAdapter.itemCount
        fragment. requireView().findViewById<NestedScrollView>(R.id.scroll)
                .smoothScrollTo(0, 0)

        if (fragment.context is MenuActivity) {
            val menuActivity = fragment.context as MenuActivity
            menuActivity.onScrolledToTop()
        }
    }
}
