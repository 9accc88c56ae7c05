/*
 * Shows the members of a business team, or of one item's faculty when an item id is passed, in a
 * paged RecyclerView. onCreate reads the intent extras, sets the headings and the owner/admin-only
 * add card, then builds a MembersAdapter over an empty response. loadMembers fetches the first
 * page and copies it into that same response object, while the adapter's loadMoreListener fetches
 * later pages from nextPageURL. A result with request code 1 from ChooseInstituteFollowerActivity
 * triggers a reload, and the subscriptions made here are kept in memberRequests so onDestroy can
 * dispose them.
 */
package com.zaldelor.activities.business

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.adapters.MembersAdapter
import app.business.callbacks.FacultyMembersObserver
import app.callbacks2.ActionCallback
import app.callbacks2.DismissCallback
import app.callbacks2.ResultCallback
import app.api.RetrofitFactory
import app.api.EntityQueryApi
import app.util.AppUtils
import app.util.GenericApis
import app.util.MembersObserver

import com.facebook.network.connectionclass.ConnectionQuality
import com.zaldelor.BaseActivity
import com.zaldelor.GoCheckApplication
import com.zaldelor.R
import com.zaldelor.enumeration.UserRoleEnum
import com.zaldelor.model.`object`.Member
import com.zaldelor.model.response.business.GetMembersResponse

import java.util.ArrayList

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONException
import org.json.JSONObject

class FacultyActivity : BaseActivity(), View.OnClickListener {

    /**
     * Built in onCreate from this activity; it supplies the credentials put into each first-page
     * request body and the business and item API services.
     */
    private lateinit var genericApis: GenericApis

    var activity: Activity = this

    /**
     * Read with !! in onCreate, loadMembers and onClick, so the activity needs a business_id
     * extra.
     */
    private var businessId: String? = null
    /**
     * Null or empty means team mode; any other value means faculty mode for that item.
     */
    private var itemId: String? = null
    /**
     * Latest first-page response, kept so onSuccess can read its count after copying it into the
     * adapter.
     */
    private var membersResponse: GetMembersResponse? = null

    var adapter: MembersAdapter? = null

    var progressDialog: Dialog? = null

    /**
     * Holds the first-page and load-more subscriptions; clearing it disposes them, so no result
     * reaches the activity after onDestroy.
     */
    private val memberRequests = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_faculty)

        genericApis = GenericApis(activity)

        businessId = intent.getStringExtra("business_id")

        itemId = intent.getStringExtra("item_id")

        findViewById<TextView>(R.id.faculty_heading).setText(R.string.Members)
        // The mode sets the heading, the add-button text, and which endpoint loadMembers calls.
        if (itemId.isNullOrEmpty()) {
            findViewById<TextView>(R.id.heading).setText(R.string.Team)
            findViewById<TextView>(R.id.add_faculty_text).setText(R.string.Add_team_member)
            setScreenInfo("Team List", "BusinessId: ${businessId!!}")
        } else {
            findViewById<TextView>(R.id.heading).setText(R.string.Faculties)
            findViewById<TextView>(R.id.add_faculty_text).setText(R.string.Add_faculty_member)
            setScreenInfo("Faculty List", "ItemId: ${itemId!!}")
        }

        // With no user_role extra the role falls back to USER, which hides the add card. Roles are
        // compared by their value field.
        val userType =
            if (intent.hasExtra("user_role")) intent.getSerializableExtra("user_role") as UserRoleEnum
            else UserRoleEnum.USER

        if (userType.value == UserRoleEnum.OWNER.value || userType.value == UserRoleEnum.ADMIN.value) {
            findViewById<CardView>(R.id.faculty_list_card).visibility = View.VISIBLE
        } else {
            findViewById<CardView>(R.id.faculty_list_card).visibility = View.GONE
        }

        // The adapter keeps this object, and loadMembers later changes its fields and list in
        // place instead of swapping it, so the adapter's reference stays current.
        val response = GetMembersResponse().apply {
            this.members = ArrayList()
            this.count = 0L
            this.nextPageURL = ""
        }
        findViewById<RecyclerView>(R.id.faculty_recyclerView).layoutManager =
            LinearLayoutManager(this@FacultyActivity)
        // The adapter gets its own CompositeDisposable, not memberRequests, so onDestroy does not
        // clear it.
        adapter = MembersAdapter(
            response,
            this@FacultyActivity,
            userType,
            businessId!!,
            itemId,
            CompositeDisposable()
        )

        findViewById<RecyclerView>(R.id.faculty_recyclerView).adapter = adapter

        // First load. onResume also calls loadMembers, and it runs right after onCreate.
        loadMembers()

        adapter!!.loadMoreListener = object : ActionCallback {
            override fun onAction() {
                // A null or empty next-page URL marks the last page, so only the loading row is
                // removed. Otherwise the URL is requested as given, with a 20000 ms (20 s)
                // timeout, and FacultyMembersObserver handles the result.
                val nextPageUrl = adapter!!.response.nextPageURL
                if (nextPageUrl.isNullOrEmpty()) {
                    adapter!!.hideLoadingItem()
                } else {
                    memberRequests.add(
                        RetrofitFactory.createRetrofitWithTimeout(activity, 20000L)
                            .create(EntityQueryApi::class.java)
                            .getMembers(nextPageUrl)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(FacultyMembersObserver(this@FacultyActivity))
                    )
                }
            }
        }


        findViewById<AppCompatImageView>(R.id.back).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.add_faculty).setOnClickListener(this)

    }

    /**
     * Sends the first-page request for the current mode. MembersObserver receives the result on
     * the main thread and passes it to onLoadMember.
     */
    fun loadMembers() {

        val onLoadMember = object : ResultCallback {
            // On failure the loaded list stays as it is; only the loading row and the progress
            // dialog are cleared.
            override fun onError(e: Throwable) {
                recordLoadTime()
                adapter!!.hideLoadingItem()
                progressDialog?.dismiss()
            }

            override fun onSuccess(result: Any?) {
                membersResponse = result as GetMembersResponse
                val membersAdapter = adapter!!
                val newResponse = membersResponse!!
                // Example: with loadingCount 2, the first response only lowers it to 1. The second
                // response then replaces the list and sets it to 0. With loadingCount 0, the list
                // and the count are left unchanged.
                val pendingRefreshes = membersAdapter.loadingCount
                // The list is only replaced when exactly one refresh is still pending
                if (pendingRefreshes == 1) {
                    membersAdapter.loadingCount = pendingRefreshes - 1
                    membersAdapter.response.members.clear()
                    membersAdapter.response.members.addAll(newResponse.members)
                    membersAdapter.response.count = newResponse.count
                    membersAdapter.response.nextPageURL = newResponse.nextPageURL
                    // When more pages exist, a trailing null is added, so the list size is the
                    // number of loaded members plus one.
                    if (!membersAdapter.response.nextPageURL.isNullOrEmpty()) {
                        // Empty entry used as the loading row at the end of the list
                        membersAdapter.response.members.add(null)
                    }
                    membersAdapter.notifyDataSetChanged()
                    membersAdapter.loadMoreRequested = false
                } else if (pendingRefreshes != 0) {
                    membersAdapter.loadingCount = pendingRefreshes - 1
                }
                // The empty-state view follows this response's server count even when the
                // loadingCount check left the list unchanged.
                if (membersResponse!!.count > 0L) {
                    findViewById<LinearLayout>(R.id.no_faculty_text).visibility = View.GONE
                } else {
                    findViewById<LinearLayout>(R.id.no_faculty_text).visibility = View.VISIBLE
                }
                recordLoadTime()
                progressDialog?.dismiss()
            }
        }

        if (itemId.isNullOrEmpty()) {
            val requestBusinessId = businessId!!
            val requestObject = JSONObject()
            try {
                requestObject.put("appId", genericApis.appId)
                requestObject.put("userId", genericApis.userId)
                requestObject.put("userToken", genericApis.userToken)
                requestObject.put("deviceId", genericApis.deviceId)
                // Example: on a POOR connection pageLimit is 11; any other quality, including an
                // unknown one, gives 20.
                requestObject.put(
                    "pageLimit",
                    if (GoCheckApplication.getInstance().getConnectionQuality() != ConnectionQuality.POOR) 20 else 11
                )
                requestObject.put("searchText", "")
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            memberRequests.add(
                genericApis.businessApiService.getBusinessMembers(
                    requestBusinessId,
                    requestObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(MembersObserver(genericApis, onLoadMember))
            )
        } else {
            // Same body as the team branch; only the endpoint differs, and it also takes the item
            // id.
            val requestBusinessId = businessId!!
            val requestItemId = itemId!!
            val requestObject = JSONObject()
            try {
                requestObject.put("appId", genericApis.appId)
                requestObject.put("userId", genericApis.userId)
                requestObject.put("userToken", genericApis.userToken)
                requestObject.put("deviceId", genericApis.deviceId)
                requestObject.put(
                    "pageLimit",
                    if (GoCheckApplication.getInstance().getConnectionQuality() != ConnectionQuality.POOR) 20 else 11
                )
                requestObject.put("searchText", "")
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            memberRequests.add(
                genericApis.itemApiService.getItemMembers(
                    requestBusinessId,
                    requestItemId,
                    requestObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(MembersObserver(genericApis, onLoadMember))
            )
        }
    }

    /**
     * The progress dialog is created on the first result and reused after that. The onSuccess and
     * onError callbacks in loadMembers dismiss it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (progressDialog == null) {
            progressDialog = AppUtils.showProgressDialog(activity, object : DismissCallback {
                override fun onDismiss() {}
            })
        } else {
            progressDialog?.show()
        }
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Request code 1 is the add flow started from onClick. It shows the loading row,
                // then reloads from the first page.
                1 -> {
                    adapter!!.showLoadingItem()
                    loadMembers()
                }
                2 -> {
                    if (data != null) {
                        // The updated member is found with equals against the loaded list, which
                        // may include a trailing null. If the member is not loaded, nothing
                        // changes.
                        val updatedMember: Member =
                            data.getSerializableExtra("member_info") as Member
                        val position = (adapter!!.response.members).indexOf(updatedMember)
                        if (position != -1) {
                            adapter!!.response.members[position] = updatedMember
                            adapter!!.notifyItemChanged(position)
                        }
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        // The keyboard is hidden and the transition is animated after super has started finishing
        // the activity.
        super.onBackPressed()
        AppUtils.hideKeyboard(activity)
        AppUtils.animateRightToLeft(activity)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.back -> onBackPressed()
            R.id.add_faculty -> {
                val intent = Intent(activity, ChooseInstituteFollowerActivity::class.java)
                intent.putExtra("businessId", businessId!!)
                // The itemId is sent only in faculty mode, so the chooser opens in the same mode
                // as this screen.
                if (itemId.isNullOrEmpty().not()) {
                    intent.putExtra("itemId", itemId)
                }
                // Request code 1 is what onActivityResult checks before reloading the list.
                activity.startActivityForResult(intent, 1)
                AppUtils.animateLeftToRight(activity)
            }
        }
    }

    override fun onResume() {
        // Runs before super, so the list is reloaded each time the screen returns to the
        // foreground.
        loadMembers()
        super.onResume()
    }

    override fun onDestroy() {
        // Disposes any pending first-page and load-more requests before the activity is destroyed.
        memberRequests.clear()
        super.onDestroy()
    }


    companion object {
        @JvmStatic
        fun createIntent(
            activity: Activity,
            type: UserRoleEnum,
            businessId: String,
            itemId: String?
        ): Intent {
            // The extra keys match the ones onCreate reads. An empty businessId is not put, but
            // onCreate reads business_id with !!, so callers must pass a non-empty one.
            return Intent(activity, FacultyActivity::class.java).apply {
                putExtra("user_role", type)
                if (businessId.isNotEmpty()) {
                    putExtra("business_id", businessId)
                }
                if (itemId.isNullOrEmpty().not()) {
                    putExtra("item_id", itemId)
                }
            }
        }

        private val TAG = FacultyActivity::class.java.simpleName
    }

}
