package com.zaldelor.activities

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import app.api.ApiService
import app.api.RetrofitFactory
import app.api.UserApi
import app.util.GenericApis
import app.util.PreferenceStore
import com.zaldelor.R
import com.zaldelor.model.response.VerifyOTPResponse
import io.realm.Realm
import org.robolectric.Shadows.shadowOf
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
