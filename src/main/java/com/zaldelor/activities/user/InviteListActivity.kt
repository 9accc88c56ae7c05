package com.zaldelor.activities.user

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.InviteListAdapter
import app.core.api.ApiClient
import app.core.api.NextPageService
import app.callbacks2.ActionCallback
import app.callbacks2.ResultCallback
import app.callbacks.InviteListObserver
import app.util.AppUtils
import app.util.GenericApis
import com.zaldelor.BaseActivity
import com.zaldelor.R
import com.zaldelor.model.response.GetInviteListResponse
import kotlinx.android.synthetic.main.activity_invite_list.*
import l.a.p_2
import java.io.IOException

class InviteListActivity : BaseActivity() {

    var adapter: InviteListAdapter? = null
    var activity: Activity = this
    var listService: GenericApis? = null
    lateinit var nextPageService: NextPageService

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        screenName = "Invite List"
        calledActivity = activity
        listService = GenericApis(activity)

        nextPageService = ApiClient.getClient(activity, 20000L)
            .b(NextPageService::class.java)

        setContentView(R.layout.activity_invite_list)
        // The adapter starts with a zero count and an empty invite list, so the list is attached
        // before the first response arrives.
        adapter = InviteListAdapter(GetInviteListResponse(0, "", arrayListOf()), activity)
        invite_list_recyclerview.layoutManager = LinearLayoutManager(activity)
        invite_list_recyclerview.setHasFixedSize(true)
        invite_list_recyclerview.adapter = adapter
        adapter!!.disposables = l.a.t.a()

        // The first page is requested before the load-more listener is set, so a scroll cannot ask
        // for page two while page one is still pending.
        this.loadInvites()
        adapter!!.loadMoreListener = object : ActionCallback {
            override fun onAction() {
                val queryUrl = adapter!!.inviteData.nextPageURL
                // A null or empty next-page URL means the last page was reached, so only the
                // loading row is removed.
                if (queryUrl.isNullOrEmpty())
                {
                    // There is no next page
                    adapter!!.removeLoadingItem()
                    return
                }

                val request: p_2<GetInviteListResponse> = nextPageService.getInviteList(queryUrl)
                    .d(l.a.x.a.a_5)
                    .a(l.a.s.a.a.a())
                val observer = InviteListObserver(this@InviteListActivity)
                request.b(observer)
                l.a.v.b.b.a(observer, "disposable is null")
                l.a.v.h.b<l.a.t.b>().a(observer)
            }
        }

        back_button.setOnClickListener {
            onBackPressed()
        }
    }

    fun loadInvites() {
        val disposable: l.a.t.b = listService!!.getInviteList(object : ResultCallback {
            override fun onError(e: Throwable) {
                adapter!!.removeLoadingItem()
                recordLoadTime()

                // Only network-level failures switch to the no-internet screen with a retry
                // button; any other error just drops the loading row.
                if (e is IOException) {
                    invite_list_recyclerview.visibility = View.GONE
                    no_internet_screen.visibility = View.VISIBLE
                    no_internet_screen.findViewById<TextView>(R.id.ev_retry).setOnClickListener {
                        loadInvites()
                    }
                }
            }

            override fun onSuccess(response: Any) {
                val lResponse = response as GetInviteListResponse
                // A zero count shows the empty-state layout instead of the list, whatever the
                // pending counter holds.
                if (lResponse.count > 0) {
                    val listAdapter = adapter!!
                    val pending = listAdapter.pendingRefreshes
                    // Only the response that arrives when exactly one refresh is pending is
                    // applied. Earlier ones just decrement the counter; for example, 2 pending
                    // drops the first response and applies the second. At 0, nothing is changed.
                    if (pending == 1) {
                        listAdapter.pendingRefreshes = pending - 1
                        // The whole list is replaced rather than appended to, so a refresh starts
                        // again from page one.
                        listAdapter.inviteData.invites.clear()
                        listAdapter.inviteData.invites.addAll(lResponse.invites)
                        listAdapter.inviteData.nextPageURL = lResponse.nextPageURL
                        listAdapter.inviteData.count = lResponse.count
                        if (!listAdapter.inviteData.nextPageURL!!.isEmpty()) {
                            // placeholder item for the next page
                            listAdapter.inviteData.invites.add(null)
                        }
                        // The notify call comes after the null placeholder is added, so the
                        // loading row appears in the same redraw.
                        listAdapter.notifyDataSetChanged()
                        listAdapter.isLoading = false
                    } else if (pending != 0) {
                        listAdapter.pendingRefreshes = pending - 1
                    }
                    invite_list_recyclerview.visibility = View.VISIBLE
                    no_invites_layout.visibility = View.GONE
                }else{
                    invite_list_recyclerview.visibility = View.GONE
                    no_invites_layout.visibility = View.VISIBLE
                }
                // Load time is recorded on both the success and the error path.
                recordLoadTime()
            }
        })
        l.a.v.b.b.a(disposable, "disposable is null")
        l.a.v.h.b<l.a.t.b>().a(disposable)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        AppUtils.animateRightToLeft(activity)
    }

    companion object {
        val TAG: String = InviteListActivity::class.java.simpleName
    }
}
