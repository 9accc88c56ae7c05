/*
 * Starts the app's analytics, local storage and push messaging once per process, and gives other
 * classes shared helpers for analytics events, user identity and network quality. onCreate first
 * stops the process if preferences are unavailable, stores a device id if none is saved, and sets
 * up Firebase, Facebook events and Amplitude. It then sets up Realm and OneSignal and registers
 * push ids with the backend when they change. setUserIdentity ties Firebase, Amplitude and the
 * Netcore SDK (MessagingCore, SdkPrefs, PushRegistrar, NotificationDb) to one user. The Netcore
 * calls depend on initNetcore having succeeded first. The two inner handlers route incoming and
 * opened pushes to PushNotificationActivity or to an in-app broadcast.
 */
package com.zaldelor

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.database.sqlite.SQLiteException
import android.os.Bundle
import android.provider.Settings
import android.util.Log

import androidx.appcompat.app.AppCompatDelegate
import androidx.multidex.MultiDexApplication

import com.amplitude.api.Amplitude
import com.amplitude.api.Identify
import app.callbacks2.CompletionCallback
import app.util.GenericApis
import app.util.PreferenceStore
import app.location.tracking.NetworkSpeedChecker

import com.facebook.appevents.AppEventsLogger
import com.facebook.network.connectionclass.ConnectionQuality
import com.zaldelor.enumeration.NotificationDataType
import com.zaldelor.enumeration.NotificationType
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.onesignal.OSNotification
import com.onesignal.OSNotificationOpenResult
import com.onesignal.OneSignal

import io.reactivex.disposables.CompositeDisposable
import io.realm.Realm
import io.realm.RealmConfiguration

import app2.MessagingCore
import app2.PushRegistrar
import app.netcore.SdkPrefs
import app.storage.NotificationDb

import java.io.File

import kotlin.system.exitProcess

import org.json.JSONException
import org.json.JSONObject

/**
 * Base application to override necessary objects.
 */
class GoCheckApplication : MultiDexApplication() {
    val tag = GoCheckApplication::class.java.simpleName

    /**
     * Assigned in onCreate before setUserIdentity runs, so the logging helpers below can use it
     * after onCreate.
     */
    lateinit var mFirebaseAnalytics: FirebaseAnalytics
    lateinit var genericApis : GenericApis
    /**
     * Holds the token-registration requests started from the OneSignal id callback; onTerminate
     * disposes them.
     */
    val compositeDisposable = CompositeDisposable()
    var appId: String? = null
    /**
     * Created lazily and shared by getConnectionQuality and startNetworkMonitor, so the quality
     * read later comes from the same checker that startNetworkMonitor ran.
     */
    private var networkDetector: NetworkSpeedChecker? = null
    /**
     * Despite its name, this flag records a successful initNetcore; setNetcoreAttributes does
     * nothing while it is false.
     */
    private var isOneSignalInitialized = false

    @SuppressLint("HardwareIds")
    override fun onCreate() {
        super.onCreate()
        val preferenceStore = PreferenceStore(this)
        // Without readable preferences, user and device ids cannot be loaded, so the process exits
        // before any SDK is started.
        if(preferenceStore.prefs == null){
            exitProcess(0)
        }

        // Published before any SDK setup, so the companion accessor is usable from any code that
        // runs after this point.
        instance = this
        appId = resources.getString(R.string.app_id)
        genericApis = GenericApis(this)
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

        val userId = preferenceStore.getUserId()
        val deviceId = preferenceStore.getDeviceId()
        // ANDROID_ID is written under "deviceid" only when no device id is stored, so an existing
        // value is never replaced.
        if (deviceId.isEmpty()) {
            val androidId = Settings.Secure.getString(applicationContext.contentResolver, Settings.Secure.ANDROID_ID)
            preferenceStore.prefs?.edit()?.putString("deviceid", androidId)?.apply()
        }
        FirebaseApp.initializeApp(this)
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
        FirebaseCrashlytics.getInstance().apply {
            setCrashlyticsCollectionEnabled(true)
        }

        AppEventsLogger.activateApp(this, null)

        // A stored user id ties all analytics to that user; otherwise Amplitude starts without a
        // user and with a new device id.
        if (userId.isNotEmpty()) {
            setUserIdentity(userId)
        } else {
            initAnonymousAnalytics()
        }

        // Runs after either branch above has initialized Amplitude, and attaches a fixed
        // version_code user property.
        val amplitude = Amplitude.getInstance()
        val props = Identify()
        props.set("version_code", 50078)
        amplitude.identify(props)

        Realm.init(applicationContext)
        // The default Realm deletes its stored data rather than migrating when the schema changes.
        val realmConfig = RealmConfiguration.Builder().apply {
            deleteRealmIfMigrationNeeded()
        }
        Realm.setDefaultConfiguration(realmConfig.build())

        OneSignal.startInit(this).apply {
            inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
            autoPromptLocation(false)
            setNotificationOpenedHandler(PushOpenedHandler())
            setNotificationReceivedHandler(PushReceivedHandler())
            unsubscribeWhenNotificationsAreDisabled(true)
        }.init()

        // The ids are saved even when registrationId is null, but the backend is only called when
        // a registration id is available.
        OneSignal.idsAvailable { playerId, registrationId ->
            // Only store and register the ids again when they have changed
            if (playerId != (preferenceStore.prefs?.getString("playerId", "") ?: "") ||
                (registrationId != null && registrationId != (preferenceStore.prefs?.getString("registrationId", "") ?: ""))) {
                preferenceStore.apply {
                    setPlayerId(playerId)
                    setRegistrationId(registrationId)
                }

                if (registrationId != null) {
                    compositeDisposable.add(genericApis.registerNotificationToken(registrationId, playerId, object :CompletionCallback{
                        override fun onComplete() {

                        }
                        override fun onError(error: Throwable) {

                        }
                    }))
                }
            }
        }
    }

    /**
     * Clearing the user id and regenerating the device id keeps anonymous sessions separate from
     * any user who used this device before.
     */
    private fun initAnonymousAnalytics(){
        val amplitude = Amplitude.getInstance()
        amplitude.initialize(this, getString(R.string.amplitude_key), null)
        amplitude.enableForegroundTracking(this)
        amplitude.trackSessionEvents(true)

        amplitude.setUserId(null)
        amplitude.regenerateDeviceId()
    }

    override fun onTerminate() {
        super.onTerminate()
        // Stops pending token-registration requests so their callbacks do not run after
        // termination.
        if(!compositeDisposable.isDisposed){
            compositeDisposable.dispose()
        }
    }

    /**
     * The payload is passed on as a JSON string under the key that PushNotificationActivity reads,
     * and NEW_TASK is needed because the start comes from the application context rather than an
     * activity. Opened pushes without additional data start nothing.
     */
    private inner class PushOpenedHandler : OneSignal.NotificationOpenedHandler {
        override fun notificationOpened(openResult: OSNotificationOpenResult) {

            val result = openResult.notification

            val data = result.payload.additionalData
            if(data!=null){
                val pushActivity = Intent(applicationContext, PushNotificationActivity::class.java)
                pushActivity.putExtra("isPushNotification",true)
                pushActivity.putExtra("notificaitonData", data.toString())
                pushActivity.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT or Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(pushActivity)
                return
            }
        }
    }

    private inner class PushReceivedHandler : OneSignal.NotificationReceivedHandler {
        override fun notificationReceived(notification: OSNotification) {
            // Every value is parsed into a string map and offered to MessagingCore first. Only
            // when MessagingCore does not handle it and the type label equals MY_MESSAGE_INFO is
            // the "new_message_broadcast" sent with the chat id, for screens listening in the app.
            val data = notification.payload.additionalData ?: return
            val notificationData : HashMap<String?, String?> = Gson().fromJson(data.toString(), object : TypeToken<HashMap<String, String>>() {}.type)
            val handledByNetcore = MessagingCore.handlePayload(applicationContext, notificationData)

            if(!handledByNetcore) {
                val notifiyType = notificationData["notificationType"]
                if (NotificationType.MY_MESSAGE_INFO.label == notifiyType) {
                    val newMsgIntent = Intent()
                    newMsgIntent.action = "new_message_broadcast"
                    newMsgIntent.putExtra("CHAT_ID", notificationData[NotificationDataType.CHAT_ID.value])
                    sendBroadcast(newMsgIntent)
                }
            }
        }
    }

    fun getConnectionQuality(): ConnectionQuality {
        if(networkDetector == null){
            networkDetector = NetworkSpeedChecker()
        }
        return networkDetector!!.connectionQuality
    }

    /** The same as getConnectionQuality(), for the callers that read it as a property. */
    val connectionQuality: ConnectionQuality
        /**
         * The explicit JVM name keeps this getter from clashing with the getConnectionQuality()
         * method, which has the same JVM signature.
         */
        @JvmName("connectionQualityValue") get() = getConnectionQuality()

    fun initNetcore() {
        // If initialization throws, the flag stays false, so a later call tries again. Only
        // messages that mention "webview" are logged.
        if(!isOneSignalInitialized) {
            try {
                MessagingCore.initialize(this, resources.getString(R.string.NETCORE_APP_ID))
                SdkPrefs.getInstance(applicationContext)!!
                    .setDefNotificationIcon(R.drawable.ic_stat_onesignal_default)
                isOneSignalInitialized = true
            }catch (e: Exception){
                if(e.message?.contains("webview") == true) {
                    Log.d("NetCore", e.message)
                }
            }
        }
    }

    fun startNetworkMonitor() {
        if(networkDetector == null){
            networkDetector = NetworkSpeedChecker()
        }
        networkDetector?.checkNetworkSpeed()
    }

    fun setNetcoreAttributes(attribs: Map<NetcoreAttribute, Any?>) {
        // Null values are dropped, and nothing is sent when none remain. For example, {NAME:
        // "Ann", EMAIL: null} is sent as {"NAME": "Ann"}, while {EMAIL: null} sends nothing.
        if(isOneSignalInitialized && !attribs.isEmpty()) {
            val jsonObject = JSONObject()
            try {
                attribs.keys.forEach { key ->
                    if (attribs[key] != null) {
                        jsonObject.put(key.value, attribs[key])
                    }
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            if (jsonObject.length() > 0) {
                MessagingCore.trackUserProfile(applicationContext, jsonObject)
            }
        }
    }

    /**
     * The order matters: Netcore is initialized and brought to foreground before its prefs and
     * registrar are read. A changed identity sets the process flag to 1 before the new identity is
     * stored, and push registration and the table update use the updated identity.
     */
    fun setUserIdentity(identity: String) {
        mFirebaseAnalytics.setUserId( identity )

        val amplitude = Amplitude.getInstance()
        amplitude.initialize(this, getString(R.string.amplitude_key), identity)
        amplitude.enableForegroundTracking(this)
        amplitude.trackSessionEvents(true)

        initNetcore()
        MessagingCore.onForeground(applicationContext)
        val netcorePrefs = SdkPrefs.getInstance(applicationContext)
        if(identity != netcorePrefs.getIdentity()) {
            netcorePrefs.setShouldProcess(1)
        }
        netcorePrefs.setIdentity(identity)

        val pushRegistrar = PushRegistrar.getInstance(applicationContext)!!
        // onForeground above made the registrar with the identity stored before; its requests take the new one
        pushRegistrar.builder.refresh(applicationContext)
        try {
            pushRegistrar.registerForPush()
        }catch (e: Exception){
            Log.d("NetCore SenderId", e.message)
        }

        val messageTable = NotificationDb.getInstance(applicationContext)
        // Locks on the shared table object so that only one writer touches it at a time. The new
        // identity is written to rows matching the where clause, and the finally block closes the
        // database whether or not the update fails.
        synchronized(messageTable) {
            try {
                val db = messageTable.database
                val row = ContentValues()
                val whereClause = "identity = ?"
                val whereArgs = arrayOf("")
                row.put("identity", identity)
                db.update("smt_notification", row, whereClause, whereArgs)
            } catch (sql: SQLiteException) {
                Log.d("NetCore", sql.message)
            } catch (e: Exception) {
                Log.d("NetCore", e.message)
            } finally {
                messageTable.closeDatabase()
            }
        }
    }

    /**
     * Empty or null title and type are omitted. For example, ("Home", null, "tap") logs "Home"
     * with {"action_type": "tap"}.
     */
    fun logEventWithAction(actionName: String?, actionTitle: String?, actionType: String?) {
        val params = JSONObject()

        try {
            if (!actionTitle.isNullOrEmpty())
                params.put("action_title", actionTitle)
            if (!actionType.isNullOrEmpty())
                params.put("action_type", actionType)

        } catch (e: JSONException) {
            e.printStackTrace()
        }

        Amplitude.getInstance().logEvent(actionName, params)
    }

    /**
     * Sends the event to Amplitude under the screen name and to Firebase under actionTitle as the
     * event name, with the screen name in gc_screen_name.
     */
    fun logScreenAction(screenName: String, actionTitle: String?, actionType: String?) {
        logEventWithAction(screenName, actionTitle, actionType)

        val bundle = Bundle()
        bundle.putString("gc_screen_name", screenName)
        bundle.putString("action_title", actionTitle)
        bundle.putString("action_type", actionType)

        mFirebaseAnalytics.logEvent(actionTitle!!, bundle)
        Log.i("GAnalyticEvent", bundle.toString())
    }

    fun trackCurrentScreen(activity: Activity, screenName: String, screenClass: String) {
        mFirebaseAnalytics.setCurrentScreen(activity, screenName, screenClass)
    }

    /**
     * For example, ("Load", "api", 1200, null) logs "Load" with {"time_type": "api", "duration":
     * 1200}, and a non-empty eventNamee is added as "extras".
     */
    fun logTimedEvent(actionName: String, timeType: String, duration: Long, eventNamee: String?) {
        val params = JSONObject()

        try {
            params.put("time_type", timeType)
            params.put("duration", duration)

            if (!eventNamee.isNullOrEmpty())
                params.put("extras", eventNamee)

        } catch (e: JSONException) {
            e.printStackTrace()
        }

        Amplitude.getInstance().logEvent(actionName, params)
    }

    companion object {
        /**
         * The explicit JVM name frees getInstance for the static function below, and the private
         * setter means only onCreate assigns it.
         */
        lateinit var instance : GoCheckApplication
            @JvmName("instanceValue") get
            private set

        /** The same as `instance`, for the callers (Java and Kotlin) that call getInstance(). */
        @JvmStatic
        fun getInstance(): GoCheckApplication = instance
    }

    /**
     * Deletes depth-first and stops at the first failed delete, returning false and leaving the
     * rest in place. A null path, or one that is neither a file nor a directory, returns false; a
     * directory that cannot be listed is treated as empty.
     */
    fun deleteRecursive(fileOrDirectory: File?): Boolean {
        if (fileOrDirectory != null && fileOrDirectory.isDirectory) {
            for (child in fileOrDirectory.list() ?: emptyArray()) if (!deleteRecursive(File(fileOrDirectory, child))) return false
            return fileOrDirectory.delete()
        }

        return if (fileOrDirectory != null && fileOrDirectory.isFile) fileOrDirectory.delete() else false
    }
}
