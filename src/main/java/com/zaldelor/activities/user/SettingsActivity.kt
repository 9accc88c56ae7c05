/*
 * Shows the settings menu and routes each button tap in onClick to profile editing, sharing,
 * rating, feedback, help, FAQ, adding a business or logout. onCreate loads the signed-in user from
 * Realm by the id stored in PreferenceStore. It keeps that Realm instance in userRealm until
 * onDestroy, so the managed User is still readable when the share button is tapped. Adding a
 * business is started for result, and an OK result is passed on as this activity's own result.
 * Logout clears preferences, all Realm data and the cache, then opens the login screen as a fresh
 * task.
 */
package com.zaldelor.activities.user

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import app.callbacks2.ViewCallback
import app.callbacks.DialogDismissClickListener
import app.callbacks.FeedbackSubmitClickListener
import app.callbacks.SettingsDismissListener
import app.util.AppUtils
import app.util.CustomTabLinkOpener
import app.util.GenericApis
import app.util.PreferenceStore
import app.follow.tag.ShareDialog
import app2.MessagingCore

import com.zaldelor.BaseActivity
import com.zaldelor.GoCheckApplication
import com.zaldelor.R
import com.zaldelor.activities.business.ChooseBusinessTypeActivity
import com.zaldelor.activities.common.GoCheckVersion
import com.zaldelor.activities.common.LoginActivity
import com.zaldelor.activities.profile.EditProfileActivityNew
import com.zaldelor.enumeration.ShareType
import com.zaldelor.model.response.User

import io.realm.Realm

import kotlinx.android.synthetic.main.activity_settings.*

class SettingsActivity : BaseActivity(), View.OnClickListener {

    var context: Activity = this
    var sessionHelper: GenericApis? = null
    private var userInfo: User? = null
    var userId: String? = null
    lateinit var shareDialog: ShareDialog
    // Owns the Realm instance that userInfo belongs to. Managed objects cannot be read after their
    // instance closes, so it stays open until onDestroy.
    private var userRealm: Realm? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        screenName = "User Setting"
        calledActivity = context

        setContentView(R.layout.activity_settings)
        sessionHelper = GenericApis(context)
        shareDialog = ShareDialog(context)
        userId = PreferenceStore(context).userId
        // Find user using Id
        val realm = Realm.getDefaultInstance()
        userRealm = realm
        // findFirst yields null when no user matches, and the share branch checks for that.
        userInfo = realm.where(User::class.java)
                .equalTo("id", userId)
                .findFirst()

        post_detail_back.setOnClickListener(this)
        update_profile.setOnClickListener(this)
        share_profile.setOnClickListener(this)
        manage_accounts.setOnClickListener(this)
        rate_review.setOnClickListener(this)
        suggestion.setOnClickListener(this)
        help.setOnClickListener(this)
        faqs.setOnClickListener(this)
        add_business.setOnClickListener(this)
        logout.setOnClickListener(this)

        recordLoadTime()
    }

    override fun onDestroy() {
        // The instance is closed before super.onDestroy, and the field is cleared so it is not
        // closed twice.
        userRealm?.close()
        userRealm = null
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1 comes from the add_business branch. An OK result there becomes this
        // activity's result.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        AppUtils.animateRightToLeft(context)
    }

    override fun onClick(view: View) {
        // Every button is disabled briefly before its action runs.
        AppUtils.disableTemporarily(view)
        when (view.id) {

            R.id.post_detail_back -> {
                onBackPressed()
            }
            R.id.update_profile -> {
                val intent = Intent(context, EditProfileActivityNew::class.java)
                // The same screen opens at position 0 for profile editing and at position 1 for
                // account management.
                intent.putExtra("FRAGMENT_POSITION", 0)
                startActivity(intent)
                AppUtils.animateLeftToRight(context)

            }

            // Sharing needs both a stored user and a non-empty userName. Otherwise the tap does
            // nothing.
            R.id.share_profile -> if (userInfo != null) {
                if (userInfo!!.userName.isNotEmpty()) {
                    shareDialog.showShareDialog(ShareType.USER, userInfo!!.userName, userInfo!!.name)
                }
            }

            R.id.manage_accounts -> {
                val intent = Intent(context, EditProfileActivityNew::class.java)
                intent.putExtra("FRAGMENT_POSITION", 1)
                startActivity(intent)
            }

            R.id.rate_review -> {
                val uri = Uri.parse("https://play.google.com/store/apps/details?id=com.zaldelor")
                // ACTION_VIEW hands the store page to whichever app handles the URI.
                val goToMarket = Intent(Intent.ACTION_VIEW, uri)
                context.startActivity(goToMarket)
            }
            R.id.suggestion -> {
                val hintText = getString(R.string.suggestion_hint)
                val suggestionView = View.inflate(context, R.layout.inappropriate_dialog, null)
                val builder = AlertDialog.Builder(context)

                builder.setView(suggestionView)
                val dialog = builder.create()
                val wmlp = dialog.window!!.attributes
                // With TOP gravity, y pushes the dialog down from the top edge. The keyboard
                // starts hidden.
                wmlp.gravity = Gravity.TOP
                wmlp.y = 120
                dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
                dialog.show()

                // The views are looked up in the inflated layout the dialog shows, so listeners
                // set after show still apply.
                val editTextView = suggestionView.findViewById(R.id.inappropriate_post_et) as EditText
                editTextView.hint = hintText

                val buttonCancel = suggestionView.findViewById(R.id.cancel) as TextView
                val buttonSubmit = suggestionView.findViewById(R.id.submit) as TextView

                buttonCancel.setOnClickListener(DialogDismissClickListener(dialog))
                // The submit listener gets the activity, the typed text field and the dialog.
                buttonSubmit.setOnClickListener(FeedbackSubmitClickListener(this, editTextView, dialog))
                dialog.show()
                AppUtils.setAdjustResize(context)

                dialog.setOnDismissListener(SettingsDismissListener(this))
            }
            R.id.help -> {
                context.startActivity(Intent(context, GoCheckVersion::class.java))
                AppUtils.animateLeftToRight(context)
            }
            R.id.faqs -> {
                CustomTabLinkOpener(context).openLink("http://www.app-help.example/faq/#profile")
            }

            R.id.add_business -> {
                // Request code 1 must match the check in onActivityResult.
                startActivityForResult(Intent(context, ChooseBusinessTypeActivity::class.java), 1)
                AppUtils.animateLeftToRight(context)
            }

            R.id.logout -> {

                val confirmMessage = "Are you sure, you want to Logout from your account?"
                val primaryButtonText = "Logout"
                // The logout steps run in onSecondary, and onPrimary does nothing.
                AppUtils.showConfirmDialog(context, confirmMessage, primaryButtonText, object : ViewCallback {
                    override fun onPrimary(view: View) {}

                    override fun onSecondary(view: View) {
                        // The user id and aopPrefsString are blanked through PreferenceStore
                        // before the whole preference file is cleared.
                        PreferenceStore(context).setUserId("");
                        PreferenceStore(context).aopPrefsString = ""
                        val prefs = PreferenceStore(context).prefs
                        if (prefs != null) {
                            prefs.edit().clear().commit()
                        }
                        // A separate Realm instance deletes all data and is closed in finally,
                        // even if the transaction throws. userRealm stays open until onDestroy.
                        val realm = Realm.getDefaultInstance()
                        try {
                            realm.executeTransaction { it.deleteAll() }
                        } finally {
                            realm.close()
                        }

                        val application = GoCheckApplication.getInstance()
                        try {
                            application.deleteRecursive(application.cacheDir)
                        } catch (e: Exception) {
                            // clearing the cache is best effort
                        }

                        val intent = LoginActivity.getStartIntent(context)
                        // CLEAR_TASK together with NEW_TASK removes the existing back stack, so
                        // the login screen starts as the only activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                        AppUtils.animateLeftToRight(context)
                        finish();
                        // Runs after finish, with the activity context.
                        MessagingCore.onBackground(context)
                    }
                });
            }
        }
    }
}
