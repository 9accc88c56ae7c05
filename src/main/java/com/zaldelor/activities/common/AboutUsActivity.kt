/*
 * Shows an about screen built from whichever of three serialized intent extras are present: a
 * business profile, an item profile or a user. Each present extra is handled in that fixed order
 * and writes to the same info text and divider, so when several arrive the last one handled
 * decides that text. Feature rows from the business and item profiles are both appended to one
 * layout through addInfoRows, and a placeholder view is shown when there is nothing to list. Each
 * row's ExpandableTextView has its toggle button shown or hidden after layout by
 * ToggleVisibilityTask, and its clicks are handled by ExpandToggleClickListener.
 */
package com.zaldelor.activities.common

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.util.AppUtils
import com.zaldelor.R
import com.zaldelor.enumeration.UserRoleEnum
import com.zaldelor.model.response.User
import com.zaldelor.model.response.business.BusinessProfileInfo
import com.zaldelor.model.response.business.Item.ItemProfileInfo
import com.zaldelor.utils.customviews.ExpandableTextView

class AboutUsActivity : AppCompatActivity() {

    /**
     * Set in onCreate; onBackPressed dereferences it with !! and addInfoRows inflates rows with
     * it.
     */
    private var activity: Activity? = null
    private var businessProfile: BusinessProfileInfo? = null
    private var itemProfile: ItemProfileInfo? = null
    private var user: User? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about_us)
        activity = this
        if (intent.hasExtra("businessProfileInfo")) {
            // A present extra that does not cast to BusinessProfileInfo becomes null and is turned
            // into a NullPointerException, so onCreate fails instead of going on without a
            // profile.
            businessProfile = intent.getSerializableExtra("businessProfileInfo") as? BusinessProfileInfo ?: throw NullPointerException()
            // Null or empty text hides both the info text and its divider line; otherwise both are
            // shown with the text.
            if (businessProfile!!.entityInfo == null || businessProfile!!.entityInfo.length == 0) {
                findViewById<TextView>(R.id.info_text).visibility = View.GONE
                findViewById<View>(R.id.info_line).visibility = View.GONE
            } else {
                findViewById<TextView>(R.id.info_text).visibility = View.VISIBLE
                findViewById<View>(R.id.info_line).visibility = View.VISIBLE
                findViewById<TextView>(R.id.info_text).text = businessProfile!!.entityInfo
            }
            // With no business features the placeholder is shown; otherwise each feature becomes a
            // row.
            if (businessProfile!!.entityFeatures.isEmpty()) {
                findViewById<TextView>(R.id.default_screen).visibility = View.VISIBLE
            } else {
                findViewById<TextView>(R.id.default_screen).visibility = View.GONE
                addInfoRows(businessProfile!!.entityFeatures, businessProfile!!.userRole)
            }
        }
        if (intent.hasExtra("itemProfileInfo")) {
            itemProfile = intent.getSerializableExtra("itemProfileInfo") as? ItemProfileInfo ?: throw NullPointerException()
            if (itemProfile!!.itemInfo == null || itemProfile!!.itemInfo.length == 0) {
                findViewById<TextView>(R.id.info_text).visibility = View.GONE
                findViewById<View>(R.id.info_line).visibility = View.GONE
            } else {
                findViewById<TextView>(R.id.info_text).visibility = View.VISIBLE
                findViewById<View>(R.id.info_line).visibility = View.VISIBLE
                findViewById<TextView>(R.id.info_text).text = itemProfile!!.itemInfo
            }
            // The placeholder is shown only if the item has no features and the business has none
            // either. A business with features keeps it hidden even when the item's map is empty,
            // and addInfoRows then adds nothing.
            if (itemProfile!!.itemFeatures.isEmpty() && (businessProfile == null || businessProfile!!.entityFeatures.isEmpty())) {
                findViewById<TextView>(R.id.default_screen).visibility = View.VISIBLE
            } else {
                findViewById<TextView>(R.id.default_screen).visibility = View.GONE
                addInfoRows(itemProfile!!.itemFeatures, itemProfile!!.userRole)
            }
        }
        // The user branch only sets the info text; it never changes the placeholder or adds rows.
        if (intent.hasExtra("userInfo")) {
            user = intent.getSerializableExtra("userInfo") as? User ?: throw NullPointerException()
            if (user!!.info == null || user!!.info.length == 0) {
                findViewById<TextView>(R.id.info_text).visibility = View.GONE
                findViewById<View>(R.id.info_line).visibility = View.GONE
            } else {
                findViewById<TextView>(R.id.info_text).visibility = View.VISIBLE
                findViewById<View>(R.id.info_line).visibility = View.VISIBLE
                findViewById<TextView>(R.id.info_text).text = user!!.info
            }
        }
        // If no recognised extra was present, the placeholder is shown.
        if (businessProfile == null && itemProfile == null && user == null) {
            findViewById<TextView>(R.id.default_screen).visibility = View.VISIBLE
        }
        findViewById<View>(R.id.back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onBackPressed()
            }
        })

    }

    /**
     * The keyboard is hidden and the transition animation applied after the default back handling
     * has begun finishing the activity.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        AppUtils.hideKeyboard(activity!!)
        AppUtils.animateRightToLeft(activity!!)
    }


    /**
     * Walks the keys in the map's own order and appends one inflated row per kept feature to
     * add_layout. Each value is cast to String?, so a non-string value throws ClassCastException.
     */
    private fun addInfoRows(featureList: Map<String, Any>, role: UserRoleEnum) {
        for (feature in featureList.keys) {
            val detail = featureList[feature] as String?
            if (detail == null
                    || detail.isEmpty() && role != UserRoleEnum.ADMIN && role != UserRoleEnum.OWNER) {
                continue
            }

            val view: View = View.inflate(activity, R.layout.info_row, null)

            val title = view.findViewById<TextView>(R.id.entity_title)
            val btn_entity_toggle = view.findViewById<TextView>(R.id.button_entity_toggle)
            val desc = view.findViewById<ExpandableTextView>(R.id.entity_desc)

            title.text = feature

            if (detail == "") {
                desc.setText("N/A")
            } else {
                desc.text = detail
            }

            // Line count is only known once the text has been laid out, so the check that shows or
            // hides the toggle button is posted to run after layout.
            desc.post(ToggleVisibilityTask(desc, btn_entity_toggle))
            desc.setAnimationDuration(1000L)
            desc.setInterpolator(OvershootInterpolator())

            btn_entity_toggle.setOnClickListener(ExpandToggleClickListener(desc, btn_entity_toggle))

            val layout = findViewById<LinearLayout>(R.id.add_layout)
            layout.addView(view)
        }
    }
}
