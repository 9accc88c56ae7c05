/*
 * Shows a paged list of enquiries for the business named by the BUSINESS_ID argument. onCreateView
 * fills a single shared request. onViewCreated gives the adapter an empty response, wires the
 * load-more listener and asks for the first page. loadData later copies the current filters into
 * that request and asks again. First-page results go to the callback in fetchEnquiries, which
 * replaces the adapter's first page and switches the header, empty and no-internet views by count.
 * Later pages are fetched by the adapter's next-page URL and handed to EnquiriesObserver, and
 * views are looked up through a cache that is cleared when the view is destroyed.
 */
package app.account.contacts

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.activities.pending.ProspectFragment
import app.api.EntityQueryApi
import app.api.RetrofitFactory
import app.business.prospects.UserEnquiryAdapter
import app.callbacks2.ActionCallback
import app.callbacks2.ResultCallback
import app.recycler.animation.VerticalScaleItemAnimator
import app.recycler.animation.scale.ScaleInAnimatorAdapter
import app.util.GenericApis
import com.zaldelor.R
import com.zaldelor.model.request.GetEnquiryRequest
import com.zaldelor.model.response.business.Item.GetEnquiriesResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.IOException

class InstituteApplicationListFragment : ProspectFragment() {

    /**
     * Set in onCreateView; because it is lateinit, calling fetchEnquiries before that throws.
     */
    private lateinit var genericApis : GenericApis
    /**
     * Public so EnquiriesObserver can append pages and toggle the loading row; null until
     * onViewCreated.
     */
    var adapter : UserEnquiryAdapter? = null
    /**
     * Holds the latest first-page response; each successful fetchEnquiries replaces it.
     */
    private var enquiriesResponse: GetEnquiriesResponse = GetEnquiriesResponse()
    /**
     * One request object serves every first-page query, so fields set in onCreateView and loadData
     * stay in place between calls.
     */
    private var enquiryRequest: GetEnquiryRequest = GetEnquiryRequest()
    // views looked up by id, kept until the view is destroyed
    private var viewCache: HashMap<Int, View?>? = null


    companion object {

        private val TAG = InstituteApplicationListFragment::class.java.simpleName

    }

    /**
     * Copies the current filter values and the search text into the shared request, shows a loading
     * row, then runs the first-page query again. The request object is reused, so businessId set in
     * onCreateView carries over.
     */
    override fun loadData() {
        enquiryRequest.searchText = searchKeyword
        enquiryRequest.enquiryStart = elapsedMillis
        enquiryRequest.enquiryEnd = pausedMillis
        enquiryRequest.itemId = placeName

        enquiryRequest.admissionYear = resumedMillis
        enquiryRequest.verificationStatus = verificationStatus
        enquiryRequest.admissionYear = resumedMillis

        adapter?.addLoadingItem()
        fetchEnquiries()

    }


    /**
     * Asks for the first page with the shared request and its businessId, and keeps the disposable
     * in disposables. It is called from onViewCreated, loadData, the retry button and
     * EnquiriesObserver after a 503.
     */
    fun fetchEnquiries() {

        disposables.add(genericApis.getBusinessEnquiries(enquiryRequest,enquiryRequest.businessId,object : ResultCallback{
            override fun onSuccess(result: Any?) {
                enquiriesResponse = result as GetEnquiriesResponse
                // The adapter gets the new page before the views are switched, so the list and the
                // header text agree.
                adapter?.setFirstPage(enquiriesResponse)

                // For example, count 0 hides the list and header and shows no_applications, count
                // 1 shows One_Applicant, and count 5 shows "Total 5 Applicants".
                when {
                    enquiriesResponse.count == 0L -> {
                        findCachedViewById(R.id.applicationListRecyclerView)?.visibility = View.GONE
                        findCachedViewById(R.id.header)?.visibility = View.GONE
                        (findCachedViewById(R.id.header) as TextView?)?.setText(R.string.No_Applicants)
                        findCachedViewById(R.id.no_applications)?.visibility = View.VISIBLE
                    }

                    enquiriesResponse.count == 1L -> {
                        (findCachedViewById(R.id.header))?.visibility = View.VISIBLE
                        (findCachedViewById(R.id.header) as TextView?)?.setText(R.string.One_Applicant)
                        findCachedViewById(R.id.no_applications)?.visibility = View.GONE

                    }

                    else -> {
                        findCachedViewById(R.id.header)?.visibility = View.VISIBLE
                        (findCachedViewById(R.id.header) as TextView?)?.text = String.format("Total %d Applicants", enquiriesResponse.count)
                        findCachedViewById(R.id.no_applications)?.visibility = View.GONE
                    }
                }
                findCachedViewById(R.id.applicationListRecyclerView)?.visibility = View.VISIBLE
                // Any successful response hides the no-internet screen, whichever count branch
                // ran.
                findCachedViewById(R.id.noInternetScreen)?.visibility = View.GONE
            }

            override fun onError(th: Throwable) {
                // The loading row is removed on every error, not only on network failures.
                adapter?.removeLoadingItem()

                // Only an IOException switches to the no-internet screen; other errors leave the
                // views as they were.
                if (th is IOException) {
                    findCachedViewById(R.id.header)?.visibility = View.GONE
                    findCachedViewById(R.id.noInternetScreen)?.visibility = View.VISIBLE
                }

                // The retry listener is attached on every error; a click re-adds the loading row
                // and asks for the first page again. The ?. chain skips this when the view is
                // gone.
                findCachedViewById(R.id.noInternetScreen).run {
                    (this?.findViewById<View>(R.id.ev_retry) as TextView?)?.setOnClickListener(object :View.OnClickListener{
                        override fun onClick(v: View?) {
                            adapter?.addLoadingItem()
                            fetchEnquiries()
                        }

                    })

                }

            }

        }))

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        setScreenName("Institute Application List", null)
        // Created here because it needs a Context and must exist before the first fetch in
        // onViewCreated.
        genericApis = GenericApis(requireContext())
        enquiryRequest.searchText = ""
        // requireArguments throws if the fragment has no arguments, and the cast fails if
        // BUSINESS_ID is absent.
        enquiryRequest.businessId = requireArguments().getString("BUSINESS_ID") as String

        reportLoadTime()


        val v: View = inflater.inflate(R.layout.fragment_institute_application_list, container, false)

        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each new view starts from an empty response: no items, empty nextPageURL and count 0.
        enquiriesResponse = GetEnquiriesResponse()
        enquiriesResponse.itemEnquiries = ArrayList()
        enquiriesResponse.nextPageURL = ""
        enquiriesResponse.count = 0

        adapter = UserEnquiryAdapter(activity, enquiriesResponse)

        // The RecyclerView gets this animating wrapper, while the fragment keeps the inner adapter
        // for its paging calls.
        val alphaInAnimationAdapter = ScaleInAnimatorAdapter(adapter!!, 0.9f)
        alphaInAnimationAdapter.setDuration(800)

        requireView().findViewById<RecyclerView>(R.id.applicationListRecyclerView)?.itemAnimator = VerticalScaleItemAnimator()
        requireView().findViewById<RecyclerView>(R.id.applicationListRecyclerView)?.layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.applicationListRecyclerView)?.adapter = alphaInAnimationAdapter


        // When the adapter asks for more, a non-empty nextPageUrl is fetched with a 20000 timeout
        // and handed to EnquiriesObserver; with no URL, the loading row is simply removed.
        adapter?.loadMoreListener = object: ActionCallback{
            override fun onAction() {

                val nextPageURL = adapter?.nextPageUrl

                if (nextPageURL != null && !TextUtils.isEmpty(nextPageURL)) {
                    disposables.add(RetrofitFactory.createRetrofitWithTimeout(requireActivity(), 20000)
                        .create(EntityQueryApi::class.java).getEnquiries(nextPageURL).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(EnquiriesObserver(this@InstituteApplicationListFragment)))
                } else {
                    adapter!!.removeLoadingItem()

                }

            }

        }

        // The first page is requested only after the load-more listener is in place.
        fetchEnquiries()
    }

    override fun clearViews() {
        viewCache?.clear()
    }

    /**
     * Finds a view once per id and reuses it. A null lookup is stored but found again on the next
     * call, because only non-null entries count as hits. Returns null when the fragment has no
     * view.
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


    override fun onDestroyView() {
        super.onDestroyView()
        // The cache is emptied so a recreated view never gets views from the destroyed hierarchy.
        clearViews()
    }
}
