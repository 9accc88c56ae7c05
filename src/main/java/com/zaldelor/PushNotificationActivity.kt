/*
 * Acts as the entry screen for a tapped push, reading the JSON payload that GoCheckApplication's
 * opened handler puts in the intent. A user who is not logged in goes to login. A push meant for
 * another user, an unparsable payload or a launch that is not from a push goes to the home menu.
 * Otherwise the payload becomes an AlertInfo that NotificationHandler acts on. Later activity and
 * permission results either navigate to the menu or finish this screen.
 */
package com.zaldelor

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View

import app.StringMapTypeToken
import app.callbacks2.ViewCallback
import app.permissions.PermissionUtils
import app.util.AppUtils
import app.util.NotificationHandler
import app.util.PreferenceStore

import com.zaldelor.activities.common.LoginActivity
import com.zaldelor.activities.common.MenuActivity
import com.zaldelor.controller.ContactService
import com.zaldelor.enumeration.MenuType
import com.zaldelor.enumeration.NotificationType
import com.zaldelor.model.response.AlertInfo
import com.google.gson.Gson

import io.reactivex.disposables.CompositeDisposable

class PushNotificationActivity : BaseActivity() {
    private val activity : Activity = this
    private val gson = Gson()
    private lateinit var userId : String

    /**
     * Remembers the last menu destination so that the image-permission result can retry the same
     * navigation.
     */
    private var pendingMenuType : MenuType? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_push_notification)

        val preferenceStore = PreferenceStore(activity)
        userId = preferenceStore.getUserId()
        val isUserLoggedIn = userId.isNotEmpty()

        // The push data is dropped here; after login the user does not return to this
        // notification.
        if(!isUserLoggedIn){
            startActivity(LoginActivity.getStartIntent(activity))
            AppUtils.animateLeftToRight(activity)
            finish()

        }else if(intent.getBooleanExtra("isPushNotification",false)){
            val notificaitonData: HashMap<String, String>? = gson.fromJson(
                intent.getStringExtra("notificaitonData"),
                StringMapTypeToken().getType()
            )

            if(notificaitonData == null){
                navigateToMenu(MenuType.HOME)
                return
            }

            // A missing, null or empty notificationTo is accepted; only a different non-empty user
            // id is sent home. For example, stored "12" with notificationTo "34" goes to HOME.
            val notificaitonUser = if(notificaitonData.containsKey("notificationTo")){ notificaitonData["notificationTo"]}
            else null

            if(notificaitonUser!= null && notificaitonUser.isNotEmpty() && notificaitonUser != userId){
                navigateToMenu(MenuType.HOME)
                return
            }

            val notificationHandler = NotificationHandler(activity, false, CompositeDisposable())
            notificationHandler.handleNotification(AlertInfo().apply {
                this.notificationData = notificaitonData
                val notifiyType = notificaitonData["notificationType"]
                // Unknown or missing type labels keep GENERAL_INFO, because the loop only replaces
                // it on an exact label match.
                notificationType = NotificationType.GENERAL_INFO
                for (type in NotificationType.values()) {
                    if(type.getLabel() == notifiyType){
                        notificationType = type
                        break;
                    }
                }
                if(!notificaitonData["notificationFrom"].isNullOrEmpty()){
                    notificationFrom = (notificaitonData["notificationFrom"] ?: error("")).toLong()
                }
                // The recipient comes from the stored login id, not from the payload.
                notificationTo = userId.toLong()
                // Boolean.valueOf gives true only for "true" in any letter case, so a missing key
                // gives false.
                isMany = java.lang.Boolean.valueOf(notificaitonData["isMany"])
            })
        }
        else{
            navigateToMenu(MenuType.HOME)
        }
    }

    /**
     * Clearing the task means Back from the menu does not return to this screen, which finishes
     * itself after starting the menu.
     */
    fun navigateToMenu(menuType : MenuType?){
        pendingMenuType = menuType
        with(MenuActivity.createIntent(activity, menuType!!)){
            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(this)
        }

        overridePendingTransition(R.anim.fade_in_center, R.anim.no_transition)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK are ignored. Request 899 leads home, and any other OK
        // result just closes this screen.
        if( resultCode == Activity.RESULT_OK) {
            when(requestCode){
                899 -> {
                    navigateToMenu(MenuType.HOME)
                }
                else -> {
                    finish()
                }
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when(requestCode){
            PermissionUtils.REQUEST_CONTACTS -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    ContactService.startSync(activity)

                } else {
                    AppUtils.showToast(activity,"Permission to sync contact denied")
                }
            }

            // On denial, the primary action of the dialog closes this screen and the secondary one
            // goes on to the pending menu without the permission.
            126 -> {

                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    navigateToMenu(pendingMenuType)

                } else {
                    AppUtils.showConfirmDialog(activity, "Need permission to access images", "Retry", object : ViewCallback{
                        override fun onPrimary(view: View ) {
                            finish()
                        }
                        override fun onSecondary(view: View ) {
                            navigateToMenu(pendingMenuType)
                        }
                    })
                }
            }
        }
    }
}
