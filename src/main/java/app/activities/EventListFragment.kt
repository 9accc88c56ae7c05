/*
 * Shows a paged list of events for one skill, taken from the SKILL_ID argument. loadData fetches
 * the first page by posting a JSON request for the latest events from a fixed instant, and the
 * result replaces the adapter's content. Later pages come through the adapter's load-more
 * callback, which fetches nextPageURL and hands the result to EventsSubscriber for appending. A
 * progress layout covers the list until the first page arrives, and an empty first page swaps the
 * list for a no-events view.
 */
package app.activities

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.activities.pending.BaseEventFragment
import app.adapters.PagedTimelineAdapter
import app.api.EntityQueryApi
import app.api.RetrofitFactory
import app.callbacks2.ActionCallback
import app.callbacks2.ResultCallback
import app.util.EventsObserver
import app.util.GenericApis
import app.util2.AppHelpers
import com.zaldelor.R
import com.zaldelor.enumeration.EventModeEnum
import com.zaldelor.model.response.GetEventsResponse
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject
import java.util.ArrayList
import java.util.Calendar
import java.util.TimeZone
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class EventListFragment : BaseEventFragment() {

    /**
     * The time is captured once, when the fragment is created, so every first-page request filters
     * from that same instant and not from the moment of the call.
     */
    private val calendar = Calendar.getInstance()
    private var activity: Activity? = null
    var adapter: PagedTimelineAdapter? = null

    private var skillId: String? = null
    lateinit var genericApis: GenericApis
    private var isExam: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        screenName = "Event List Fragment"
        // Keeps this instance and its fields across configuration changes, although onViewCreated
        // still builds a new adapter each time the view is recreated.
        retainInstance = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val view = inflater.inflate(R.layout.fragment_program_event, container, false)

        activity = getActivity()

        genericApis = GenericApis(requireContext())

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<RelativeLayout>(R.id.progressBarLayout).visibility = View.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.recyclerview).visibility = View.GONE

        // IS_EXAM only picks the screen name. SKILL_ID must be present, because the adapter and
        // loadEvents dereference it with !!.
        isExam = requireArguments().getBoolean("IS_EXAM", false)
        skillId = requireArguments().getString("SKILL_ID")

        if (isExam) {
            setScreenName("Exam Event List", null)
        } else {
            setScreenName("Skill Event List", null)
        }

        val response = GetEventsResponse()
        response.events = ArrayList()
        // The adapter starts from an empty response whose nextPageURL is empty, so a load-more
        // before the first page lands stops without fetching anything.
        response.nextPageURL = ""
        adapter = PagedTimelineAdapter(requireActivity(), response, skillId!!, "")
        adapter!!.removeLoadingItem()
        // The request is asynchronous and is observed on the main thread, so its callbacks only
        // run after this method has finished attaching the adapter.
        loadData()
        AppHelpers.setLinearLayout(requireView().findViewById(R.id.recyclerview), "recyclerview", 1, false)
        requireView().findViewById<RecyclerView>(R.id.recyclerview).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.recyclerview).adapter = adapter

        adapter!!.onLoadMoreListener = object : ActionCallback {

            override fun onAction() {

                val nextPageURL = adapter!!.getResponse().nextPageURL
                // With no further page, the loading row and the progress layout are hidden and no
                // request is made.
                if (nextPageURL.isNullOrEmpty()) {
                    adapter!!.removeLoadingItem()
                    requireView().findViewById<RelativeLayout>(R.id.progressBarLayout).visibility = View.GONE
                } else {

                    // Each page request builds a fresh client from RetrofitFactory, with a timeout
                    // value of 20000.
                    val retrofit = RetrofitFactory.createRetrofitWithTimeout(requireActivity(), 20000).create(EntityQueryApi::class.java)
                    // The result goes to EventsSubscriber, which appends only while the fragment
                    // is attached and restarts loading on a 503.
                    retrofit.getEvents(nextPageURL)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(EventsSubscriber(this@EventListFragment))

                }
            }
        }

        reportLoadTime()
    }

    override fun loadData() {

        // The loading row appears before the request starts; onError removes it explicitly.
        adapter!!.showLoadingItem()
        loadEvents()
    }

    fun loadEvents() {
        val callback = object : ResultCallback {

            override fun onError(e: Throwable) {
                e.message

                // The view is only touched while the fragment is attached, because requireView()
                // throws when there is no view.
                if (attached) {
                    adapter!!.removeLoadingItem()
                    requireView().findViewById<RelativeLayout>(R.id.progressBarLayout).visibility = View.GONE
                }
            }

            override fun onSuccess(any: Any) {

                if (attached) {

                    val response = any as GetEventsResponse
                    adapter!!.replaceEvents(response)
                    requireView().findViewById<RelativeLayout>(R.id.progressBarLayout).visibility = View.GONE
                    requireView().findViewById<RecyclerView>(R.id.recyclerview).visibility = View.VISIBLE

                    // An empty first page hides the list and shows no_events. For example, 0
                    // events leaves the recyclerview GONE and no_events VISIBLE.
                    if (response.events.size == 0) {
                        requireView().findViewById<RecyclerView>(R.id.recyclerview).visibility = View.GONE
                        requireView().findViewById<LinearLayout>(R.id.no_events).visibility = View.VISIBLE

                    } else {
                        requireView().findViewById<RecyclerView>(R.id.recyclerview).visibility = View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.no_events).visibility = View.GONE
                    }
                }
            }
        }

        val apis = genericApis
        val skill = skillId!!
        val eventMode = EventModeEnum.LATEST
        // filterDateTime is the captured instant, in epoch milliseconds.
        val timeInMillis = calendar.timeInMillis

        val requestObject = JSONObject()
        try {
            requestObject.put("appId", apis.appId)
            requestObject.put("userId", apis.userId)
            requestObject.put("userToken", apis.userToken)
            requestObject.put("timeZone", TimeZone.getDefault().id)
            requestObject.put("filterDateTime", timeInMillis)
            requestObject.put("eventMode", eventMode)
            requestObject.put("showAllEvent", false)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        StringBuilder().append("getSkillEventsAPI ").append(requestObject).toString()

        val single = apis.searchSchemaService.getSkillEvents(skill,
                requestObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // EventsObserver passes the outcome to the callback above, on the main thread because of
        // observeOn.
        val observer = EventsObserver(apis, callback)
        single.subscribe(observer)
    }

    companion object {

        val TAG: String = EventListFragment::class.java.simpleName
    }
}
