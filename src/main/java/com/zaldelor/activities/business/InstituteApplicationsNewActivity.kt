/*
 * Hosts a business's applications list and its leads list behind one search box and one slide-down
 * filter panel, and turns the panel's taps and picker results into fields on whichever list is
 * active. onCreate needs a ProfileNode extra under BUSINESS_ID. It builds both list fragments from
 * that profile, then either shows them as two tabs (no SHOW_LEAD extra) or mounts just one into
 * the container. Only the single-list path stores the mounted fragment in filterState, which most
 * filter handlers write into. The list reloads through loadData when a search is submitted, when
 * typing pauses, or when the panel finishes collapsing.
 */
package com.zaldelor.activities.business

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import app.business.callbacks.AdmissionYearPickListener
import app.business.callbacks.ApplicationsPageChangeListener
import app.business.callbacks.EndDatePickerListener
import app.business.callbacks.StartDatePickerListener
import app.activities.pending.ProspectFragment
import app.account.contacts.BusinessProspectsFragment
import app.account.contacts.InstituteApplicationListFragment
import app.home.pager.TabFragmentPagerAdapter
import app.util.AppUtils
import app.util.GenericApis
import app.location.tracking.SlidingFilterPanel
import app.util2.AppHelpers

import com.zaldelor.BaseActivity
import com.zaldelor.R
import com.zaldelor.activities.common.FilterSelectorsActivity
import com.zaldelor.activities.common.LocationSearchActivity
import com.zaldelor.enumeration.ProspectTypeEnum
import com.zaldelor.enumeration.SkillTypeEnum
import com.zaldelor.enumeration.VerifictionStatusEnumLocal
import com.zaldelor.model.`object`.PlaceInfo
import com.zaldelor.model.`object`.ProfileNode
import com.zaldelor.model.`object`.Skill
import com.zaldelor.model.response.business.Item.ItemNode
import com.google.gson.Gson

import androidx.core.content.ContextCompat

import kotlinx.android.synthetic.main.activity_appliaction_list_new.*

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.HashSet
import java.util.Locale

/**
 * One onClick dispatches every registered view by its id, so each new clickable view needs both a
 * setOnClickListener(this) call in onCreate and a branch in onClick.
 */
class InstituteApplicationsNewActivity : BaseActivity(), View.OnClickListener {

    /**
     * Self-reference, so anonymous listeners and helper calls can pass the activity without a
     * qualified this.
     */
    val activity : InstituteApplicationsNewActivity = this
    /**
     * Both lateinit fragments are assigned only in the BUSINESS_ID branch of onCreate. The other
     * branch finishes and returns before onCreate reads them.
     */
    lateinit var instituteListFrag: InstituteApplicationListFragment
    lateinit var businessProspectsFragment: BusinessProspectsFragment
    var businessProfile: ProfileNode? = null
    /**
     * Page index the pager jumps to after the tabs are built. It is cast with as Int there, so it
     * must not be null by then.
     */
    var startPage: Int? = 0

    /**
     * Three states. Null shows both lists as tabs, true mounts only the leads list, and false
     * mounts only the applications list.
     */
    var showLead : Boolean? = null

    /**
     * Both dates start as the current moment in onCreate and seed the date pickers. The !! reads
     * in onClick rely on onCreate having set them first.
     */
    var startDate: Calendar? = null
    var endDate: Calendar? = null
    /**
     * The fragment whose fields hold the current keyword and filter choices. Every access is
     * null-checked, so while it is null, filter taps only change the panel's look.
     */
    var filterState: ProspectFragment? = null
    /**
     * True while main_filter is hidden. toggleFilterPanel flips it as soon as it is called, not
     * when the animation ends.
     */
    var filterPanelCollapsed = true
    /**
     * Debounce state for typing. The handler delays searchRunnable, and each new edit replaces the
     * runnable.
     */
    var searchHandler: Handler? = null
    var searchRunnable: Runnable? = null
    var searchWatcher: TextWatcher? = null
    /**
     * Created only when the profile extra is present. onClick reaches it through a safe call.
     */
    var programPicker: SlidingFilterPanel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_appliaction_list_new)
        GenericApis(activity)
        var gson = Gson()

        startDate = Calendar.getInstance()
        endDate = Calendar.getInstance()
        // Both calls run before filterState is assigned, so they only paint the chips. The null
        // status and the missing filterState both leave notification_filter untouched.
        updateVerificationStatusUi(null)
        updateProspectTypeUi(ProspectTypeEnum.ALL)

        // Without the profile extra the lists cannot be built, so the screen finishes and returns
        // before any listener is wired.
        if (intent.hasExtra("BUSINESS_ID")) {
            businessProfile = intent.getSerializableExtra("BUSINESS_ID") as ProfileNode
            program_name_text.visibility = View.VISIBLE
            program_heading.visibility = View.VISIBLE
            program_name.visibility = View.VISIBLE
            program_name_divider.visibility = View.VISIBLE
            // businessProfile?.id!! throws if the profile carries no id. The same id later scopes
            // the applications list.
            programPicker =  SlidingFilterPanel(activity, program_filter, businessProfile?.id!!)
            programPicker!!.panelMarginDp = 0

            // The applications list receives only the profile id. The leads list below receives
            // the whole profile under PROFILE_ENTITY.
            val listFragment = InstituteApplicationListFragment()
            val listArgs = Bundle()
            listArgs.putSerializable("BUSINESS_ID", businessProfile?.id!!)
            listFragment.setArguments(listArgs)
            instituteListFrag = listFragment

            val prospectsFragment = BusinessProspectsFragment()
            val prospectsArgs = Bundle()
            prospectsArgs.putSerializable("PROFILE_ENTITY", businessProfile!!)
            prospectsFragment.setArguments(prospectsArgs)
            businessProspectsFragment = prospectsFragment
        } else {
            finish()
            return
        }

        // Pressing the keyboard's search action stores the raw text and reloads at once, skipping
        // the debounce and the three-character minimum. Returning false leaves the action
        // unconsumed.
        inputSearch.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(arg0: TextView, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (filterState != null) {
                        filterState!!.searchKeyword = arg0.text.toString()
                    }
                    if (filterState != null) {
                        filterState!!.loadData()
                    }
                    AppUtils.hideKeyboard(activity)
                }
                return false
            }
        })
        // Handler() binds to the looper of the thread running onCreate, so the delayed search runs
        // on the UI thread and may touch views.
        searchHandler = Handler()
        searchWatcher = object : TextWatcher {
            // Each edit cancels the pending runnable and posts a new one 500 ms out. Only the last
            // edit in a burst searches. Typing a, b and c quickly posts three times, and only the
            // post after c runs.
            override fun onTextChanged(arg0: CharSequence, arg1: Int, arg2: Int, arg3: Int) {
                if (searchRunnable != null) {
                    searchHandler!!.removeCallbacks(searchRunnable!!)
                }
                searchRunnable = object : Runnable {
                    override fun run() {
                        // arg3 is the number of characters this edit inserted, so 0 means a
                        // deletion. Deletions always search, even down to empty text. Insertions
                        // search only once the text exceeds two characters. Typing "ab" waits,
                        // "abc" searches, and deleting back to "ab" searches with "ab".
                        if (arg3 == 0 || arg0.length > 2) {
                            if (filterState != null) {
                                filterState!!.searchKeyword = arg0.toString()
                            }

                            if (filterState != null) {
                                filterState!!.loadData()
                            }
                            // The clear button is hidden when a search runs, then shown again if
                            // this edit inserted text. Insertions therefore end with it visible,
                            // and deletions end with it hidden.
                            search_clear.visibility = View.GONE
                        }
                        if (arg3 > 0) {
                            search_clear.visibility = View.VISIBLE
                        }
                    }
                }
                searchHandler!!.postDelayed(searchRunnable!!, 500)
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            // Any non-empty text closes an open filter panel. The collapse animation then calls
            // loadData, so typing with the panel open reloads twice: once at collapse and once
            // after the debounce.
            override fun afterTextChanged(p0: Editable?) {
                if(p0!!.length>0) {
                    if (!filterPanelCollapsed) {
                        toggleFilterPanel()
                    }
                }
            }
        }
        inputSearch.addTextChangedListener(searchWatcher)
        // Sets the clear button from any text already in the box, because the watcher fires only
        // on later edits.
        if (inputSearch.text.toString().isEmpty()) {
            search_clear.visibility = View.GONE
        } else search_clear.visibility = View.VISIBLE

        // A missing extra is kept as null rather than defaulting to false, since null is what
        // selects the tabbed layout below.
        showLead = if (intent.hasExtra("SHOW_LEAD"))
            intent.getBooleanExtra("SHOW_LEAD",false)
        else null

        if(showLead == null) {
            // Tab order is fixed here. Applications is index 0 and Leads is index 1, which is the
            // space startPage indexes into.
            val adapter = TabFragmentPagerAdapter(supportFragmentManager)
            adapter.addFragment(instituteListFrag, "Applications")
            adapter.addFragment(businessProspectsFragment, "Leads")

            viewpager.adapter = adapter
            viewpager.addOnPageChangeListener(ApplicationsPageChangeListener(this, adapter))
            tabLayout.setupWithViewPager(viewpager)

            // Each tab gets an inflated custom view that copies its title and hides its
            // notification icon. select() runs on each tab in turn, and viewpager.currentItem
            // fixes the final page afterwards.
            for (i in 0 until tabLayout.tabCount) {
                val tab = tabLayout.getTabAt(i)
                val tabView = LayoutInflater.from(activity).inflate(R.layout.tab_layout, tabLayout, false) as RelativeLayout
                val tabTitle = tabView.findViewById<TextView>(R.id.tab_title)
                val tab_notification = tabView.findViewById<ImageView>(R.id.notification)
                tabTitle.text = tab?.text
                assert(tab != null)
                tab!!.customView = tabView
                tab.select()
                tab_notification.visibility = View.GONE
            }
            viewpager.currentItem = startPage as Int

            // A limit of 2 keeps both fragments alive while the other tab shows. The container is
            // hidden because in this mode the fragments live in the pager.
            viewpager.offscreenPageLimit = 2
            viewpager.setPagingEnabled(false)
            container.visibility = View.GONE
        } else {
            // The single-list path. setSearchModeUi sets its own hint first, and the assignment
            // right after it wins, so the leads hint ends up as "Search Leads".
            val f: ProspectFragment
            if (showLead == true) {
                f = businessProspectsFragment
                setSearchModeUi(true)
                inputSearch.hint = "Search Leads"
            } else {
                f = instituteListFrag
                setSearchModeUi(false)
                inputSearch.hint = "Search Applications"
            }

            viewpager.visibility = View.GONE
            tabLayout.visibility = View.GONE
            // This is the only place in this activity where filterState is assigned.
            filterState = f
            val t = supportFragmentManager.beginTransaction()
            // The chosen fragment replaces whatever the container holds. It has no tag, so it can
            // only be reached through filterState.
            t.replace(R.id.container, f, null)
            t.commit()
        }
        // Every panel control below routes to onClick.
        back_button.setOnClickListener(this)
        all.setOnClickListener(this)
        pending.setOnClickListener(this)
        verified.setOnClickListener(this)
        declined.setOnClickListener(this)

        search_clear.setOnClickListener(this)
        filter_image.setOnClickListener(this)
        reset.setOnClickListener(this)
        apply.setOnClickListener(this)

        start_date_child_ll.setOnClickListener(this)
        end_date_child_ll.setOnClickListener(this)
        program_name_arrow.setOnClickListener(this)
        program_name.setOnClickListener(this)
        program_name_cancel.setOnClickListener(this)
        admission_year.setOnClickListener(this)
        admission_year_arrow.setOnClickListener(this)
        admission_year_cancel.setOnClickListener(this)
        location_arrow.setOnClickListener(this)
        location.setOnClickListener(this)
        location_cancel.setOnClickListener(this)
        exam.setOnClickListener(this)
        exam_arrow.setOnClickListener(this)
        exam_cancel.setOnClickListener(this)
        allLeads.setOnClickListener(this)
        claimed.setOnClickListener(this)
        unclaimed.setOnClickListener(this)
    }

    /**
     * Only RESULT_OK is handled, so a cancelled picker leaves every filter unchanged. Code 101 is
     * passed on to the leads fragment, 102 carries the exam choice and 103 the location.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                101 -> businessProspectsFragment.onActivityResult(requestCode, resultCode, data)
                102 -> {
                    var selectedSkills: Set<Skill>? = null
                    if (data != null) {
                        // The exam picker returns a Set<Skill>, and only its first element in
                        // iteration order is used. An empty set stores "" in placeAddress and
                        // shows "", but the cancel icon and filter dot still appear.
                        selectedSkills = data.getSerializableExtra("selectedSkills") as Set<Skill>

                        if(filterState !=null) {
                            filterState!!.placeAddress = if (selectedSkills!!.isNotEmpty()) selectedSkills.toList()[0].skillId else ""
                        }
                        exam_text.text = if (selectedSkills!!.isNotEmpty()) selectedSkills!!.toList()[0].skillName else ""
                        exam_arrow.visibility = View.GONE
                        exam_cancel.visibility = View.VISIBLE
                        notification_filter.visibility = View.VISIBLE
                    }
                }
                103 -> {
                    var locationInfo: PlaceInfo? = null
                    if (data != null) {
                        // PlaceInfo equality decides whether anything changes. Re-picking an equal
                        // place leaves the label, the cancel icon and the dot as they were.
                        locationInfo = data.getSerializableExtra("SELECTED_PLACE") as PlaceInfo
                        if (locationInfo != filterState?.placeInfo) {
                            filterState?.placeInfo = locationInfo
                            location_text.text = filterState?.placeInfo!!.place
                            location_cancel.visibility = View.VISIBLE
                            notification_filter.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
    }

    /**
     * super runs first and finishes the activity, then the right-to-left transition is applied to
     * the exit.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        AppUtils.animateRightToLeft(activity)
    }

    /**
     * Every clicked view goes to AppUtils.disableTemporarily before dispatch. Some branches below
     * call it a second time on the same view.
     */
    override fun onClick(v: View) {
        AppUtils.disableTemporarily(v)
        when (v.id) {
            R.id.back_button -> onBackPressed()
            R.id.search_clear -> {
                // Clearing the text goes through the TextWatcher as a deletion (arg3 is 0), so 500
                // ms later the list reloads with an empty keyword.
                inputSearch!!.setText("")
            }
            // This branch reads the status through a safe call. With no filterState the status
            // reads as null, so tapping All does nothing. Otherwise it resets only when some
            // status is set.
            R.id.all -> {
                if (filterState?.verificationStatus != null) updateVerificationStatusUi(null)
            }
            R.id.pending -> {
                // Tapping the chip that is already selected does nothing. With no filterState,
                // selected is false, so the chips repaint but no status is stored.
                var selected = (filterState !=null && filterState!!.verificationStatus != null && filterState!!.verificationStatus == VerifictionStatusEnumLocal.PENDING)
                if (!selected) updateVerificationStatusUi(VerifictionStatusEnumLocal.PENDING)
            }
            R.id.verified -> {
                var selected = (filterState !=null && filterState!!.verificationStatus != null && filterState!!.verificationStatus == VerifictionStatusEnumLocal.VERIFIED)
                if (!selected) updateVerificationStatusUi(VerifictionStatusEnumLocal.VERIFIED)
            }
            R.id.declined -> {
                var selected = (filterState !=null && filterState!!.verificationStatus != null && filterState!!.verificationStatus == VerifictionStatusEnumLocal.DECLINED)
                if (!selected) updateVerificationStatusUi(VerifictionStatusEnumLocal.DECLINED)
            }
            R.id.filter_image -> {
                toggleFilterPanel()
            }
            // Reset clears values and labels but does not reload. The list reloads only when the
            // panel collapses. It clears the status and the three millis fields only for the
            // applications list, and the location and exam only otherwise. The prospect type is
            // not touched.
            R.id.reset -> {
                AppUtils.disableTemporarily(v)
                notification_filter.visibility = View.GONE
                if(filterState is InstituteApplicationListFragment) {
                    updateVerificationStatusUi(null)
                    // Pairings used across this activity: elapsedMillis goes with the start-date
                    // label, pausedMillis with the end date, resumedMillis with the admission
                    // year, placeName with the program, placeAddress with the exam, and placeInfo
                    // with the location.
                    filterState!!.elapsedMillis = 0
                    start_date_text.text = getString(R.string.Startfrom)
                    filterState!!.pausedMillis = 0
                    end_date_text.text = getString(R.string.Endto)

                    filterState!!.resumedMillis = 0
                    admission_year_text.setText(R.string.select_admission_year)
                    admission_year_cancel.visibility = View.GONE
                    admission_year_arrow.visibility = View.VISIBLE

                    filterState?.placeName = ""
                    program_name_text.setText(R.string.select_program)
                    program_name_arrow.visibility = View.VISIBLE
                    program_name_cancel.visibility = View.GONE
                } else {
                    if(filterState != null) {
                        filterState!!.placeInfo = null
                    }
                    location_text.setText(R.string.select_location)
                    location_cancel.visibility = View.GONE

                    filterState?.placeName = ""
                    program_name_text.setText(R.string.select_program)
                    program_name_arrow.visibility = View.VISIBLE
                    program_name_cancel.visibility = View.GONE

                    filterState?.placeAddress = ""
                    exam_text.text = getString(R.string.SelectExam)
                    exam_cancel.visibility = View.GONE
                }
            }
            // Apply does not reload directly. It toggles the panel, and the end of the collapse
            // animation calls loadData.
            R.id.apply -> {
                AppUtils.disableTemporarily(v)
                toggleFilterPanel()
            }
            R.id.start_date_child_ll -> {
                // Calendar months are zero-based, and so is DatePickerDialog's month argument, so
                // the values pass through unchanged. The picked date is handled by
                // StartDatePickerListener, not here.
                val startDP = DatePickerDialog(activity, 3, StartDatePickerListener(this), startDate!!.get(Calendar.YEAR),
                        startDate!!.get(Calendar.MONTH), startDate!!.get(Calendar.DAY_OF_MONTH))
                AppHelpers.showDatePicker(startDP.datePicker, "startDP.datePicker", startDP)
            }
            R.id.end_date_child_ll -> {
                val endDP = DatePickerDialog(activity, 3, EndDatePickerListener(this), endDate!!.get(Calendar.YEAR),
                        endDate!!.get(Calendar.MONTH), endDate!!.get(Calendar.DAY_OF_MONTH))
                AppHelpers.showDatePicker(endDP.datePicker, "endDP.datePicker", endDP)
            }
            R.id.program_name_arrow,R.id.program_name -> {
                // A chosen program stores itemId in placeName and itemTypeId in placeId. Both are
                // written only when filterState exists, though the label and icons change either
                // way.
                programPicker?.show(null, null, null, object : SlidingFilterPanel.OnItemSelectedListener {
                    override fun onItemSelected(item: ItemNode) {
                        AppUtils.hideKeyboard(activity)
                        program_name_text.text = item.itemName
                        program_name_arrow.visibility = View.GONE
                        program_name_cancel.visibility = View.VISIBLE
                        notification_filter.visibility = View.VISIBLE
                        if(filterState !=null) {
                            filterState!!.placeName = item.itemId
                        }
                        if(filterState != null){
                            filterState!!.placeId = item.itemTypeId
                        }
                    }
                })
            }

            // Clearing the program empties both fields it set, placeName and placeId.
            R.id.program_name_cancel ->  {
                program_name_arrow.visibility = View.VISIBLE
                program_name_text.setText(R.string.select_program)
                v.visibility = View.GONE
                if(filterState !=null) {
                    filterState!!.placeName = ""
                }
                if(filterState !=null) {
                    filterState!!.placeId = ""
                }
            }

            // The current place is passed in only when its place text is non-empty, so an empty or
            // missing place opens the search with no preselection. The result comes back as
            // request 103.
            R.id.location_arrow, R.id.location -> {
                AppUtils.disableTemporarily(v)
                AppUtils.hideKeyboard(activity)
                val currentSelectedSlot = filterState?.placeInfo
                val i = Intent(activity, LocationSearchActivity::class.java)
                if (currentSelectedSlot?.place != null && currentSelectedSlot.place?.length ?: 0 != 0) {
                    i.putExtra("SELECTED_PLACE", currentSelectedSlot)
                }
                startActivityForResult(i, 103)
            }

            // Clears only the location field and label. The filter dot stays, and the list waits
            // for the next panel collapse.
            R.id.location_cancel ->  {
                AppUtils.disableTemporarily(v)
                if(filterState?.placeInfo !=null) {
                    filterState?.placeInfo = null
                }
                location_text.setText(R.string.select_location)
                location_cancel.visibility = View.GONE
            }


            // A fresh empty set is passed on every launch, so the picker never opens with the
            // previous exam marked. The filter dot is shown at launch, before any result arrives.
            R.id.exam_arrow, R.id.exam -> {
                AppUtils.disableTemporarily(v)
                AppUtils.hideKeyboard(activity)
                val selectedSkill = HashSet<Skill>()
                startActivityForResult(FilterSelectorsActivity.createIntent(activity, SkillTypeEnum.EXAM_SKILL,selectedSkill,null,null,null,1,true), 102)
                AppUtils.animateLeftToRight(activity)
                notification_filter.visibility = View.VISIBLE
            }

            // Clears the exam stored in placeAddress back to "". A null placeAddress is left as it
            // is.
            R.id.exam_cancel ->  {
                AppUtils.disableTemporarily(v)
                if(filterState?.placeAddress !=null) {
                    filterState?.placeAddress = ""
                }
                exam_text.text = getString(R.string.SelectExam)
                exam_cancel.visibility = View.GONE
            }

            // The year range runs from five years back to ten years ahead, defaulting to this
            // year. In year Y that is Y-5 through Y+10. The cancel icon shows before a year is
            // actually chosen. AdmissionYearPickListener handles the chosen value.
            R.id.admission_year_arrow, R.id.admission_year -> {
                var currentYear = Calendar.getInstance()
                val minYear = currentYear.get(Calendar.YEAR) - 5
                var maxYear = currentYear.get(Calendar.YEAR) + 10

                var overrideTapListener = AdmissionYearPickListener(this)
                AppUtils.showNumberPickerDialog(activity,"Select Year",maxYear, minYear, Calendar.getInstance().get(Calendar.YEAR), overrideTapListener)
                admission_year_arrow.visibility = View.GONE
                admission_year_cancel.visibility = View.VISIBLE
            }

            // Only resumedMillis is cleared. The label uses R.string.SelectAdmissionYear, while
            // reset uses R.string.select_admission_year.
            R.id.admission_year_cancel ->  {
                admission_year_text.text = getString(R.string.SelectAdmissionYear)
                v.visibility = View.GONE
                admission_year_arrow.visibility = View.VISIBLE
                if(filterState !=null) {
                    filterState!!.resumedMillis = 0
                }

            }

            // These chips repaint only when they differ from the stored type. With no filterState
            // the stored type reads as null, so every tap repaints.
            R.id.allLeads -> if (ProspectTypeEnum.ALL != filterState?.prospectType) updateProspectTypeUi(ProspectTypeEnum.ALL)
            R.id.claimed -> if (ProspectTypeEnum.CLAIMED != filterState?.prospectType) updateProspectTypeUi(ProspectTypeEnum.CLAIMED)
            R.id.unclaimed -> if (ProspectTypeEnum.UNCLAIMED != filterState?.prospectType) updateProspectTypeUi(ProspectTypeEnum.UNCLAIMED)

        }
    }

    /**
     * Stores the status on filterState first, then repaints the four chips. The selected chip gets
     * a gocheck_green card with colorAccent text, and the rest get the reverse. A null argument
     * selects All.
     */
    fun updateVerificationStatusUi(verificationStatus: VerifictionStatusEnumLocal?) {

        filterState?.verificationStatus = verificationStatus

        if (verificationStatus == null) {
            all.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.gocheck_green))
            all_text.setTextColor(ContextCompat.getColor(activity, R.color.colorAccent))
            pending.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.colorAccent))
            pending_text.setTextColor(ContextCompat.getColor(activity, R.color.gocheck_black))
            verified.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.colorAccent))
            verified_text.setTextColor(ContextCompat.getColor(activity, R.color.gocheck_black))
            declined.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.colorAccent))
            declined_text.setTextColor(ContextCompat.getColor(activity, R.color.gocheck_black))
        } else {
            when (verificationStatus) {
                VerifictionStatusEnumLocal.PENDING -> {
                    all.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.colorAccent))
                    all_text.setTextColor(ContextCompat.getColor(activity, R.color.gocheck_black))
                    pending.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.gocheck_green))
                    pending_text.setTextColor(ContextCompat.getColor(activity, R.color.colorAccent))
                    verified.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.colorAccent))
                    verified_text.setTextColor(ContextCompat.getColor(activity, R.color.gocheck_black))
                    declined.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.colorAccent))
                    declined_text.setTextColor(ContextCompat.getColor(activity, R.color.gocheck_black))
                }
                VerifictionStatusEnumLocal.VERIFIED -> {
                    all.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.colorAccent))
                    all_text.setTextColor(ContextCompat.getColor(activity, R.color.gocheck_black))
                    pending.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.colorAccent))
                    pending_text.setTextColor(ContextCompat.getColor(activity, R.color.gocheck_black))
                    verified.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.gocheck_green))
                    verified_text.setTextColor(ContextCompat.getColor(activity, R.color.colorAccent))
                    declined.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.colorAccent))
                    declined_text.setTextColor(ContextCompat.getColor(activity, R.color.gocheck_black))
                }
                VerifictionStatusEnumLocal.DECLINED -> {
                    all.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.colorAccent))
                    all_text.setTextColor(ContextCompat.getColor(activity, R.color.gocheck_black))
                    pending.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.colorAccent))
                    pending_text.setTextColor(ContextCompat.getColor(activity, R.color.gocheck_black))
                    verified.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.colorAccent))
                    verified_text.setTextColor(ContextCompat.getColor(activity, R.color.gocheck_black))
                    declined.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.gocheck_green))
                    declined_text.setTextColor(ContextCompat.getColor(activity, R.color.colorAccent))
                }
            }

        }
        // The dot is driven by what filterState now holds, not by the argument. It is shown only
        // when filterState has a status, and this method never hides it. With no filterState, even
        // PENDING leaves it unchanged.
        if(filterState?.verificationStatus != null){
            notification_filter?.visibility = View.VISIBLE
        }
    }

    /**
     * Works like updateVerificationStatusUi for the three lead chips. A null argument clears the
     * stored type but leaves the chip colours as they were.
     */
    fun updateProspectTypeUi(prospectType: ProspectTypeEnum?) {

        filterState?.prospectType = prospectType

        if (prospectType != null) {
            when (prospectType) {
                ProspectTypeEnum.ALL -> {
                    allLeads.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.gocheck_green))
                    allLeads_text.setTextColor(ContextCompat.getColor(activity, R.color.colorAccent))
                    claimed.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.colorAccent))
                    claimed_text.setTextColor(ContextCompat.getColor(activity, R.color.gocheck_black))
                    unclaimed.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.colorAccent))
                    unclaimed_text.setTextColor(ContextCompat.getColor(activity, R.color.gocheck_black))
                }
                ProspectTypeEnum.CLAIMED -> {
                    allLeads.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.colorAccent))
                    allLeads_text.setTextColor(ContextCompat.getColor(activity, R.color.gocheck_black))
                    claimed.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.gocheck_green))
                    claimed_text.setTextColor(ContextCompat.getColor(activity, R.color.colorAccent))
                    unclaimed.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.colorAccent))
                    unclaimed_text.setTextColor(ContextCompat.getColor(activity, R.color.gocheck_black))
                }
                ProspectTypeEnum.UNCLAIMED -> {
                    allLeads.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.colorAccent))
                    allLeads_text.setTextColor(ContextCompat.getColor(activity, R.color.gocheck_black))
                    claimed.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.colorAccent))
                    claimed_text.setTextColor(ContextCompat.getColor(activity, R.color.gocheck_black))
                    unclaimed.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.gocheck_green))
                    unclaimed_text.setTextColor(ContextCompat.getColor(activity, R.color.colorAccent))
                }
            }
        }
        // As with status, the dot appears only when filterState exists and holds a type. So the
        // ALL call in onCreate, made before filterState is set, does not show it.
        if(filterState?.prospectType != null){
            notification_filter?.visibility = View.VISIBLE
        }
    }

    /**
     * Opening makes main_filter visible before sliding it down. Closing slides it up and hides it
     * only when the animation ends. The flag flips at once, so a second call during an animation
     * reverses direction.
     */
    fun toggleFilterPanel() {
        if (filterPanelCollapsed) {
            filterPanelCollapsed = false
            main_filter.visibility = View.VISIBLE
            val bottomUp = AnimationUtils.loadAnimation(applicationContext, R.anim.slide_down)
            main_filter.startAnimation(bottomUp)
            bottomUp.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    // Repaints the status chips from filterState each time the panel opens, so
                    // they reflect whatever fragment the field currently refers to.
                    updateVerificationStatusUi(filterState?.verificationStatus)
                }

                override fun onAnimationEnd(animation: Animation) {
                }

                override fun onAnimationRepeat(animation: Animation) {
                }
            })
        } else {
            filterPanelCollapsed = true
            val bottomUp = AnimationUtils.loadAnimation(applicationContext, R.anim.slide_up)
            main_filter.startAnimation(bottomUp)
            bottomUp.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {
                    main_filter.visibility = View.GONE
                    // This animation end is the single reload point for filter changes, so reset,
                    // cancels and picker results take effect only here.
                    if(filterState!=null) {
                        filterState!!.loadData()
                    }
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
        }
    }

    /**
     * True shows the leads filters (lead-type chips, location, exam) and hides sort, date range
     * and admission year. False does the reverse. The program row is visible in both modes. The
     * hint set here can be overwritten by the caller.
     */
    fun setSearchModeUi(searchMode: Boolean){
        program_heading.visibility = View.VISIBLE
        program_name.visibility = View.VISIBLE
        program_name_divider.visibility = View.VISIBLE
        if(searchMode){
            inputSearch.hint= "Search Prospects"
            sortby_heading.visibility = View.GONE
            sortby_ll.visibility = View.GONE
            filterby_leads.visibility = View.VISIBLE
            sortby_divider.visibility = View.GONE
            date_range.visibility = View.GONE
            date_range_divider.visibility = View.GONE
            admission_year_heading.visibility = View.GONE
            admission_year.visibility = View.GONE
            admission_year_divider.visibility = View.GONE

            location.visibility = View.VISIBLE
            location_heading.visibility = View.VISIBLE
            location_divider.visibility = View.VISIBLE

            exam_heading.visibility = View.VISIBLE
            exam.visibility = View.VISIBLE
            exam_divider.visibility = View.VISIBLE
        } else {
            inputSearch.hint = "Search Applications"
            sortby_heading.visibility = View.VISIBLE
            sortby_ll.visibility = View.VISIBLE
            filterby_leads.visibility = View.GONE
            sortby_divider.visibility = View.VISIBLE
            date_range.visibility = View.VISIBLE
            date_range_divider.visibility = View.VISIBLE
            admission_year_heading.visibility = View.VISIBLE
            admission_year.visibility = View.VISIBLE
            admission_year_divider.visibility = View.VISIBLE

            program_heading.visibility = View.VISIBLE
            program_name.visibility = View.VISIBLE

            location.visibility = View.GONE
            location_heading.visibility = View.GONE
            location_divider.visibility = View.GONE

            exam_heading.visibility = View.GONE
            exam.visibility = View.GONE
            exam_divider.visibility = View.GONE
        }
    }

    /**
     * The watcher is detached and any pending debounced search is cancelled before super. That way
     * a search posted in the last 500 ms cannot touch views or filterState after destruction.
     */
    override fun onDestroy() {
        if (inputSearch != null && searchWatcher != null) {
            inputSearch.removeTextChangedListener(searchWatcher)
        }
        if (searchHandler != null && searchRunnable != null) {
            searchHandler!!.removeCallbacks(searchRunnable!!)
        }

        super.onDestroy()
    }


    companion object {
        /**
         * Day/month/four-digit-year pattern with Locale.US, so the digits and separators do not
         * depend on the device locale. For example, day 5 of month 3 formats as 05/03/ followed by
         * the year. This one instance is shared through the companion.
         */
        val DATE_FORMAT = SimpleDateFormat("dd/MM/yyyy", Locale.US)
    }
}
