/*
 * Opens a link from an Activity. Share links go to ShareHandler, PDF links are wrapped in a viewer
 * URL, and other web URLs open in a Custom Tab. The tab has a share button whose PendingIntent
 * opens a repost or create screen. The init block loads a stored geo point once, and trackClick
 * sends it with a CLICK conversion when the activity has an article. Call trackClick before
 * openLink so the share button reposts that activity; otherwise it creates a post from the URL.
 */
package app.util

import android.app.Activity
import android.app.ActivityOptions
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.Patterns

import androidx.appcompat.app.AppCompatDelegate
import androidx.browser.customtabs.CustomTabsIntent
import app.util2.AppHelpers

import com.zaldelor.BaseActivity
import com.zaldelor.R
import com.zaldelor.activities.explore.CreateActivity
import com.zaldelor.activities.explore.RePostActivity
import com.zaldelor.activities.login.GocheckWebViewActivity
import com.zaldelor.enumeration.NodeTypeEnum
import com.zaldelor.enumeration.ShareType
import com.zaldelor.model.`object`.GeoPoint
import com.zaldelor.model.realmobj.RealmGeoPoint
import com.zaldelor.model.response.activities.ActivityInfo
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.realm.Realm

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONException
import org.json.JSONObject
import saschpe.android.customtabs.CustomTabsHelper
import saschpe.android.customtabs.KeepAliveService

class CustomTabLinkOpener(private val activity: Activity) {
    /**
     * Set by openLink and read back as the web URL and text of the create intent.
     */
    private var url: String? = null
    /**
     * Set only by trackClick; while null, the share button opens CreateActivity instead of
     * RePostActivity.
     */
    private var activityInfo: ActivityInfo? = null
    /**
     * Fixed in init and sent with every click-tracking request.
     */
    private val geoPoint: GeoPoint

    /**
     * Returns this so a call can chain into openLink; activities without an article are only
     * stored, not tracked.
     */
    fun trackClick(activityInfo: ActivityInfo): CustomTabLinkOpener {
        this.activityInfo = activityInfo
        if (activityInfo.article != null) {
            // Throws ClassCastException unless the activity is a BaseActivity.
            activity as BaseActivity
            val genericApis = GenericApis(activity)
            val articleId = activityInfo.article.articleId
            val callback = NoOpCompletableObserver()
            val requestObject = JSONObject()
            // A JSONException is only printed, so the request is still sent with whatever fields
            // were already put.
            try {
                requestObject.put("userId", genericApis.userId)
                requestObject.put("userToken", genericApis.userToken)
                requestObject.put("appId", genericApis.appId)
                requestObject.put("deviceId", genericApis.deviceId)
                requestObject.put("conversionType", "CLICK")
                // The point is serialized with Gson and reparsed, so it is nested as a JSON object
                // rather than a string.
                requestObject.put("geoPoint", JSONObject(genericApis.gson.toJson(geoPoint)))
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            AppHelpers.logWithLabel("trackActivityApi ", requestObject)
            // The request runs on the io scheduler and reports on the main thread.
            val completable = genericApis.searchSchemaService.trackActivity(articleId,
                    requestObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            // With the no-op callback the outcome is ignored, though errors still pass through
            // handleHttpError while the context is alive.
            val observer = ForwardingCompletableObserver(genericApis, callback)
            completable.subscribe(observer)
            // hand the subscription to a fresh disposable container
            CompositeDisposable().add(observer)
        }
        return this
    }

    fun openLink(url: String?) {
        // Null or empty input returns with no effect and leaves the stored url unchanged.
        if (url == null || url.isEmpty()) {
            return
        }
        this.url = url
        var loadingUrl = url
        if (url.contains(".pdf")) {
            loadingUrl = AppHelpers.concatTwo("https://drive.google.com/viewerng/viewer?embedded=true&url=", Uri.encode(url, ":/"))
        }
        var shareId: String? = null
        var shareType: ShareType? = null
        // For a path /a/b, the type is looked up from "a" and the id is "b". Fewer than two
        // segments, or an unknown type, fall through to normal handling.
        if (!url.contains(".pdf") && url.contains("share-link.example")) {
            val uri = Uri.parse(url)
            val pathSegments = uri.pathSegments
            if (pathSegments.size >= 2) {
                shareType = ShareType.getShareType(pathSegments[0])
                if (shareType != null) {
                    shareId = pathSegments[1]
                }
            }
        }
        // shareId is set only when shareType is non-null, so the !! holds.
        if (null != shareId) {
            ShareHandler(activity, 0, 0).share(shareType!!, shareId, Uri.parse(url))
        } else if (Patterns.WEB_URL.matcher(loadingUrl).matches()) {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
            val iconBack = AppUtils.drawableToBitmap(activity, R.drawable.back)
            val iconShare = AppUtils.drawableToBitmap(activity, R.drawable.ic_share_black)
            var intent: Intent
            if (this.activityInfo != null) {
                intent = Intent(activity, RePostActivity::class.java)
                val activityInfoValue = Gson().toJson(activityInfo)
                intent.putExtra("activityInfoValue", activityInfoValue)
            } else {
                intent = Intent(activity, CreateActivity::class.java)
                intent.putExtra("nodeTypeValue", NodeTypeEnum.USER.value)
                intent.putExtra("entityId", PreferenceStore(activity).userId)
                if (!this.url.isNullOrEmpty()) {
                    intent.putExtra("webUrl", this.url)
                    intent.putExtra("webText", this.url)
                }
            }
            // With request code 1 and FLAG_UPDATE_CURRENT, a later call that targets the same
            // activity replaces the extras of the earlier PendingIntent.
            val pendingIntent = PendingIntent.getActivity(activity, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT)
            // Scratch intent that only collects extras, which are copied into the builder's intent
            // further down.
            val customTabIntent = Intent(Intent.ACTION_VIEW)


            customTabIntent.putExtra("android.support.customtabs.extra.SHARE_MENU_ITEM", true)
            // Forces full alpha so the toolbar is opaque; for example, 0x0033AA55 becomes
            // 0xFF33AA55.
            val color = (activity.resources.getColor(R.color.gocheck_green) or 0xff000000.toInt())

            // A value of 0 asks the browser to show no page title.
            customTabIntent.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 0)


            assert(iconShare != null)
            val actionButtonBundle = Bundle()
            // The !! throws here if the share drawable could not be turned into a bitmap.
            val actionButtonIcon: Bitmap = iconShare!!
            val actionButtonDescription = "Share Link"
            val ACTION_BUTTON_ID = 0
            // ID 0 identifies this single action button.
            actionButtonBundle.putInt("android.support.customtabs.customaction.ID", ACTION_BUTTON_ID)
            actionButtonBundle.putParcelable("android.support.customtabs.customaction.ICON", actionButtonIcon)
            actionButtonBundle.putString("android.support.customtabs.customaction.DESCRIPTION",
                    actionButtonDescription)
            actionButtonBundle.putParcelable("android.support.customtabs.customaction.PENDING_INTENT",
                    pendingIntent)
            customTabIntent.putExtra("android.support.customtabs.extra.ACTION_BUTTON_BUNDLE", actionButtonBundle)



            // False keeps the share icon's own colors.
            customTabIntent.putExtra(
                    "android.support.customtabs.extra.TINT_ACTION_BUTTON",
                    false)


            // Without an icon, the browser shows its default close button.
            if (iconBack != null) {
                customTabIntent.putExtra("android.support.customtabs.extra.CLOSE_BUTTON_ICON", iconBack)
            }

            val enterAnimationBundle = ActivityOptions.makeCustomAnimation(activity, R.anim.left_to_right, R.anim.no_transition).toBundle()
            // Played when the tab is closed.
            customTabIntent.putExtra(
                    "android.support.customtabs.extra.EXIT_ANIMATION_BUNDLE",
                    ActivityOptions.makeCustomAnimation(activity, R.anim.no_transition, R.anim.right_to_left).toBundle())

            // Browsers treat the intent as a Custom Tab only when the session extra exists, so a
            // null binder is put if none is set.
            if (!customTabIntent.hasExtra("android.support.customtabs.extra.SESSION")) {
                val extras = Bundle()
                extras.putBinder("android.support.customtabs.extra.SESSION", null)
                customTabIntent.putExtras(extras)
            }



            customTabIntent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true)

            val colorParams = Bundle().apply {
                putInt("android.support.customtabs.extra.TOOLBAR_COLOR", color)
            }

            customTabIntent.putExtras(colorParams)
            // The builder supplies the start animations (enterAnimationBundle); the extras set above
            // are copied over its intent's.
            val customTabBuilder = CustomTabsIntent.Builder()
                    .setStartAnimations(activity, R.anim.left_to_right, R.anim.no_transition).build()
            customTabBuilder.intent.putExtras(customTabIntent)


            // Points the browser at KeepAliveService in this app's package.
            customTabBuilder.intent.putExtra("android.support.customtabs.extra.KEEP_ALIVE",
                    Intent().setClassName(activity.packageName, KeepAliveService::class.java.canonicalName))
            // Without a handler the link opens in the in-app web view, which wraps a PDF in the
            // viewer itself.
            try {
                CustomTabsHelper.openCustomTab(activity, customTabBuilder, Uri.parse(loadingUrl), ViewIntentLauncher)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
                val i = Intent(activity, GocheckWebViewActivity::class.java)
                i.putExtra("weblink", url)
                activity.startActivity(i)
            }

        }
    }

    init {
        // use closes the Realm, and geoPoint is read inside it while the managed object is still
        // readable. When nothing is stored, the point (0.0, 0.0) is used.
        val realm = Realm.getDefaultInstance()
        geoPoint = realm.use {
            AppHelpers.queryFirstData(it, it, RealmGeoPoint::class.java).first(RealmGeoPoint(0.0, 0.0))!!.geoPoint
        }
    }
}
