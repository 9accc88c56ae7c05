/*
 * Shows a searchable, paged list of contacts, lets the user pick some, and returns the picked set
 * to the calling screen as a result. onCreate builds an empty contact response for
 * ContactListAdapter and seeds the adapter's selection from the incoming extra. It then runs an
 * initial empty search, wires the adapter's load-more callback to fetch the next page URL, and
 * delays search-box edits by 500 ms before reloading and searching again. searchContacts posts a
 * JSON request whose result reaches SearchCallback, which either swaps in the new page or shows
 * the no-internet screen. Every request joins one CompositeDisposable, which onDestroy disposes.
 */
package com.zaldelor.activities.network

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.adapters.ContactListAdapter
import app.api.EntityQueryApi
import app.api.RetrofitFactory
import app.callbacks2.ActionCallback
import app.callbacks2.ResultCallback
import app.network.callbacks.ContactListCallback
import app.util.ApiService
import app.util.AppUtils
import app.util.ContactListObserver
import app.util2.AppHelpers

import com.facebook.network.connectionclass.ConnectionQuality
import com.zaldelor.BaseActivity
import com.zaldelor.GoCheckApplication
import com.zaldelor.R
import com.zaldelor.model.`object`.ProfileNode
import com.zaldelor.model.response.GetContactListResponse

import androidx.recyclerview.widget.DefaultItemAnimator

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.IOException
import java.io.Serializable

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONException
import org.json.JSONObject

class ChooseContactsActivity : BaseActivity(), View.OnClickListener {

    private val activity: Activity = this
    /**
     * Starts as an empty response built in onCreate, then is replaced by each successful search
     * response in SearchCallback.onSuccess.
     */
    private var contactList: GetContactListResponse? = null
    lateinit var contactsAdapter: ContactListAdapter
    private lateinit var genericApis: ApiService
    private lateinit var searchHandler: Handler
    /**
     * Holds the last scheduled delayed search so that the next keystroke can cancel it before it
     * runs.
     */
    private var pendingSearch: Runnable? = null
    private lateinit var nextPageService: EntityQueryApi
    /**
     * Collects the search and next-page subscriptions so onDestroy can dispose them all at once.
     */
    private val disposables = CompositeDisposable()

    override fun onBackPressed() {
        super.onBackPressed()
        AppUtils.hideKeyboard(activity)
        AppUtils.animateRightToLeft(activity)
    }

    override fun onClick(view: View) {
        val id = view.id
        if (id == R.id.back_button) {
            onBackPressed()
        } else if (id == R.id.add_button) {
            val returnIntent = Intent()
            // Uses the same "selectedContacts" key that onCreate reads, so a caller can pass the
            // returned set back in to preselect those contacts.
            returnIntent.putExtra("selectedContacts", contactsAdapter.selectedContacts as Serializable)
            setResult(Activity.RESULT_OK, returnIntent)
            AppUtils.animateRightToLeft(activity)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setScreenInfo("Choose Contacts", null)
        setContentView(R.layout.activity_choose_contacts)

        // Init Api Service class....
        genericApis = ApiService(activity)
        // Used only by the load-more callback, which requests a full next-page URL rather than
        // building a JSON body.
        nextPageService = RetrofitFactory.createRetrofit(activity).create(EntityQueryApi::class.java)

        // Init Contacts response....
        contactList = GetContactListResponse()
        // An empty starting page with no users, a count of zero and an empty next-page URL, which
        // the adapter receives before any search returns.
        contactList!!.contactCount = 0L
        contactList!!.contactUser = ArrayList()
        contactList!!.nextPageURL = ""

        // Init Adapter.....
        contactsAdapter = ContactListAdapter(activity, contactList)

        // Set Contacts Adapter...
        this@ChooseContactsActivity.findViewById<RecyclerView>(R.id.choose_contacts_recyclerview).adapter = contactsAdapter

        // Restores an earlier selection and refreshes the count badge at once, so it matches
        // before any contacts load.
        if (intent.hasExtra("selectedContacts")) {
            val selectedContactsSet = intent.getSerializableExtra("selectedContacts") as Set<ProfileNode>
            contactsAdapter.selectedContacts.addAll(selectedContactsSet)
            if (contactsAdapter.activity is ChooseContactsActivity) {
                val activity = contactsAdapter.activity as ChooseContactsActivity
                activity.updateContactsCount(contactsAdapter.selectedContacts.size)
            }
        }

        // Animations.....
        this@ChooseContactsActivity.findViewById<RecyclerView>(R.id.choose_contacts_recyclerview).itemAnimator = DefaultItemAnimator()
        this@ChooseContactsActivity.findViewById<RecyclerView>(R.id.choose_contacts_recyclerview).layoutManager = LinearLayoutManager(activity)

        // The first load uses an empty query, which the search watcher also accepts, so clearing
        // the box later brings back the same unfiltered list.
        searchContacts("")

        // Fetches the next page only when the current response has a non-empty next-page URL;
        // otherwise the adapter's loading item is removed so it does not stay on screen.
        contactsAdapter.loadMoreListener = object : ActionCallback {
            override fun onAction() {
                val nextPageURL = contactsAdapter.response.nextPageURL
                if (nextPageURL != null && !nextPageURL.isEmpty()) {
                    disposables.add(nextPageService.getContactList(nextPageURL)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(ContactListCallback(this@ChooseContactsActivity)))
                } else {
                    contactsAdapter.removeLoadingItem()
                }
            }
        }

        // Search Contacts....
        searchHandler = Handler()
        this@ChooseContactsActivity.findViewById<EditText>(R.id.inputSearch).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}

            override fun onTextChanged(text: CharSequence, i: Int, i1: Int, i2: Int) {
                // Cancels the search scheduled by the previous keystroke, so only the last edit
                // within 500 ms leads to a request.
                if (pendingSearch != null) {
                    searchHandler.removeCallbacks(pendingSearch!!)
                }

                // Each runnable keeps the text from its own change event; for example, typing "ab"
                // sends nothing because its length is 2, while "abc" or an empty box triggers a
                // reload and search.
                pendingSearch = object : Runnable {
                    override fun run() {
                        // Search only for an empty query or more than two characters
                        if (text.isEmpty() || text.length > 2) {
                            contactsAdapter.reload()
                            searchContacts(text.toString())
                        }
                    }
                }
                searchHandler.postDelayed(pendingSearch!!, 500)
            }

            override fun afterTextChanged(editable: Editable) {}
        })

        this@ChooseContactsActivity.findViewById<AppCompatImageView>(R.id.back_button).setOnClickListener(this)
        this@ChooseContactsActivity.findViewById<TextView>(R.id.add_button).setOnClickListener(this)
        recordLoadTime()
    }

    /**
     * Disposes the requests before the activity is torn down, so their callbacks stop and no
     * longer update this screen's views.
     */
    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
        AppUtils.releaseView(this@ChooseContactsActivity.findViewById(R.id.choose_contact_main_layout))
    }

    // Update contacts count....
    fun updateContactsCount(count: Int) {
        // Looks the badge up again on every call and does nothing if this layout has no such view.
        if (this@ChooseContactsActivity.findViewById<TextView>(R.id.contacts_number_text) != null) {
            // A count of 3 shows "3"; a count of 0 hides the badge instead of showing "0".
            if (count > 0) {
                this@ChooseContactsActivity.findViewById<TextView>(R.id.contacts_number_text).visibility = View.VISIBLE
                this@ChooseContactsActivity.findViewById<TextView>(R.id.contacts_number_text).text = count.toString()
            } else {
                this@ChooseContactsActivity.findViewById<TextView>(R.id.contacts_number_text).visibility = View.GONE
            }
        }
    }

    // Search Executor....
    fun searchContacts(searchText: String) {
        // The callback keeps the query text so that its retry button can run exactly the same
        // search again.
        val callback = SearchCallback(searchText)
        val obj = JSONObject()
        try {
            obj.put("userToken", genericApis.userToken)
            obj.put("appId", genericApis.appId)
            obj.put("deviceId", genericApis.deviceId)
            obj.put("searchText", searchText)
            // Asks for a smaller page of 11 when connection quality is POOR, and 20 otherwise.
            obj.put("pageLimit", if (GoCheckApplication.getInstance().getConnectionQuality() == ConnectionQuality.POOR) 11 else 20)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        AppHelpers.logMessage("getContactList ", obj)
        // The network work runs on the io scheduler, and results are observed on the main thread,
        // because SearchCallback changes views.
        disposables.add(genericApis.userApiService.getContactList(genericApis.userId,
                obj.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(ContactListObserver(genericApis, callback)))
    }

    private inner class SearchCallback internal constructor(private val searchText: String) : ResultCallback {

        internal inner class RetryClickListener : View.OnClickListener {
            override fun onClick(view: View) {
                contactsAdapter.reload()
                searchContacts(searchText)
            }
        }

        /**
         * Removes the loading item, and on an IOException hides the search box and list behind the
         * no-internet screen; other errors only hide that screen. The retry listener is set in
         * both cases.
         */
        override fun onError(throwable: Throwable) {
            contactsAdapter.removeLoadingItem()
            if (throwable is IOException) {
                this@ChooseContactsActivity.findViewById<LinearLayout>(R.id.search_layout).visibility = View.GONE
                this@ChooseContactsActivity.findViewById<RecyclerView>(R.id.choose_contacts_recyclerview).visibility = View.GONE
                this@ChooseContactsActivity.findViewById<View>(R.id.no_internet_screen).visibility = View.VISIBLE
            } else {
                this@ChooseContactsActivity.findViewById<View>(R.id.no_internet_screen).visibility = View.GONE
            }
            this@ChooseContactsActivity.findViewById<View>(R.id.no_internet_screen).findViewById<TextView>(R.id.ev_retry).setOnClickListener(RetryClickListener())
        }

        override fun onSuccess(`object`: Any?) {
            contactList = `object` as GetContactListResponse?
            val response = contactList
            // Only the last outstanding request replaces the shown contacts
            val pendingRequests = contactsAdapter.pendingLoads
            // Only a response that arrives while pendingLoads is exactly 1 is shown. With two
            // searches in flight, the first response lowers the count from 2 to 1 and is dropped,
            // and the second replaces the list.
            if (pendingRequests == 1) {
                contactsAdapter.pendingLoads = pendingRequests - 1
                // Clears the adapter's current list in place before pointing it at the new
                // response's list.
                contactsAdapter.response.contactUser.clear()
                contactsAdapter.response.contactUser = response!!.contactUser
                contactsAdapter.response.contactCount = response.contactCount
                contactsAdapter.response.nextPageURL = response.nextPageURL
                // Adds a null entry at the end only when a next-page URL exists, so a list with no
                // further pages has no trailing extra item.
                if (contactsAdapter.response.nextPageURL != null && !contactsAdapter.response.nextPageURL.isEmpty()) {
                    contactsAdapter.response.contactUser.add(null)
                }
                contactsAdapter.notifyDataSetChanged()
                contactsAdapter.loading = false
            } else if (pendingRequests != 0) {
                contactsAdapter.pendingLoads = pendingRequests - 1
            }
            // Shows the search box and list again in case an earlier IOException hid them behind
            // the no-internet screen.
            this@ChooseContactsActivity.findViewById<LinearLayout>(R.id.search_layout).visibility = View.VISIBLE
            this@ChooseContactsActivity.findViewById<RecyclerView>(R.id.choose_contacts_recyclerview).visibility = View.VISIBLE
            this@ChooseContactsActivity.findViewById<View>(R.id.no_internet_screen).visibility = View.GONE
        }
    }
}
