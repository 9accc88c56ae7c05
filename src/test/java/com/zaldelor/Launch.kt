/*
 * Starts the app as a launcher would and records what it shows. launch runs outside Robolectric.
 * It checks that the Application and launcher Activity classes are in the build, starts
 * StubServer, then runs the nested Screen test through JUnitCore and fails if Screen failed.
 * Screen builds the manifest's launcher Activity and follows the screen it hands on to. It then
 * prints the visible texts and writes a PNG of the shown decor view.
 */
package com.zaldelor

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer
import java.io.File

/**
 * Starts the app as a person would: the Application from the manifest, then its launcher Activity
 * (DeepLinkActivity, the splash router), with stubs/server answering for the REST server.
 * Prints the visible texts and saves a PNG of the screen.
 *   mvn -q test -Dtest=Launch        (a plain `mvn test` skips it: the name does not end in Test)
 */
class Launch {
    @Test
    fun launch() {
        // A class that Class.forName cannot load ends the test early with a message, not a
        // failure.
        val missing = listOf("com.zaldelor.GoCheckApplication", "com.zaldelor.activities.common.DeepLinkActivity")
            .filter { runCatching { Class.forName(it) }.isFailure }
        if (missing.isNotEmpty()) {
            println("The app can't start yet: not in the build: ${missing.joinToString()} (see excluded-sources.txt)")
            return
        }
        // The server is started here, before Screen runs, and its address is printed.
        println("Server:      ${StubServer.start()}")
        // JUnitCore keeps Screen's failures in the result rather than failing this test, so they
        // are printed and then asserted.
        val result = JUnitCore().run(Screen::class.java)
        result.failures.forEach { println(it.trace) }
        assertTrue("the start failed", result.wasSuccessful())
    }

    @RunWith(RobolectricTestRunner::class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    class Screen {
        @Test
        fun start() {
            val app = ApplicationProvider.getApplicationContext<Application>()
            val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
                ?: error("no MAIN/LAUNCHER activity in the manifest")
            val activityClass = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            val activity = Robolectric.buildActivity(activityClass, intent).setup().get()
            // Runs the work posted during setup, such as the splash's start of the next screen.
            shadowOf(Looper.getMainLooper()).idle()
            // the splash router hands on to the next screen: show that one
            val next = shadowOf(activity).nextStartedActivity
            // The next screen is shown only when the splash both started one and is finishing;
            // otherwise the launcher Activity itself is shown.
            val shown = if (next != null && activity.isFinishing) {
                println("Started:     ${next.component?.className}")
                Robolectric.buildActivity(Class.forName(next.component!!.className).asSubclass(Activity::class.java), next)
                    .setup().get().also { shadowOf(Looper.getMainLooper()).idle() }
            } else activity

            println("Application: ${app.javaClass.name}")
            println("Activity:    ${shown.javaClass.name}")
            printTexts(shown.window.decorView)

            val root = shown.window.decorView
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            // The launch.png system property overrides the default path under target.
            val png = File(System.getProperty("launch.png", "target/launch.png")).absoluteFile
            png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screenshot:  $png (${bitmap.width}x${bitmap.height})")
        }

        private fun printTexts(v: View) {
            // A view that is not VISIBLE is skipped together with all its children.
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && v.text.isNotEmpty()) println("  ${v.javaClass.simpleName}: ${v.text}")
            if (v is ViewGroup) for (i in 0 until v.childCount) printTexts(v.getChildAt(i))
        }
    }
}
