/*
 * Shows the reviews of one business, or of one item within it, as four filtered tabs backed by
 * ReviewPagerAdapter. onCreate reads the profile, the user's role and the user's existing rating
 * and review from the launching intent, then builds the pager and tabs. The floating button opens
 * WriteReviewActivity with request code 3, passing the current rating and review. When that result
 * comes back, the stored rating and review are updated, every tab's fragment reloads, and the
 * result is forwarded to this screen's caller. The Realm opened when the activity is constructed
 * stays open until onDestroy.
 */
package com.zaldelor.activities.business

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import app.home.pager.ReviewPagerAdapter
import app.business.callbacks.ReviewPageChangeListener
import app.recommend.ReviewFragment
import app.util.AppUtils
import com.zaldelor.BaseActivity
import com.zaldelor.R
import com.zaldelor.activities.common.ParamRatingsActivity
import com.zaldelor.enumeration.ReviewFilterType
import com.zaldelor.enumeration.UserRoleEnum
import com.zaldelor.model.`object`.ProfileNode
import com.zaldelor.model.realmobj.RealmGocheckFlag
import com.zaldelor.utils.customviews.CustomNestedScrollView
import com.zaldelor.utils.customviews.CustomViewPager
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import io.realm.Realm

class ReviewActivity : BaseActivity(), View.OnClickListener {
    private var businessId: String? = null
    private var itemId: String? = null
    private var profile: ProfileNode? = null
    var activity: Activity = this
    /**
     * Opened once per activity instance; onDestroy closes it, so each open is paired with exactly
     * one close.
     */
    var realm: Realm = Realm.getDefaultInstance()
    private var rating = 0.0
    private var review: String? = null
    var flag: RealmGocheckFlag? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Code 3 matches the startActivityForResult call in onClick, so only returns from
        // WriteReviewActivity are handled here.
        if (requestCode == 3 && resultCode == Activity.RESULT_OK && data != null) {
            if (data.hasExtra("rating_value"))
                rating = data.getDoubleExtra("rating_value", rating)

            // A returned rating alone updates the field but neither reloads the tabs nor sets a
            // result; only a returned review does both.
            if (data.hasExtra("review_value")) {
                review = data.getStringExtra("review_value")
                val adapter : ReviewPagerAdapter? = (getCachedView(R.id.viewpager) as CustomViewPager).adapter as ReviewPagerAdapter?
                if (adapter != null)
                // Reloads every page, not just the visible one, so all filters reflect the new
                // review.
                for (x in 0 until adapter.count) {
                    val fragment: ReviewFragment = adapter.fragments[x] as ReviewFragment
                    fragment.loadReviews()
                }

                val intent : Intent = data
                // Passes the returned extras on unchanged, so the caller of this screen receives
                // the same rating and review values.
                setResult(RESULT_OK, intent)
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        AppUtils.animateRightToLeft(activity)
    }

    override fun onDestroy() {
        realm.close()
        super.onDestroy()
    }

    override fun onClick(p0: View?) {
        AppUtils.disableTemporarily(p0)
        when (p0?.id) {
            R.id.back_button -> onBackPressed()

            R.id.program_recommend -> {
                val intent = Intent(activity, ParamRatingsActivity::class.java)
                intent.putExtra("itemId", itemId!!)
                intent.putExtra("profileEntity", profile!!)
                startActivity(intent)
                AppUtils.animateLeftToRight(activity)
            }
            R.id.fab -> {
                // Does nothing when businessId is null, that is, when no profile came with the
                // launching intent.
                businessId?.let {
                    AppUtils.disableTemporarily(p0)
                    val intent = Intent(activity, WriteReviewActivity::class.java)
                    intent.putExtra("profileEntity", profile!!)
                    itemId?.let { intent.putExtra("item_id", itemId) }
                    // Extras are added only when meaningful: a NaN rating or an empty review is
                    // left out rather than sent.
                    if (!rating.isNaN()) intent.putExtra("rating_value", rating)
                    if (!review.isNullOrEmpty()) intent.putExtra("review_value", review)
                    intent.putExtra("itemCount", 0L)
                    startActivityForResult(intent, 3)
                    AppUtils.animateLeftToRight(activity)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_review)

        profile = intent.getSerializableExtra("profileEntity") as ProfileNode
        val userRole = intent.getSerializableExtra("userRole") as UserRoleEnum
        rating = intent.getDoubleExtra("userRating", 0.0)
        review = intent.getStringExtra("userReview")

        // businessId is taken from the profile, and it is what the floating button checks before
        // opening the review editor.
        when {
            profile != null -> businessId = profile!!.id
            else -> finish()
        }

        if (intent.hasExtra("itemId")) {
            itemId = intent.getStringExtra("itemId")
        }


        (getCachedView(R.id.review_fragment_container) as LinearLayout).visibility = View.GONE
        (getCachedView(R.id.nested_scroll) as CustomNestedScrollView).visibility = View.GONE

        // Four filters are added in the order ALL, VERIFIED, CONNECTED, MEMBER, which is also the
        // order of the tabs.
        val adapter = ReviewPagerAdapter(supportFragmentManager, userRole, profile, itemId)
        adapter.addReviewFilter(ReviewFilterType.ALL)
        adapter.addReviewFilter(ReviewFilterType.VERIFIED)
        adapter.addReviewFilter(ReviewFilterType.CONNECTED)
        adapter.addReviewFilter(ReviewFilterType.MEMBER)

        (getCachedView(R.id.viewpager) as CustomViewPager).adapter = adapter
        (getCachedView(R.id.viewpager) as CustomViewPager).offscreenPageLimit = 3
        (getCachedView(R.id.tab_layout) as TabLayout).setupWithViewPager(getCachedView(R.id.viewpager) as CustomViewPager)

        val tabLayout = getCachedView(R.id.tab_layout) as TabLayout

        for (i in 0 until tabLayout.tabCount) {
            val tab = tabLayout.getTabAt(i)
            val inflater = LayoutInflater.from(activity)
            val reviewFilterTab = inflater.inflate(R.layout.tab_layout, tabLayout, false) as RelativeLayout
            val title: TextView = reviewFilterTab.findViewById(R.id.tab_title)
            val notification: ImageView = reviewFilterTab.findViewById(R.id.notification)

            title.text = tab?.text
            assert(tab != null)
            tab!!.customView = reviewFilterTab
            // Selecting each tab in turn leaves the last one selected, which is why currentItem is
            // reset to 0 after the loop.
            tab.select()

            notification.visibility = View.GONE
        }

        (getCachedView(R.id.viewpager) as CustomViewPager).currentItem = 0
        (getCachedView(R.id.viewpager) as CustomViewPager).addOnPageChangeListener(ReviewPageChangeListener(this))

        // A non-empty itemId switches the screen to item mode, showing the ratings button that
        // needs itemId in onClick.
        if (!itemId.isNullOrEmpty()) {
            (getCachedView(R.id.program_recommend) as AppCompatImageView).visibility = View.VISIBLE
            setScreenInfo("Item Reviews", "ItemId: ${itemId!!}")
        } else {
            (getCachedView(R.id.program_recommend) as AppCompatImageView).visibility = View.GONE
            setScreenInfo("Business Reviews", "BusinessId: ${businessId!!}")
        }

        (getCachedView(R.id.back_button) as AppCompatImageView).setOnClickListener(this)
        (getCachedView(R.id.fab) as FloatingActionButton).setOnClickListener(this)
        (getCachedView(R.id.program_recommend) as AppCompatImageView).setOnClickListener(this)
        // Called last so the recorded time includes all of the setup above.
        recordLoadTime()
    }

    private var viewCache : HashMap<Int, View?>? = null
    /**
     * Looks each id up with findViewById only once and caches the view for later calls. A missing
     * view is stored as null and is therefore looked up again on every call.
     */
    fun getCachedView(id : Int) : View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }

        var view = viewCache!![id]
        if (view == null) {
            view = this.findViewById(id)
            viewCache!![id] = view
        }

        return view
    }
}
