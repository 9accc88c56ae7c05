/*
 * Shows a paged list of approved jobs, filtered to one skill when a skill id is passed in the
 * fragment arguments. After the view is created, loadJobs builds a search request, installs a
 * fresh adapter on the recycler and runs the first search. The adapter's pagination listener then
 * fetches later pages by URL through nextPageService. Search results and failures switch the
 * screen between the progress bar, the list, the empty-state panel and the no-internet panel with
 * its retry button.
 */
package app.activities

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.activities.pending.BaseEventFragment
import app.adapters.JobSearchAdapter
import app.api.ApiService
import app.api.EntityQueryApi
import app.api.RetrofitFactory
import app.callbacks2.ActionCallback
import app.callbacks2.ResultCallback
import app.recycler.animation.SlideItemAnimator
import app.recycler.animation.scale.AdapterWrapper
import app.recycler.animation.scale.AnimationAdapter
import app.util.GenericApis
import app.util.PreferenceStore
import com.facebook.network.connectionclass.ConnectionQuality
import com.zaldelor.GoCheckApplication
import com.zaldelor.R
import com.zaldelor.enumeration.SortByEnum
import com.zaldelor.model.GetJobsResponse
import com.zaldelor.model.JobInfo
import com.zaldelor.model.request.SearchJobsRequest
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.IOException

class JobListFragment : BaseEventFragment() {
    private lateinit var activity: Activity
    /**
     * Read from the arguments in onCreateView; an empty string means no skill filter.
     */
    private lateinit var skillId: String
    /**
     * Null until the first loadJobs call and recreated on every call after that, which is why
     * callers reach it through safe calls.
     */
    var adapter: JobSearchAdapter? = null
    /**
     * Fetches follow-up pages by full URL rather than by rebuilding the search request.
     */
    private lateinit var nextPageService: EntityQueryApi


    // ----------------------------------------------------
    // Life cycle
    // ----------------------------------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this instance, with its adapter and fields, across configuration changes instead
        // of recreating it.
        retainInstance = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setScreenName("Job List", null)
        activity = getActivity() as Activity
        // The lateinit fields are assigned here, so loadJobs must not run before onCreateView.
        skillId = requireArguments().getString("skillId", "")
        val apiService = RetrofitFactory.createRetrofit(activity).create(ApiService::class.java)
        nextPageService = RetrofitFactory.createRetrofit(activity).create(EntityQueryApi::class.java)
        return inflater.inflate(R.layout.fragment_program_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Start in the loading state; the search callbacks in loadJobs decide which panel replaces
        // it.
        requireView().findViewById<RelativeLayout>(R.id.progressBarLayout).visibility = View.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.programs_rv).visibility = View.GONE

        requireView().findViewById<RecyclerView>(R.id.programs_rv).setHasFixedSize(true)
        // Texts for the empty-state panel, which is shown only when a search returns no jobs.
        requireView().findViewById<TextView>(R.id.programHeading).text = "Oops! No Jobs"
        requireView().findViewById<TextView>(R.id.programDescription).text = "No jobs listed currently under this skill"
        loadJobs()
        reportLoadTime()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // 555 is the request code this fragment answers; the returned job is passed to the
                // adapter's updateJob.
                if (requestCode == 555) {
                    val jobInfo = data.getSerializableExtra("JOB") as JobInfo
                    adapter?.updateJob(jobInfo)
                }
            }
        }
    }

    override fun loadData() {
        // Shows a loading row first; loadJobs then installs a new adapter, so the list starts
        // again from its first page.
        adapter?.addLoadingItem()
        loadJobs()
    }


    // ----------------------------------------------------
    // APIs
    // ----------------------------------------------------

    @SuppressLint("CheckResult")
    fun loadJobs() {
        val store = PreferenceStore(activity)
        val request = SearchJobsRequest()

        // appId is force-unwrapped, so a null appId throws here before any request is sent.
        request.appId = GoCheckApplication.getInstance().appId!!
        request.deviceId = store.getDeviceId()
        request.userId = store.getUserId()
        request.userToken = store.getAopPrefsString()
        request.entityId = ""
        request.skills = ArrayList()
        request.jobStatus = "APPROVED"
        request.sortby = SortByEnum.RECENT
        request.searchText = keyword
        // Smaller pages on a poor connection: ConnectionQuality.POOR gives 11 items, and any other
        // quality, including unknown, gives 20.
        request.pageLimit = if (GoCheckApplication.getInstance().connectionQuality == ConnectionQuality.POOR) 11 else 20
        // skills stays an empty list unless a skill id was passed, e.g. skillId "42" sends ["42"].
        if (skillId.isNotEmpty()) {
            val skills = arrayListOf<String>()
            skills.add(this@JobListFragment.skillId)
            request.skills = skills
        }
        // Each call starts from an empty adapter, so results from an earlier load are dropped
        // before the new search answers.
        adapter = JobSearchAdapter(requireActivity(), GetJobsResponse(0, "", arrayListOf()), "", false)
        requireView().findViewById<RecyclerView>(R.id.programs_rv).layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.programs_rv).itemAnimator =
            SlideItemAnimator(DecelerateInterpolator(1f))
        // The recycler gets the animation wrapper, while the raw adapter stays in the field for
        // data updates.
        val wrapper: AnimationAdapter = AdapterWrapper(adapter!!)
        wrapper.animationDuration = 800
        requireView().findViewById<RecyclerView>(R.id.programs_rv).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.programs_rv).adapter = wrapper
        requireView().findViewById<RecyclerView>(R.id.programs_rv).isNestedScrollingEnabled = false
        // Invoked by the adapter when it wants more items; a missing or empty next-page URL means
        // there are no more pages, so the loading row is removed instead of fetching.
        adapter?.paginationListener = object : ActionCallback {
            override fun onAction() {
                Log.d(TAG, adapter!!.getNextPageUrl().toString())
                val nextPageUrl = adapter!!.getNextPageUrl()
                if (nextPageUrl.isNullOrEmpty()) {
                    adapter!!.removeLoadingItem()
                    return
                }
                // The request runs on the IO scheduler, and JobsCallback receives its result on
                // the main thread.
                nextPageService.getJobs(nextPageUrl)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(JobsCallback(this@JobListFragment))
            }
        }
        GenericApis(requireContext()).searchJobs(request, object : ResultCallback {
            override fun onSuccess(result: Any) {
                val response = result as GetJobsResponse
                Log.d(TAG, "getJobList " + response + " ${this@JobListFragment.attached}")
                // The search can answer after the fragment is detached; skipping in that case
                // keeps requireView from throwing on a missing view.
                if (this@JobListFragment.attached) {
                    adapter?.replaceJobs(response)
                    view?.findViewById<RelativeLayout>(R.id.progressBarLayout)?.visibility = View.GONE
                    // An empty first page shows the no-jobs panel instead of the list.
                    if (response.jobs.isEmpty()) {
                        requireView().findViewById<RecyclerView>(R.id.programs_rv).visibility = View.GONE
                        requireView().findViewById<LinearLayout>(R.id.no_programs).visibility = View.VISIBLE
                    } else {
                        requireView().findViewById<RecyclerView>(R.id.programs_rv).visibility = View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.no_programs).visibility = View.GONE
                    }
                    // A success also clears any no-internet panel left by an earlier failed
                    // attempt.
                    requireView().findViewById<View>(R.id.no_internet_screen).visibility = View.GONE
                }
            }

            override fun onError(error: Throwable) {
                Log.d(TAG, error.message.toString())
                // Every error removes the loading row and hides the progress bar, but only an
                // IOException shows the no-internet panel.
                adapter?.removeLoadingItem()
                view?.findViewById<RelativeLayout>(R.id.progressBarLayout)?.visibility = View.GONE
                if (error is IOException) {
                    if (attached) {
                        view?.findViewById<RelativeLayout>(R.id.progressBarLayout)?.visibility =
                            View.GONE
                        view?.findViewById<View>(R.id.no_internet_screen)?.visibility = View.VISIBLE
                        // Retry reruns loadJobs, which rebuilds the request and adapter from
                        // scratch; the panel is hidden again on the next success.
                        view?.findViewById<View>(R.id.no_internet_screen)?.findViewById<TextView>(R.id.ev_retry)?.setOnClickListener(
                            object : View.OnClickListener {
                                override fun onClick(v: View?) {
                                    adapter?.addLoadingItem()
                                    loadJobs()
                                }
                            })
                    }
                }
            }
        })
    }

    companion object {
        private val TAG = JobListFragment::class.java.simpleName
    }
}
