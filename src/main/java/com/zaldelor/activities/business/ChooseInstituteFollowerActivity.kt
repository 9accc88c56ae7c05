/*
 * Lists the followers of a business, or of one item in it when an `itemId` extra is present, so
 * one can be picked and passed to `FacultyDetailActivity`. `loadFollowers` asks `GenericApis` for
 * the first page matching the search text, and `FollowerResponseCallback` writes the reply into
 * the adapter's shared `response`. Later pages are fetched from `nextPageURL` through the
 * adapter's load-more hook and handled by `ChooseInstituteFollowerObserver`. Every keystroke calls
 * `beginLoad` before a new request, and the callback uses `loadingCount` so that only one reply
 * replaces the list. Every subscription goes into `disposables`, which `onDestroy` disposes.
 */
package com.zaldelor.activities.business

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import app.adapters.ContactsAdapter
import app.business.callbacks.ChooseInstituteFollowerObserver
import app.callbacks2.ActionCallback
import app.callbacks2.ResultCallback
import app.api.EntityQueryApi
import app.api.RetrofitFactory
import app.util.AppUtils
import app.util.GenericApis

import com.zaldelor.BaseActivity
import com.zaldelor.R
import com.zaldelor.enumeration.NodeTypeEnum
import com.zaldelor.enumeration.UserRoleEnum
import com.zaldelor.model.`object`.Member
import com.zaldelor.model.response.GetConnectionResponse

import androidx.recyclerview.widget.DefaultItemAnimator

import kotlinx.android.synthetic.main.activity_choose_contacts.*

import java.io.IOException

class ChooseInstituteFollowerActivity : BaseActivity(),View.OnClickListener{

    private val activity=this
    /**
     * Nullable, but assigned in `onCreate` before any load starts; every later use unwraps it with
     * `!!`.
     */
    var followerAdapter: ContactsAdapter? = null
    /**
     * Comes from a required extra. The `!!` uses below throw if the caller did not supply it.
     */
    var businessId:String? = null
    /**
     * Optional extra. When it is null or empty, the list and the next screen work at business
     * level.
     */
    var itemId:String? = null

    private lateinit var genericApis: GenericApis
    /**
     * Collects every request this screen starts, so `onDestroy` can cancel them all at once.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_contacts)
        genericApis= GenericApis(activity)

        contacts_number_text.visibility=View.GONE
        add_button.setText(R.string.next)
        contacts_heading_text.text="Followers"
        inputSearch.setHint(R.string.search_follower)
        businessId = intent.getStringExtra("businessId")
        if (intent.hasExtra("itemId")){
            this.itemId = intent.getStringExtra("itemId")
        }
        if (itemId.isNullOrEmpty()){
            setScreenInfo("Business Followers", "BusinessId: ${businessId!!}")
        }else{
            setScreenInfo("Item Followers", "ItemId: ${itemId!!}")

        }

        // An empty placeholder response gives the adapter a list to mutate before the first reply
        // arrives. An empty `nextPageURL` means there is no further page.
        val response = GetConnectionResponse()
        response.count = 0
        response.connections = ArrayList()
        response.nextPageURL = ""

        followerAdapter = ContactsAdapter(response,activity)

        choose_contacts_recyclerview.adapter = followerAdapter
        choose_contacts_recyclerview.itemAnimator=DefaultItemAnimator()
        choose_contacts_recyclerview.layoutManager = LinearLayoutManager(activity)

        // The first load uses an empty query.
        loadFollowers("")

        followerAdapter!!.loadMoreListener = ActionCallback {
            val pageUrl = followerAdapter!!.response.nextPageURL
            // A null or empty next-page URL means the last page is already shown, so loading is
            // ended instead of sending a request.
            if (pageUrl.isNullOrEmpty()){
                followerAdapter!!.endLoad()
            }else{
                // The page URL is requested directly. Its result goes to
                // `ChooseInstituteFollowerObserver` rather than `FollowerResponseCallback`.
                val connections = RetrofitFactory.createRetrofitWithTimeout(
                    activity, 20000
                ).create(EntityQueryApi::class.java)
                    .getConnections(pageUrl)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                val observer = ChooseInstituteFollowerObserver(activity)
                connections.subscribe(observer)
                // null-check the subscription and track it in the activity's set
                io.reactivex.internal.functions.ObjectHelper.requireNonNull(observer, "disposable is null")
                disposables.add(observer)
            }
        }

        inputSearch.addTextChangedListener(object:TextWatcher{
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // `beginLoad` is called before every search request. This pairs with the
                // `loadingCount` check in `FollowerResponseCallback`, which lets fast typing apply
                // only one of the overlapping replies.
                followerAdapter!!.beginLoad();
                loadFollowers(s.toString())
            }

        })

        back_button.setOnClickListener(this)
        add_button.setOnClickListener(this)

    }

    /**
     * Always queries a `BUSINESS` node. `itemId` is passed as-is, even when null. The callback
     * keeps `query` so that a retry repeats the same search.
     */
    fun loadFollowers(query:String){
        val disposable = genericApis.getProfileFollowers(NodeTypeEnum.BUSINESS,businessId!!,itemId,query,
            FollowerResponseCallback(query))
        // null-check the subscription and track it in the activity's set
        io.reactivex.internal.functions.ObjectHelper.requireNonNull(disposable, "disposable is null")
        disposables.add(disposable)
    }

    /**
     * Each request gets its own callback holding the search text it was sent with.
     */
    private inner class FollowerResponseCallback(private val query:String):ResultCallback{
        override fun onSuccess(response: Any?) {
            Log.d(TAG,"getProfileFollowersAPI $response")
            val adapter = followerAdapter!!
            // The nullable cast lets a null reply through to here; the `!!` below throws on it.
            val followersResponse =response as GetConnectionResponse?
            // only the answer to the last pending request replaces the list
            val pending = adapter.loadingCount
            if (pending == 1) {
                adapter.loadingCount = pending - 1
                adapter.response.connections.clear()
                adapter.response.nextPageURL = followersResponse!!.nextPageURL
                adapter.response.connections.addAll(followersResponse.connections)
                if (!adapter.response.nextPageURL.isNullOrEmpty()) {
                    // A trailing null row marks that more pages exist for the load-more path.
                    adapter.response.connections.add(null)
                }
                adapter.notifyDataSetChanged()
                adapter.isLoading = false
            } else if (pending != 0) {
                adapter.loadingCount = pending - 1
            }

            // Any success restores the list and search bar and hides the no-internet view, even
            // when the reply was skipped above.
            search_layout.visibility=View.VISIBLE
            choose_contacts_recyclerview.visibility=View.VISIBLE
            no_internet_screen!!.visibility=View.GONE
            recordLoadTime()
        }

        override fun onError(throwable: Throwable) {
            followerAdapter!!.endLoad()
            Log.d(TAG,throwable.message.toString())
            recordLoadTime()

            // The no-internet view is hidden first and shown again only for an `IOException`.
            // Other errors keep the current list visible.
            no_internet_screen.visibility=View.GONE
            if(throwable is IOException){
                search_layout.visibility=View.GONE
                choose_contacts_recyclerview.visibility=View.GONE
                no_internet_screen.visibility=View.VISIBLE
            }

            // The retry listener is set again on every error, replacing the previous one, so retry
            // repeats this callback's query.
            no_internet_screen.findViewById<TextView>(R.id.ev_retry).setOnClickListener(RetryClickListener())
        }

        private inner class RetryClickListener:View.OnClickListener{
            override fun onClick(view: View?) {
                // Counts the retry as a pending load, the same as a keystroke does.
                followerAdapter!!.beginLoad()
                loadFollowers(query)
            }

        }
    }

    companion object{
        private val TAG=ChooseInstituteFollowerActivity::class.java.simpleName
    }


    override fun onClick(v: View) {
        AppUtils.disableTemporarily(v)
        when(v.id){
            R.id.back_button->{
                onBackPressed()
            }
            R.id.add_button->{

                // With nothing selected, a toast is shown and no screen is opened.
                if (followerAdapter!!.selectedProfile!==null){
                    val bundle = Member()
                    bundle.memberNode = followerAdapter!!.selectedProfile

                    val nextIntent = Intent(activity, FacultyDetailActivity::class.java)
                    nextIntent.putExtra("businessId", businessId!!)

                    nextIntent.putExtra("memberDetail", bundle)
                    nextIntent.putExtra("userRole", UserRoleEnum.OWNER)
                    // The `itemId` extra is added only when it is non-empty.
                    if (!itemId.isNullOrEmpty())
                        nextIntent.putExtra("itemId", itemId)

                    // Request code 1 matches the check in `onActivityResult`.
                    startActivityForResult(nextIntent, 1)
                    AppUtils.animateLeftToRight(activity)
                }else{
                    AppUtils.showToast(activity,"Select appropriate follower")
                }

            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // An OK from `FacultyDetailActivity` sets OK here and closes the screen through
        // `onBackPressed`, so the keyboard hide and the exit animation still run.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK){
            setResult(Activity.RESULT_OK)
            onBackPressed()
        }

    }

    override fun onBackPressed() {
        super.onBackPressed()
        AppUtils.hideKeyboard(activity)
        AppUtils.animateRightToLeft(activity)
    }

    override fun onDestroy() {
        // Disposing before `super` stops pending requests from delivering results to views that
        // are being torn down.
        disposables.dispose()
        super.onDestroy()
        AppUtils.releaseView(findViewById(R.id.choose_contact_main_layout))
    }
}
