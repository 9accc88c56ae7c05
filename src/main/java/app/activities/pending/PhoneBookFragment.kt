/*
 * Loads the user's phone contacts from the server into a ContactAdapter, page by page, with search
 * as you type, an invite-all button and a one-time sync prompt. onCreateView must run first: it
 * reads the user id and token, fills the shared params map and builds the Retrofit services that
 * later calls use. onViewCreated creates the adapter or reuses the retained one. It wires the
 * adapter's page callback to ContactPageObserver and sends search-field input, delayed by 500 ms,
 * into searchContacts. searchContacts posts params and uses adapter.loadCount so that only the
 * last pending search replaces the list. Every subscription goes into disposables, which onDestroy
 * disposes.
 */
package app.activities.pending

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ContactAdapter
import app.api.ApiService
import app.api.EntityQueryApi
import app.api.RetrofitFactory
import app.api.UserApi
import app.callbacks2.ActionCallback
import app.util.AppUtils
import app.util.GenericApis
import app.util.PreferenceStore
import app.permissions.PermissionUtils
import com.facebook.network.connectionclass.ConnectionQuality
import com.zaldelor.GoCheckApplication
import com.zaldelor.R
import com.zaldelor.activities.user.InvitePeopleActivity
import com.zaldelor.model.request.InviteContactRequest
import com.zaldelor.model.response.GetContactResponse
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Because onCreate sets retainInstance, this instance and its fields, including adapter,
 * contactResponse and popupShown, survive activity recreation; only the view is rebuilt.
 */
class PhoneBookFragment : ScreenTimingFragment() {

    /**
     * These lateinit fields are assigned in onCreateView, so onViewCreated, the page callback and
     * searchContacts all depend on onCreateView having run first.
     */
    private lateinit var userApiService: UserApi
    private lateinit var nextPageService: EntityQueryApi
    private lateinit var userId: String
    private lateinit var userToken: String

    // gson
    private val gson = Gson()

    // responses
    private var contactResponse: GetContactResponse? = null

    // adapter
    var adapter: ContactAdapter? = null

    // params
    private val params: HashMap<String, Any> = hashMapOf()

    // dialog
    private var popupShown = false

    // search handler and runnable
    private var handler: Handler? = null
    /**
     * Holds the single pending delayed search. Each keystroke and each editor search action
     * removes it, and onDestroyView drops it before the view goes away.
     */
    private var searchRunnable: Runnable? = null


    companion object {
        val TAG = PhoneBookFragment::class.java.simpleName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        screenName = "PhoneBook Fragment"
        // Keeping the instance is what makes the else branch in onViewCreated reachable, where the
        // existing adapter and its loaded contacts are reattached to new views.
        retainInstance = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val preferenceStore = PreferenceStore(context)
        userId = preferenceStore.getUserId()
        userToken = preferenceStore.userToken

        // set params
        params["userId"] = userId
        // userId and userToken are both placed in params, but searchContacts removes userId before
        // serializing, so search bodies carry only the token and userId travels as getContacts'
        // separate argument.
        params["userToken"] = userToken
        // The !! throws if the application has no appId yet, so the view is never created in that
        // state.
        params["appId"] = GoCheckApplication.getInstance().appId!!
        params["deviceId"] = preferenceStore.deviceId

        // sync body
        val syncBody = GenericApis.jsonBody(gson.toJson(params))

        // api service
        val apiService = RetrofitFactory.createRetrofit(context as Activity)
                .create(ApiService::class.java)

        // user api service
        userApiService = RetrofitFactory.createRetrofit(context as Activity)
                .create(UserApi::class.java)

        // next page service
        nextPageService = RetrofitFactory.createRetrofit(context as Activity)
                .create(EntityQueryApi::class.java)

        // The services above are ready before inflation returns, so onViewCreated can start a
        // search immediately.
        return inflater.inflate(R.layout.fragment_phone_book, container, false)
    }

    /**
     * Disposing here cancels every outstanding contacts, page and invite request added to
     * disposables during this fragment's life.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (!disposables.isDisposed) {
            disposables.dispose()
        }
    }

    /**
     * Removing the runnable stops a pending search from firing after the view is gone, since its
     * run() calls requireView(), which throws without a view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (searchRunnable != null) {
            handler?.removeCallbacks(searchRunnable!!)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // handle
        handler = Handler()


        // set button bg color
        AppUtils.setBackgroundTintRes(requireView().findViewById<TextView>(R.id.invite_all), context as Activity, R.color.gocheck_green)

        // create the adapter unless it was retained
        if (adapter == null) {

            // empty response
            contactResponse = GetContactResponse()
            // The placeholder response has an empty nextPageURL and an empty list, so the adapter
            // starts with no rows and no next page until the first searchContacts("") fills it.
            contactResponse!!.nextPageURL = ""
            contactResponse!!.contactUser = ArrayList()
            adapter = ContactAdapter(contactResponse!!, requireActivity())
            // Layout manager and adapter are set on the freshly inflated RecyclerView; the
            // retained branch below repeats this because every recreation inflates a new
            // RecyclerView.
            requireView().findViewById<RecyclerView>(R.id.contacts_recyclerview).layoutManager =
                    LinearLayoutManager(activity)
            requireView().findViewById<RecyclerView>(R.id.contacts_recyclerview).adapter =
                    adapter

            // call api
            searchContacts("")

        } else {

            // update activity reference
            adapter!!.activity = (context as Activity)
            // The activity reference is updated first so the reused adapter does not keep pointing
            // at the destroyed activity.
            requireView().findViewById<RecyclerView>(R.id.contacts_recyclerview).layoutManager =
                    LinearLayoutManager(activity)
            requireView().findViewById<RecyclerView>(R.id.contacts_recyclerview).adapter =
                    adapter
        }

        // next page listener
        adapter!!.pageListener = object : ActionCallback {

            // Runs when the adapter invokes its page callback. It requests the stored nextPageURL,
            // and ContactPageObserver appends the result only when loadCount is 0 and loading is
            // true, so a page never mixes into a search still in flight.
            override fun onAction() {

                // get next page
                val nextPageURL = adapter!!.contacts.nextPageURL

                // A null or empty nextPageURL means the last page was already loaded, so the
                // loading state is ended instead of issuing a request.
                if (nextPageURL != null && !nextPageURL.isEmpty()) {

                    // set disposables
                    disposables.add(
                        nextPageService.getContact(nextPageURL)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(
                                ContactPageObserver(this@PhoneBookFragment)
                            )
                    )
                } else {

                    // end loading
                    adapter!!.endLoad()
                }
            }
        }

        // Pressing the keyboard search action cancels any delayed search and searches at once with
        // the field's text, whatever its length; other actions return false so default handling
        // continues.
        requireView().findViewById<EditText>(R.id.inputSearch).setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (searchRunnable != null) {
                        handler!!.removeCallbacks(searchRunnable!!)
                    }
                    // Each search started from the UI is preceded by beginLoad, and a successful
                    // response with contacts lowers adapter.loadCount by one in searchContacts.
                    adapter!!.beginLoad()
                    searchContacts(v.text.toString())
                    return true
                }
                return false
            }
        })

        requireView().findViewById<EditText>(R.id.inputSearch).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            // Every text change cancels the previous runnable and schedules a new one, so only a
            // pause of 500 ms without typing triggers a search.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (searchRunnable != null) {
                    handler!!.removeCallbacks(searchRunnable!!)
                }
                searchRunnable = object : Runnable {
                    override fun run() {
                        val searchTxt = requireView().findViewById<EditText>(R.id.inputSearch).text.toString()
                        // Searches only for an empty field or three or more characters. For
                        // example "ab" triggers nothing, "abc" searches, and clearing the field
                        // reloads the unfiltered list.
                        if (searchTxt.isEmpty() || searchTxt.length > 2) {
                            adapter!!.beginLoad()
                            searchContacts(s.toString())
                        }
                    }
                }
                handler!!.postDelayed(searchRunnable!!, 500)
            }

            override fun afterTextChanged(s: Editable) {}
        })

        // sync contacts
        requireView().findViewById<TextView>(R.id.sync_contacts).setOnClickListener {
            (context as InvitePeopleActivity).syncContacts()
        }

        // invite all
        val inviteRequest = InviteContactRequest()
        // The invite-all request is built once per view creation, with no contact and isInviteAll
        // set, and the same object is sent on every click.
        inviteRequest.userToken = userToken
        inviteRequest.contact = null
        inviteRequest.appId = GoCheckApplication.getInstance().appId!!
        inviteRequest.isInviteAll = true
        requireView().findViewById<TextView>(R.id.invite_all).setOnClickListener {
            // Each click sends the invite. On completion showDone is set and the whole list is
            // redrawn so rows can reflect it; on failure only a toast appears.
            disposables.add(
                    userApiService.inviteContacts(userId, inviteRequest)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(object : DisposableCompletableObserver() {
                                override fun onComplete() {
                                    AppUtils.showToast(context!!, "Invite Sent Success")
                                    adapter!!.showDone = true
                                    adapter!!.notifyDataSetChanged()
                                }

                                override fun onError(e: Throwable) {
                                    e.message
                                    AppUtils.showToast(context!!, "Invite failed")
                                }
                            })

            )
        }
    }

    /**
     * Closes the given bottom sheet on click; showSyncPopup attaches it to the cancel button.
     */
    private class DismissClickListener internal constructor(private val dialog: BottomSheetDialog) : View.OnClickListener {

        override fun onClick(view: View) {
            dialog.dismiss()

        }
    }

    /**
     * Sends the current params with the new search text and applies the response to the adapter
     * and to the visibility of the list, empty-state and no-internet views.
     */
    fun searchContacts(searchText: String) {

        // params
        params["searchText"] = searchText
        // Page size depends on measured connection quality: 11 rows when it is POOR, otherwise 20.
        if (GoCheckApplication.getInstance().connectionQuality == ConnectionQuality.POOR) {
            params["pageLimit"] = 11
        } else {
            params["pageLimit"] = 20
        }
        params["contactSource"] = ""
        // Removing userId on every call is harmless after the first, since the map entry is only
        // put back if onCreateView runs again.
        params.remove("userId")

        // api call
        disposables.add(
                userApiService.getContacts(userId, GenericApis.jsonBody(gson.toJson(params)))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(object : DisposableSingleObserver<GetContactResponse>() {

                            // The response is stored even when the view is gone; in that case only
                            // the adapter's loading state is ended and nothing else is touched.
                            public override fun onSuccess(o: GetContactResponse) {
                                contactResponse = o
                                if (view == null) {
                                    adapter!!.endLoad()
                                    return
                                }
                                requireView().findViewById<View>(R.id.no_internet_screen).visibility = View.GONE
                                // A result with no contacts only ends its search in the adapter
                                // (dropping the loading row) and switches which views are visible.
                                if (contactResponse!!.contactUser.size > 0) {
                                    val contactAdapter = adapter!!
                                    val response = contactResponse!!

                                    // only the last pending search replaces the list
                                    val pendingLoads = contactAdapter.loadCount
                                    // If three searches are pending, loadCount is 3. The first two
                                    // responses only lower it to 2 and then 1, and the response
                                    // that sees 1 clears and replaces the list. A response
                                    // arriving at 0 changes nothing.
                                    if (pendingLoads == 1) {
                                        contactAdapter.loadCount = pendingLoads - 1
                                        contactAdapter.contacts.contactUser.clear()
                                        contactAdapter.contacts.nextPageURL = response.nextPageURL
                                        contactAdapter.contacts.contactUser.addAll(response.contactUser)
                                        contactAdapter.contacts.isSyncContact = response.isSyncContact

                                        // a null item marks that more pages follow
                                        if (!contactAdapter.contacts.nextPageURL.isNullOrEmpty()) {
                                            // The trailing null is a placeholder row meaning more
                                            // pages exist, matching what ContactPageObserver does
                                            // for later pages.
                                            contactAdapter.contacts.contactUser.add(null)
                                        }
                                        contactAdapter.notifyDataSetChanged()
                                        // Clearing loading here is what lets ContactPageObserver
                                        // accept the next page.
                                        contactAdapter.loading = false
                                    } else if (pendingLoads != 0) {
                                        contactAdapter.loadCount = pendingLoads - 1
                                    }
                                    requireView().findViewById<RecyclerView>(R.id.contacts_recyclerview).visibility = View.VISIBLE
                                    requireView().findViewById<RelativeLayout>(R.id.search_layout).visibility = View.VISIBLE
                                    requireView().findViewById<LinearLayout>(R.id.no_contacts).visibility = View.GONE
                                } else {
                                    // An empty result ends the load and shows the no-contacts
                                    // panel. For an unfiltered search the search bar is hidden and
                                    // the sync button and sync message are shown. For a filtered
                                    // search the bar stays and a no-results message is shown.
                                    adapter!!.endLoad()
                                    requireView().findViewById<RecyclerView>(R.id.contacts_recyclerview).visibility = View.GONE
                                    requireView().findViewById<LinearLayout>(R.id.no_contacts).visibility = View.VISIBLE
                                    if (searchText.isEmpty()) {
                                        requireView().findViewById<RelativeLayout>(R.id.search_layout).visibility = View.GONE
                                        requireView().findViewById<TextView>(R.id.sync_contacts).visibility = View.VISIBLE
                                        requireView().findViewById<TextView>(R.id.no_contact_message).text = resources.getString(R.string.no_contacts_sync)

                                    } else {
                                        requireView().findViewById<RelativeLayout>(R.id.search_layout).visibility = View.VISIBLE
                                        requireView().findViewById<TextView>(R.id.sync_contacts).visibility = View.GONE
                                        requireView().findViewById<TextView>(R.id.no_contact_message).setText(R.string.contact_no_search)
                                    }
                                }

                                // check if sync contact is true
                                if (contactResponse!!.isSyncContact) {

                                    // show popup
                                    showSyncPopup()
                                }

                                // report load time
                                reportLoadTime()
                            }

                            public override fun onError(e: Throwable) {
                                adapter!!.endLoad()
                                // Loading is ended and the load time reported before the view
                                // check, so both happen even after the view is destroyed.
                                reportLoadTime()
                                if (view == null) {
                                    return
                                }
                                // A network IOException shows only the no-internet screen. Its
                                // retry button reruns an unfiltered search rather than the text
                                // that failed.
                                if (e is IOException) {
                                    requireView().findViewById<View>(R.id.no_internet_screen).visibility = View.VISIBLE
                                    requireView().findViewById<LinearLayout>(R.id.no_contacts).visibility = View.GONE
                                    requireView().findViewById<RecyclerView>(R.id.contacts_recyclerview).visibility = View.GONE
                                    requireView().findViewById<RelativeLayout>(R.id.search_layout).visibility = View.GONE
                                    requireView().findViewById<View>(R.id.no_internet_screen).findViewById<TextView>(R.id.ev_retry)
                                            .setOnClickListener { searchContacts("") }
                                } else {
                                    // Any other error only hides the no-internet screen and leaves
                                    // the list and empty views as they were.
                                    requireView().findViewById<View>(R.id.no_internet_screen).visibility = View.GONE
                                    e.message
                                }
                            }
                        })
        )
    }

    /**
     * Shows the sync bottom sheet at most once per retained fragment instance, tracked by
     * popupShown, and only when contacts permission is granted. The successful search path calls
     * it when the response asks for a sync.
     */
    fun showSyncPopup() {

        // only invoke if popup has not been shown yet
        if (!popupShown && PermissionUtils.checkContactsPermission(context)) {

            // set popup visible
            popupShown = true

            // init views
            val view = View.inflate(context, R.layout.popup_sync_contacts, null)
            val dialog = BottomSheetDialog(requireContext())
            dialog.setContentView(view)
            // Cancelling the sheet, by back press or an outside tap, restores adjust-pan input
            // mode on the activity.
            dialog.setOnCancelListener(DialogInterface.OnCancelListener { AppUtils.setAdjustPan(context as Activity) })

            // handle sync click
            view.findViewById<AppCompatImageView>(R.id.sync_contact).setOnClickListener { view ->

                // disable temporarily
                AppUtils.disableTemporarily(view)

                // display contact recycler with loading
                if (adapter!!.itemCount == 0) {
                    // With no rows yet, the empty panel is swapped for the list and a loading
                    // state is started, so the user sees progress while the activity syncs.
                    requireView().findViewById<LinearLayout>(R.id.no_contacts).visibility = View.GONE
                    requireView().findViewById<RecyclerView>(R.id.contacts_recyclerview).visibility = View.VISIBLE
                    adapter!!.beginLoad()
                }

                // sync contacts
                (context as InvitePeopleActivity).syncContacts()

                // dismiss the dialog
                dialog.dismiss()

            }

            // handle cancel click
            view.findViewById<AppCompatImageView>(R.id.cancel_button).setOnClickListener(DismissClickListener(dialog))

            // show dialog
            dialog.show()
        }
    }

}
