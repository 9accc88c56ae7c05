/*
 * Shows calendar events for an optional business and item in one of two modes: a month view, which
 * is one fragment in a container, or a week view, which is seven day fragments in a tabbed pager.
 * The previous/next buttons, the date picker and the mode switch all reduce to a signed day offset
 * from today plus a mode string. updateCalendar then builds or refreshes the fragments from that
 * pair. The offset is kept across recreation through the saved state, and results from event
 * creation are passed to whichever fragment is showing.
 */
package com.zaldelor.activities.common

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager

import app.home.pager.TitledFragmentPagerAdapter
import app.activities.pending.ProgramEventFragment
import app.util.AppUtils

import com.zaldelor.R
import com.zaldelor.enumeration.EventModeEnum
import com.zaldelor.enumeration.UserRoleEnum
import com.zaldelor.model.`object`.GeoPoint
import com.google.android.material.tabs.TabLayout

import kotlinx.android.synthetic.main.activity_program_events.*

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale

class CalendarEventsActivity
    : AppCompatActivity(), CompoundButton.OnCheckedChangeListener,
    View.OnClickListener {

    // Either "week" or "month"; updateCalendar, onActivityResult and the previous/next handlers
    // branch on it and do nothing for any other value.
    private var viewMode: String? = null
    private var businessId: String? = null
    private var itemId: String? = null
    private var dateSetListener: DatePickerDialog.OnDateSetListener? = null
    // Signed number of days from today to the date on screen; updateCalendar derives the displayed
    // date from it whenever it gets no explicit date.
    private var dayOffset: Int = 0
    private var geoPoint: GeoPoint? = null
    private lateinit var pagerAdapter: TitledFragmentPagerAdapter
    // Created by the first month-mode update and reused afterwards, so later updates only push a
    // new date into it.
    private var monthFragment: ProgramEventFragment? = null
    private val activity = this

    private val pageChangeListener = PageChangeListener()
    // One-based weekday (1 is Sunday, as in Calendar.DAY_OF_WEEK) of the pager page to select
    // after a week update.
    private var currentDay = 1

    private inner class PageChangeListener : ViewPager.OnPageChangeListener {

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        /**
         * Keeps the header in step with swiping: each day's description holds that day's month and
         * year, so in a week that crosses a month boundary the header changes as the user moves
         * across it.
         */
        override fun onPageSelected(position: Int) {
            val calendarText = findViewById<TextView>(R.id.calendar_text)
            calendarText.text = pagerAdapter.descriptions[position]
        }

        override fun onPageScrollStateChanged(state: Int) {

        }
    }

    @SuppressLint("RestrictedApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_program_events)

        if (intent.hasExtra("businessId"))
            businessId = intent.getStringExtra("businessId")

        if (intent.hasExtra("itemId"))
            itemId = intent.getStringExtra("itemId")

        // Cast without a null check, so callers must always supply the role; createIntent always
        // puts it.
        val userRole = intent.getSerializableExtra("user_role") as UserRoleEnum

        // Only owners and admins get the button that starts event creation.
        if (userRole == UserRoleEnum.OWNER || userRole == UserRoleEnum.ADMIN)
            fab.visibility = View.VISIBLE
        else
            fab.visibility = View.GONE

        if (intent.hasExtra("geoPoint"))
            geoPoint = intent.getSerializableExtra("geoPoint") as GeoPoint

        // Starts empty; a count of zero is what tells updateCalendar that the week pages have not
        // been built yet.
        pagerAdapter = TitledFragmentPagerAdapter(supportFragmentManager)

        // Restore mode state
        if (savedInstanceState != null)
            // The checked-change listener is attached only at the end of onCreate, so setting the
            // switch here does not fire onCheckedChanged and cause a second update.
            event_mode.isChecked = savedInstanceState.getBoolean("eventModeStatus", false)
        else
            event_mode.isChecked = false

        viewMode = if (event_mode.isChecked) "week" else "month"
        dayOffset = savedInstanceState?.getInt("dayOffset", 0) ?: 0

        updateCalendar(null)

        // Turns a picked date into an offset from today. For example, if today is day 360 of a
        // 365-day year and the pick is day 5 of the next year, the result is 5 − 360 + 365 = 10.
        dateSetListener = DatePickerDialog.OnDateSetListener { view, y, m, d ->
            val currentDate = GregorianCalendar()
            val daysBefore = currentDate.get(Calendar.DAY_OF_YEAR)
            val yearBefore = currentDate.get(Calendar.YEAR)

            currentDate.set(Calendar.YEAR, y)
            currentDate.set(Calendar.MONTH, m)
            currentDate.set(Calendar.DAY_OF_MONTH, d)

            val daysAfter = currentDate.get(Calendar.DAY_OF_YEAR)
            val yearAfter = currentDate.get(Calendar.YEAR)

            var diffDays = daysAfter - daysBefore
            // Adds the lengths of the whole years crossed, because day-of-year numbers restart
            // every January.
            diffDays += daysInYears(yearBefore, yearAfter)

            dayOffset = diffDays
            updateCalendar(currentDate)
        }

        event_mode.setOnCheckedChangeListener(this)
        back.setOnClickListener(this)
        fab.setOnClickListener(this)
        previous.setOnClickListener(this)
        next.setOnClickListener(this)
        calendar_text.setOnClickListener(this)
    }

    // Shows the given date, or today plus dayOffset when the date is null, in the current mode; a
    // Calendar passed in is itself advanced by the week branch.
    fun updateCalendar(selectedDateTime: Calendar?) {
        val mViewPager = findViewById<ViewPager>(R.id.view_Pager)
        // Detached so that setting the adapter and currentItem does not fire onPageSelected during
        // a rebuild, and so that re-adding it at the end never registers it twice.
        mViewPager.removeOnPageChangeListener(pageChangeListener)

        var selectedDate: Calendar
        if (selectedDateTime == null) {
            selectedDate = GregorianCalendar()
            selectedDate.add(Calendar.DAY_OF_YEAR, dayOffset)
            // With no explicit date, the week view opens on its first page (Sunday).
            currentDay = 1
        } else {
            selectedDate = selectedDateTime
            // Read before the week branch shifts the date, so it reflects the picked day: a picked
            // Wednesday gives 4, which is page index 3.
            currentDay = selectedDate.get(Calendar.DAY_OF_WEEK)
        }

        when (viewMode) {
            "week" -> {
                findViewById<TabLayout>(R.id.tab_layout).visibility = View.VISIBLE
                findViewById<ViewPager>(R.id.view_Pager).visibility = View.VISIBLE
                container.visibility = View.GONE

                // Move date to the day before this week's sunday
                selectedDate.add(Calendar.DATE, -selectedDate.get(Calendar.DAY_OF_WEEK))

                // First week build: creates seven day fragments and their tab labels. Later calls
                // take the else path and rewrite the existing ones.
                if (pagerAdapter.count == 0) {
                    pagerAdapter.fragments.clear()
                    pagerAdapter.titles.clear()
                    pagerAdapter.subtitles.clear()
                    pagerAdapter.descriptions.clear()
                    for (i in 0..6) {
                        // Increment date
                        selectedDate.add(Calendar.DATE, 1)
                        val day = dayOfMonthFormat.format(selectedDate.time)
                        val month = dayOfWeekFormat.format(selectedDate.time)
                        // Each fragment gets its own Calendar, because selectedDate keeps
                        // advancing through the loop.
                        val fragmentCalendar = GregorianCalendar()
                        fragmentCalendar.timeInMillis = selectedDate.timeInMillis

                        val programEventFragment = ProgramEventFragment.newInstance(fragmentCalendar, EventModeEnum.DAY, businessId, itemId)

                        val yearMonth = monthYearFormat.format(selectedDate.time)
                        pagerAdapter.descriptions.add(yearMonth)
                        pagerAdapter.fragments.add(programEventFragment)
                        pagerAdapter.titles.add(month)
                        pagerAdapter.subtitles.add(day)
                    }

                    // Titles hold the abbreviated weekday (EEE), subtitles the two-digit day and
                    // descriptions the "MMM yyyy" header text, all indexed by page.
                    findViewById<ViewPager>(R.id.view_Pager).adapter = pagerAdapter

                    // Define the offscreen page limit instead of use the default one
                    findViewById<ViewPager>(R.id.view_Pager).offscreenPageLimit = 6

                    findViewById<TabLayout>(R.id.tab_layout).setupWithViewPager(findViewById(R.id.view_Pager))
                    // Replaces each tab's default label with an inflated two-line view. The
                    // refresh branch later finds this custom view again through tab.customView.
                    for (i in 0 until findViewById<TabLayout>(R.id.tab_layout).tabCount) {
                        val tab: TabLayout.Tab? = findViewById<TabLayout>(R.id.tab_layout).getTabAt(i)

                        val view: RelativeLayout = LayoutInflater.from(activity).inflate(R.layout.event_tab_layout, findViewById(R.id.tab_layout), false) as RelativeLayout
                        val title = view.findViewById<TextView>(R.id.tab_title)
                        val subtitle = view.findViewById<TextView>(R.id.tab_subtitle)
                        title.text = pagerAdapter.titles[i]
                        subtitle.text = pagerAdapter.subtitles[i]
                        assert(tab != null)
                        //noinspection ConstantConditions
                        if (tab != null) {
                            tab.customView = view
                        }
                    }
                } else {
                    // Refresh path: reuses the same seven fragments and tab views, gives each its
                    // new date and rewrites the labels in place.
                    for (i in 0..6) {
                        // Increment date
                        selectedDate.add(Calendar.DATE, 1)
                        val day = dayOfMonthFormat.format(selectedDate.time)
                        val month = dayOfWeekFormat.format(selectedDate.time)

                        // Update fragment data
                        (pagerAdapter.getFragment(i) as ProgramEventFragment).onDateChanged(selectedDate)

                        val yearMonth = monthYearFormat.format(selectedDate.time)
                        pagerAdapter.descriptions[i] = yearMonth
                        pagerAdapter.titles[i] = month
                        pagerAdapter.subtitles[i] = day

                        // Update values of tab
                        val tab = findViewById<TabLayout>(R.id.tab_layout).getTabAt(i)
                        val view: RelativeLayout = tab?.customView as RelativeLayout
                        val title = view.findViewById<TextView>(R.id.tab_title)
                        val subtitle = view.findViewById<TextView>(R.id.tab_subtitle)
                        title.text = month
                        subtitle.text = day
                    }
                }

                // Maps the one-based weekday to a zero-based page index.
                findViewById<ViewPager>(R.id.view_Pager).currentItem = currentDay - 1
                // Set directly because the page listener is still detached at this point.
                calendar_text.text = pagerAdapter.descriptions[currentDay - 1]
                findViewById<ViewPager>(R.id.view_Pager).addOnPageChangeListener(pageChangeListener)
            }
            "month" -> {
                findViewById<TabLayout>(R.id.tab_layout).visibility = View.GONE
                findViewById<ViewPager>(R.id.view_Pager).visibility = View.GONE
                container.visibility = View.VISIBLE

                // The month fragment is added with a transaction only once; after that only its
                // date changes.
                if (monthFragment == null) {
                    monthFragment = ProgramEventFragment.newInstance(selectedDate, EventModeEnum.MONTH, businessId, itemId)

                    val transaction = supportFragmentManager.beginTransaction()
                    transaction.replace(R.id.container, monthFragment!!, null)
                    transaction.commit()
                } else {
                    monthFragment!!.onDateChanged(selectedDate)
                }

                calendar_text.text = monthYearFormat.format(selectedDate.time)
            }
            else -> {
            }
        }
    }

    // Only the offset is written here; onCreate reads the mode switch from "eventModeStatus" and
    // falls back to false when it is absent.
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("dayOffset", dayOffset)
    }

    // Signed total of days in the years from the earlier year up to, but not including, the later
    // one. For example, going from a year back to the one before it gives −365, or −366 if that
    // earlier year is a leap year. Equal years give 0.
    private fun daysInYears(yearBefore: Int, yearAfter: Int): Int {
        val cal = GregorianCalendar()
        var days = 0
        for (y in minOf(yearBefore, yearAfter) until maxOf(yearBefore, yearAfter)) {
            days += if (cal.isLeapYear(y)) 366 else 365
        }
        return if (yearAfter >= yearBefore) days else -days
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // check if the request code is the one passed when creating an event
        if (resultCode == Activity.RESULT_OK && requestCode == 135) {
            when (viewMode) {
                "week" -> {
                    val mViewPager = findViewById<ViewPager>(R.id.view_Pager)
                    // In week mode the result goes to the day page currently on screen.
                    val frag = pagerAdapter.getFragment(mViewPager.currentItem) as ProgramEventFragment
                    frag.onActivityResult(requestCode, resultCode, data)
                }
                "month" -> monthFragment?.onActivityResult(requestCode, resultCode, data)
                else -> {
                }
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        AppUtils.hideKeyboard(activity)
        AppUtils.animateRightToLeft(activity)
    }

    // Switching modes keeps dayOffset, so the new view opens around the same date.
    override fun onCheckedChanged(btn: CompoundButton, isChecked: Boolean) {
        viewMode = if (isChecked) "week" else "month"
        updateCalendar(null)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.back -> {
                onBackPressed()
                AppUtils.animateRightToLeft(activity)
            }

            R.id.fab -> {
                val intent = CreateCalendarEventActivity.createIntent(activity, null, businessId, itemId, geoPoint)
                startActivityForResult(intent, 135)
                AppUtils.animateLeftToRight(activity)
            }

            R.id.previous -> {
                when (viewMode) {
                    "month" -> {
                        // Applies the current offset to today, steps one calendar month back, then
                        // measures the distance from today again. Calendar.add clamps the day, so
                        // stepping from a 31st into a 30-day month lands on the 30th.
                        val currentDate = GregorianCalendar()
                        val daysBefore = currentDate.get(Calendar.DAY_OF_YEAR)
                        val yearBefore = currentDate.get(Calendar.YEAR)

                        // Add days offset before subtraction
                        currentDate.add(Calendar.DAY_OF_YEAR, dayOffset)
                        currentDate.add(Calendar.MONTH, -1)

                        val daysAfter = currentDate.get(Calendar.DAY_OF_YEAR)
                        val yearAfter = currentDate.get(Calendar.YEAR)

                        var diffDays = daysAfter - daysBefore
                        diffDays += daysInYears(yearBefore, yearAfter)

                        dayOffset = diffDays
                    }
                    "week" -> dayOffset -= 7
                    else -> {
                    }
                }
                updateCalendar(null)
            }
            R.id.next -> {
                when (viewMode) {
                    "month" -> {
                        // Mirrors the previous-month case with a one-month step forward, including
                        // the day clamping.
                        val currentDate = GregorianCalendar()
                        val daysBefore = currentDate.get(Calendar.DAY_OF_YEAR)
                        val yearBefore = currentDate.get(Calendar.YEAR)

                        // Add days offset before addition
                        currentDate.add(Calendar.DAY_OF_YEAR, dayOffset)
                        currentDate.add(Calendar.MONTH, 1)

                        val daysAfter = currentDate.get(Calendar.DAY_OF_YEAR)
                        val yearAfter = currentDate.get(Calendar.YEAR)

                        var diffDays = daysAfter - daysBefore
                        diffDays += daysInYears(yearBefore, yearAfter)

                        dayOffset = diffDays
                    }
                    "week" -> dayOffset += 7
                    else -> {
                    }
                }
                updateCalendar(null)
            }
            R.id.calendar_text -> {
                // The picker opens at today's date, not at the date on screen; dateSetListener
                // converts the pick into dayOffset.
                val dateCurrently = GregorianCalendar()
                val datePickerDialog = DatePickerDialog(activity, AlertDialog.THEME_HOLO_LIGHT, dateSetListener,
                    dateCurrently.get(Calendar.YEAR), dateCurrently.get(Calendar.MONTH), dateCurrently.get(Calendar.DAY_OF_MONTH))
                datePickerDialog.show()
            }
        }
    }

    companion object {
        /**
         * The English locale keeps weekday and month labels in English whatever the device locale
         * is.
         */
        private val dayOfWeekFormat = SimpleDateFormat("EEE", Locale.ENGLISH)
        private val dayOfMonthFormat = SimpleDateFormat("dd", Locale.ENGLISH)
        private val monthYearFormat = SimpleDateFormat("MMM yyyy", Locale.ENGLISH)

        /**
         * A null or empty business or item id, and a null geoPoint, are left out of the intent, so
         * onCreate's hasExtra checks leave the matching fields null.
         */
        fun createIntent(activity: Activity, businessId: String?, itemId: String?, userRole: UserRoleEnum, geoPoint: GeoPoint?): Intent {
            val intent = Intent(activity, CalendarEventsActivity::class.java)
            intent.putExtra("user_role", userRole)
            if (!businessId.isNullOrEmpty())
                intent.putExtra("businessId", businessId)
            if (!itemId.isNullOrEmpty())
                intent.putExtra("itemId", itemId)
            if (geoPoint != null)
                intent.putExtra("geoPoint", geoPoint)
            return intent
        }
    }
}
