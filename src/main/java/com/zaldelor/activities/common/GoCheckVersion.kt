/*
 * Shows an about screen with the app name and a version label. It registers screen info before
 * inflating the layout and records load time after setup, and back navigation adds a right-to-left
 * transition.
 */
package com.zaldelor.activities.common

import android.annotation.SuppressLint
import android.os.Bundle
import android.widget.TextView

import app.util.AppUtils

import com.zaldelor.BaseActivity
import com.zaldelor.R

class GoCheckVersion : BaseActivity() {

    override fun onBackPressed() {
        super.onBackPressed()

        AppUtils.animateRightToLeft(this)
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setScreenInfo("About Help", null)
        setContentView(R.layout.activity_about_help)

        findViewById<TextView>(R.id.app_name).setText(R.string.app_name)

        val clientSetting = findViewById<TextView>(R.id.version_name)
        // The version text is a fixed literal, not read from the package.
        clientSetting.text = "Version 2.4.7"

        recordLoadTime()
    }
}
