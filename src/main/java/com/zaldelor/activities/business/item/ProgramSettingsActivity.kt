/*
 * Settings menu for one program: edit it, drop it or drop admin access, manage admins, open
 * insights and open the FAQ page. onCreate reads the ids and role from the intent, sets the drop
 * label and hides admin management for admins, then routes every row's clicks through onClick. The
 * confirmation dialogs are kept in fields so onStop can dismiss them. A RESULT_OK from the edit
 * screen (request code 1) becomes this activity's result. The Realm instance is taken when the
 * activity is constructed and closed in onDestroy.
 */
package com.zaldelor.activities.business.item

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import app.business.item.handlers.DropAdminClickListener
import app.business.item.handlers.DropItemClickListener
import app.util.AppUtils
import app.util.CustomTabLinkOpener
import app.util.GenericApis
import com.zaldelor.BaseActivity
import com.zaldelor.R
import com.zaldelor.activities.business.ManageInstituteAdminActivity
import com.zaldelor.activities.common.ProgramInsightDetailActivity
import com.zaldelor.adapters.ProgramInsight
import com.zaldelor.enumeration.UserRoleEnum
import io.realm.Realm

class ProgramSettingsActivity : BaseActivity(), View.OnClickListener {

    internal lateinit var genericApis: GenericApis

    internal var itemId: String? = null
    internal var businessId: String? = null
    internal lateinit var userRoleEnum: UserRoleEnum

    /**
     * Hold the confirmation dialogs opened in onClick so onStop can dismiss them.
     */
    internal var adminDropDialog: Dialog? = null
    internal var programDropDialog: Dialog? = null

    internal var confirmDialog: Dialog? = null

    private var viewCache: HashMap<Int, View>? = null

    internal var activity: Activity = this
    /**
     * Obtained as soon as the activity is constructed; onDestroy closes it.
     */
    internal val realm = Realm.getDefaultInstance()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1 is the edit screen; its RESULT_OK is passed on so whoever opened this
        // screen gets RESULT_OK when it finishes.
        if (requestCode==1 && resultCode== Activity.RESULT_OK  ){
            setResult(Activity.RESULT_OK)
        }
    }

    override fun onBackPressed() {
        // Back does nothing while confirmDialog is showing.
        if (confirmDialog != null && confirmDialog!!.isShowing) {
            return
        }
        super.onBackPressed()
        AppUtils.animateRightToLeft(activity)
    }

    override fun onClick(v: View) {
        AppUtils.disableTemporarily(v)
        when (v.id) {
            R.id.back -> onBackPressed()
            // Only OWNER is asked to drop the program; any other role, ADMIN included, is asked to
            // drop admin access.
            R.id.drop_program -> if (userRoleEnum === UserRoleEnum.OWNER) {
                programDropDialog = AppUtils.showConfirmDialog(activity,
                        "Sure to drop this program?", "drop",
                        DropItemClickListener(this))
            } else {
                adminDropDialog = AppUtils.showConfirmDialog(activity,
                        "Sure to drop Admin Access?", "drop",
                        DropAdminClickListener(this))
            }
            R.id.manage_admins -> {
                // businessId is required here, while itemId is added to the intent only when
                // present.
                val businessId = businessId!!
                val itemId = itemId
                val adminIntent = Intent(activity, ManageInstituteAdminActivity::class.java)
                adminIntent.putExtra("businessId", businessId)
                if (itemId != null) {
                    adminIntent.putExtra("itemId", itemId)
                }
                startActivity(adminIntent)
                AppUtils.animateLeftToRight(activity)
            }
            R.id.insightsLayout -> {
                val i = Intent(activity, ProgramInsightDetailActivity::class.java)
                i.putExtra("PROGRAM_INSIGHT", ProgramInsight())
                startActivity(i)
                AppUtils.animateLeftToRight(activity)
            }
            R.id.edit_program -> {
                val businessId = businessId
                val itemId = itemId
                val editIntent = Intent(this@ProgramSettingsActivity, EditProgramActivity::class.java)
                // Only non-empty ids are passed, and they use the snake_case keys, unlike the
                // camelCase keys this screen reads.
                if (businessId != null && businessId.isNotEmpty()) {
                    editIntent.putExtra("business_id", businessId)
                }
                if (itemId != null && itemId.isNotEmpty()) {
                    editIntent.putExtra("item_id", itemId)
                }
                // Request code 1 matches the check in onActivityResult.
                startActivityForResult(editIntent,1)
                AppUtils.animateLeftToRight(activity)
            }
            R.id.faqs -> CustomTabLinkOpener(activity).openLink("http://www.app-site.example/faq/#program")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        screenName = "Program Setting"
        calledActivity = activity
        setContentView(R.layout.activity_program_settings)
        genericApis = GenericApis(activity)

        businessId = intent.getStringExtra("businessId")
        itemId = intent.getStringExtra("itemId")
        userRoleEnum = intent.getSerializableExtra("userRole") as UserRoleEnum
        // OWNER and ADMIN get different drop labels, and ADMIN also loses the manage-admins row
        // and its divider; other roles keep the layout defaults.
        if (userRoleEnum === UserRoleEnum.OWNER) {
            (findCachedView(R.id.drop_program_text) as TextView).setText(R.string.drop_program)
        } else if (userRoleEnum === UserRoleEnum.ADMIN) {
            (findCachedView(R.id.drop_program_text) as TextView).setText(R.string.drop_admin_access)
            (findCachedView(R.id.manage_admins) as LinearLayout).visibility = View.GONE
            findCachedView(R.id.manage_admin_line).visibility = View.GONE
        }

        (findCachedView(R.id.back) as AppCompatImageView).setOnClickListener(this)
        (findCachedView(R.id.edit_program) as LinearLayout).setOnClickListener(this)
        (findCachedView(R.id.drop_program) as LinearLayout).setOnClickListener(this)
        (findCachedView(R.id.manage_admins) as LinearLayout).setOnClickListener(this)
        (findCachedView(R.id.insightsLayout) as LinearLayout).setOnClickListener(this)
        (findCachedView(R.id.faqs) as LinearLayout).setOnClickListener(this)



        recordLoadTime()
    }

    /**
     * Dismisses any open dialog once the screen stops, so none stays up after it leaves the
     * foreground.
     */
    override fun onStop() {
        super.onStop()
        programDropDialog?.dismiss()
        adminDropDialog?.dismiss()
        confirmDialog?.dismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
        realm.close()
    }

    /**
     * Caches findViewById results per id, creating the map on first use; an id not in the layout
     * fails at the final !!.
     */
    fun findCachedView(viewId: Int): View {

        if (viewCache == null) viewCache = HashMap()
        var view: View? = viewCache!![viewId]
        if (view == null) {
            view = findViewById(viewId)
            viewCache!![viewId] = view
        }
        return view!!

    }
}
