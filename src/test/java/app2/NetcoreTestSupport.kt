package app2

import android.app.Application
import android.os.Looper
import app.netcore.SdkPrefs
import app.notify.carousel.CarouselNotifier
import app.storage.NotificationDb
import org.robolectric.Shadows.shadowOf
import stubserver.NetcoreRoutes
import java.time.Duration

/**
 * What the Netcore tests share: a fresh process state for the messaging SDK (its singletons live in
 * static fields, which outlive one test's Application) and the Netcore hosts' stand-in. The SDK's
 * work runs through the app's own WorkManager (see com.zaldelor.ProcessStartShadow).
 */
object NetcoreTestSupport {
    /** An app id of the form the SDK accepts (32 hex digits); other ids turn its tracking off. */
    const val APP_ID = "0123456789abcdef0123456789abcdef"

    fun freshProcess() {
        NetcoreRoutes.start()
        SdkPrefs.instance = null
        SdkPrefs.preferences = null
        NotificationDb.instance = null
        NotificationDb.dbHelper = null
        PushRegistrar.instance = null
        PushIdHolder.instance.pushId = null
        CarouselNotifier.instance = null
        CarouselNotifier.defaultBitmap = null
        InAppManager.instance = null
        InAppManager.currentActivity = null
        InAppManager.rulesFetched = false
        InAppManager.shouldFetchRules = true
        InAppManager.rulesAvailable = true
        MessagingCore.lifecycleRegistered = false
        MessagingCore.appRegistered = false
        MessagingCore.activityCreated = false
        MessagingCore.startedActivityCount = 0
    }

    /** Stores the app id the way MessagingCore.initialize does. */
    fun setAppId(app: Application, appId: String = APP_ID) {
        SdkPrefs.getInstance(app)
        SdkPrefs.preferences.edit().putString("app_id", appId).commit()
    }

    /** Runs the main looper (and its clock) until [done] holds, or fails after [timeoutMs]. */
    fun await(what: String, timeoutMs: Long = 15000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            // the looper's clock moves with the real time waited, so delayed posts come due too
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(50)
        }
    }
}
