/*
 * Shows a program insight screen made of four copies of one card layout, for activities, articles,
 * events and sponsored ads. onCreate first finds each card by its container id and then finds the
 * card's inner views by ids that every card shares. It wires each card's detailed-insight link to
 * a listener for that section, then fills every view with fixed text and records the load time.
 * The count row is hidden on three cards, while the sponsored card keeps it and also turns on the
 * credits rows. Pressing back plays a slide animation before the activity closes.
 */
package com.zaldelor.activities.common

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import app.listeners.ArticlesInsightClickListener
import app.listeners.EventsInsightClickListener
import app.listeners.ProgramInsightClickListener
import app.listeners.SponsoredInsightClickListener
import app.util.AppUtils
import com.zaldelor.BaseActivity
import com.zaldelor.R

class ProgramInsightDetailActivity : BaseActivity(), View.OnClickListener {

    /**
     * These views are null until onCreate looks them up inside their card, so every write goes
     * through a safe call.
     */
    private var sponsoredClicksHeading: TextView? = null
    private var sponsoredClicksValue: TextView? = null
    private var creditsConsumedValue: TextView? = null
    private var creditsConsumedHeading: TextView? = null
    private var activitiesHeading: TextView? = null
    private var activitiesPostedHeading: TextView? = null
    private var activitiesImpressionHeading: TextView? = null
    private var activitiesImpressionValue:TextView? = null
    private var activitiesPostedValue:TextView? = null
    private var articlesHeading: TextView? = null
    private var articlesPostedHeading: TextView? = null
    private var articlesImpressionHeading: TextView? = null
    private var articlesImpressionValue:TextView? = null
    private var articlesPostedValue:TextView? = null
    private var eventsHeading: TextView? = null
    private var eventsPostedHeading: TextView? = null
    private var eventsImpressionHeading: TextView? = null
    private var eventsImpressionValue:TextView? = null
    private var eventsPostedValue:TextView? = null
    private var sponsoredImpressionHeading: TextView? = null
    private var sponsoredHeading: TextView? = null
    private var sponsoredCountValue: TextView? = null
    private var sponsoredImpressionValue: TextView? = null
    /**
     * Holds this activity and is passed to AppUtils wherever an Activity is needed.
     */
    var hostActivity: Activity = this

    /**
     * The animation is requested before the default back handling, which finishes the activity.
     */
    override fun onBackPressed() {
        AppUtils.animateRightToLeft(hostActivity)
        super.onBackPressed()
    }

    /**
     * Only the back button is handled; any other id, or a null view (which gives a null id),
     * matches nothing and is ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.backButton -> onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setScreenInfo("Program Insight", null)
        // The layout must be set before the lookups below, because findViewById on a card that is
        // not yet inflated returns null and the chained calls would throw.
        setContentView(R.layout.activity_program_insight_detail)
        findViewById<AppCompatImageView>(R.id.backButton).setOnClickListener(this)

        // The cards repeat the same inner ids, so each lookup starts from the card's container to
        // get that card's own view. In these section cards, the layout's impression slot shows the
        // posted count and its click slot shows the impression count.
        activitiesHeading = findViewById<View>(R.id.activityInsight).findViewById(R.id.programsHeading)
        // Activity, article and event cards hide their count view; only the sponsored card keeps
        // it, to show the number of ads.
        findViewById<View>(R.id.activityInsight).findViewById<TextView>(R.id.programsCount).visibility=View.GONE
        activitiesPostedHeading = findViewById<View>(R.id.activityInsight).findViewById(R.id.programTotalImpressionHeading)
        activitiesPostedValue = findViewById<View>(R.id.activityInsight).findViewById(R.id.programTotalImpressionValue)
        activitiesImpressionHeading = findViewById<View>(R.id.activityInsight).findViewById(R.id.programTotalClickHeading)
        activitiesImpressionValue = findViewById<View>(R.id.activityInsight).findViewById(R.id.programTotalClickValue)
        (findViewById<View>(R.id.activityInsight).findViewById<View>(R.id.detailedInsight) as TextView).setOnClickListener(ProgramInsightClickListener(this))

        articlesHeading = findViewById<View>(R.id.articleInsight).findViewById(R.id.programsHeading)
        findViewById<View>(R.id.articleInsight).findViewById<TextView>(R.id.programsCount).visibility=View.GONE
        articlesPostedHeading = findViewById<View>(R.id.articleInsight).findViewById(R.id.programTotalImpressionHeading)
        articlesPostedValue =findViewById<View>(R.id.articleInsight).findViewById(R.id.programTotalImpressionValue)
        articlesImpressionHeading = findViewById<View>(R.id.articleInsight).findViewById(R.id.programTotalClickHeading)
        articlesImpressionValue = findViewById<View>(R.id.articleInsight).findViewById(R.id.programTotalClickValue)
        (findViewById<View>(R.id.articleInsight).findViewById<View>(R.id.detailedInsight) as TextView).setOnClickListener(ArticlesInsightClickListener(this))

        eventsHeading = findViewById<View>(R.id.eventsInsight).findViewById(R.id.programsHeading)
        // The heading gets the same text again in the data block further down.
        eventsHeading?.text = "Events"
        findViewById<View>(R.id.eventsInsight).findViewById<TextView>(R.id.programsCount).visibility=View.GONE
        eventsPostedHeading = findViewById<View>(R.id.eventsInsight).findViewById(R.id.programTotalImpressionHeading)
        eventsPostedValue = findViewById<View>(R.id.eventsInsight).findViewById(R.id.programTotalImpressionValue)
        eventsImpressionHeading = findViewById<View>(R.id.eventsInsight).findViewById(R.id.programTotalClickHeading)
        eventsImpressionValue = findViewById<View>(R.id.eventsInsight).findViewById(R.id.programTotalClickValue)
        (findViewById<View>(R.id.eventsInsight).findViewById<View>(R.id.detailedInsight) as TextView).setOnClickListener(EventsInsightClickListener(this))

        // The sponsored card keeps its natural slot meanings, with impression values in the
        // impression slot and click values in the click slot.
        sponsoredHeading = findViewById<View>(R.id.sponsoredInsight).findViewById(R.id.programsHeading)
        sponsoredCountValue = findViewById<View>(R.id.sponsoredInsight).findViewById(R.id.programsCount)
        sponsoredImpressionHeading = findViewById<View>(R.id.sponsoredInsight).findViewById(R.id.programTotalImpressionHeading)
        sponsoredImpressionValue = findViewById<View>(R.id.sponsoredInsight).findViewById(R.id.programTotalImpressionValue)
        sponsoredClicksHeading = findViewById<View>(R.id.sponsoredInsight).findViewById(R.id.programTotalClickHeading)
        sponsoredClicksValue = findViewById<View>(R.id.sponsoredInsight).findViewById(R.id.programTotalClickValue)
        creditsConsumedHeading = findViewById<View>(R.id.sponsoredInsight).findViewById(R.id.creditsConsumedHeading)
        // On this screen, only the sponsored card makes the credits-consumed heading and value
        // visible.
        creditsConsumedHeading?.visibility=View.VISIBLE
        creditsConsumedValue = findViewById<View>(R.id.sponsoredInsight).findViewById(R.id.creditsConsumedValue)
        creditsConsumedValue?.visibility=View.VISIBLE
        (findViewById<View>(R.id.sponsoredInsight).findViewById<View>(R.id.detailedInsight) as TextView).setOnClickListener(SponsoredInsightClickListener(this))


        //program analytics here
        findViewById<TextView>(R.id.programHeading)?.let{it.text = " Master of Business Administration"}
        // These summary views are looked up on the whole activity rather than on a card, and ?.let
        // skips any id that is missing instead of crashing. Each value has a leading space.
        findViewById<TextView>(R.id.totalImpressionValue)?.let{it.text = " 5000"}
        findViewById<TextView>(R.id.totalClick)?.let{it.text = " 5000"}
        findViewById<TextView>(R.id.totalFollower)?.let{it.text = " 500"}
        findViewById<TextView>(R.id.totalChat)?.let{it.text = " 700"}
        findViewById<TextView>(R.id.phoneImpression)?.let{it.text = " 300"}
        findViewById<TextView>(R.id.emailImpression)?.let{it.text = " 800"}
        findViewById<TextView>(R.id.webImpression)?.let{it.text = " 300"}
        findViewById<TextView>(R.id.requestAssistanceImpression)?.let{it.text = " 200"}
        findViewById<TextView>(R.id.inviteLinksImpression)?.let{it.text = " 400"}




        //activity data
        activitiesHeading?.text = "Activities"
        // The card headings are written in code because all four cards share a single layout.
        activitiesPostedHeading?.text = "Total Activities Posted"
        activitiesPostedValue?.text = "350"
        activitiesImpressionHeading?.text = "Activities Impression"
        activitiesImpressionValue?.text = "4000"

        //article data
        articlesHeading?.text = "Articles"
        articlesPostedHeading?.text = "Total Articles Posted"
        articlesPostedValue?.text = "60"
        articlesImpressionHeading?.text = "Articles Impression"
        articlesImpressionValue?.text = "600"


        //eventData
        eventsHeading?.text = "Events"
        eventsPostedHeading?.text = "Total Events Posted"
        eventsPostedValue?.text = "550"
        eventsImpressionHeading?.text = "events Impression"
        eventsImpressionValue?.text = "3000"

        //sponsored text view data
        sponsoredHeading?.text = "Sponsored Ads"
        sponsoredCountValue?.text = "550"
        sponsoredImpressionHeading?.text = "Total Impressions"
        sponsoredImpressionValue?.text = "550"
        sponsoredClicksHeading?.text = "Total Clicks"
        sponsoredClicksValue?.text = "3000"
        creditsConsumedHeading?.text = "Total Credits Consumed "
        creditsConsumedValue?.text = "50000"

        // Called last, after every view has its text.
        recordLoadTime()
    }
}
