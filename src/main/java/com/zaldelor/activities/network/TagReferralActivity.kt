/*
 * Shows the referrals attached to one tag and lets the user invite a selected set of them.
 * onCreate wraps an empty GetTagReferralResponse in a ReferralsAdapter, shows a progress dialog
 * and calls loadReferrals. That method picks the user, business or item service from the tag's
 * nodeType and tagSubEntityId, and its callback fills the adapter with the first page. Later pages
 * come through the adapter's loadMoreListener, which follows nextPageURL, and the add button posts
 * the adapter's selected ids to the invite endpoint chosen by the same rule. Every request is kept
 * in referralDisposables, which is disposed in onDestroy.
 */
package com.zaldelor.activities.network

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager

import app.adapters.ReferralsAdapter
import app.api.EntityQueryApi
import app.api.RetrofitFactory
import app.callbacks2.ActionCallback
import app.callbacks2.ResultCallback
import app.network.callbacks.ReferralCompletionListener
import app.network.callbacks.ReferralObserver
import app.util.AppUtils
import app.callbacks2.DismissCallback
import app.util.InviteReferralsObserver
import app.util.CompletionCallbackReject
import app.util.GenericApis
import app.util.InviteReferralsObserver as ItemInviteObserver
import app.util.TagReferralObserver

import com.facebook.network.connectionclass.ConnectionQuality
import com.zaldelor.BaseActivity
import com.zaldelor.GoCheckApplication
import com.zaldelor.R
import com.zaldelor.enumeration.NodeTypeEnum
import com.zaldelor.model.`object`.TagInfo
import com.zaldelor.model.response.tags.GetTagReferralResponse

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_tag_referral.*

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class TagReferralActivity : BaseActivity(), View.OnClickListener {
    /**
     * Gives a handle on the activity inside the anonymous callbacks below, where `this` means the
     * callback object instead.
     */
    val self: TagReferralActivity = this
    private lateinit var genericApis: GenericApis
    /**
     * Built in onCreate and used for the follow-up pages, which are fetched by their full
     * nextPageURL rather than by entity and tag ids.
     */
    private lateinit var nextPageService : EntityQueryApi
    /**
     * Read from the "tagInfo" extra with a safe cast, so it is null when the extra is missing or
     * has another type; loadReferrals and onClick dereference it with !!, and both throw in that
     * case.
     */
    private var tagInfo: TagInfo? = null
    private var referralResponse : GetTagReferralResponse? = null;
    var tagReferralAdapter : ReferralsAdapter? =null
    /**
     * Shown in onCreate and dismissed by the first-page callback on both success and error.
     */
    private var loadingDialog: Dialog? = null
    /**
     * Every request is added here, so disposing it in onDestroy cancels any request still running
     * and its callbacks never reach a destroyed activity.
     */
    private val referralDisposables = CompositeDisposable()

    /**
     * Fetches the first page of referrals. A USER tag uses userApiService; other tags use
     * businessApiService when tagSubEntityId is null or empty, and itemApiService with the
     * sub-entity id otherwise. All three send the same JSON body, run on the io scheduler, deliver
     * on the main thread and pass through a TagReferralObserver that reports to the shared
     * callback.
     */
    fun loadReferrals()
    {
        var callback  = object:ResultCallback
        {
            // Ends the adapter's loading state and closes the dialog without changing the list;
            // e!! throws if the observer passes a null error.
            override fun onError(e: Throwable?) {
                tagReferralAdapter?.endLoad()
                val msg = e!!.message
                if (loadingDialog != null)
                    loadingDialog!!.dismiss()
                recordLoadTime()
            }

            // Applies the page only when the adapter's loadingCount is exactly 1 and otherwise
            // just counts down toward zero. Example: at a count of 2 the response is dropped and
            // the count becomes 1, and the next response is applied and leaves it at 0. The cast
            // throws if the response is null or another type.
            override fun onSuccess(response: Any?) {
                val logMessage = "getReferralsApi $response"
                if (tagReferralAdapter != null)
                {
                    val data = response as GetTagReferralResponse
                    if (tagReferralAdapter!!.loadingCount == 1) {
                        tagReferralAdapter!!.loadingCount -= 1
                        // The old entries are cleared before the list reference is swapped for the
                        // new page's list.
                        tagReferralAdapter!!.response.referrals.clear()
                        tagReferralAdapter!!.response.referrals = data.referrals
                        tagReferralAdapter!!.response.nextPageURL = data.nextPageURL

                        // A trailing null entry is added only when the server returned a non-empty
                        // nextPageURL, so the list ends with that extra null only while another
                        // page exists.
                        if (tagReferralAdapter!!.response.nextPageURL == null || tagReferralAdapter!!.response.nextPageURL.isEmpty()) { }
                        else
                            tagReferralAdapter!!.response.referrals.add(null)

                        tagReferralAdapter!!.notifyDataSetChanged()
                        tagReferralAdapter!!.isLoading = false
                        tagReferralAdapter!!.notifyDataSetChanged()
                        tagReferralAdapter!!.isLoading = false
                    } else {
                        if (tagReferralAdapter!!.loadingCount != 0) {
                            tagReferralAdapter!!.loadingCount -= 1
                        }
                    }
                }
                // The dialog is closed and the time recorded even when the adapter is null.
                if (loadingDialog != null)
                    loadingDialog!!.dismiss()
                recordLoadTime()
            }
        }

        if (tagInfo!!.nodeType === NodeTypeEnum.USER)
        {
            val postData = JSONObject()
            try {
                postData.put("userId", genericApis.userId)
                postData.put("userToken", genericApis.userToken)
                postData.put("appId", genericApis.appId)
                postData.put("deviceId", genericApis.deviceId)
                // Smaller pages on a poor connection
                postData.put("pageLimit", if (GoCheckApplication.getInstance().connectionQuality != ConnectionQuality.POOR) 20 else 11)
                postData.put("searchText", "")
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            val requestLog = "getReferralsAPI $postData"
            referralDisposables.add(genericApis.userApiService.getReferrals(tagInfo!!.tagEntityId, tagInfo!!.tagId, postData.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(TagReferralObserver(genericApis, callback)))
        }
        else
        {
            // A tag that is not USER goes to the business endpoint when it has no sub-entity id
            // and to the item endpoint when it has one.
            if (tagInfo!!.tagSubEntityId == null || tagInfo!!.tagSubEntityId.isEmpty())
            {
                val postData = JSONObject()
                try {
                    postData.put("userId", genericApis.userId)
                    postData.put("userToken", genericApis.userToken)
                    postData.put("appId", genericApis.appId)
                    postData.put("deviceId", genericApis.deviceId)
                    postData.put("pageLimit", if (GoCheckApplication.getInstance().connectionQuality != ConnectionQuality.POOR) 20 else 11)
                    postData.put("searchText", "")
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

                val requestLog = "getBusinessReferralsAPI $postData"
                referralDisposables.add(genericApis.businessApiService.getReferrals(tagInfo!!.tagEntityId, tagInfo!!.tagId, postData.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(TagReferralObserver(genericApis, callback)))
            }
            else
            {
                val postData = JSONObject()
                try {
                    postData.put("userId", genericApis.userId)
                    postData.put("userToken", genericApis.userToken)
                    postData.put("appId", genericApis.appId)
                    postData.put("deviceId", genericApis.deviceId)
                    postData.put("pageLimit", if (GoCheckApplication.getInstance().connectionQuality != ConnectionQuality.POOR) 20 else 11)
                    postData.put("searchText", "")
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

                val requestLog = "getItemReferralsAPI $postData"
                referralDisposables.add(genericApis.itemApiService.getTagReferrals(tagInfo!!.tagEntityId,tagInfo!!.tagSubEntityId, tagInfo!!.tagId, postData.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(TagReferralObserver(genericApis, callback)))
            }
        }
    }

    /**
     * setContentView must run before the synthetic view properties are read. Because results are
     * delivered through the main-thread scheduler, the first page arrives after onCreate returns,
     * so the loadMoreListener set after loadReferrals is already in place by then.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tag_referral)
        screenName="Network Invite"
        calledActivity=self
        var retrofit = RetrofitFactory.createRetrofit(self)
        nextPageService = retrofit.create(EntityQueryApi::class.java)
        if (loadingDialog == null) {
            // Dismissing this dialog runs onBackPressed, which leaves the screen with RESULT_OK.
            loadingDialog = AppUtils.showProgressDialog(self, DismissCallback { onBackPressed() })
            if (loadingDialog != null) loadingDialog!!.show()
        } else {
            loadingDialog!!.show()
        }
        tagInfo = this.intent.getSerializableExtra("tagInfo") as? TagInfo

        genericApis= GenericApis(self)
        // The adapter starts from an empty list and an empty nextPageURL, so it shows no rows and
        // reports no further page until the first response replaces them.
        referralResponse = GetTagReferralResponse()
        referralResponse!!.referrals = ArrayList()
        referralResponse!!.nextPageURL=""
        tagReferralAdapter = ReferralsAdapter(self, referralResponse!!)

        tag_referral_recyclerview.adapter = tagReferralAdapter
        tag_referral_recyclerview.itemAnimator = DefaultItemAnimator()
        tag_referral_recyclerview.layoutManager = LinearLayoutManager(self)
        loadReferrals()

        tagReferralAdapter?.loadMoreListener = object : ActionCallback
        {
            // A non-empty nextPageURL is requested through nextPageService and handled by
            // ReferralObserver, which receives the activity. A null or empty one ends the
            // adapter's loading instead.
            override fun onAction() {
                var nextUrl : String? = tagReferralAdapter?.response?.nextPageURL
                if (nextUrl != null && nextUrl.isNotEmpty())
                {
                    referralDisposables.add(nextPageService.getTagReferrals(nextUrl)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(ReferralObserver(self)))
                }
                else
                {
                    tagReferralAdapter!!.endLoad()
                }
            }
        }

        // Both buttons are handled by onClick, which tells them apart by view id.
        tag_refernece_back.setOnClickListener(this)
        tag_refernece_add.setOnClickListener(this)
    }

    /**
     * v!! throws if called with a null view.
     */
    override fun onClick(v: View?) {
        AppUtils.disableTemporarily(v)
        when (v!!.id) {
            R.id.tag_refernece_back -> onBackPressed()
            R.id.tag_refernece_add -> {

                // The ids the adapter reports as selected; JSONArray(idList) turns the set into
                // the "referralIds" array, and an empty selection sends an empty array.
                val idList : Set<String> = tagReferralAdapter!!.getSelectedIds()
                // One listener serves whichever invite request is sent below.
                var callback  = ReferralCompletionListener(self)

                // Uses the same three-way choice of service as loadReferrals, but the body carries
                // no deviceId, pageLimit or searchText. The user and item branches use
                // InviteReferralsObserver, imported once more under the alias ItemInviteObserver,
                // while the business branch uses CompletionCallbackReject.
                if(tagInfo!!.nodeType===NodeTypeEnum.USER)
                {
                    var postData = JSONObject()
                    try {
                        var jsonArray = JSONArray(idList)
                        postData.put("userId",genericApis.userId)
                        postData.put("userToken",genericApis.userToken)
                        postData.put("appId",genericApis.appId)
                        postData.put("referralIds",jsonArray)
                    }
                    catch (e:JSONException){
                        e.printStackTrace()
                    }
                    val requestLog = "inviteReferralsAPI $postData"
                    referralDisposables.add(genericApis.userApiService.inviteReferrals(tagInfo!!.tagEntityId,tagInfo!!.tagId, postData.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(InviteReferralsObserver(genericApis,callback)))
                }
                else
                {
                    if(tagInfo!!.tagSubEntityId==null || tagInfo!!.tagSubEntityId.isEmpty())
                    {
                        var postData = JSONObject()
                        try {
                            var jsonArray = JSONArray(idList)
                            postData.put("userId",genericApis.userId)
                            postData.put("userToken",genericApis.userToken)
                            postData.put("appId",genericApis.appId)
                            postData.put("referralIds",jsonArray)
                        }
                        catch (e:JSONException){
                            e.printStackTrace()
                        }
                        val requestLog = "inviteBusinessReferralsAPI $postData"
                        referralDisposables.add(genericApis.businessApiService.inviteReferrals(tagInfo!!.tagEntityId,tagInfo!!.tagId, postData.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(CompletionCallbackReject(genericApis,callback)))
                    }
                    else
                    {
                        var postData = JSONObject()
                        try {
                            var jsonArray = JSONArray(idList)
                            postData.put("userId",genericApis.userId)
                            postData.put("userToken",genericApis.userToken)
                            postData.put("appId",genericApis.appId)
                            postData.put("referralIds",jsonArray)
                        }
                        catch (e:JSONException){
                            e.printStackTrace()
                        }
                        val requestLog = "inviteItemReferralsAPI $postData"
                        referralDisposables.add(genericApis.itemApiService.inviteTagReferrals(tagInfo!!.tagEntityId,tagInfo!!.tagSubEntityId,tagInfo!!.tagId, postData.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(ItemInviteObserver(genericApis,callback)))
                    }
                }
            }
        }
    }

    /**
     * Every exit reports RESULT_OK, whether or not anything was invited. setResult runs before
     * super.onBackPressed so the result is set before the activity finishes.
     */
    override fun onBackPressed() {
        setResult(Activity.RESULT_OK)
        super.onBackPressed()
        AppUtils.hideKeyboard(self)
        AppUtils.animateRightToLeft(self)
    }

    override fun onDestroy() {
        // Cancels outstanding requests before the base class tears the activity down.
        referralDisposables.dispose()
        super.onDestroy()
    }

    /**
     * Shows a positive count in contacts_number_text and hides the view for zero or a negative
     * count. Example: 3 shows "3", and 0 sets GONE. Nothing happens when the layout has no such
     * view.
     */
    fun  showContactsNumber(number:Int)
    {
        if(findViewById<View>(R.id.contacts_number_text) != null)
        {
            if(number>0)
            {
                findViewById<TextView>(R.id.contacts_number_text).visibility=View.VISIBLE
                findViewById<TextView>(R.id.contacts_number_text).text=number.toString()
            }
            else
            {
                findViewById<TextView>(R.id.contacts_number_text).visibility=View.GONE
            }
        }
    }

    companion object {
        val TAG = TagReferralActivity::class.java.simpleName
        @JvmStatic
        fun createIntent(activity: Activity?, tagInfo: TagInfo?): Intent {
            val intent = Intent(activity, TagReferralActivity::class.java)
            intent.putExtra("tagInfo", tagInfo)
            return intent
        }
    }
}
