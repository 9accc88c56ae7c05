package com.zaldelor.activities.common

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.adapters.JobSearchAdapter
import app.api.EntityQueryApi
import app.api.RetrofitFactory
import app.callbacks2.ActionCallback
import app.callbacks2.ResultCallback
import app.listeners.JobsResultObserver
import app.util.AppUtils
import app.util.GenericApis
import app.util.PreferenceStore

import com.facebook.network.connectionclass.ConnectionQuality
import com.zaldelor.BaseActivity
import com.zaldelor.GoCheckApplication
import com.zaldelor.R
import com.zaldelor.enumeration.SortByEnum
import com.zaldelor.model.GetJobsResponse
import com.zaldelor.model.JobInfo
import com.zaldelor.model.`object`.Skill
import com.zaldelor.model.request.SearchJobsRequest

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.IOException

/**
 * Lists approved jobs, newest first: those of one business ("BUSINESS_ID", "" for all), narrowed
 * to the skills of "SELECTED_SKILLS_INTENT" if given and to the text typed in the search box.
 * A tap on a job opens JobDetailActivity (the adapter starts it with request 555); the job it
 * returns under "JOB" is updated in the list.
 */
class JobSearchActivity : BaseActivity(), View.OnClickListener {

    private val activityContext: JobSearchActivity = this
    private lateinit var genericApis: GenericApis
    private val disposables = CompositeDisposable()
    // True while a first-page search is in flight.
    private var searchPending = false
    private var businessId = ""
    private var selectedSkills = HashSet<Skill>()
    lateinit var jobSearchAdapter: JobSearchAdapter
    lateinit var searchRequest: SearchJobsRequest

    companion object {
        @JvmStatic
        fun createIntent(context: Activity, businessId: String): Intent {
            val intent = Intent(context, JobSearchActivity::class.java)
            // "" lists the jobs of every business.
            intent.putExtra("BUSINESS_ID", businessId)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setScreenInfo("Job Search", null)
        setContentView(R.layout.activity_job_search)
        genericApis = GenericApis(activityContext)

        if (intent.hasExtra("BUSINESS_ID")) {
            businessId = intent.getStringExtra("BUSINESS_ID") ?: ""
        }
        if (intent.hasExtra("SELECTED_SKILLS_INTENT")) {
            @Suppress("UNCHECKED_CAST")
            selectedSkills = intent.getSerializableExtra("SELECTED_SKILLS_INTENT") as HashSet<Skill>
        }

        val store = PreferenceStore(activityContext)
        searchRequest = SearchJobsRequest()
        // Throws if the application has no appId yet.
        searchRequest.appId = GoCheckApplication.getInstance().appId!!
        searchRequest.deviceId = store.getDeviceId()
        searchRequest.userId = store.getUserId()
        searchRequest.userToken = store.getAopPrefsString()
        searchRequest.entityId = businessId
        searchRequest.skills = selectedSkills.map { it.skillId }
        searchRequest.jobStatus = "APPROVED"
        searchRequest.sortby = SortByEnum.RECENT
        searchRequest.searchText = ""
        // Smaller pages on a poor connection
        searchRequest.pageLimit =
            if (GoCheckApplication.getInstance().connectionQuality == ConnectionQuality.POOR) 11 else 20

        // The adapter starts with its loading row; the first searchJobs answer replaces it.
        jobSearchAdapter = JobSearchAdapter(activityContext, GetJobsResponse(0, "", arrayListOf()), businessId, false)
        jobSearchAdapter.paginationListener = object : ActionCallback {
            override fun onAction() {
                val nextPageUrl = jobSearchAdapter.getNextPageUrl()
                if (nextPageUrl.isNullOrEmpty()) {
                    jobSearchAdapter.removeLoadingItem()
                    return
                }
                // JobsResultObserver appends the page to the adapter.
                disposables.add(
                    RetrofitFactory.createRetrofit(activityContext)
                        .create(EntityQueryApi::class.java)
                        .getJobs(nextPageUrl)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(JobsResultObserver(this@JobSearchActivity))
                )
            }
        }
        val recyclerView = findViewById<RecyclerView>(R.id.jobsRecyclerview)
        recyclerView.layoutManager = LinearLayoutManager(activityContext)
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = jobSearchAdapter

        findViewById<AppCompatEditText>(R.id.inputSearch).setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchRequest.searchText = v.text.toString().trim()
                jobSearchAdapter.addLoadingItem()
                searchJobs()
                AppUtils.hideKeyboard(activityContext)
                true
            } else {
                false
            }
        }
        findViewById<AppCompatImageView>(R.id.back_button).setOnClickListener(this)
        findViewById<View>(R.id.no_internet_screen).findViewById<TextView>(R.id.ev_retry).setOnClickListener(this)

        searchJobs()
        recordLoadTime()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.back_button -> {
                onBackPressed()
            }
            R.id.ev_retry -> {
                findViewById<View>(R.id.no_internet_screen).visibility = View.GONE
                jobSearchAdapter.addLoadingItem()
                searchJobs()
            }
        }
    }

    /**
     * Runs searchRequest from its first page; the answer replaces the listed jobs. A search or page
     * still in flight is cancelled, so a late answer to older text cannot replace the new list; the
     * adapter counts one reload fewer for a cancelled search, as it never answers.
     */
    fun searchJobs() {
        if (searchPending) jobSearchAdapter.removeLoadingItem()
        disposables.clear()
        searchPending = true
        disposables.add(genericApis.searchJobs(searchRequest, object : ResultCallback {
            override fun onSuccess(result: Any) {
                searchPending = false
                val response = result as GetJobsResponse
                jobSearchAdapter.replaceJobs(response)
                findViewById<View>(R.id.no_internet_screen).visibility = View.GONE
                if (response.jobs.isEmpty()) {
                    findViewById<RecyclerView>(R.id.jobsRecyclerview).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.noJobs).visibility = View.VISIBLE
                } else {
                    findViewById<RecyclerView>(R.id.jobsRecyclerview).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.noJobs).visibility = View.GONE
                }
            }

            override fun onError(error: Throwable) {
                searchPending = false
                jobSearchAdapter.removeLoadingItem()
                // Only a connection problem shows the retry screen.
                if (error is IOException) {
                    findViewById<RecyclerView>(R.id.jobsRecyclerview).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.noJobs).visibility = View.GONE
                    findViewById<View>(R.id.no_internet_screen).visibility = View.VISIBLE
                }
            }
        }))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // JobDetailActivity returns the job it showed, with its like/bookmark state.
        if (requestCode == 555 && resultCode == Activity.RESULT_OK && data != null && data.hasExtra("JOB")) {
            jobSearchAdapter.updateJob(data.getSerializableExtra("JOB") as JobInfo)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
        if (::jobSearchAdapter.isInitialized) {
            jobSearchAdapter.compositeDisposable.dispose()
        }
    }
}
