/*
 * Hosts a NotificationsFragment for a business, or for an item when an item id is passed. The
 * intent's "entityId" and "itemId" extras pick the screen label and the fragment's arguments. The
 * activity also receives the contacts permission result: a grant starts a contact sync, and a
 * denial shows a toast.
 */
package com.zaldelor.activities.user

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View

import app.fragments.notifications.NotificationsFragment
import app.permissions.PermissionUtils
import app.util.AppUtils

import com.zaldelor.BaseActivity
import com.zaldelor.R
import com.zaldelor.controller.ContactService

import kotlinx.android.synthetic.main.activity_notifications.*

class NotificationsActivity : BaseActivity(), View.OnClickListener {

    private var context: Activity = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notifications)
        val entityId = intent.getStringExtra("entityId")
        val itemId = intent.getStringExtra("itemId")

        // Only a null or empty itemId gives the business label. Any other value labels the screen
        // as an item.
        if (itemId.isNullOrEmpty())
            setScreenInfo("Business Notification", "BusinessId: " + entityId);
        else
            setScreenInfo("Item Notification", "ItemId: " + itemId);

        // A fragment already held under "NOTIFICATION" is reused, and the replace keeps that tag
        // so a rebuild leaves only one copy.
        var fragment = supportFragmentManager.findFragmentByTag("NOTIFICATION") as NotificationsFragment?
        if (fragment == null) {
            // entityId must be present in the intent, otherwise !! throws here.
            fragment = NotificationsFragment.newInstance(entityId!!, itemId,  true)
        }
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.container_notifiation, fragment, "NOTIFICATION")
        fragmentTransaction.commit()
        back_button.setOnClickListener(this)

    }

    override fun onBackPressed() {
        super.onBackPressed()
        AppUtils.animateRightToLeft(context)
    }

    override fun onClick(v: View) {
        // The button is disabled briefly before going back.
        AppUtils.disableTemporarily(v)
        onBackPressed()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == PermissionUtils.REQUEST_CONTACTS) {
            // An empty grantResults array is treated the same as a denial and shows the toast.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ContactService.startSync(context)
            } else {
                AppUtils.showToast(context, "Permission to sync contact denied")
            }
        }
    }
}
