/*
 * Shows the user's invites as a paged list in a RecyclerView. onCreate builds the adapter with an
 * empty response, then loadInvites fetches the first page through GenericApis, and the adapter's
 * loadMoreListener fetches later pages from the stored next-page URL. First-page answers are
 * applied only when they are the last outstanding load, counted in the adapter's pendingLoads, so
 * a slower earlier answer cannot overwrite a newer one. Every request's Disposable is collected in
 * requestDisposables and disposed in onDestroy. The adapter must exist before loadInvites or the
 * listener run, since both use it through !!.
 */
package com.zaldelor.activities.user

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.InviteListAdapter
import app.api.RetrofitFactory
import app.api.EntityQueryApi as NextPageService
import app.callbacks2.ActionCallback
import app.callbacks2.ResultCallback
import app.callbacks.InviteListObserver
import app.util.AppUtils
import app.util.GenericApis
import com.zaldelor.BaseActivity
import com.zaldelor.R
import com.zaldelor.model.response.GetInviteListResponse
import kotlinx.android.synthetic.main.activity_invite_list.*
import io.reactivex.Single
import java.io.IOException
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.internal.functions.ObjectHelper
import io.reactivex.schedulers.Schedulers

class InviteListActivity : BaseActivity() {

    var adapter: InviteListAdapter? = null
    var activity: Activity = this
    var listService: GenericApis? = null
    lateinit var nextPageService: NextPageService
    /**
     * Holds the first-page and next-page requests so that onDestroy can cancel them all together.
     */
    private val requestDisposables = CompositeDisposable()

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        screenName = "Invite List"
        calledActivity = activity
        listService = GenericApis(activity)

        // Next-page requests use their own Retrofit instance, built with a timeout value of 20000.
        nextPageService = RetrofitFactory.createRetrofitWithTimeout(activity, 20000L)
            .create(NextPageService::class.java)

        setContentView(R.layout.activity_invite_list)
        // The adapter starts with a count of 0 and an empty list, and loadInvites later fills it
        // in place.
        adapter = InviteListAdapter(GetInviteListResponse(0, "", arrayListOf()), activity)
        invite_list_recyclerview.layoutManager = LinearLayoutManager(activity)
        invite_list_recyclerview.setHasFixedSize(true)
        invite_list_recyclerview.adapter = adapter
        adapter!!.disposables = CompositeDisposable()

        this.loadInvites()
        adapter!!.loadMoreListener = object : ActionCallback {
            override fun onAction() {
                val queryUrl = adapter!!.response.nextPageURL
                if (queryUrl.isNullOrEmpty())
                {
                    // There is no next page
                    adapter!!.removeLoadingItem()
                    return
                }

                // The network call runs on the io scheduler, and the result is delivered on the
                // main thread, where the observer can touch views.
                val request: Single<GetInviteListResponse> = nextPageService.getInviteList(queryUrl)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                val observer = InviteListObserver(this@InviteListActivity)
                request.subscribe(observer)
                ObjectHelper.requireNonNull(observer, "disposable is null")
                // The observer is added so that it is disposed with the first-page request if the
                // activity is destroyed.
                requestDisposables.add(observer)
            }
        }

        back_button.setOnClickListener {
            onBackPressed()
        }
    }

    fun loadInvites() {
        val disposable: Disposable = listService!!.getInviteList(object : ResultCallback {
            override fun onError(e: Throwable) {
                // Any error removes the loading row. Only an IOException switches to the
                // no-internet screen; other errors leave the list visible as it was.
                adapter!!.removeLoadingItem()
                recordLoadTime()

                if (e is IOException) {
                    invite_list_recyclerview.visibility = View.GONE
                    no_internet_screen.visibility = View.VISIBLE
                    no_internet_screen.findViewById<TextView>(R.id.ev_retry).setOnClickListener {
                        // the retry is a pending load again, with its loading row, so its answer
                        // replaces the list as the first one's does
                        adapter!!.response.invites!!.add(null)
                        adapter!!.notifyItemInserted(adapter!!.response.invites!!.size - 1)
                        adapter!!.pendingLoads += 1
                        loadInvites()
                    }
                }
            }

            override fun onSuccess(response: Any) {
                val lResponse = response as GetInviteListResponse
                no_internet_screen.visibility = View.GONE
                // A count of 0 hides the list and shows the empty layout.
                if (lResponse.count > 0) {
                    val listAdapter = adapter!!
                    val pending = listAdapter.pendingLoads
                    // With pendingLoads at 2, the first answer only lowers the count to 1 and is
                    // dropped. The next answer, seeing 1, replaces the list and lowers the count
                    // to 0.
                    if (pending == 1) {
                        listAdapter.pendingLoads = pending - 1
                        listAdapter.response.invites!!.clear()
                        listAdapter.response.invites!!.addAll(lResponse.invites!!)
                        listAdapter.response.nextPageURL = lResponse.nextPageURL
                        listAdapter.response.count = lResponse.count
                        if (!listAdapter.response.nextPageURL.isNullOrEmpty()) {
                            // placeholder item for the next page
                            listAdapter.response.invites!!.add(null)
                        }
                        // The whole list was replaced, so every row is invalidated rather than a
                        // range.
                        listAdapter.notifyDataSetChanged()
                        listAdapter.loading = false
                    } else if (pending != 0) {
                        listAdapter.pendingLoads = pending - 1
                    }
                    invite_list_recyclerview.visibility = View.VISIBLE
                    no_invites_layout.visibility = View.GONE
                }else{
                    invite_list_recyclerview.visibility = View.GONE
                    no_invites_layout.visibility = View.VISIBLE
                }
                recordLoadTime()
            }
        })
        ObjectHelper.requireNonNull(disposable, "disposable is null")
        requestDisposables.add(disposable)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        AppUtils.animateRightToLeft(activity)
    }

    override fun onDestroy() {
        requestDisposables.dispose()
        super.onDestroy()
    }

    companion object {
        val TAG: String = InviteListActivity::class.java.simpleName
    }
}
