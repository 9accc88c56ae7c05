/*
 * Hosts two tabs in the applied-entities layout: a profile editor at position 0 and account
 * management at position 1, with the starting tab taken from the FRAGMENT_POSITION extra that
 * createIntent sets. Both fragments are created in onCreate and kept in lateinit fields.
 * onActivityResult and onRequestPermissionsResult use those fields to pass results on, so they
 * rely on onCreate having run first. When the gallery permission is refused, a retry dialog either
 * opens the gallery or sends the user to the app's system settings.
 */
package com.zaldelor.activities.profile

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.account.contacts.EditProfileFragment
import app.account.contacts.ManageAccountFragment
import app.callbacks2.ViewCallback
import app.home.pager.TabFragmentPagerAdapter
import app.util.AppUtils
import com.zaldelor.BaseActivity
import com.zaldelor.R
import kotlin.jvm.JvmStatic
import kotlinx.android.synthetic.main.activity_applied_entities.*

class EditProfileActivityNew : BaseActivity() {

    private val activity = this
    private var fragmentPosition: Int? = 0
    lateinit var editProfileFragment: EditProfileFragment
    lateinit var manageAccountFragment: ManageAccountFragment

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null) {
            when (viewpager.currentItem) {
                // Results without data are dropped; any other result goes only to the fragment of
                // the page now showing.
                0 -> editProfileFragment.onActivityResult(requestCode, resultCode, data)
                1 -> manageAccountFragment.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun onBackPressed() {
        // The caller always receives RESULT_OK on back, whether or not anything was edited.
        setResult(Activity.RESULT_OK)
        super.onBackPressed()
        AppUtils.animateRightToLeft(activity)
        AppUtils.hideKeyboardIfShown(activity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setScreenInfo("Edit Profile & Manage Account Container", null)
        setContentView(R.layout.activity_applied_entities)
        editProfileFragment = EditProfileFragment()
        manageAccountFragment = ManageAccountFragment()
        fragmentPosition = intent.getIntExtra("FRAGMENT_POSITION", 0)
        val adapter = TabFragmentPagerAdapter(supportFragmentManager)
        adapter.addFragment(editProfileFragment, "Update Profile")
        adapter.addFragment(manageAccountFragment, "Manage Account")
        viewpager.adapter = adapter
        viewpager.setPagingEnabled(false)
        // With two pages, a limit of 1 keeps the unseen page alive, so both fragments remain
        // available for forwarded results.
        viewpager.offscreenPageLimit = 1
        tabLayout.setupWithViewPager(viewpager)
        val tabCount = tabLayout.tabCount
        for (i in 0 until tabCount) {
            val tab = tabLayout.getTabAt(i)
            val tabView = LayoutInflater.from(activity).inflate(R.layout.tab_layout, tabLayout, false) as RelativeLayout
            val tabTextView = tabView.findViewById<TextView>(R.id.tab_title)
            val notification = tabView.findViewById<ImageView>(R.id.notification)
            tabTextView.text = tab?.text
            assert(tab != null)
            tab!!.customView = tabView
            notification.visibility = View.GONE
        }
        viewpager.currentItem = fragmentPosition as Int
        recordLoadTime()
    }

    public override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Only request code 126 is handled, and a grant is judged on the first result alone.
        if (requestCode == 126) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                editProfileFragment.openGallery()
            } else {
                AppUtils.showConfirmDialog(activity, "Need permission to access images", "Retry", object : ViewCallback {
                    override fun onSecondary(view: View) {
                        // The value 0 equals PackageManager.PERMISSION_GRANTED, and below API 23
                        // permissions are granted at install, so either case opens the gallery
                        // directly.
                        if (Build.VERSION.SDK_INT < 23 || ContextCompat.checkSelfPermission(this@EditProfileActivityNew, Manifest.permission.WRITE_EXTERNAL_STORAGE) == 0) {
                            editProfileFragment.openGallery()
                            return
                        }
                        AppUtils.showToast(this@EditProfileActivityNew, "Kindly enable storage permission manually")
                        val intent = Intent()
                        // Opens this app's system details screen, addressed by a package URI built
                        // from its own package name, where the permission can be turned on by
                        // hand.
                        intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                        intent.data = Uri.fromParts("package", this@EditProfileActivityNew.packageName, null)
                        this@EditProfileActivityNew.startActivity(intent)
                    }

                    override fun onPrimary(view: View) {}
                })
            }
        }
    }

    companion object {

        @JvmStatic
        fun createIntent(activity: Activity, isFromEditProfile: Boolean): Intent {
            val intent = Intent(activity, EditProfileActivityNew::class.java)
            val value: Int = if (isFromEditProfile) {
                1
            } else {
                0
            }
            intent.putExtra("FRAGMENT_POSITION", value)
            return intent
        }
    }
}
