/*
 * Reconfigures the skill detail filter panel while the ViewPager scrolls. On each scroll callback
 * it hides the keyboard and makes the fragment at the current position the activity's filterState.
 * It then looks up that page's SkillFeatureType, from examFeatures or skillFeatures depending on
 * isExam. From that type it shows or hides each filter section, sets distanceUnavailable and
 * locationUnavailable, and picks the search hint. The date listeners edit filterState, so they act
 * on whichever page was set here last.
 */
package app.listeners

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.percentlayout.widget.PercentRelativeLayout
import androidx.viewpager.widget.ViewPager
import app.activities.pending.BaseEventFragment
import app.util.AppUtils
import app.util2.AppHelpers
import com.zaldelor.R
import com.zaldelor.activities.common.SkillDetailActivity
import com.zaldelor.enumeration.SkillFeatureType

class SkillPageChangeListener(val activity: SkillDetailActivity) : ViewPager.OnPageChangeListener {
    // Shows only the filter sections that apply to the feature type of the current page.
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // onPageScrolled fires repeatedly during a drag, so all of this work runs many times per
        // swipe; position is the leftmost visible page, so mid-swipe it can still be the page
        // being left.
        AppUtils.hideKeyboard(activity.activity)
        // Every fragment in pagerAdapter must be a BaseEventFragment or the cast throws, and
        // pagerAdapter must be set before the first scroll.
        activity.filterState = activity.pagerAdapter!!.fragments[position] as BaseEventFragment
        // The feature list must hold one type per page index, in the same order as the fragments,
        // or the index is out of range or the wrong sections appear.
        val type = if (activity.isExam) activity.examFeatures[position] else activity.skillFeatures[position]
        // Apply and reset are shown and the skill heading, list and divider hidden for every type.
        activity.findViewById<TextView>(R.id.apply).visibility = View.VISIBLE
        activity.findViewById<TextView>(R.id.reset).visibility = View.VISIBLE
        activity.findViewById<TextView>(R.id.skill_heading).visibility = View.GONE
        activity.findViewById<LinearLayout>(R.id.skill).visibility = View.GONE
        AppHelpers.setSkillVisibility(activity, R.id.skills_divider, "skills_divider", View.GONE)
        // Only INFO pages show the skill_more icon.
        if (type == SkillFeatureType.INFO) {
            activity.findViewById<AppCompatImageView>(R.id.skill_more).visibility = View.VISIBLE
        } else {
            activity.findViewById<AppCompatImageView>(R.id.skill_more).visibility = View.GONE
        }
        // Example: ARTICLES sets distanceUnavailable true and locationUnavailable false, JOBS does
        // the reverse, and every other type sets both to false.
        activity.distanceUnavailable = (type == SkillFeatureType.ARTICLES)
        activity.locationUnavailable = (type == SkillFeatureType.JOBS)
        // INFO, POSTS and DISCUSSION hide the filter button; all other types show it.
        if (listOf(SkillFeatureType.INFO, SkillFeatureType.POSTS, SkillFeatureType.DISCUSSION).contains(type)) {
            activity.findViewById<RelativeLayout>(R.id.filter_image_rl).visibility = View.GONE
        } else {
            activity.findViewById<RelativeLayout>(R.id.filter_image_rl).visibility = View.VISIBLE
        }
        // The search button shows only for INSTITUTES, PEOPLE, PROGRAMS and ARTICLES.
        if (listOf(SkillFeatureType.INSTITUTES, SkillFeatureType.PEOPLE, SkillFeatureType.PROGRAMS, SkillFeatureType.ARTICLES).contains(type)) {
            activity.findViewById<AppCompatImageView>(R.id.skill_filter_search_button).visibility = View.VISIBLE
        } else {
            activity.findViewById<AppCompatImageView>(R.id.skill_filter_search_button).visibility = View.GONE
        }
        // Sort-by applies to the same four types plus JOBS.
        if (listOf(SkillFeatureType.INSTITUTES, SkillFeatureType.PROGRAMS, SkillFeatureType.PEOPLE, SkillFeatureType.ARTICLES, SkillFeatureType.JOBS).contains(type)) {
            AppHelpers.setSkillVisibility(activity, R.id.sortby_divider, "sortby_divider", View.VISIBLE)
            activity.findViewById<TextView>(R.id.sortby_heading).visibility = View.VISIBLE
            activity.findViewById<LinearLayout>(R.id.sortby_ll).visibility = View.VISIBLE
        } else {
            AppHelpers.setSkillVisibility(activity, R.id.sortby_divider, "sortby_divider", View.GONE)
            activity.findViewById<TextView>(R.id.sortby_heading).visibility = View.GONE
            activity.findViewById<LinearLayout>(R.id.sortby_ll).visibility = View.GONE
        }
        // The location section shows only for INSTITUTES, PROGRAMS and PEOPLE; JOBS hides it, in
        // line with locationUnavailable above.
        if (listOf(SkillFeatureType.INSTITUTES, SkillFeatureType.PROGRAMS, SkillFeatureType.PEOPLE).contains(type)) {
            activity.findViewById<LinearLayout>(R.id.location).visibility = View.VISIBLE
            activity.findViewById<TextView>(R.id.location_heading).visibility = View.VISIBLE
            AppHelpers.setSkillVisibility(activity, R.id.location_divider, "location_divider", View.VISIBLE)
        } else {
            activity.findViewById<LinearLayout>(R.id.location).visibility = View.GONE
            activity.findViewById<TextView>(R.id.location_heading).visibility = View.GONE
            AppHelpers.setSkillVisibility(activity, R.id.location_divider, "location_divider", View.GONE)
        }
        // The profession section and its divider show only for PEOPLE.
        if (SkillFeatureType.PEOPLE == type) {
            activity.findViewById<TextView>(R.id.profession_heading).visibility = View.VISIBLE
            activity.findViewById<LinearLayout>(R.id.profession).visibility = View.VISIBLE
            AppHelpers.setSkillVisibility(activity, R.id.profession_divider, "profession_divider", View.VISIBLE)
        } else {
            activity.findViewById<TextView>(R.id.profession_heading).visibility = View.GONE
            activity.findViewById<LinearLayout>(R.id.profession).visibility = View.GONE
            AppHelpers.setSkillVisibility(activity, R.id.profession_divider, "profession_divider", View.GONE)
        }
        // The job type heading and layout show only for JOBS; no divider is toggled for this
        // section.
        if (SkillFeatureType.JOBS == type) {
            activity.findViewById<TextView>(R.id.jobTypeHeading).visibility = View.VISIBLE
            activity.findViewById<LinearLayout>(R.id.jobTypeLayout).visibility = View.VISIBLE
        } else {
            activity.findViewById<TextView>(R.id.jobTypeHeading).visibility = View.GONE
            activity.findViewById<LinearLayout>(R.id.jobTypeLayout).visibility = View.GONE
        }
        // The program name section shows only for INSTITUTES and PROGRAMS.
        if (listOf(SkillFeatureType.INSTITUTES, SkillFeatureType.PROGRAMS).contains(type)) {
            activity.findViewById<TextView>(R.id.program_name_text).visibility = View.VISIBLE
            activity.findViewById<LinearLayout>(R.id.program_name).visibility = View.VISIBLE
            AppHelpers.setSkillVisibility(activity, R.id.program_name_divider, "program_name_divider", View.VISIBLE)
        } else {
            activity.findViewById<TextView>(R.id.program_name_text).visibility = View.GONE
            activity.findViewById<LinearLayout>(R.id.program_name).visibility = View.GONE
            AppHelpers.setSkillVisibility(activity, R.id.program_name_divider, "program_name_divider", View.GONE)
        }
        // For EXAMS the education level and stream bodies and dividers show, while their headings
        // stay hidden; the other branch hides all six.
        if (SkillFeatureType.EXAMS == type) {
            activity.findViewById<TextView>(R.id.education_level_heading).visibility = View.GONE
            activity.findViewById<LinearLayout>(R.id.education_level).visibility = View.VISIBLE
            AppHelpers.setSkillVisibility(activity, R.id.education_level_divider, "education_level_divider", View.VISIBLE)
            activity.findViewById<TextView>(R.id.stream_heading).visibility = View.GONE
            activity.findViewById<LinearLayout>(R.id.stream).visibility = View.VISIBLE
            AppHelpers.setSkillVisibility(activity, R.id.stream_divider, "stream_divider", View.VISIBLE)
        } else {
            activity.findViewById<TextView>(R.id.education_level_heading).visibility = View.GONE
            activity.findViewById<LinearLayout>(R.id.education_level).visibility = View.GONE
            AppHelpers.setSkillVisibility(activity, R.id.education_level_divider, "education_level_divider", View.GONE)
            activity.findViewById<TextView>(R.id.stream_heading).visibility = View.GONE
            activity.findViewById<LinearLayout>(R.id.stream).visibility = View.GONE
            AppHelpers.setSkillVisibility(activity, R.id.stream_divider, "stream_divider", View.GONE)
        }
        // The date range shows only for EVENTS, and its divider is set directly through
        // findViewById rather than setSkillVisibility.
        if (listOf(SkillFeatureType.EVENTS).contains(type)) {
            activity.findViewById<TextView>(R.id.date_range_heading).visibility = View.VISIBLE
            activity.findViewById<PercentRelativeLayout>(R.id.date_range).visibility = View.VISIBLE
            activity.findViewById<View>(R.id.date_range_divider).visibility = View.VISIBLE
        } else {
            activity.findViewById<TextView>(R.id.date_range_heading).visibility = View.GONE
            activity.findViewById<PercentRelativeLayout>(R.id.date_range).visibility = View.GONE
            activity.findViewById<View>(R.id.date_range_divider).visibility = View.GONE
        }
        // Each searchable type sets its own hint; POSTS and any type not listed leave the hint
        // from the previously configured page in place.
        when (type) {
            SkillFeatureType.POSTS -> {
            }
            SkillFeatureType.DISCUSSION -> {
                activity.findViewById<EditText>(R.id.search_filter_params).hint = "Search Thread"
            }
            SkillFeatureType.EVENTS -> {
                activity.findViewById<EditText>(R.id.search_filter_params).hint = "Search Event"
            }
            SkillFeatureType.INSTITUTES -> {
                activity.findViewById<EditText>(R.id.search_filter_params).hint = "Search Institute"
            }
            SkillFeatureType.PROGRAMS -> {
                activity.findViewById<EditText>(R.id.search_filter_params).hint = "Search Program"
            }
            SkillFeatureType.PEOPLE -> {
                activity.findViewById<EditText>(R.id.search_filter_params).hint = "Search People"
            }
            SkillFeatureType.EXAMS -> {
                activity.findViewById<EditText>(R.id.search_filter_params).hint = "Search Exam"
            }
            SkillFeatureType.ARTICLES -> {
                activity.findViewById<EditText>(R.id.search_filter_params).hint = "Search Article"
            }
            SkillFeatureType.JOBS -> {
                activity.findViewById<EditText>(R.id.search_filter_params).hint = "Search Job"
            }
            else -> {
            }
        }

        // An open search bar is closed on scroll, after the hint for the new page has been set.
        if (activity.searchMode) {
            activity.hideSearchBar()
        }
    }

    override fun onPageSelected(position: Int) {

    }

    override fun onPageScrollStateChanged(state: Int) {

    }
}
