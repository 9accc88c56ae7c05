/*
 * Shows a RecyclerView list of insight rows whose kind is chosen by an InsightTypeEnum passed in
 * the launching Intent. createIntent stores that enum under "INSIGHT_TYPE", and onCreate reads it
 * back, sets the toolbar title, attaches one adapter built on an empty response, then fills that
 * adapter with ten generated rows. ACTIVITY, ARTICLE and EVENT rows go through the adapter's
 * updateResponse. PROGRAM and SPONSORED rows are merged inline, and only when the adapter's
 * pendingLoads counter is exactly one. The back button and the system back action share one path,
 * which plays AppHelpers.animateRightToLeft before finishing.
 */
package com.zaldelor.activities.business

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import app.adapters.ActivityInsightAdapter
import app.adapters.InsightListAdapter
import app.adapters.SponsoredInsightAdapter
import app.util.AppUtils
import app.util2.AppHelpers

import com.zaldelor.BaseActivity
import com.zaldelor.R
import com.zaldelor.adapters.ActivityInsight
import com.zaldelor.adapters.GetActivityInsightResponse
import com.zaldelor.adapters.GetProgramInsightResponse
import com.zaldelor.adapters.GetSponsoredInsightResponse
import com.zaldelor.adapters.ProgramInsight
import com.zaldelor.adapters.SponsoredInsight

import kotlinx.android.synthetic.main.activity_insight_list.*

class InsightListActivity : BaseActivity(), View.OnClickListener {

    // Set once in onCreate from the Intent extra and read again at the end of onCreate with !!, so
    // it must not be null by then.
    var insightType: InsightTypeEnum? = null
    // Kept as an Activity reference so the adapters and AppHelpers calls can be given the screen
    // itself.
    val activity: Activity = this
    // Only the adapter matching insightType is assigned; the other four stay null for the life of
    // the screen.
    var programAdapter: InsightListAdapter? = null
    var activityAdapter: ActivityInsightAdapter? = null
    var articleAdapter: ActivityInsightAdapter? = null
    var eventAdapter: ActivityInsightAdapter? = null
    var sponsoredAdapter: SponsoredInsightAdapter? = null

    // Builds ten rows with i running from 1 to 10; for example i = 3 gives posted time "3:00 AM",
    // totalImpression "150" and totalClicks "15".
    fun createActivityInsights(): List<ActivityInsight> {
        val activities = ArrayList<ActivityInsight>()
        for (i in 1..10) {
            val data = ActivityInsight(
                activityImage =  
"",
                activityHeading =  
"Lorem Ipsum is simply dummy text of the printing and typesetting industry.",
                activitySubHeading = "It has roots in a piece of classical Latin literature from 45 BC, making it over 2000 years old.",
                activityPostedTime = "${1 * i}:00 AM",
                activityPostedDate = "11/02/1992",
                totalImpression = (50 * i).toString(),
                totalClicks = (5 * i).toString()
            )

            activities.add(data)
        }
        // The list is built as an ArrayList, which is what lets onCreate cast the result back to
        // ArrayList.
        return activities
    }

    // Same ten-step pattern as createActivityInsights, with each programName produced by
    // AppHelpers.concatInt from a fixed title and the index.
    fun createProgramInsights(): List<ProgramInsight> {
        val activities = ArrayList<ProgramInsight>()
        for (i in 1..10) {
            val data = ProgramInsight(
                programName = AppHelpers.concatInt("Master of Business Administration", i),
                totalImpression = (50 * i).toString(),
                totalClicks = (5 * i).toString()
            )

            activities.add(data)
        }
        return activities
    }

    companion object {

        @JvmStatic
        fun createIntent(activity: Activity, ite: InsightTypeEnum): Intent {
            // The extra key must match the one read in onCreate, and the enum is stored as a
            // Serializable extra.
            val intent = Intent(activity, InsightListActivity::class.java)
            intent.putExtra("INSIGHT_TYPE", ite)
            return intent
        }
    }


    // The animation call comes first, and only then does super finish the screen.
    override fun onBackPressed() {
       
        AppHelpers.animateRightToLeft(activity)
        super.onBackPressed()
    }

    override fun onClick(view: View?) {
        // Only the back button id is handled; a null view gives a null id, which matches no
        // branch.
        when (view?.id) {
            R.id.backButton -> {
               
                onBackPressed()
            }
        }
    }

    

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_insight_list)
        // The non-null cast throws if the extra is absent, so this screen has to be started
        // through createIntent or with the same key.
        insightType = intent.getSerializableExtra("INSIGHT_TYPE") as InsightTypeEnum
        backButton.setOnClickListener(this)
       
        recyclerView.setHasFixedSize(true)
        AppHelpers.setLinearLayout(recyclerView, "recyclerView", 1, false)
        recyclerView.setNestedScrollingEnabled(false)
        // Each branch attaches its adapter before any data exists, then replaces that adapter's
        // content with the generated rows.
        when (insightType) {
            InsightTypeEnum.ACTIVITY -> {
                
                toolbarTitle.setText("Activity Insight List")
                var data = ArrayList<ActivityInsight>()
                var insightsResponse = GetActivityInsightResponse(
                    count = 0,
                    nextPageURL = "",
                    activityInsight = data
                )
                activityAdapter = ActivityInsightAdapter(activity, insightsResponse)
                recyclerView.setAdapter(activityAdapter)
                // createActivityInsights is called twice here, once for the count (10) and once
                // for the rows, so mCount and data.size agree only because both calls build ten
                // items.
                val mCount = createActivityInsights().size.toLong()
                // This cast succeeds because createActivityInsights returns an ArrayList.
                data = createActivityInsights() as ArrayList<ActivityInsight>
                insightsResponse = GetActivityInsightResponse(
                    count = mCount,
                    nextPageURL = "",
                    activityInsight = data
                )
                activityAdapter?.updateResponse(insightsResponse)
            }
            InsightTypeEnum.ARTICLE -> {
                toolbarTitle.setText("Article Insight List")
                var data = ArrayList<ActivityInsight>()
                var insightsResponse = GetActivityInsightResponse(
                    count = 0,
                    nextPageURL = "",
                    activityInsight = data
                )
                articleAdapter = ActivityInsightAdapter(activity, insightsResponse)

                recyclerView.setAdapter(articleAdapter)
                // Same count-then-data sequence as the ACTIVITY branch, giving mCount = 10.
                val mCount = createActivityInsights().size.toLong()
                data = createActivityInsights() as ArrayList<ActivityInsight>
                insightsResponse = GetActivityInsightResponse(
                    count = mCount,
                    nextPageURL = "",
                    activityInsight = data
                )
                articleAdapter?.updateResponse(insightsResponse)
            }
            InsightTypeEnum.EVENT -> {
                toolbarTitle.setText("Event Insight List")
                var data = ArrayList<ActivityInsight>()
                var insightsResponse = GetActivityInsightResponse(
                    count = 0,
                    nextPageURL = "",
                    activityInsight = data
                )
                eventAdapter = ActivityInsightAdapter(activity, insightsResponse)

                recyclerView.setAdapter(eventAdapter)
                // Same count-then-data sequence as the ACTIVITY branch, giving mCount = 10.
                val mCount = createActivityInsights().size.toLong()
                data = createActivityInsights() as ArrayList<ActivityInsight>
                insightsResponse = GetActivityInsightResponse(
                    count = mCount,
                    nextPageURL = "",
                    activityInsight = data
                )
                eventAdapter?.updateResponse(insightsResponse)
            }
            InsightTypeEnum.PROGRAM -> {
               
                toolbarTitle.setText("Program Insight List")
                var data = ArrayList<ProgramInsight>()
                var insightsResponse = GetProgramInsightResponse(
                    count = 0,
                    nextPageURL = "", programInsights = data
                )
                programAdapter = InsightListAdapter(activity, insightsResponse)

                recyclerView.setAdapter(programAdapter)

                val mCount = createProgramInsights().size.toLong()
                // This cast succeeds because createProgramInsights returns an ArrayList.
                data = createProgramInsights() as ArrayList<ProgramInsight>

                insightsResponse = GetProgramInsightResponse(
                    count = mCount,
                    nextPageURL = "",
                    programInsights = data
                )
               
                val adapter = programAdapter
                if (adapter != null) {
                    // Only the last outstanding request replaces the adapter's data
                    var pending = adapter.pendingLoads
                    // If pendingLoads is 2, it only drops to 1 and the rows are not applied; if it
                    // is 0, nothing changes and the list stays empty. Only a value of exactly 1
                    // lets the new rows replace the old ones.
                    if (pending == 1) {
                        pending--
                        adapter.pendingLoads = pending
                        // Clearing and refilling the adapter's own list keeps the same list
                        // instance the adapter already reads from.
                        adapter.insightResponse.programInsights!!.clear()
                        adapter.insightResponse.programInsights!!.addAll(insightsResponse.programInsights!!)
                        adapter.insightResponse.count = insightsResponse.count
                        adapter.insightResponse.nextPageURL = insightsResponse.nextPageURL
                        // A null entry marks the "load more" row
                        if (adapter.insightResponse.nextPageURL!!.length > 0) {
                            (adapter.insightResponse.programInsights as ArrayList<ProgramInsight?>).add(null)
                        }
                        // The adapter is told its whole data set changed, and only then is
                        // loadingNextPage cleared.
                        adapter.notifyDataSetChanged()
                        adapter.loadingNextPage = false
                    } else if (pending != 0) {
                        pending--
                        adapter.pendingLoads = pending
                    }
                }
            }
            InsightTypeEnum.SPONSORED -> {
                // The title string starts with a space.
                toolbarTitle.setText(" Sponsored Insight List")
                var data = ArrayList<SponsoredInsight>()
                var insightsResponse = GetSponsoredInsightResponse(
                    count = 0,
                    nextPageURL = "",
                    sponsoredInsight = data
                )
                sponsoredAdapter = SponsoredInsightAdapter(activity, insightsResponse)

                recyclerView.setAdapter(sponsoredAdapter)
                // The count comes from createActivityInsights (10), which matches the ten
                // sponsored rows built below only because both loops run from 1 to 10.
                val mCount = createActivityInsights().size.toLong()
                data = ArrayList<SponsoredInsight>()
                // Each sponsored row uses the same numbering as the other generators; i = 4 gives
                // "4:00 PM", totalImpression "200" and totalClicks "20".
                for (i in 1..10) {
                    val insight = SponsoredInsight(
                        sponsoredImage =  
"",
                        sponsoredHeading = AppHelpers.concatInt("Indian institute of Management ", i),
                        sponsoredSubHeading = "Bangalore, India", sponsoredPostedTime = "${1 * i}:00 PM",
                        sponsoredPostedDate = "15/02/2018", totalImpression = (50 * i).toString(),
                        totalClicks = (5 * i).toString()
                    )
                    data.add(insight)
                }
                insightsResponse = GetSponsoredInsightResponse(
                    count = mCount,
                    nextPageURL = "",
                    sponsoredInsight = data
                )

                val adapter = sponsoredAdapter
                if (adapter != null) {
                    // Only the last outstanding request replaces the adapter's data
                    var pending = adapter.pendingLoads
                    // Same gating as the PROGRAM branch: pendingLoads of exactly 1 applies the
                    // rows, any higher value only decrements, and 0 leaves the list untouched.
                    if (pending == 1) {
                        pending--
                        adapter.pendingLoads = pending
                        adapter.insightResponse.sponsoredInsight!!.clear()
                        adapter.insightResponse.sponsoredInsight!!.addAll(insightsResponse.sponsoredInsight!!)
                        adapter.insightResponse.count = insightsResponse.count
                        // nextPageURL is an empty string here, so the length check below adds no
                        // null row.
                        adapter.insightResponse.nextPageURL = insightsResponse.nextPageURL
                        // A null entry marks the "load more" row
                        if (adapter.insightResponse.nextPageURL!!.length > 0) {
                            (adapter.insightResponse.sponsoredInsight as ArrayList<SponsoredInsight?>).add(null)
                        }
                        adapter.notifyDataSetChanged()
                        // This adapter's busy flag is named loading, whereas the program adapter
                        // uses loadingNextPage.
                        adapter.loading = false
                    } else if (pending != 0) {
                        pending--
                        adapter.pendingLoads = pending
                    }
                }
            }
            // Listed so the when covers the nullable type; with the non-null cast in place,
            // insightType is never null by this point.
            null -> {}
        }

        // The enum name goes straight into the label, so PROGRAM produces "PROGRAM Insights List
        // ".
        setScreenInfo("${insightType!!.name} Insights List ", null)
        // Called last, once the adapter has been attached and filled for the chosen type.
        recordLoadTime()
    }
}
