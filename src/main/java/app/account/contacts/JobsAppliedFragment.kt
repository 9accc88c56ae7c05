/*
 * Shows the user's shortlisted jobs in a RecyclerView, loading the first page from the user API
 * and later pages by URL through the adapter. onCreateView builds GenericApis from the host
 * activity. onViewCreated then creates an empty JobSearchAdapter, wraps it for item animation,
 * installs the pagination listener and calls loadJobs. loadJobs posts a JSON body, and its
 * callback replaces the adapter's contents and picks among the header, empty placeholder, list and
 * no-internet screen by the returned count. Later pages go to JobsAppliedObserver, which appends
 * them. Every subscription is added to the inherited disposables.
 */
package app.account.contacts

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.activities.pending.ScreenTimingFragment
import app.adapters.JobSearchAdapter
import app.api.EntityQueryApi
import app.api.RetrofitFactory
import app.callbacks2.ActionCallback
import app.callbacks2.ResultCallback
import app.util.GenericApis
import app.util.JobsObserver
import app.recycler.animation.SlideItemAnimator
import app.recycler.animation.scale.AdapterWrapper
import app.recycler.animation.scale.AnimationAdapter
import com.zaldelor.R
import com.zaldelor.activities.common.JobSearchActivity
import com.zaldelor.model.GetJobsResponse
import com.zaldelor.model.JobInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import java.util.Calendar
import java.util.TimeZone

class JobsAppliedFragment : ScreenTimingFragment() {
    /**
     * Assigned in onCreateView, so loadJobs can only run once the view has been created.
     */
    private lateinit var genericApis: GenericApis
    /**
     * Public so JobsAppliedObserver can append pages and restart loading; assigned in
     * onViewCreated before the first loadJobs call.
     */
    lateinit var jobSearchAdapter: JobSearchAdapter

    companion object {
        private val TAG = JobsAppliedFragment::class.java.simpleName
    }

    /**
     * Only a RESULT_OK reply with non-null data for request code 555 is used; its JOB extra is
     * cast to JobInfo and passed to updateJob.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 555) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                val updatedJobInfo = data.getSerializableExtra("JOB") as JobInfo
                jobSearchAdapter.updateJob(updatedJobInfo)
            }
        }
    }

    fun loadJobs() {
        // Handles only the first page; whatever the response holds replaces the list instead of
        // being appended.
        val defaultJobCallback = object : ResultCallback {
            override fun onError(e: Throwable?) {
                // The loading row is removed on every error, not only on network failures.
                jobSearchAdapter.removeLoadingItem()
                // Only an IOException hides the header and list and shows the no-internet screen;
                // other errors leave the layout as it was.
                if (e is IOException) {
                    view?.findViewById<TextView>(R.id.header)?.visibility = View.GONE
                    view?.findViewById<RecyclerView>(R.id.user_application_recyclerview)?.visibility =
                        View.GONE
                    view?.findViewById<View>(R.id.no_internet_screen)?.visibility = View.VISIBLE
                }
                val noInternetScreen = view!!.findViewById<View>(R.id.no_internet_screen)
                // Retry re-adds the loading row and reloads the first page; each failure sets this
                // listener again, replacing the previous one.
                noInternetScreen.findViewById<TextView>(R.id.ev_retry).setOnClickListener {
                    jobSearchAdapter.addLoadingItem()
                    loadJobs()
                }


            }

            override fun onSuccess(obj: Any?) {
                val getJobsResponse = obj as GetJobsResponse
                // Replacing rather than appending means a retry or a 503 reload does not duplicate
                // entries.
                this@JobsAppliedFragment.jobSearchAdapter.replaceJobs(getJobsResponse)
                jobSearchAdapter.removeLoadingItem()
                view?.findViewById<View>(R.id.no_internet_screen)?.visibility = View.GONE
                // Count 0 shows the placeholder with a job-search button, 1 uses the singular
                // string resource, and any other count builds the text, e.g. 12 gives "12 Saved
                // Jobs".
                if (getJobsResponse.count == 0L) {

                    view?.findViewById<TextView>(R.id.header)?.visibility = View.GONE
                    view?.findViewById<LinearLayout>(R.id.emptyPlaceholder)?.visibility =
                        View.VISIBLE
                    view?.findViewById<TextView>(R.id.action_button)?.apply {
                        text = "Explore job opportunities"
                        setOnClickListener {
                            // Opens JobSearchActivity with an empty string argument from the
                            // fragment's activity.
                            startActivity(
                                JobSearchActivity.createIntent(
                                    this@JobsAppliedFragment.context as Activity,
                                    ""
                                )
                            )
                        }
                    }
                    view?.findViewById<RecyclerView>(R.id.user_application_recyclerview)?.visibility =
                        View.GONE

                    // The no-internet screen was already hidden above; this branch hides it again
                    // alongside the list.
                    view?.findViewById<View>(R.id.no_internet_screen)?.visibility = View.GONE
                }
                else if (getJobsResponse.count == 1L) {

                    view?.findViewById<TextView>(R.id.header)?.apply {
                        setText(R.string.one_program_applied)
                        visibility = View.VISIBLE
                    }
                    view?.findViewById<LinearLayout>(R.id.emptyPlaceholder)?.visibility =
                        View.GONE
                    view?.findViewById<RecyclerView>(R.id.user_application_recyclerview)?.visibility =
                        View.VISIBLE
                } else {

                    view?.findViewById<TextView>(R.id.header)?.apply {
                        text = "" + getJobsResponse.count + " Saved Jobs"
                        visibility = View.VISIBLE
                    }
                    view?.findViewById<LinearLayout>(R.id.emptyPlaceholder)?.visibility =
                        View.GONE
                    view?.findViewById<RecyclerView>(R.id.user_application_recyclerview)?.visibility =
                        View.VISIBLE
                }
            }
        }

        // Built on every call, so filterDateTime is the current time in milliseconds at each load,
        // sent with the device's default time zone id.
        val jsonObject = JSONObject()
        try {
            jsonObject.put("appId", genericApis!!.appId)
            jsonObject.put("userId", genericApis!!.userId)
            jsonObject.put("userToken", genericApis!!.userToken)
            val tz = TimeZone.getDefault()
            jsonObject.put("timeZone", tz.id)
            jsonObject.put("filterDateTime", Calendar.getInstance().timeInMillis)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // The user id goes both as a call argument and inside the JSON body.
        val call = genericApis!!.userApiService.getShortListedJobs(
            genericApis!!.userId,
            jsonObject.toString()
                .toRequestBody("application/json; charset=utf-8".toMediaType())
        )
        // JobsObserver is given GenericApis and the callback above, which is what updates the
        // views.
        val jobsObserver = JobsObserver(genericApis, defaultJobCallback)
        // The request runs on the io scheduler and results arrive on the main thread, so the
        // callbacks can touch views.
        disposables.add(
            call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(jobsObserver)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Needs the host activity; created here so it exists before onViewCreated triggers
        // loadJobs.
        genericApis = GenericApis(activity as Activity)
        return inflater.inflate(R.layout.fragment_institute_applied, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = this.context as Activity
        // Starts from an empty response (count 0, no jobs), so the list stays blank until loadJobs
        // replaces it.
        this.jobSearchAdapter =
            JobSearchAdapter(
                context,
                GetJobsResponse(0, "", mutableListOf()),
                "",
                false
            )
        requireView().findViewById<RecyclerView>(R.id.user_application_recyclerview)
            .layoutManager =
            LinearLayoutManager(requireContext())

        // Items slide in with a decelerating interpolator of factor 1.
        requireView().findViewById<RecyclerView>(R.id.user_application_recyclerview).itemAnimator =
            SlideItemAnimator(DecelerateInterpolator(1f))
        // The RecyclerView is given this wrapper rather than jobSearchAdapter itself, with an
        // animation duration of 800.
        val wrapAdapter: AnimationAdapter = AdapterWrapper(jobSearchAdapter)

        wrapAdapter.animationDuration = 800

        // Fixed size means adapter changes do not resize the RecyclerView, and nested scrolling is
        // turned off.
        requireView().findViewById<RecyclerView>(R.id.user_application_recyclerview)
            .setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.user_application_recyclerview).adapter =
            wrapAdapter
        requireView().findViewById<RecyclerView>(R.id.user_application_recyclerview)
            .isNestedScrollingEnabled = false

        // Loads the next page, or drops the loading row when there is none
        jobSearchAdapter.paginationListener =
            object : ActionCallback {
                override fun onAction() {

                    // Null or an empty string both mean there is no further page.
                    val url: String? = jobSearchAdapter!!.getNextPageUrl()

                    if (url != null && url.isNotEmpty()) {
                        // A new Retrofit instance with a timeout value of 20000 is built for each
                        // page request and queried with the full next-page URL.
                        val call = RetrofitFactory.createRetrofitWithTimeout(
                            requireActivity(), 20000
                        ).create(EntityQueryApi::class.java).getJobs(url)
                        // This observer appends the page, so earlier pages stay in the list.
                        val observer = JobsAppliedObserver(this@JobsAppliedFragment)
                        disposables.add(
                            call.subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeWith(observer)
                        )
                    } else {
                        jobSearchAdapter.removeLoadingItem()
                    }
                }

            }

        // Runs only after the adapter, its wrapper and the pagination listener are in place, so
        // the first response has somewhere to go.
        loadJobs()

    }
}
