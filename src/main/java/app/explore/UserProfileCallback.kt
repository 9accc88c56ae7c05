/*
 * Applies a loaded user to the profile screen by saving it to Realm and binding it. On success or
 * error it stops the refresh spinner and reports load time.
 */
package app.explore

import android.util.Log
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.callbacks2.ResultCallback
import com.zaldelor.R
import com.zaldelor.model.response.User

class UserProfileCallback(private val fragment: ProfileFragment) : ResultCallback {
    override fun onSuccess(o: Any?) {
        // If the view is hidden, nothing is stored, the spinner is not reset and no load time is
        // reported.
        if (!fragment.viewVisible) return
        fragment.user = o as User?
        fragment.profileNode = fragment.user!!.profileNode
        fragment.realm.executeTransaction { realm -> realm.copyToRealmOrUpdate(fragment.user!!) }
        fragment.bindUserDetails()
        (fragment.findCachedView(R.id.swipe_view) as SwipeRefreshLayout?)?.isRefreshing = false
        fragment.reportLoadTime()
    }

    override fun onError(e: Throwable) {
        Log.e(ProfileFragment::class.java.simpleName, e.toString())
        (fragment.findCachedView(R.id.swipe_view) as SwipeRefreshLayout?)?.isRefreshing = false
        fragment.reportLoadTime()
    }
}
