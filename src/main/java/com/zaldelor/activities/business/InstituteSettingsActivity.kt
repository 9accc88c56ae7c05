/*
 * Settings hub for one business. onCreate reads the caller's role and the business id from the
 * intent, fits the UI to the role and routes every row to onClick. onClick opens sub-screens that
 * carry the business id, two of them for a result. Request 1, the edit screen, marks the
 * institution as edited, so going back returns RESULT_OK to the caller. Request 100, admin
 * management, switches the shown role to ADMIN. The drop row opens a confirmation dialog chosen by
 * role; dialogs are kept in fields so onStop can dismiss them, and a showing pendingDialog blocks
 * back.
 */
package com.zaldelor.activities.business

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.business.callbacks.DropAdminAccessClickListener
import app.business.callbacks.DropBusinessClickListener
import app.util.AppUtils
import app.util.CustomTabLinkOpener
import app.util.GenericApis
import com.zaldelor.BaseActivity
import com.zaldelor.R
import com.zaldelor.activities.common.BlogTokenActivity
import com.zaldelor.enumeration.UserRoleEnum
import kotlinx.android.synthetic.main.activity_business_settings.*

class InstituteSettingsActivity : BaseActivity(), View.OnClickListener {

    lateinit var genericApis: GenericApis
    private lateinit var userRoleEnum: UserRoleEnum
    // Taken from the business_id extra with !!, so a missing extra fails in onCreate with a
    // null-pointer exception.
    lateinit var businessId: String

    // Set when the edit screen returns OK; onBackPressed then reports the change to the caller
    // with RESULT_OK.
    private var institutionEdited = false
    private var instituteDropDialog: Dialog? = null
    private var adminDropDialog: Dialog? = null
    // Assignable from outside this class; while it is showing, back is ignored, and onStop
    // dismisses it.
    var pendingDialog: Dialog? = null
    val activity: Activity = this

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results leave both the edit flag and the role unchanged.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                1 -> institutionEdited = true
                100 -> {
                    // After admin management returns OK, the screen treats the user as ADMIN, so
                    // the drop row switches to admin wording and the owner-only rows are hidden.
                    userRoleEnum = UserRoleEnum.ADMIN
                    refreshRoleUi()
                }
            }
        }
    }

    override fun onBackPressed() {
        // Back is ignored while the pending dialog is up, so the screen cannot be left underneath
        // it.
        if (pendingDialog != null && pendingDialog!!.isShowing) {
            return
        }
        if (institutionEdited) {
            setResult(RESULT_OK)
        }
        super.onBackPressed()
        AppUtils.animateRightToLeft(activity)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_business_settings)
        genericApis = GenericApis(activity)
        // The cast fails if the user_role extra is missing or is not a UserRoleEnum.
        userRoleEnum = intent.getSerializableExtra("user_role") as UserRoleEnum
        businessId = intent.getStringExtra("business_id")!!
        setScreenInfo("Business Setting", "BusinessId: $businessId")
        refreshRoleUi()
        update_institute.setOnClickListener(this)
        drop_institute.setOnClickListener(this)
        manage_admins.setOnClickListener(this)
        back.setOnClickListener(this)
        working_hours.setOnClickListener(this)
        faqs!!.setOnClickListener(this)
        blog_token.setOnClickListener(this)
        creditsLayout!!.setOnClickListener(this)
        recordLoadTime()
    }

    // Only OWNER and ADMIN change the UI; any other role keeps the layout defaults. Rows hidden
    // for ADMIN are never made visible again here.
    private fun refreshRoleUi() {
        if (userRoleEnum == UserRoleEnum.OWNER) {
            drop_institute_text.setText(R.string.drop_instiute)
        } else if (userRoleEnum == UserRoleEnum.ADMIN) {
            drop_institute_text.setText(R.string.drop_admin_access)
            manage_admins.visibility = View.GONE
            manage_admin_line.visibility = View.GONE
        }
    }

    override fun onClick(view: View) {
        AppUtils.disableTemporarily(view)
        when (view.id) {
            R.id.back -> onBackPressed()
            R.id.update_institute -> {
                val intent = Intent(activity, EditInstituteActivity::class.java)
                intent.putExtra("business_Id", businessId)
                // Request code 1 pairs with the onActivityResult branch that sets
                // institutionEdited.
                startActivityForResult(intent, 1)
                AppUtils.animateLeftToRight(activity)
            }
            R.id.blog_token -> {
                var blog_Intent = Intent(activity, BlogTokenActivity::class.java);
                blog_Intent.putExtra("businessId", businessId);
                startActivity(blog_Intent)
                AppUtils.animateLeftToRight(activity)
            }
            R.id.drop_institute -> {
                // An empty id does nothing. ADMIN gets the drop-admin-access dialog, and every
                // other role takes the owner branch that drops the business.
                if (businessId.length > 0) {
                    if (userRoleEnum == UserRoleEnum.ADMIN) { // drop admin role
                        adminDropDialog = AppUtils.showConfirmDialog(
                            activity, "Sure to drop Admin Access",
                            "drop", DropAdminAccessClickListener(this)
                        )
                    } else { // owner
                        instituteDropDialog = AppUtils.showConfirmDialog(
                            activity, "Sure to drop institute",
                            "drop", DropBusinessClickListener(this)
                        )
                    }
                }
            }
            R.id.faqs -> CustomTabLinkOpener(activity).openLink("http://www.sample-host.example/faq/#institute")
            R.id.working_hours -> {
                val intent = Intent(activity, HolidayScheduleActivity::class.java)
                intent.putExtra("businessId", businessId)
                startActivity(intent)
                AppUtils.animateLeftToRight(activity)
            }
            R.id.manage_admins -> {
                val intent = Intent(activity, ManageInstituteAdminActivity::class.java)
                intent.putExtra("businessId", businessId)
                // Request code 100 pairs with the onActivityResult branch that switches the role
                // to ADMIN.
                startActivityForResult(intent, 100)
                AppUtils.animateLeftToRight(activity)
            }
            R.id.creditsLayout -> {

                val intent = Intent(activity , CreditsnBusinessActivity::class.java)
                intent.putExtra("BUSINESS_ID" , businessId)
                startActivity(intent)
                AppUtils.animateLeftToRight(activity)

            }
        }
    }

    public override fun onStop() {
        super.onStop()
        // Dismissing in onStop keeps the dialogs from outliving the visible window; the null
        // checks skip dialogs that were never opened.
        if (instituteDropDialog != null) {
            instituteDropDialog!!.dismiss()
        }
        if (adminDropDialog != null) {
            adminDropDialog!!.dismiss()
        }
        if (pendingDialog != null) {
            pendingDialog!!.dismiss()
        }
    }
}
