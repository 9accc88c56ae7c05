/*
 * Base screen for the app's activities: it times each screen, reports the timings through the
 * application's logTimedEvent and trackCurrentScreen, and plays fixed slide animations when
 * screens open and close. onCreate and onResume stamp startTime. The first of recordLoadTime,
 * onPause or onDestroy logs "Load Time", and later calls skip it because loadTime is then
 * non-zero. onPause adds each visible stretch to sessionTime, and onDestroy logs the total as
 * "Session Time". Subclasses should call setScreenInfo before these callbacks so that the events
 * carry the right name and data.
 */
package com.zaldelor

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.util.AppUtils
import io.reactivex.disposables.CompositeDisposable

@SuppressLint("Registered")
open class BaseActivity : AppCompatActivity() {

    /**
     * Wall-clock start of the current visible stretch, set in onCreate and reset in every
     * onResume.
     */
    private var startTime: Long = 0
    /**
     * Zero until the load time has been logged; after that it holds the end stamp of the last
     * paused stretch.
     */
    private var loadTime: Long = 0
    /**
     * Summed milliseconds: a screen resumed at 1000 and paused at 4000 adds 3000.
     */
    private var sessionTime: Long = 0

    /**
     * Set to this in onCreate; reading it before onCreate throws because it is lateinit.
     */
    lateinit var  calledActivity: Activity

    var screenName = "Unknown Screen"
    var screenData = ""


    fun createDisposables(): CompositeDisposable {
        return CompositeDisposable()
    }

    fun recordLoadTime() {
        if (loadTime == 0L) {
            loadTime = System.currentTimeMillis()
            GoCheckApplication.getInstance().logTimedEvent(
                screenName,
                "Load Time",
                loadTime - startTime,
                screenData
            )
        }
    }

    /**
     * Called by a screen at the end of onCreate, once its views are set up: logs the screen's
     * load time, as recordLoadTime does.
     */
    fun setupBaseViews() {
        recordLoadTime()
    }

    /**
     * A null argument keeps the current value, so either part can be updated on its own.
     */
    fun setScreenInfo(screenName: String?, screenData: String?) {
        if (screenName != null) {
            this.screenName = screenName
        }
        if (screenData != null) {
            this.screenData = screenData
        }
    }

    override fun finish() {
        super.finish()
        AppUtils.hideKeyboard(this)
        overridePendingTransition(R.anim.no_transition, R.anim.right_to_left)  // RIGHT_TO_LEFT
    }

    override fun onBackPressed() {
        super.onBackPressed()
        AppUtils.hideKeyboard(this)
        overridePendingTransition(R.anim.no_transition, R.anim.right_to_left)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        startTime = System.currentTimeMillis()
        super.onCreate(savedInstanceState)
        calledActivity = this
    }

    override fun onDestroy() {
        super.onDestroy()
        if (loadTime == 0L) {
            loadTime = System.currentTimeMillis()
            GoCheckApplication.getInstance().logTimedEvent(
                screenName,
                "Load Time",
                loadTime - startTime,
                screenData
            )
        } else {
            // The load time was already logged, so loadTime is set to startTime and the next line
            // adds zero to sessionTime.
            loadTime = startTime
        }
        sessionTime = sessionTime + (loadTime - startTime)
        GoCheckApplication.getInstance().logTimedEvent(
            screenName,
            "Session Time",
            sessionTime,
            screenData
        )
        createDisposables().dispose()
    }

    override fun onPause() {
        super.onPause()
        if (loadTime == 0L) {
            loadTime = System.currentTimeMillis()
            GoCheckApplication.getInstance().logTimedEvent(
                screenName,
                "Load Time",
                loadTime - startTime,
                screenData
            )
        } else {
            loadTime = System.currentTimeMillis()
        }
        sessionTime = sessionTime + (loadTime - startTime)
    }

    override fun onResume() {
        super.onResume()
        startTime = System.currentTimeMillis()
        // When calledActivity is a BaseActivity, screenData is sent with a "BaseActivity " prefix.
        if(calledActivity is  BaseActivity) {
           GoCheckApplication.getInstance().trackCurrentScreen(calledActivity,screenName, "BaseActivity $screenData")
        } else {
            GoCheckApplication.getInstance().trackCurrentScreen(calledActivity,screenName, "$screenData")
        }
    }

    /**
     * Only this one-argument overload gets the enter animation.
     */
    override fun startActivity(intent: Intent?) {
        super.startActivity(intent)
        overridePendingTransition(R.anim.left_to_right, R.anim.no_transition)
    }


}
