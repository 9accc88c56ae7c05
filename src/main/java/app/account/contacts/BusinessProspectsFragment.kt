/*
 * Shows a business's prospects in a paged, animated list loaded from the business API.
 * onViewCreated reads the profile from the arguments, builds the request and adapter, then calls
 * loadData, which sends the first page and hands the answer to ProspectsCallback. LoadMoreListener
 * fetches later pages through the adapter's next-page link. The adapter's loadState counts full
 * loads still in flight, so only the newest answer replaces the list. Views are looked up through
 * a cache that is cleared when the view is destroyed.
 */
package app.account.contacts

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.activities.pending.ProspectFragment
import app.business.prospects.ProspectAdapter
import app.recycler.animation.VerticalScaleItemAnimator
import app.recycler.animation.scale.ScaleInAnimatorAdapter
import app.util.GenericApis
import app.util.ProspectsListObserver
import com.facebook.network.connectionclass.ConnectionQuality
import com.zaldelor.GoCheckApplication
import com.zaldelor.R
import com.zaldelor.enumeration.ProspectTypeEnum
import com.zaldelor.model.`object`.ProfileNode
import com.zaldelor.model.request.GetProspectsRequest
import com.zaldelor.model.response.GetProspectsResponse
import com.zaldelor.model.response.Prospect
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class BusinessProspectsFragment : ProspectFragment() {
    lateinit var genericApis: GenericApis
    private var profileNode: ProfileNode? = null
    /**
     * Starts empty in onViewCreated; ProspectsCallback replaces it with each server answer and
     * reads its count to pick the visible screen.
     */
    lateinit var getProspectsResponse: GetProspectsResponse
    /**
     * Built once in onViewCreated with the business id; loadData only changes its filter and
     * paging fields, so every reload reuses this object.
     */
    private var prospectsRequest: GetProspectsRequest? = null
    var adapter: ProspectAdapter? = null
    private var viewCache: HashMap<Int, View?>? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setScreenName("Lead Prospect Fragment", "")
        val activity = activity as Activity
        genericApis = GenericApis(activity)
        return inflater.inflate(R.layout.fragment_business_prospects, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws if the fragment has no arguments, and the non-null cast fails if
        // PROFILE_ENTITY is missing.
        profileNode = requireArguments().getSerializable("PROFILE_ENTITY") as ProfileNode
        prospectsRequest = GetProspectsRequest()
        // The profile must carry an id; every request is scoped to that business.
        prospectsRequest!!.businessId = profileNode?.id!!
        // Zero count, empty next-page link and empty list, so the adapter starts with no rows.
        getProspectsResponse = GetProspectsResponse(0, "", ArrayList())
        adapter = ProspectAdapter(activity as Activity, getProspectsResponse, profileNode!!)
        val animatedAdapter = ScaleInAnimatorAdapter(adapter as ProspectAdapter, 0.9f)
        // RecyclerView gets this scale-in wrapper, while the fragment and its listeners keep
        // working on the inner adapter.
        animatedAdapter.animationDuration = 800
        (findCachedView(R.id.prospectsRecyclerview) as RecyclerView?)?.itemAnimator = VerticalScaleItemAnimator()
        (findCachedView(R.id.prospectsRecyclerview) as RecyclerView?)?.layoutManager = LinearLayoutManager(context)
        (findCachedView(R.id.prospectsRecyclerview) as RecyclerView?)?.adapter = animatedAdapter
        adapter?.loadMoreListener = LoadMoreListener(this)
        // Clears any loading row first, so the one loadData adds is the only one.
        adapter?.removeProgressItem()
        loadData()
        setupViews()
    }

  override  fun loadData() {
        prospectsRequest?.run {
            locationFilter = placeInfo
            examFilter = placeAddress
            programFilter = placeId
            // A null prospect type falls back to ALL.
            prospectType = this@BusinessProspectsFragment.prospectType ?: ProspectTypeEnum.ALL
            adapter?.let {
                // loadState counts full loads in flight. Only the first adds a loading row (a null
                // entry) at the end; later ones just count, so two quick reloads give loadState 2
                // and still one row.
                if (it.loadState == 0) {
                    it.loadState++
                    it.response.prospects.add(null)
                    it.notifyItemInserted(it.response.prospects.size - 1)
                } else {
                    it.loadState++
                }
            }
            val prospectsCallback = ProspectsCallback(this@BusinessProspectsFragment)
            disposables.add(
                    genericApis.run {
                        // Non-null here, because the enclosing run only executes when
                        // prospectsRequest is set.
                        val request = this@BusinessProspectsFragment.prospectsRequest!!
                        request.appId = appId!!
                        request.userId = userId
                        request.userToken = userToken
                        // Asks for 11 rows per page on a poor connection, 20 otherwise.
                        request.pageLimit = if(GoCheckApplication.instance.connectionQuality== ConnectionQuality.POOR) 11 else 20
                        "getBusinessProspectsAPI $request"
                        businessApiService
                                .getBusinessProspects(request)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeWith(ProspectsListObserver(this, prospectsCallback))
                    }
            )
        }
    }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only an OK result for request 101 that carries data is handled; the extra holds the
        // edited prospect.
        if (resultCode == Activity.RESULT_OK && requestCode == 101 && data != null) {
            val p = data.getSerializableExtra("PROSPECT") as Prospect
            adapter?.run {
                // The prospect is found by equality with the list entries; if it is absent (-1)
                // nothing changes, otherwise that row is replaced and redrawn.
                response.prospects.indexOf(p).run {
                    if (this != -1) {
                        response.prospects[this] = p
                        notifyItemChanged(this)
                    }
                }
            }
        }
    }

    /**
     * Until the first answer arrives only the list (with its loading row) shows; the callbacks
     * switch to the header, the empty screen or the no-internet screen.
     */
    private fun setupViews() {
        findCachedView(R.id.prospectsRecyclerview)?.visibility = View.VISIBLE
        findCachedView(R.id.header)?.visibility = View.GONE
        findCachedView(R.id.no_applications)?.visibility = View.GONE
        findCachedView(R.id.no_internet_screen)?.visibility = View.GONE
    }

    companion object {
         val  TAG: String = BusinessProspectsFragment::class.java.simpleName
    }

    /**
     * Drops every cached view so lookups after a new view is created don't return the old ones.
     */
    override fun clearViews() {
        viewCache?.clear()
    }

    // Looks views up by id once and keeps them until the view is destroyed.
    fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        // An id that found no view is stored as null, so it is looked up again on every call.
        if (view == null) {
            // Without a view (before onCreateView returns or after destruction) nothing is found
            // and nothing is cached.
            val root = getView() ?: return null
            view = root.findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after the views are gone, so a recreated view is looked up afresh.
        clearViews()
    }
}
