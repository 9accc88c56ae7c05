/*
 * Lets the user pick a business to claim from search results, starting from a
 * ClaimBusinessResponse and FindMyBusinessRequest passed in the launching intent. Each text change
 * updates the request's searchText and sends a new findMyBusiness call through a SerialDisposable,
 * so a newer search disposes the one still running. Scrolling to the end calls loadMoreListener,
 * which fetches the adapter's nextPageURL. The skip button instead creates a business from the
 * request and returns its businessId. A successful result for request code 2 is forwarded to this
 * screen's caller with the chosen businessProfileInfo.
 */
package com.zaldelor.activities.business

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.SearchClaimAdapter
import app.api.BusinessApi
import app.api.EntityQueryApi
import app.api.RetrofitFactory
import app.api.UserApi
import app.business.callbacks.SearchClaimObserver
import app.business.callbacks.SearchClaimPageObserver
import app.callbacks2.ActionCallback
import app.model.response.CreateBusinessResponse
import app.util.AppUtils
import app.util.PreferenceStore
import com.zaldelor.BaseActivity
import com.zaldelor.R
import com.zaldelor.model.request.business.FindMyBusinessRequest
import com.zaldelor.model.response.business.BusinessProfileInfo
import com.zaldelor.model.response.business.ClaimBusinessResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.SerialDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

class SearchClaimActivity : BaseActivity(), View.OnClickListener {

    private val activity: Activity = this
    var adapter: SearchClaimAdapter? = null
    var findRequest: FindMyBusinessRequest? = null
    private lateinit var userApiService: UserApi
    private lateinit var nextPageService: EntityQueryApi
    private lateinit var userId: String
    private var claimResponse: ClaimBusinessResponse? = null
    /**
     * Holds the create and next-page requests so onDestroy can dispose of all of them together.
     */
    private val disposables = CompositeDisposable()
    /**
     * Holds only the latest search; setting a new one disposes the previous. For example, typing
     * "ab" sends two requests, and the first is disposed when the second is set.
     */
    private val searchDisposable = SerialDisposable()

    companion object {
        private val tag: String = SearchClaimActivity::class.java.simpleName
        // Reads userApiService and userId, which are lateinit, so it may only be called after
        // onCreate has set them.
        fun searchBusinesses(activity: SearchClaimActivity, request: FindMyBusinessRequest?) {
            activity.searchDisposable.set(
                    activity.userApiService.findMyBusiness(activity.userId, request!!)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(SearchClaimObserver(activity))
            )
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A successful code-2 result ends this screen and returns only the businessProfileInfo
        // extra.
        if (requestCode == 2 && resultCode == RESULT_OK && data != null) {
            val businessInfo = data.getSerializableExtra("businessProfileInfo") as BusinessProfileInfo
            val intent = Intent()
            intent.putExtra("businessProfileInfo", businessInfo)
            setResult(RESULT_OK, intent)
            this.finish()
        } else {
            // Any other outcome, including a cancelled claim, clears the adapter's claiming flag
            // so the user can choose again.
            adapter!!.isClaiming = false
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        AppUtils.animateRightToLeft(activity)
        AppUtils.hideKeyboardIfShown(activity)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.back_button -> onBackPressed()
            // The button is disabled while createBusiness runs so repeated taps cannot send
            // duplicate creations. It is enabled again only if the call fails.
            R.id.skip_button -> {
                (getCachedView(R.id.skip_button) as TextView).isEnabled = false
                disposables.add(
                        userApiService.createBusiness(userId, findRequest!!)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeWith(object : DisposableSingleObserver<CreateBusinessResponse>() {
                    override fun onSuccess(response: CreateBusinessResponse) {
                        val intent = activity.intent
                        // The result reuses the intent this activity was launched with, so the
                        // caller gets its original extras back along with businessId.
                        activity.setResult(Activity.RESULT_OK, intent.putExtra("businessId", response.businessId))
                        finish()
                    }

                    override fun onError(throwable: Throwable) {
                        (getCachedView(R.id.skip_button) as TextView).isEnabled = true
                    }
                })
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_claim)
        screenName = "Search Claim"
        calledActivity = activity
        val prefs = PreferenceStore(activity)
        userId = prefs.userId
        userApiService = RetrofitFactory.createRetrofit(activity).create(UserApi::class.java)
        val businessApiService = RetrofitFactory.createRetrofit(activity).create(BusinessApi::class.java)
        nextPageService = RetrofitFactory.createRetrofit(activity).create(EntityQueryApi::class.java)
        // The claim response feeds the adapter's first page, and findRequest is reused for
        // searches and for creating a business.
        claimResponse = intent.getSerializableExtra("claimBusinessResponse") as ClaimBusinessResponse
        findRequest = intent.getSerializableExtra("findBusinessRequest") as FindMyBusinessRequest
        adapter = SearchClaimAdapter(claimResponse, findRequest, activity)
        (getCachedView(R.id.search_claim_recyclerview) as RecyclerView).layoutManager = LinearLayoutManager(activity)
        (getCachedView(R.id.search_claim_recyclerview) as RecyclerView).adapter = adapter

        adapter!!.loadMoreListener = object : ActionCallback {
            override fun onAction() {
                val pageResponse = adapter!!.claimResponse
                // The adapter's claimResponse is read on each call, so the URL comes from
                // whichever page it holds at that moment.
                val nextPageURL: String = pageResponse!!.nextPageURL
                // An empty URL means no pages remain, so the loading row is removed and no request
                // is made.
                if (nextPageURL.isNullOrEmpty()) {
                    adapter!!.removeLoadingItem()
                    return
                }
                disposables.add(
                        nextPageService.getClaimBusinessDetails(nextPageURL)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeWith(SearchClaimPageObserver(this@SearchClaimActivity))
                )
            }
        }

        (getCachedView(R.id.inputSearch) as AppCompatEditText).addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The loading row is added before the search starts, so it shows while the request
                // is in flight.
                adapter!!.addLoadingItem()
                // The request object is changed in place, so later calls, including createBusiness
                // from the skip button, use the latest typed text.
                findRequest!!.searchText = s.toString()
                searchBusinesses(this@SearchClaimActivity, this@SearchClaimActivity.findRequest)
            }

            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        })
        (getCachedView(R.id.back_button) as AppCompatImageView).setOnClickListener(this)
        (getCachedView(R.id.skip_button) as TextView).setOnClickListener(this)
        recordLoadTime()
    }

    override fun onDestroy() {
        // Both holders are disposed before the activity is torn down, so no pending request can
        // deliver to this destroyed screen.
        searchDisposable.dispose()
        disposables.dispose()
        super.onDestroy()
    }

    private var viewCache: HashMap<Int, View?>? = null
    /**
     * Looks each id up with findViewById only once and caches the view for later calls. A missing
     * view is stored as null and is therefore looked up again on every call.
     */
    fun getCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }

        var view = viewCache!![id]
        if (view == null) {
            view = this.findViewById(id)
            viewCache!![id] = view
        }

        return view
    }
}
