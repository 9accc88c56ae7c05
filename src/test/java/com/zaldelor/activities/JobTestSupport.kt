package com.zaldelor.activities

import android.app.Activity
import android.app.Dialog
import app.follow.tag.ShareDialog
import org.junit.Assert.assertEquals
import com.zaldelor.model.`object`.SkillProfileInfo
import com.zaldelor.activities.common.SkillDetailActivity
import android.text.style.ClickableSpan
import android.text.SpannableString
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import app.api.ApiService
import app.api.RetrofitFactory
import app.api.UserApi
import app.util.GenericApis
import app.util.PreferenceStore
import com.zaldelor.R
import com.zaldelor.activities.common.DeepLinkActivity
import com.zaldelor.activities.common.MenuActivity
import com.zaldelor.activities.explore.RePostActivity
import com.zaldelor.model.response.VerifyOTPResponse
import io.realm.Realm
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/* What the job tests share: finding text on a screen, following started screens, waiting for the app's
   work on the main looper and its Rx io threads, and calling stubs/server the way another client would. */

/** Whether [v] or a view inside it shows [text]. */
fun hasText(v: View, text: String): Boolean = when {
    v is TextView && v.text.toString().contains(text) -> true
    v is ViewGroup -> (0 until v.childCount).any { hasText(v.getChildAt(it), text) }
    else -> false
}

/** Drops the screens [activity] has started so far. */
fun drain(activity: Activity) {
    while (shadowOf(activity).nextStartedActivity != null) { }
}

fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

/** Runs the main looper until [get] gives a value, for at most 15 s. */
fun <T> waitFor(what: String, get: () -> T?): T {
    val end = System.currentTimeMillis() + 15_000
    while (true) {
        idle()
        get()?.let { return it }
        if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
        Thread.sleep(20)
    }
}

/** POSTs [body] to stubs/server at [base] + [path] and gives its JSON answer. */
/** The ids among [tag]'s followers on the stub server, read under the lock that the server writes them under. */
fun tagFollowers(tag: JsonObject): List<String> = synchronized(tag) { tag.getAsJsonArray("followers").map { it.asString } }

fun post(base: String, path: String, body: JsonObject): JsonObject {
    val c = URL(base + path).openConnection() as HttpURLConnection
    c.requestMethod = "POST"
    c.doOutput = true
    c.setRequestProperty("Content-Type", "application/json")
    c.outputStream.use { it.write(body.toString().toByteArray()) }
    val text = c.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
    return JsonParser.parseString(text).asJsonObject
}

/**
 * The meta-data a Gradle build's manifest merger brings in from play-services-basement (the maps
 * fragment of the pages and the Google sign-in client check it); this build has no merger.
 */
fun playServicesMetaData(app: Application) {
    shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo.apply {
        metaData = (metaData ?: Bundle()).apply {
            putInt("com.google.android.gms.version", app.resources.getInteger(R.integer.google_play_services_version))
        }
    }
}

/** The login screen's call for the Facebook account [code] (a new one unless given): stubs/server's answer. */
fun facebookLogin(app: Application, code: String = "fb-${System.nanoTime()}"): VerifyOTPResponse =
    RetrofitFactory.createRetrofit(app).create(ApiService::class.java).login(GenericApis.jsonBody(
        """{"loginType":"FACEBOOK","authorisationCode":"$code","timeZoneId":"Asia/Kolkata"}"""
    )).blockingGet()

/**
 * Signs the account [code] in as the login screen leaves it (the session in PreferenceStore), then,
 * as the signed-in home (MenuActivity's ProfileLoadListener) does, keeps its profile from the server
 * in Realm; gives the login answer.
 */
fun signInOnDevice(app: Application, code: String = "fb-${System.nanoTime()}"): VerifyOTPResponse {
    val login = facebookLogin(app, code)
    PreferenceStore(app).apply {
        setAopPrefsString(login.userToken)
        setUserId(login.userId)
    }
    val profile = RetrofitFactory.createRetrofit(app).create(UserApi::class.java).getUserProfileInfo(login.userId,
        GenericApis.jsonBody("""{"userId":"${login.userId}","userToken":"${login.userToken}"}""")).blockingGet()
    Realm.getDefaultInstance().executeTransaction { it.copyToRealmOrUpdate(profile) }
    return login
}

/** The device's signed-in user completes its sign-up on the server as [name] (the feed opens for signed-up users). */
fun signUpOnServer(context: Context, name: String) = PreferenceStore(context).let { p ->
    post(StubServer.start(), "users/${p.userId}/updateSignupInfo", JsonObject().apply {
        addProperty("userId", p.userId); addProperty("userToken", p.aopPrefsString); addProperty("name", name)
    })
}

/**
 * Share via GoCheck from [page]'s share button (or as [open] opens the share sheet) by the signed-in user, signed up on the server as [name]:
 * the share sheet links [shared] (as "i/ID"), and once the server answered share/[shared], its
 * RePostActivity posts [text]; gives the post the server stored.
 */
fun shareViaGoCheck(page: Activity, name: String, shared: String, text: String, open: () -> Unit = { page.findViewById<View>(R.id.share_business).performClick() }): JsonObject {
    signUpOnServer(page, name)
    open()
    idle()
    val sheet = ShadowDialog.getLatestDialog()
    assertTrue(sheet.findViewById<TextView>(R.id.link_text).text.endsWith("/$shared"))
    waitFor("the shared profile") { StubServer.store.sent("share/$shared").firstOrNull() }
    waitFor("the shared profile's answer") { sharedAnswer(sheet) }
    sheet.findViewById<View>(R.id.share_link_via_gocheck).performClick()
    val start = waitFor("the repost screen") { shadowOf(page).nextStartedActivity?.takeIf { it.component?.className == RePostActivity::class.java.name } }
    val repost = Robolectric.buildActivity(RePostActivity::class.java, start).setup().get()
    repost.findViewById<EditText>(R.id.repost_edittext).setText(text)
    repost.findViewById<View>(R.id.repost_button).performClick()
    waitFor("the share to be posted") { repost.takeIf { it.isFinishing } }
    return synchronized(StubServer.store.activities) { StubServer.store.activities.first { it.get("activityAnnotation")?.asString == text } }
}

/** The share sheet's answer from the server (its ShareDialog's activityInfo): until it is in, "via GoCheck" only closes the sheet. */
fun sharedAnswer(sheet: Dialog): Any? = ShareDialog::class.java.getDeclaredField("activityInfo").apply { isAccessible = true }
    .get(shadowOf(sheet.findViewById<View>(R.id.share_link_via_gocheck)).onClickListener)

/** The signed-up user starts the app from the launcher: the home's Updates tab, the feed's row that shows [text] once it does, and the menu. */
fun feedRow(app: Application, text: String): Pair<MenuActivity, View> {
    val deepLink = Robolectric.buildActivity(DeepLinkActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
    val start = waitFor("the home screen") { shadowOf(deepLink).nextStartedActivity?.takeIf { it.component?.className == MenuActivity::class.java.name } }
    val menu = Robolectric.buildActivity(MenuActivity::class.java, start).setup().get()
    (menu.findViewById<ViewGroup>(R.id.bottomNavigationView).getChildAt(0) as ViewGroup).getChildAt(2).performClick()
    return menu to waitFor("\"$text\" in the feed") {
        menu.supportFragmentManager.fragments.firstOrNull { it.javaClass.simpleName == "ExploreFragment" }?.view
            ?.findViewById<RecyclerView>(R.id.recyclerView)?.let { f -> (0 until f.childCount).map { f.getChildAt(it) }.firstOrNull { hasText(it, text) } }
    }
}

/** A skill of the server's catalogue: its id. */
fun skill(name: String): String {
    val id = "sk-" + System.nanoTime()
    StubServer.store.skillCatalogue[id] = JsonObject().apply { addProperty("skillId", id); addProperty("skillName", name); addProperty("skillType", "ACADEMIC_SKILL") }
    return id
}

/** Taps the first link of [text] as LinkMovementMethod does: the skill whose page [from] then opens. */
fun openedSkill(from: Activity, text: TextView): String {
    drain(from)
    val link = SpannableString.valueOf(text.text).getSpans(0, text.length(), ClickableSpan::class.java).firstOrNull()
        ?: throw AssertionError("no link in \"${text.text}\"")
    link.onClick(text)
    val page = waitFor("the skill page") { shadowOf(from).nextStartedActivity }
    assertEquals(SkillDetailActivity::class.java.name, page.component?.className)
    return (page.getSerializableExtra(SkillDetailActivity.SKILL_PROFILE_INFO) as SkillProfileInfo).skillId
}

/** An unread alert as the server keeps it in store.notifications (fields of AlertInfo). */
fun alert(id: String, title: String, body: String, type: String = "USER_CONFIRMED") = JsonObject().apply {
    addProperty("notificationId", id)
    addProperty("notificationType", type)
    addProperty("notificationTitle", title)
    addProperty("notificationBody", body)
    addProperty("notificationIcon", "")
    addProperty("readStatus", false)
    addProperty("many", false)
    addProperty("notificationDate", System.currentTimeMillis())
    add("notificationData", JsonObject())
    add("notificationBodyIcons", JsonArray())
    add("notificationIds", JsonArray())
}
