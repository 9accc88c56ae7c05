/*
 * Shows a paged timeline of events for a chosen date and event mode, either for a business when
 * businessId is given or for the current user. newInstance packs the arguments, onCreateView
 * unpacks them, and onViewCreated builds the adapter only once, because retainInstance keeps it
 * across activity recreation, then calls loadEvents. loadEvents fetches the first page and
 * replaces the adapter content, while the adapter's onLoadMoreListener follows nextPageURL through
 * NextPageObserver, which appends pages. Request subscriptions go into disposables, and both a
 * date change and an OK result for request code 135 reload the first page.
 */
package app.activities.pending

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.PagedTimelineAdapter
import app.api.EntityQueryApi
import app.api.BusinessApi
import app.api.RetrofitFactory
import app.api.UserApi
import app.callbacks2.ActionCallback
import app.callbacks2.ResultCallback
import app.util.EventsListObserver
import app.util.GenericApis
import app.util.PreferenceStore
import com.zaldelor.R
import com.zaldelor.enumeration.EventModeEnum
import com.zaldelor.model.response.GetEventsResponse
import java.util.ArrayList
import java.util.Calendar
import java.util.TimeZone
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ProgramEventFragment : ScreenTimingFragment() {

    /**
     * Built in onCreate from the host activity; loadEvents uses it for the user request, for the
     * business API service and for the credentials in the business request body.
     */
    private lateinit var genericApis: GenericApis
    var adapter: PagedTimelineAdapter? = null

    /**
     * Used here only to fetch follow-up pages by their absolute nextPageURL.
     */
    private lateinit var nextPageService: EntityQueryApi

    /**
     * These are filled from arguments in onCreateView, and loadEvents reads calendar and eventMode
     * with !!, so loadEvents must not run before onCreateView.
     */
    private var calendar: Calendar? = null
    private var eventMode: EventModeEnum? = null
    private var businessId: String? = null
    private var itemId: String? = null

    companion object {
        private val TAG = ProgramEventFragment::class.java.simpleName

        /**
         * A null or empty id is left out of the bundle, so getString later returns null and the
         * fragment falls back to the user timeline.
         */
        fun newInstance(calendar: Calendar, eventMode: EventModeEnum, businessId: String?, itemId: String?): ProgramEventFragment {
            val fragment = ProgramEventFragment()
            val args = Bundle()
            args.putSerializable("calendar", calendar)
            args.putSerializable("eventMode", eventMode)
            if (!businessId.isNullOrEmpty())
                args.putSerializable("businessId", businessId)
            if (!itemId.isNullOrEmpty())
                args.putSerializable("itemId", itemId)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        screenName = "Program Event Fragment"
        // Keeps this instance, and with it adapter, across activity recreation, which is why
        // onViewCreated builds the adapter only while it is still null.
        retainInstance = true

        genericApis = GenericApis(context as Activity)

        val businessApi = RetrofitFactory.createRetrofit(context as Activity).create(BusinessApi::class.java)
        val userApi = RetrofitFactory.createRetrofit(context as Activity).create(UserApi::class.java)
        nextPageService = RetrofitFactory.createRetrofit(context as Activity).create(EntityQueryApi::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Check if there's arguments data
        arguments?.let {
            // These casts throw if calendar or eventMode is absent, so the fragment relies on
            // being created through newInstance.
            calendar = it.getSerializable("calendar") as Calendar
            eventMode = it.getSerializable("eventMode") as EventModeEnum
            businessId = it.getString("businessId")
            itemId = it.getString("itemId")
        }

        return inflater.inflate(R.layout.fragment_program_event, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Start with the spinner showing; the branches below decide which of the list, the empty
        // view and the spinner stay visible.
        requireView().findViewById<RecyclerView>(R.id.recyclerview).visibility = View.GONE
        requireView().findViewById<RelativeLayout>(R.id.progressBarLayout).visibility = View.VISIBLE

        // First view for this instance: start from an empty response, then fetch the first page.
        if (adapter == null) {
            val events = GetEventsResponse()
            events.events = ArrayList()
            // An empty nextPageURL makes onLoadMoreListener remove the loading row instead of
            // requesting anything until loadEvents replaces the response.
            events.nextPageURL = ""
            // Show an adapter for business events
            if (!businessId.isNullOrEmpty()) {
                adapter = PagedTimelineAdapter(context as Activity, events, businessId!!, itemId ?: "")
            } else {
                // User events
                val userId = PreferenceStore(context).userId
                adapter = PagedTimelineAdapter(context as Activity, events, userId, itemId ?: "")
            }
            loadEvents()
        }
        else {
            // Retained adapter: point it at the new activity and show the cached events, or the
            // empty view, without fetching again.
            adapter!!.activity = context as Activity
            requireView().findViewById<RelativeLayout>(R.id.progressBarLayout).visibility = View.GONE
            if (adapter!!.getResponse()?.events?.isNotEmpty() == true) {
                requireView().findViewById<RecyclerView>(R.id.recyclerview).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.no_events).visibility = View.GONE
            }
            else {
                requireView().findViewById<LinearLayout>(R.id.no_events).visibility = View.VISIBLE
            }
        }

        // These are set on every view creation because the RecyclerView is new even when the
        // adapter is retained.
        requireView().findViewById<RecyclerView>(R.id.recyclerview).layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.recyclerview).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.recyclerview).adapter = adapter

        // Registered again on each view creation, so the callback always refers to this fragment's
        // current adapter.
        adapter?.onLoadMoreListener = (object : ActionCallback {
            override fun onAction() {
                val nextPageURL: String? = adapter?.getResponse()?.nextPageURL
                // If the last response carried an empty nextPageURL, no request is made and the
                // loading row is removed; otherwise that URL is fetched on the io scheduler and
                // delivered on the main thread.
                if (!nextPageURL.isNullOrEmpty()) {
                    val observable = nextPageService.getEvents(nextPageURL!!).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                    val observer = NextPageObserver(this@ProgramEventFragment)
                    observable.subscribe(observer)

                    // Kept in disposables together with the first-page subscriptions.
                    disposables.add(observer)
                }
                else
                    adapter?.removeLoadingItem()
            }
        })
    }

    /**
     * Fetches the first page for the current calendar time and eventMode and replaces the adapter
     * content. Callers that want a visible loading row call showLoadingItem first, and one
     * callback serves both the user and the business request.
     */
    fun loadEvents() {
        val callback: ResultCallback = object : ResultCallback {
            // Failure clears the loading row and the spinner, records the load time and logs the
            // message; the visibility of the list and of the empty view stays as it was.
            override fun onError(throwable: Throwable) {
                adapter?.removeLoadingItem()
                requireView().findViewById<RelativeLayout>(R.id.progressBarLayout).visibility = View.GONE
                reportLoadTime()

                Timber.tag(TAG).e(throwable.message)
            }

            override fun onSuccess(result: Any) {
                Timber.tag(TAG).d(result.toString())
                val events = result as GetEventsResponse
                adapter?.replaceEvents(events)

                requireView().findViewById<RelativeLayout>(R.id.progressBarLayout).visibility = View.GONE

                // An empty page shows no_events and hides the list, even if an earlier date had
                // shown events.
                if (events.events.size == 0) {
                    requireView().findViewById<RecyclerView>(R.id.recyclerview).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.no_events).visibility = View.VISIBLE
                }
                else {
                    requireView().findViewById<RecyclerView>(R.id.recyclerview).visibility = View.VISIBLE
                    requireView().findViewById<LinearLayout>(R.id.no_events).visibility = View.GONE
                }
            }
        }
        // The user timeline goes through GenericApis.getEvents, which returns the subscription to
        // track.
        if (businessId.isNullOrEmpty()) {
            disposables.add(
                genericApis.getEvents(
                    eventMode!!,
                    calendar!!.timeInMillis,
                    callback
                )
            )
        }
        else {
            // Copying these into locals with !! throws before any request if businessId, eventMode
            // or calendar is missing.
            val skillBusinessId = businessId!!
            val skillEventMode = eventMode!!
            val filterDateTime = calendar!!.timeInMillis

            // Skill events of a business are requested with a JSON body
            val requestObject = JSONObject()
            try {
                requestObject.put("appId", genericApis.appId)
                requestObject.put("userId", genericApis.userId)
                requestObject.put("userToken", genericApis.userToken)
                requestObject.put("timeZone", TimeZone.getDefault().id)
                // filterDateTime is in epoch milliseconds taken from calendar, and timeZone is the
                // device's default zone id.
                requestObject.put("filterDateTime", filterDateTime)
                // The enum is serialized as its toString text, which is the constant name unless
                // EventModeEnum overrides it.
                requestObject.put("eventMode", skillEventMode)
                requestObject.put("showAllEvent", false)
            } catch (e: JSONException) {
                // A JSONException is only printed; the request still goes out with the fields put
                // before the failure.
                e.printStackTrace()
            }

            val observable = genericApis.businessApiService.getEvents(
                skillBusinessId,
                requestObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
            // EventsListObserver hands the result to the same callback that the user path uses.
            val observer = EventsListObserver(genericApis, callback)
            observable.subscribe(observer)

            disposables.add(observer)
        }
    }

    fun onDateChanged(calendar: Calendar) {
        // Only the time is copied into the existing calendar object, so calendar must already have
        // been set from arguments.
        this.calendar!!.timeInMillis = calendar.timeInMillis

        // Shows the loading row while loadEvents fetches the first page for the new date.
        adapter!!.showLoadingItem()
        loadEvents()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Request code 135 with RESULT_OK reloads the first page; other codes and results
                // are ignored.
                135 -> {
                    // Reload events
                    adapter!!.showLoadingItem()
                    loadEvents()
                }
            }
        }
    }
}
