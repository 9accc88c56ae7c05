/*
 * Hosts a two-tab pager: a preference editor first, then an institute-applied list for education
 * enquiries or a jobs-saved list for any other type. onCreate reads the enquiry type and optional
 * preference info from the intent that createIntent builds. When no info was passed it starts a
 * preference request and keeps its disposable until onDestroy. Activity results go to the
 * fragments, and on back the preference fragment saves pending edits before its info is copied
 * into preferenceInfo.
 */
package com.zaldelor.activities.profile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.account.contacts.InstituteAppliedFragment
import app.account.contacts.JobsAppliedFragment
import app.account.contacts.PreferenceFragment
import app.home.pager.TabFragmentPagerAdapter
import app.profile.callbacks.AppliedEntitiesCallback
import app.util.AppUtils
import app.util.GenericApis
import com.zaldelor.BaseActivity
import com.zaldelor.R
import com.zaldelor.model.`object`.EnquiryType
import com.zaldelor.model.`object`.PreferrenceInfo
import kotlin.jvm.JvmStatic
import kotlinx.android.synthetic.main.activity_applied_entities.*
import io.reactivex.disposables.Disposable
import io.reactivex.internal.functions.ObjectHelper

class AppliedEntitiesActivity : BaseActivity() {

    private val activity = this
    /**
     * Nullable only by declaration: onCreate always fills it from getIntExtra with default 0, so
     * the later cast to Int does not fail.
     */
    private var fragmentPosition: Int? = 0
    var preferenceInfo: PreferrenceInfo? = null
    var enquiryType: EnquiryType? = null
    lateinit var genericApis: GenericApis
    var preferenceFragment: PreferenceFragment? = null
    var jobsSavedFragment: JobsAppliedFragment? = null
    /**
     * Set only when onCreate has to request preference info; disposing it in onDestroy cancels the
     * request whose callback was given this activity.
     */
    private var preferenceDisposable: Disposable? = null
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The jobs fragment gets every result, even one with null data, while the preference
        // fragment gets one only when data is present and page 0 is showing.
        jobsSavedFragment?.onActivityResult(requestCode, resultCode, data)
        if (data != null) {
            when (viewpager.currentItem) {
                0 -> preferenceFragment?.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    public override fun onBackPressed() {
        if (preferenceFragment != null) {
            val fragment = preferenceFragment as PreferenceFragment
            // Saves only when the fragment reports edits; clearing the flag stops a second save if
            // back is handled again.
            if (fragment.changed) {
                fragment.savePreferenceInfo()
                fragment.changed = false
            }
            preferenceInfo = fragment.preferenceInfo
        }
        super.onBackPressed()
        AppUtils.animateRightToLeft(activity)
    }

    override fun onDestroy() {
        preferenceDisposable?.dispose()
        preferenceDisposable = null
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setScreenInfo("Applied Container", null)

        setContentView(R.layout.activity_applied_entities)
        genericApis = GenericApis(activity)

        fragmentPosition = intent.getIntExtra("FRAGMENT_POSITION", 0)
        // This extra must be present, because the !! calls below throw if it is missing or not an
        // EnquiryType.
        enquiryType = intent.getSerializableExtra("ENQUIRY_TYPE") as? EnquiryType

        if (intent.hasExtra("PREFERENCE_INFO")) {
            preferenceInfo = intent.getSerializableExtra("PREFERENCE_INFO") as? PreferrenceInfo
        } else {
            // Track the disposable of the preference request
            val disposable: Disposable = genericApis.getPreferrenceInfo(this.enquiryType!!, AppliedEntitiesCallback(activity))
            // requireNonNull throws a NullPointerException with this message, so a null disposable
            // is never stored.
            ObjectHelper.requireNonNull(disposable, "disposable is null")
            preferenceDisposable = disposable
        }

        val adapter = TabFragmentPagerAdapter(supportFragmentManager)
        val defaultInfo = PreferrenceInfo()
        defaultInfo.enquiryType = enquiryType!!
        val preferrenceInfo = preferenceInfo ?: defaultInfo

        val fragment = PreferenceFragment()
        val bundle = Bundle()
        bundle.putBoolean("hasPreferrence", true)
        bundle.putSerializable("preferrenceInfo", preferrenceInfo)
        fragment.arguments = bundle
        preferenceFragment = fragment
        adapter.addFragment(fragment, "Your Preference")
        if (enquiryType === EnquiryType.EDUCATION) {
            val instituteAppliedFragment = InstituteAppliedFragment()
            // Appends to the adapter's fragment and title lists directly; both must grow together
            // so each title stays at its fragment's index.
            adapter.fragments.add(instituteAppliedFragment)
            adapter.titles.add("Institute Applied")
        } else {
            jobsSavedFragment = JobsAppliedFragment()
            jobsSavedFragment?.let { adapter.addFragment(it, "Jobs Saved") }
        }

        viewpager.adapter = adapter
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
        // For example, createIntent(activity, null, EnquiryType.EDUCATION) gives position 1, so
        // the Institute Applied tab opens while the preference request runs.
        viewpager.currentItem = fragmentPosition as Int
        viewpager.offscreenPageLimit = 2
        viewpager.setPagingEnabled(false)
        recordLoadTime()
    }

    companion object {

        @JvmStatic
        fun createIntent(activity: Activity, preferrenceInfo: PreferrenceInfo?, enquiryType: EnquiryType?): Intent {
            val intent = Intent(activity, AppliedEntitiesActivity::class.java)
            if (preferrenceInfo != null) {
                intent.putExtra("FRAGMENT_POSITION", 0)
                intent.putExtra("PREFERENCE_INFO", preferrenceInfo)
            } else {
                intent.putExtra("FRAGMENT_POSITION", 1)
            }
            intent.putExtra("ENQUIRY_TYPE", enquiryType)
            return intent
        }
    }
}
