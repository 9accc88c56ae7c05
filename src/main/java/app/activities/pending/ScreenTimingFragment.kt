/*
 * Measures screen timing and logs it through the application: a one-time load time, and a session
 * time summed over the intervals the screen was in focus. onCreate and onResume reset
 * startTimeMillis. Whichever of reportLoadTime, onPause or onDestroy comes first logs the load
 * time, and each onPause adds the interval since the last start to sessionMillis. onDestroy logs
 * the total. It also holds a CompositeDisposable that subclasses add to, which is disposed on
 * detach.
 */
package app.activities.pending

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import io.reactivex.disposables.CompositeDisposable
import com.zaldelor.GoCheckApplication

open class ScreenTimingFragment: Fragment() {
    var startTimeMillis: Long = 0 // Stores the onCreate or onResume time
    var loadedTimeMillis: Long = 0 // Stores the data loaded time, later the time the screen was left
    var sessionMillis: Long = 0 // Stores total combined time the screen was in focus

    var viewVisible = false
    var screenName = "Unknown Screen"
    var screenDetail = ""

    var disposables = CompositeDisposable()

    /**
     * Logs only while loadedTimeMillis is still 0, so of repeated loads and refreshes only the
     * first is reported.
     */
    fun reportLoadTime()
    {
        if (loadedTimeMillis == 0L)
        {
            loadedTimeMillis = System.currentTimeMillis()
            GoCheckApplication.getInstance().logTimedEvent(screenName, "Load Time", loadedTimeMillis - startTimeMillis, screenDetail)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, so the load time includes the subclass's own onCreate work.
        startTimeMillis = System.currentTimeMillis()
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        startTimeMillis = System.currentTimeMillis()
    }

    open fun clearViews() { }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewVisible = true
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()

        if (loadedTimeMillis == 0L)
        {
            loadedTimeMillis = System.currentTimeMillis()
            GoCheckApplication.getInstance().logTimedEvent(screenName, "Load Time", loadedTimeMillis - startTimeMillis, screenDetail)
        }
        else
        {
            // Once the load is reported, the pause before this has already added the last
            // interval, so nothing more is added.
            loadedTimeMillis = startTimeMillis
        }

        sessionMillis += loadedTimeMillis - startTimeMillis
        GoCheckApplication.getInstance().logTimedEvent(screenName, "Session Time", sessionMillis, screenDetail)
    }

    override fun onDestroyView() {
        viewVisible = false
        super.onDestroyView()
        clearViews()
    }

    override fun onDetach() {
        if (!disposables.isDisposed)
        {
            disposables.dispose()
        }
        super.onDetach()
    }

    override fun onPause() {
        super.onPause()

        if (loadedTimeMillis == 0L)
        {
            loadedTimeMillis = System.currentTimeMillis()
            GoCheckApplication.getInstance().logTimedEvent(screenName, "Load Time", loadedTimeMillis - startTimeMillis, screenDetail)
        }
        else
        {
            loadedTimeMillis = System.currentTimeMillis()
        }

        // Example: created at 0, loaded at 800 (load time 800 logged), paused at 5000 (session
        // 5000), resumed at 9000, paused at 12000 (session 8000); onDestroy then adds 0 and logs
        // 8000.
        sessionMillis += loadedTimeMillis - startTimeMillis
    }

    fun setScreenName(screen: String, detail: String?)
    {
        screenName = screen
        if (detail != null)
        {
            screenDetail = detail
        }
    }
}
