/*
 * Hosts the phonebook fragment for inviting people and listens for broadcasts with the action
 * "MY_ACTION". A fragment already registered under the tag "PHONEBOOK" is reused; otherwise a new
 * one is created, and either way it is placed into the content container. The plus button starts a
 * contact sync, and a granted contacts permission opens the fragment's sync popup. The receiver
 * field doubles as a flag: onPause unregisters it and sets it to null, and onResume registers a
 * fresh one only when it is null.
 */
package com.zaldelor.activities.user

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import app.activities.pending.PhoneBookFragment
import app.util.AppUtils
import com.zaldelor.BaseActivity
import com.zaldelor.R
import com.zaldelor.controller.ContactService
import androidx.fragment.app.FragmentTransaction
import app.permissions.PermissionUtils
import kotlinx.android.synthetic.main.activity_invite_people.*

class InvitePeopleActivity : BaseActivity(), View.OnClickListener {

    var activity: Activity = this
    var contactsFragment: PhoneBookFragment? = null
    var contactsReceiver: ContactsReceiver? = null
    var receiverFilter: IntentFilter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        screenName = "Phonebook"
        calledActivity = activity
        contactsReceiver = ContactsReceiver()
        receiverFilter = IntentFilter()
        receiverFilter!!.addAction("MY_ACTION")
        // Registering here leaves the field non-null, so the first onResume does not register it a
        // second time.
        registerReceiver(contactsReceiver, receiverFilter)

        setContentView(R.layout.activity_invite_people)
        contactsFragment = supportFragmentManager.findFragmentByTag("PHONEBOOK") as PhoneBookFragment?

        if (contactsFragment == null) {
            contactsFragment = PhoneBookFragment()
        }

        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.content, contactsFragment!!, "PHONEBOOK")
        transaction.commit()
        back_button.setOnClickListener(this)
        add_plus_image_view.setOnClickListener(this)
        recordLoadTime()
    }

    fun syncContacts() {
        // The sync starts and RESULT_OK is set only when the permission check passes. Otherwise
        // nothing happens here, and onRequestPermissionsResult handles the answer.
        if (PermissionUtils.checkContactsPermission(activity)) {
            ContactService.startSync(activity)
            setResult(Activity.RESULT_OK)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        AppUtils.animateRightToLeft(activity)
    }

    override fun onClick(view: View?) {
        AppUtils.disableTemporarily(view)
        // The plus button is matched by view identity and the back button by id. Both checks run
        // on every click.
        if (view == add_plus_image_view) {
            syncContacts()
        }

        when (view?.id) {

            R.id.back_button -> {
                this.onBackPressed()
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (requestCode == PermissionUtils.REQUEST_CONTACTS) {
            // An empty grantResults array, as from a cancelled request, is treated as a denial.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (contactsFragment != null) {
                    contactsFragment!!.showSyncPopup()
                }
            } else {
                AppUtils.showToast(activity, "Permission to sync contact denied")
            }
        }
    }

    override fun onPause() {
        if (contactsReceiver != null) {
            unregisterReceiver(contactsReceiver)
            // Nulling the field keeps a later onPause from unregistering the same receiver twice,
            // which Android rejects with an exception.
            contactsReceiver = null
        }
        super.onPause()
    }

    override fun onResume() {
        if (contactsReceiver == null && receiverFilter != null) {
            contactsReceiver = ContactsReceiver()
            registerReceiver(contactsReceiver, receiverFilter)
        }
        super.onResume()
    }

    inner class ContactsReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A broadcast without the extra reads as false, so nothing is reloaded.
            val isDataAvailable = intent!!.getBooleanExtra("dataAvailable", false)
            if (contactsFragment != null) {
                if (isDataAvailable && contactsFragment!!.adapter!!.itemCount == 0) {
                    // reload the list if broadcast is received to say data is available; a load
                    // begun by the sync popup already counts this search
                    if (contactsFragment!!.adapter!!.loadCount == 0) contactsFragment!!.adapter!!.beginLoad()
                    // This runs the fragment's search with an empty query whenever data is
                    // available and the list is empty.
                    contactsFragment!!.searchContacts("")
                }
            }
        }
    }
}
