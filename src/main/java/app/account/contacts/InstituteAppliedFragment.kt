/*
 * Lists the current user's own program applications. onCreateView creates GenericApis, and
 * onViewCreated builds an empty response and adapter, starts loadEnquiries("") and wires
 * load-more. loadEnquiries posts a JSON body with credentials, a page size and search text, then
 * routes the result through GetEnquiriesObserver to an EnquiriesCallback bound to that search
 * text. The callback copies the first page into the adapter's response when it is the last pending
 * load, then switches the header, empty placeholder, list and no-internet views by count. Later
 * pages are fetched from the adapter's stored next-page URL through ItemEnquiriesObserver.
 */
package app.account.contacts

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.activities.pending.ScreenTimingFragment
import app.api.EntityQueryApi
import app.api.RetrofitFactory
import app.business.prospects.BusinessEnquiryAdapter
import app.callbacks2.ActionCallback
import app.callbacks2.ResultCallback
import app.recycler.animation.VerticalScaleItemAnimator
import app.recycler.animation.scale.ScaleInAnimatorAdapter
import app.util.GenericApis
import app.util.GetEnquiriesObserver
import com.facebook.network.connectionclass.ConnectionQuality
import com.zaldelor.GoCheckApplication
import com.zaldelor.R
import com.zaldelor.activities.search.InstituteSearchActivity
import com.zaldelor.model.response.business.Item.GetEnquiriesResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException

class InstituteAppliedFragment : ScreenTimingFragment(){
    /**
     * Null until onViewCreated; the callback and the load-more listener both read and change it.
     */
    var adapter: BusinessEnquiryAdapter? = null
    private lateinit var genericApis : GenericApis
    /**
     * Starts as the empty response given to the adapter; each successful first-page result
     * replaces it.
     */
    var enquiriesResponse: GetEnquiriesResponse? = null
    // views looked up by id, kept until the view is destroyed
    private var viewCache: HashMap<Int, View?>? = null

    companion object {

        private val TAG = InstituteAppliedFragment::class.java.simpleName

    }

    /**
     * One instance is made per loadEnquiries call and keeps that call's search text, so a retry
     * repeats the same query.
     */
    inner class EnquiriesCallback(private val searchText: String) : ResultCallback {

        inner class RetryClickListener: View.OnClickListener {
            override fun onClick(v: View?) {
                adapter?.addLoadingItem()
                loadEnquiries(searchText)
            }

        }

        inner class OpenSearchClickListener : View.OnClickListener{
            override fun onClick(v: View?) {
                // Opens the search screen with an empty query, using request code 202.
                startActivityForResult(InstituteSearchActivity.createIntent(activity as Activity, ""), 202)

            }

        }

        /**
         * Applies a first-page result to the adapter and then sets the views by count. The views
         * are expected to exist, since each !! throws when a lookup returns null.
         */
        override fun onSuccess(result: Any?) {

            enquiriesResponse = result as GetEnquiriesResponse?
            if (adapter != null) {
                // loadingCount counts the loads still pending, and only the one that brings it
                // from 1 to 0 is applied. For example, at 3 the first two arrivals only lower it
                // to 1, and the third replaces the items. At 0 the adapter is left alone.
                if (adapter!!.loadingCount == 1) {
                    adapter!!.loadingCount = adapter!!.loadingCount - 1
                    // Clears then refills the adapter's own response, so the adapter keeps the
                    // same list object.
                    adapter!!.response.itemEnquiries.clear()
                    adapter!!.response.itemEnquiries.addAll(enquiriesResponse!!.itemEnquiries)
                    adapter!!.response.count = enquiriesResponse!!.count
                    adapter!!.response.nextPageURL = enquiriesResponse!!.nextPageURL
                    if(!adapter!!.response.nextPageURL.isNullOrEmpty()){
                        // The loading row is appended only when a next page exists, so a
                        // single-page list ends without one.
                        adapter!!.response.itemEnquiries.add(null) //re-add loading
                    }
                    adapter!!.notifyDataSetChanged()
                    adapter!!.isLoading = false
                } else if (adapter!!.loadingCount != 0) {
                    adapter!!.loadingCount = adapter!!.loadingCount - 1
                }
            }


            // Count 0 shows the placeholder with a button to start searching, count 1 uses
            // one_program_applied, and any other count, e.g. 4, reads "4 Programs Applied".
            if (enquiriesResponse != null && enquiriesResponse!!.count == 0L) {
                findCachedViewById(R.id.header)!!.visibility = View.GONE
                findCachedViewById(R.id.emptyPlaceholder)!!.visibility = View.VISIBLE
                (findCachedViewById(R.id.action_button) as TextView).text = "Start applying for institutes"
                (findCachedViewById(R.id.action_button) as TextView).setOnClickListener(OpenSearchClickListener())
                findCachedViewById(R.id.user_application_recyclerview)!!.visibility = View.GONE
                findCachedViewById(R.id.no_internet_screen)!!.visibility = View.GONE
            } else if (enquiriesResponse == null || enquiriesResponse!!.count != 1L) {
                findCachedViewById(R.id.header)!!.visibility = View.VISIBLE
                (findCachedViewById(R.id.header) as TextView).setText(enquiriesResponse?.count.toString() + " Programs Applied")
                findCachedViewById(R.id.emptyPlaceholder)!!.visibility = View.GONE
                findCachedViewById(R.id.user_application_recyclerview)!!.visibility = View.VISIBLE

            } else {
                findCachedViewById(R.id.header)!!.visibility = View.VISIBLE
                findCachedViewById(R.id.emptyPlaceholder)!!.visibility = View.GONE
                findCachedViewById(R.id.user_application_recyclerview)!!.visibility = View.VISIBLE
                ((findCachedViewById(R.id.header)) as TextView).setText(R.string.one_program_applied)

            }

            // The list is shown unless the count is 0; the no-internet screen is hidden after every branch.
            if (enquiriesResponse == null || enquiriesResponse!!.count != 0L) {
                findCachedViewById(R.id.user_application_recyclerview)!!.visibility = View.VISIBLE
            }
            findCachedViewById(R.id.no_internet_screen)!!.visibility = View.GONE
        }

        /**
         * Removes the loading row on any error; only an IOException hides the header and list and
         * shows the no-internet screen.
         */
        override fun onError(th: Throwable) {
            adapter?.removeLoadingItem()
            if (th is IOException) {
                findCachedViewById(R.id.header)!!.visibility = View.GONE
                findCachedViewById(R.id.user_application_recyclerview)!!.visibility = View.GONE
                findCachedViewById(R.id.no_internet_screen)!!.visibility = View.VISIBLE
            }
            // The retry listener is set on every error and reloads with this callback's search
            // text. It throws if the view is gone.
            findCachedViewById(R.id.no_internet_screen)!!.findViewById<TextView>(R.id.ev_retry).setOnClickListener(RetryClickListener())
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {


        val v: View = inflater.inflate(R.layout.fragment_institute_applied, container, false)
        // The cast throws if the fragment is not attached to an Activity.
        genericApis = GenericApis(activity as Activity)

        return v
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each new view starts with an empty response: no items, empty nextPageURL and count 0.
        enquiriesResponse = GetEnquiriesResponse()
        enquiriesResponse!!.itemEnquiries = ArrayList()
        enquiriesResponse!!.nextPageURL = ""
        enquiriesResponse!!.count = 0
        adapter = BusinessEnquiryAdapter(activity, enquiriesResponse!!)
        val alphaInAnimationAdapter = ScaleInAnimatorAdapter(adapter!!, 0.9f)
        alphaInAnimationAdapter.setDuration(800)
        requireView().findViewById<RecyclerView>(R.id.user_application_recyclerview).itemAnimator = VerticalScaleItemAnimator()
        requireView().findViewById<RecyclerView>(R.id.user_application_recyclerview).layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.user_application_recyclerview).adapter = alphaInAnimationAdapter
        // The load-more listener is set right after this call. The result is delivered through the
        // main-thread scheduler, so the listener is in place before the first result is applied.
        loadEnquiries("")

        adapter?.loadMoreListener = object: ActionCallback{
            override fun onAction() {

                // Reads the URL that onSuccess copied into the adapter's response, so paging
                // follows the latest first page.
                val nextPageURL = adapter?.response?.nextPageURL

                if (nextPageURL != null&& !TextUtils.isEmpty(nextPageURL)) {
                    disposables.add(RetrofitFactory.createRetrofitWithTimeout(requireActivity(), 20000)
                        .create(EntityQueryApi::class.java).getEnquiries(nextPageURL)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(ItemEnquiriesObserver(this@InstituteAppliedFragment )))
                } else {
                    // No next page, so the loading row is removed and no request is made.
                    adapter?.removeLoadingItem()

                }

            }

        }

    }

    override fun clearViews() {
        viewCache?.clear()
    }

    /**
     * Finds a view once per id and reuses it; a null lookup is stored but searched again on the
     * next call. Returns null once the fragment has no view.
     */
    fun findCachedViewById(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var found = viewCache!![id]
        if (found == null) {
            val root = view ?: return null
            found = root.findViewById(id)
            viewCache!![id] = found
        }
        return found
    }

    /**
     * Builds and posts the first-page query for searchText. The disposable is kept in disposables.
     */
    fun loadEnquiries(searchText: String) {

        val callback = EnquiriesCallback(searchText)
        val parentObject = JSONObject()
        try {
            parentObject.put("appId", genericApis.appId)
            parentObject.put("userId", genericApis.userId)
            parentObject.put("userToken", genericApis.userToken)

            parentObject.put("deviceId", genericApis.deviceId)
            // The page size is 11 when the app rates the connection as POOR, and 20 otherwise.
            parentObject.put("pageLimit", if(GoCheckApplication.getInstance().connectionQuality== ConnectionQuality.POOR) 11 else 20)
            parentObject.put("searchText", searchText)
        } catch (e: JSONException) {
            // On a JSONException the trace is printed, and the partly built body is still sent.
            e.printStackTrace()
        }

        // userId goes both as a separate argument and inside the JSON body, which is sent as UTF-8
        // JSON.
        disposables.add(genericApis.userApiService.getMyEnquiries(genericApis.userId,
            parentObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(GetEnquiriesObserver(genericApis, callback))
        )
    }

}
