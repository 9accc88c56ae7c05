package com.zaldelor.activities.business

import android.annotation.SuppressLint
import android.view.View
import c.i.a.c.k.d
import com.zaldelor.BaseActivity
import com.zaldelor.enumeration.BusinessProfileModule
import com.zaldelor.model.response.ProfileAlerts
import kotlinx.android.synthetic.main.activity_business_detail.*

@SuppressLint("SetTextI18n")
class BusinessDetailActivity : BaseActivity(), d, View.OnClickListener {

    // Maps each module to whether it is shown. It must be assigned before applyModuleVisibility
    // runs, or that call throws UninitializedPropertyAccessException.
    lateinit var moduleVisibility: Map<BusinessProfileModule, Boolean>

    // Set only by applyModuleVisibility from the APPLICATIONS and LEADS entries. It is null when
    // both are enabled, and also before the first call.
    var applicationAlertState: Boolean? = null
    var profileAlerts: ProfileAlerts? = null

    // A module is hidden only when its key is present and mapped to false. A missing key leaves
    // the module visible, so an empty map shows everything. Each branch sets both states, so
    // calling this again after the map changes fully resets the views.
    fun applyModuleVisibility() {
        if (moduleVisibility.containsKey(BusinessProfileModule.CALL) && !(moduleVisibility[BusinessProfileModule.CALL] as Boolean)) {
            call_business.visibility = View.GONE
        } else {
            call_business.visibility = View.VISIBLE
        }
        if (moduleVisibility.containsKey(BusinessProfileModule.EMAIL) && !(moduleVisibility[BusinessProfileModule.EMAIL] as Boolean)) {
            email_business.visibility = View.GONE
        } else {
            email_business.visibility = View.VISIBLE
        }
        if (moduleVisibility.containsKey(BusinessProfileModule.WEB) && !(moduleVisibility[BusinessProfileModule.WEB] as Boolean)) {
            web_business.visibility = View.GONE
        } else {
            web_business.visibility = View.VISIBLE
        }
        if (moduleVisibility.containsKey(BusinessProfileModule.SHARE) && !(moduleVisibility[BusinessProfileModule.SHARE] as Boolean)) {
            share_business.visibility = View.GONE
        } else {
            share_business.visibility = View.VISIBLE
        }
        if (moduleVisibility.containsKey(BusinessProfileModule.REQUEST_ASSISTANCE) && !(moduleVisibility[BusinessProfileModule.REQUEST_ASSISTANCE] as Boolean)) {
            assistance_button.visibility = View.GONE
        } else {
            assistance_button.visibility = View.VISIBLE
        }
        // Counts only INFO, TEAM, PROGRAMS and FACILITIES. TIMING changes its own views but not
        // this count. For example, with INFO and TEAM disabled, the count is 2 and row_1 stays
        // visible.
        var numberOfTopRowElements = 0
        if (moduleVisibility.containsKey(BusinessProfileModule.INFO) && !(moduleVisibility[BusinessProfileModule.INFO] as Boolean)) {
            about_us.visibility = View.GONE
            aboutUsDivider.visibility = View.GONE
        } else {
            numberOfTopRowElements++
            about_us.visibility = View.VISIBLE
            aboutUsDivider.visibility = View.VISIBLE
        }
        if (moduleVisibility.containsKey(BusinessProfileModule.TIMING) && !(moduleVisibility[BusinessProfileModule.TIMING] as Boolean)) {
            open_status.visibility = View.GONE
            open_status_divider.visibility = View.GONE
        } else {
            open_status.visibility = View.VISIBLE
            open_status_divider.visibility = View.VISIBLE
        }
        if (moduleVisibility.containsKey(BusinessProfileModule.TEAM) && !(moduleVisibility[BusinessProfileModule.TEAM] as Boolean)) {
            team.visibility = View.GONE
            teamDivider.visibility = View.GONE
        } else {
            numberOfTopRowElements++
            team.visibility = View.VISIBLE
            teamDivider.visibility = View.VISIBLE
        }
        if (moduleVisibility.containsKey(BusinessProfileModule.SUB_INSTITUTES) && !(moduleVisibility[BusinessProfileModule.SUB_INSTITUTES] as Boolean)) {
        } else {
        }
        if (moduleVisibility.containsKey(BusinessProfileModule.PROGRAMS) && !(moduleVisibility[BusinessProfileModule.PROGRAMS] as Boolean)) {
            program.visibility = View.GONE
            programs_line.visibility = View.GONE
        } else {
            numberOfTopRowElements++
            program.visibility = View.VISIBLE
            programs_line.visibility = View.VISIBLE
        }
        if (moduleVisibility.containsKey(BusinessProfileModule.FACILITIES) && !(moduleVisibility[BusinessProfileModule.FACILITIES] as Boolean)) {
            facilities_card.visibility = View.GONE
        } else {
            numberOfTopRowElements++
            facilities_card.visibility = View.VISIBLE
        }
        // Counts GALLERY, JOBS, BLOG and ACTIVITIES. row_2 and line are hidden only when all four
        // are disabled.
        var numberOfBottomRowElements = 0
        if (moduleVisibility.containsKey(BusinessProfileModule.GALLERY) && !(moduleVisibility[BusinessProfileModule.GALLERY] as Boolean)) {
            gallery.visibility = View.GONE
            galleryCard.visibility = View.GONE
        } else {
            numberOfBottomRowElements++
            gallery.visibility = View.VISIBLE
            galleryCard.visibility = View.VISIBLE
        }
        if (moduleVisibility.containsKey(BusinessProfileModule.JOBS) && !(moduleVisibility[BusinessProfileModule.JOBS] as Boolean)) {
            jobs.visibility = View.GONE
            jobsLine.visibility = View.GONE
        } else {
            numberOfBottomRowElements++
            jobs.visibility = View.VISIBLE
            jobsLine.visibility = View.VISIBLE
        }
        if (moduleVisibility.containsKey(BusinessProfileModule.BLOG) && !(moduleVisibility[BusinessProfileModule.BLOG] as Boolean)) {
            blog.visibility = View.GONE
            blog_line.visibility = View.GONE
        } else {
            numberOfBottomRowElements++
            blog.visibility = View.VISIBLE
            blog_line.visibility = View.VISIBLE
        }
        if (moduleVisibility.containsKey(BusinessProfileModule.ACTIVITIES) && !(moduleVisibility[BusinessProfileModule.ACTIVITIES] as Boolean)) {
            posts.visibility = View.GONE
        } else {
            numberOfBottomRowElements++
            posts.visibility = View.VISIBLE
        }
        // This runs after every top-row and bottom-row module has been counted, so the container
        // rows reflect the final counts.
        if (numberOfTopRowElements > 0) {
            row_1.visibility = View.VISIBLE
            row_line.visibility = View.VISIBLE
        } else {
            row_1.visibility = View.GONE
            row_line.visibility = View.GONE
        }
        if (numberOfBottomRowElements > 0) {
            row_2.visibility = View.VISIBLE
            line.visibility = View.VISIBLE
        } else {
            row_2.visibility = View.GONE
            line.visibility = View.GONE
        }
        // The card stays visible if either RATINGS or REVIEWS is enabled. For example, with
        // RATINGS disabled and REVIEWS enabled, the count is 1 and reviewRatingCard is shown.
        var numberOfReviewRatingCardElements = 0
        if (moduleVisibility.containsKey(BusinessProfileModule.RATINGS) && !(moduleVisibility[BusinessProfileModule.RATINGS] as Boolean)) {
            rating.visibility = View.GONE
            basedontext.visibility = View.GONE
            rate.visibility = View.GONE
            basedon_line.visibility = View.GONE
        } else {
            numberOfReviewRatingCardElements++
            rating.visibility = View.VISIBLE
            basedontext.visibility = View.VISIBLE
            rate.visibility = View.VISIBLE
            basedon_line.visibility = View.VISIBLE
        }
        if (moduleVisibility.containsKey(BusinessProfileModule.REVIEWS) && !(moduleVisibility[BusinessProfileModule.REVIEWS] as Boolean)) {
            review_layout.visibility = View.GONE
            container_reviews.visibility = View.GONE
            review.visibility = View.GONE
            read_all_reviews.visibility = View.GONE
            write_review.visibility = View.GONE
        } else {
            review_layout.visibility = View.VISIBLE
            container_reviews.visibility = View.VISIBLE
            review.visibility = View.VISIBLE
            read_all_reviews.visibility = View.VISIBLE
            write_review.visibility = View.VISIBLE
            numberOfReviewRatingCardElements++
        }
        // This must follow both the RATINGS and REVIEWS blocks so that the count is complete.
        if (numberOfReviewRatingCardElements != 0) {
            reviewRatingCard.visibility = View.VISIBLE
        } else {
            reviewRatingCard.visibility = View.GONE
        }
        if (moduleVisibility.containsKey(BusinessProfileModule.BROCHURE) && !(moduleVisibility[BusinessProfileModule.BROCHURE] as Boolean)) {
            brochure_card.visibility = View.GONE
        } else {
            brochure_card.visibility = View.VISIBLE
        }
        if (moduleVisibility.containsKey(BusinessProfileModule.EVENTS) && !(moduleVisibility[BusinessProfileModule.EVENTS] as Boolean)) {
            upcoming_calendar.visibility = View.GONE
            upcoming_calendar_recyclerview.visibility = View.GONE
        } else {
            upcoming_calendar.visibility = View.VISIBLE
            upcoming_calendar_recyclerview.visibility = View.VISIBLE
        }
        if (moduleVisibility.containsKey(BusinessProfileModule.FOLLOWERS) && !(moduleVisibility[BusinessProfileModule.FOLLOWERS] as Boolean)) {
            follower_count.visibility = View.GONE
        } else {
            follower_count.visibility = View.VISIBLE
        }
        if (moduleVisibility.containsKey(BusinessProfileModule.NETWORKS) && !(moduleVisibility[BusinessProfileModule.NETWORKS] as Boolean)) {
            follow_network_button.visibility = View.GONE
        } else {
            follow_network_button.visibility = View.VISIBLE
        }
        if (moduleVisibility.containsKey(BusinessProfileModule.MESSAGES) && !(moduleVisibility[BusinessProfileModule.MESSAGES] as Boolean)) {
            chat_business.visibility = View.GONE
        } else {
            chat_business.visibility = View.VISIBLE
        }
        if (moduleVisibility.containsKey(BusinessProfileModule.APPLICATIONS) && !(moduleVisibility[BusinessProfileModule.APPLICATIONS] as Boolean)) {
            applicationAlertState = true
            application_layout.visibility = View.GONE
            applicationAlertLine.visibility = View.GONE
        } else {
            applicationAlertState = false
            application_layout.visibility = View.VISIBLE
            applicationAlertLine.visibility = View.VISIBLE
        }
        // This block runs after the APPLICATIONS block and always overwrites application_layout,
        // applicationAlertLine and the state, so their visibility follows LEADS alone. The
        // resulting state is: APPLICATIONS off and LEADS off gives false, APPLICATIONS off and
        // LEADS on gives true, APPLICATIONS on and LEADS off gives false, and both on gives null.
        if (moduleVisibility.containsKey(BusinessProfileModule.LEADS) && !(moduleVisibility[BusinessProfileModule.LEADS] as Boolean)) {
            applicationAlertState = false
            application_layout.visibility = View.GONE
            applicationAlertLine.visibility = View.GONE
        } else {
            applicationAlertState = true
            application_layout.visibility = View.VISIBLE
            applicationAlertLine.visibility = View.VISIBLE
        }
        // Both applications and leads enabled: no single alert state applies
        if (((moduleVisibility.containsKey(BusinessProfileModule.APPLICATIONS) && !(moduleVisibility[BusinessProfileModule.APPLICATIONS] as Boolean)).not())) {
            if (!moduleVisibility.containsKey(BusinessProfileModule.LEADS) || moduleVisibility[BusinessProfileModule.LEADS] as Boolean) {
                applicationAlertState = null
            }
        }
        if (moduleVisibility.containsKey(BusinessProfileModule.SIMILAR_INSTITUTES) && !(moduleVisibility[BusinessProfileModule.SIMILAR_INSTITUTES] as Boolean)) {
            similar_institute_text.visibility = View.GONE
            similar_institute_recyclerview.visibility = View.GONE
        } else {
            similar_institute_text.visibility = View.VISIBLE
            similar_institute_recyclerview.visibility = View.VISIBLE
        }
    }

}
