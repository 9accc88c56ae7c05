/*
 * Shows the posted activities of a user, business or item, and for business owners, admins and
 * moderators a second Pending tab. The caller builds the intent with createIntent, and onCreate
 * reads those extras into fields before calling loadActivities. loadActivities either fills a
 * ViewPager with two tabs or places a single posted fragment into a container. postedFragment is
 * kept so that onActivityResult can push an edited activity into its adapter. notificationBadge
 * keeps the Pending tab's badge view so that setNotificationVisible can toggle it.
 */
package com.zaldelor.activities.user

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import app.home.pager.TabFragmentPagerAdapter
import app.activities.pending.MyActivitiesPostedFragment
import app.activities.pending.PendingActivitiesFragment
import app.callbacks.MyActivitiesPageListener
import app.util.AppUtils

import com.zaldelor.BaseActivity
import com.zaldelor.R
import com.zaldelor.enumeration.NodeTypeEnum
import com.zaldelor.enumeration.UserRoleEnum
import com.zaldelor.model.response.activities.ActivityInfo

import kotlinx.android.synthetic.main.activity_my_activities.*

class MyActivities : BaseActivity() {

    // Required: loadActivities dereferences it with !!, and createIntent always writes it because
    // its parameter is non-null.
    var profileEntityId: String? = null
    // Stays null unless createIntent was given a non-empty item id. When set, it picks the item
    // labels in onCreate and is passed to both fragments.
    var profileItemId: String? = null

    var userRole: UserRoleEnum? = null
    var nodeType: NodeTypeEnum? = null
    // Assigned only in the tabbed branch of loadActivities, to the badge of the tab at index 1. In
    // the single-list branch it stays null.
    var notificationBadge: ImageView? = null

    // Either created by newInstance or found by the tag "Posted". onActivityResult needs it to
    // reach the list adapter.
    var postedFragment: MyActivitiesPostedFragment? = null
    var context: Activity = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_activities)

        profileEntityId = intent.getStringExtra("profileEntityId")
        // The casts assume the extras hold these enum values, which createIntent always writes.
        userRole = intent.getSerializableExtra("userRole") as UserRoleEnum
        nodeType = intent.getSerializableExtra("nodeType") as NodeTypeEnum

        // createIntent writes this key only for non-empty ids, so an absent key means the view is
        // not item-level.
        if (intent.hasExtra("profileItemId"))
            profileItemId = intent.getStringExtra("profileItemId")

        setSupportActionBar(toolbar_my_activities)

        // For a user, screenName and calledActivity are set directly. Otherwise setScreenInfo
        // takes a label and an id, for example profileItemId "42" gives "Item My Activity" and
        // "ItemId: 42".
        if (nodeType == NodeTypeEnum.USER) {

            screenName = "User My Activity"
            calledActivity = context
        } else {
            if (!profileItemId.isNullOrEmpty()) {
                setScreenInfo("Item My Activity", "ItemId: " + profileItemId)
            } else {
                setScreenInfo("Business My Activity", "BusinessId: " + profileEntityId)
            }
        }

        back_button.setOnClickListener {
            onBackPressed()
        }

        // onNewIntent runs this again, reusing the fields read here.
        loadActivities()
    }

    // Business owners, admins and moderators get Posted and Pending tabs; everyone else only the posted list
    fun loadActivities() {
        if (nodeType == NodeTypeEnum.BUSINESS && (userRole == UserRoleEnum.OWNER || userRole == UserRoleEnum.ADMIN || userRole == UserRoleEnum.MODERATOR)) {
            val adapter = TabFragmentPagerAdapter(supportFragmentManager)

            postedFragment = MyActivitiesPostedFragment.newInstance(profileEntityId!!, nodeType!!, profileItemId, userRole!!)
            adapter.addFragment(postedFragment!!, "Posted")

            val entityId = profileEntityId!!
            val pendingNodeType = nodeType!!
            val pendingFragment = PendingActivitiesFragment()
            val bundle = Bundle()
            // The Pending fragment gets its own argument keys ("nodeTypeEnum", "itemId"). An empty
            // entity id or item id is left out of the bundle.
            if (entityId.isNotEmpty()) {
                bundle.putString("profileEntityId", entityId)
            }
            bundle.putSerializable("nodeTypeEnum", pendingNodeType)
            if (!profileItemId.isNullOrEmpty()) {
                bundle.putString("itemId", profileItemId)
            }
            pendingFragment.arguments = bundle
            // The fragment and its title are appended straight to the adapter's lists. Both lists
            // must grow together so that Pending stays at index 1.
            adapter.fragments.add(pendingFragment)
            adapter.titles.add("Pending")

            viewpager_my_activities.adapter = adapter
            // setupWithViewPager creates the tabs from the adapter titles, so the loop below must
            // run after it.
            tab_layout_my_activities.setupWithViewPager(viewpager_my_activities)

            // Each tab gets an inflated custom view that copies its title. The badge starts
            // hidden.
            for (i in 0 until tab_layout_my_activities.tabCount) {

                val tab = tab_layout_my_activities.getTabAt(i)
                val relativeLayout = LayoutInflater.from(context).inflate(R.layout.tab_layout, tab_layout_my_activities, false) as RelativeLayout

                val tabTextView = relativeLayout.findViewById(R.id.tab_title) as TextView
                val tabNotification = relativeLayout.findViewById(R.id.notification) as ImageView

                tabTextView.text = tab?.text
                assert(tab != null)

                tab!!.customView = relativeLayout

                tabNotification.visibility = View.GONE

                // Index 1 is the Pending tab because it was added second.
                if (i == 1) {
                    notificationBadge = tabNotification
                }
            }
            viewpager_my_activities.currentItem = 0

            viewpager_my_activities.addOnPageChangeListener(MyActivitiesPageListener(this))
        } else {
            viewpager_my_activities.visibility = View.GONE
            tab_layout_my_activities.visibility = View.GONE

            // A fragment already registered under "Posted" is reused. The replace below uses the
            // same tag, so a rebuild does not stack a second copy.
            postedFragment = supportFragmentManager.findFragmentByTag("Posted") as MyActivitiesPostedFragment?
            if (postedFragment == null) {
                postedFragment = MyActivitiesPostedFragment.newInstance(profileEntityId!!, nodeType!!, profileItemId, userRole!!)
            }
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(R.id.my_activities_posted_container, postedFragment!!, "Posted")
            transaction.commit()
        }
    }

    // The parameter shadows the field, so this. is needed to reach the view. This only works after
    // the tabbed branch has set the field.
    fun setNotificationVisible(notificationBadge: Boolean) {
        if (notificationBadge)
            this.notificationBadge!!.visibility = View.VISIBLE
        else
            this.notificationBadge!!.visibility = View.GONE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK && data != null) {

            // Request 444 returns the edited ActivityInfo and a dropped flag (false when absent).
            // Both are forwarded to the posted adapter's updateActivity.
            if (requestCode == 444) {

                val activityInfo = data.getSerializableExtra("updatedActivityInfo") as ActivityInfo
                val isActivityDropped = data.getBooleanExtra("isActivityDropped", false)

                if (postedFragment != null) {
                    postedFragment!!.adapter!!.updateActivity(activityInfo, isActivityDropped)
                }

            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The new intent is not read, so the rebuild uses the ids stored by onCreate.
        loadActivities()
    }

    override fun onBackPressed() {
        // The caller always receives RESULT_OK when leaving by back. It is set before
        // super.onBackPressed(), which finishes the activity.
        setResult(Activity.RESULT_OK)
        super.onBackPressed()
        AppUtils.animateRightToLeft(context)
    }

    companion object {

        @JvmStatic
        fun createIntent(from: Activity, profileEntityId: String, userRole: UserRoleEnum, nodeType: NodeTypeEnum, profileItemId: String?): Intent {
            val intent = Intent(from, MyActivities::class.java)
            intent.putExtra("profileEntityId", profileEntityId)
            intent.putExtra("userRole", userRole)
            intent.putExtra("nodeType", nodeType)

            if (!profileItemId.isNullOrEmpty()) {
                intent.putExtra("profileItemId", profileItemId)
            }

            return intent
        }
    }
}
