/*
 * Shows the user's personal contacts as rows in separate mobile and email containers, and lets the
 * user delete a contact or make it primary. onCreateView inflates the layout and creates
 * GenericApis, then populateContacts clears both containers and starts the fetch.
 * GetPersonalContactsCallback passes the response to buildGetContactsArray, which inflates one row
 * per contact and attaches the four listener classes; those listeners call back into deleteContact
 * or makePrimaryContact. Both requests run on the io scheduler, deliver results on the main thread
 * and go into disposables, so genericApis must be set by onCreateView before any of them run.
 */
package app.account.contacts

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.activities.pending.ScreenTimingFragment
import app.callbacks2.ResultCallback
import app.util.ForwardingCompletableObserver
import app.util.GenericApis
import app.util.RemovePersonalContactObserver
import app.util2.AppHelpers
import com.zaldelor.GoCheckApplication
import com.zaldelor.NetcoreAttribute
import com.zaldelor.R
import com.zaldelor.model.`object`.Contact
import com.zaldelor.model.request.uploadcontact.ContactType
import com.zaldelor.model.response.PersonalContactsResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject

/**
 * The suppression covers the inner mobileNumber in GetPersonalContactsCallback, which shadows the
 * outer one after the "+91" prefix is stripped.
 */
@Suppress("NAME_SHADOWING")
class ManageAccountFragment : ScreenTimingFragment() {
    /**
     * This is set only in onCreateView, and populateContacts needs it, since its casts to a
     * non-null TextView fail on a null lookup.
     */
    private var rootView: View? = null
    /**
     * This is stored by buildGetContactsArray and read with !! right after it in
     * GetPersonalContactsCallback.onSuccess, so that order keeps it non-null there.
     */
    private var contactsResponse: PersonalContactsResponse? =
        null
    /**
     * Reading this before onCreateView assigns it throws UninitializedPropertyAccessException,
     * which applies to every request method here.
     */
    lateinit var genericApis: GenericApis
    /**
     * The default Realm instance is opened when the fragment is constructed and is held until
     * onDestroy closes it.
     */
    private val subscriptions = io.realm.Realm.getDefaultInstance()


    override fun clearViews() {
    }

    /**
     * The JSON body carries only appId, userToken and userId, while the contact id goes to
     * assignPrimaryContact as its own argument. If a put throws JSONException, the trace is
     * printed and the request is still sent with the keys added so far.
     */
    fun makePrimaryContact(contactId: String) {
        val callback = FirstJobsCallback(this)
        val requestObject = JSONObject()
        try {
            requestObject.put("appId", genericApis.appId)
            requestObject.put("userToken", genericApis.userToken)
            requestObject.put("userId", genericApis.userId)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        AppHelpers.logRequest("removePersonalContactApi ", requestObject)
        // The request runs on the io scheduler and the observer is called on the main thread, so
        // the callback may touch views. The disposable is kept in disposables with the others.
        disposables.add(
            genericApis.userApiService.assignPrimaryContact(
                genericApis.userId,
                contactId,
                requestObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(ForwardingCompletableObserver(genericApis, callback))
        )
    }


    /**
     * Same request body and threading as makePrimaryContact, but it calls removePersonalContact
     * and reports through RemovePersonalContactObserver.
     */
    fun deleteContact(contactId: String) {
        val callback = SecondJobsCallback(this)
        val requestObject = JSONObject()
        try {
            requestObject.put("appId", genericApis.appId)
            requestObject.put("userToken", genericApis.userToken)
            requestObject.put("userId", genericApis.userId)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        AppHelpers.logRequest("removePersonalContactApi ", requestObject)
        disposables.add(
            genericApis.userApiService.removePersonalContact(
                genericApis.userId,
                contactId,
                requestObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(RemovePersonalContactObserver(genericApis, callback))
        )
    }

    /**
     * populateContacts looks these up and empties them, and buildGetContactsArray fills them. The
     * calls are null-safe, so a failed lookup drops rows rather than throwing.
     */
    private var emailContainer: LinearLayout? = null
    private var mobileContainer: LinearLayout? = null


    /**
     * Order matters here: rootView and genericApis must both exist before populateContacts, which
     * reads both. reportLoadTime is called here and again in both outcomes of
     * GetPersonalContactsCallback.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setScreenName("Manage Account", null)
        rootView =
            inflater.inflate(R.layout.fragment_manage_accounts, container, false)
        val context =
            context
        // A detached fragment has a null context, so this cast throws. It also throws if the host
        // is not an Activity.
        genericApis = GenericApis(context as Activity)
        populateContacts()
        reportLoadTime()
        return rootView
    }

    /**
     * Clearing both containers first means that calling this again rebuilds the list and does not
     * append duplicate rows. The add links are hidden on every call.
     */
    fun populateContacts() {
        (rootView?.findViewById<View>(R.id.add_phone_number) as TextView).visibility = View.GONE
        (rootView?.findViewById<View>(R.id.add_email) as TextView).visibility = View.GONE
        emailContainer =
            rootView?.findViewById(R.id.email_container)
        emailContainer?.removeAllViews()
        mobileContainer =
            rootView?.findViewById(R.id.mobile_container)
        mobileContainer?.removeAllViews()
        disposables.add(
            genericApis
                .getPersonalContacts(GetPersonalContactsCallback())
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        if (!subscriptions.isClosed) {
            subscriptions.close()
        }
        super.onDestroy()
    }

    /**
     * On error only reportLoadTime runs, so the containers cleared by populateContacts stay empty.
     */
    private inner class GetPersonalContactsCallback : ResultCallback {
        override fun onError(e: Throwable) {
            reportLoadTime()
        }

        override fun onSuccess(o: Any) {
            // This must run first, because it stores contactsResponse, which the next lines read
            // with !!.
            buildGetContactsArray(o as PersonalContactsResponse)
            val map = HashMap<NetcoreAttribute, String>()
            val mobileOthers = ArrayList<String>()
            val emailOthers = ArrayList<String>()
            val mobileList =
                contactsResponse!!.personalContacts
            // For example, EMAIL primary "a@b", MOBILE primary "+911234567890" and MOBILE
            // "+15550000000" give EMAIL=a@b and MOBILE=1234567890. The non-"+91" number is skipped
            // entirely.
            mobileList.forEach { contact ->
                if (contact.contactType == ContactType.ContactTypeEnum.EMAIL) {
                    if (contact.isPrimary) {
                        // If several contacts of one type are primary, each overwrites the map
                        // entry, so the last in list order wins.
                        map[NetcoreAttribute.EMAIL] =
                            contact.contactValue
                    } else {
                        emailOthers.add(contact.contactValue)
                    }
                } else if (contact.contactType == ContactType.ContactTypeEnum.MOBILE) {
                    val mobileNumber = contact.contactValue
                    // Only numbers starting with "+91" are counted, and substring(3) removes
                    // exactly that three-character prefix.
                    if (mobileNumber.startsWith("+91")) {
                        val mobileNumber = mobileNumber.substring(3)
                        if (contact.isPrimary) {
                            map[NetcoreAttribute.MOBILE] =
                                mobileNumber
                        } else {
                            mobileOthers.add(mobileNumber)
                        }
                    }
                }
            }
            // The map has no EMAIL or MOBILE key when no matching primary contact was found, and
            // it is passed on as it stands.
            GoCheckApplication.getInstance().setNetcoreAttributes(map)
            reportLoadTime()
        }
    }

    /**
     * One row is inflated per contact and added to the container for its type. A contact that is
     * neither MOBILE nor EMAIL gets a row inflated but never added. Verified primary rows hide
     * both actions, verified secondary rows wire Make Primary, and unverified rows keep only
     * delete visible.
     */
    private fun buildGetContactsArray(contactsResponse: PersonalContactsResponse) {
        this.contactsResponse = contactsResponse
        val mobileList =
            contactsResponse.personalContacts
        mobileList.forEach { contact ->
            val row = layoutInflater.inflate(
                R.layout.mobile_email_account_row_item,
                LinearLayout(activity), false
            )
            val contactValue = row?.findViewById<TextView>(R.id.mobile_account)
            val status =
                row?.findViewById<TextView>(R.id.priority_status)
            val makePrimary =
                row?.findViewById<TextView>(R.id.verification_text)
            val delete = row?.findViewById<ImageView>(R.id.delete)
            contactValue?.text =
                "" + contact.contactValue
            if (contact.contactType == ContactType.ContactTypeEnum.MOBILE) {
                if (contact.isVerified) {
                    if (contact.isPrimary) {
                        status?.text = "Primary Number"
                        makePrimary?.visibility = View.GONE
                        delete?.visibility = View.GONE
                    } else {
                        status?.text = "Secondary Number"
                        makePrimary?.text = "Make Primary"
                        // The listeners read this tag back through AppHelpers.getViewTag and cast
                        // it to Contact, so it must be the Contact itself.
                        makePrimary?.tag = contact
                        makePrimary?.setOnClickListener(MobileMakePrimaryListener(this))
                        delete?.visibility = View.VISIBLE
                    }
                } else {
                    // For an unverified number, the Resend OTP text is set but the view is hidden
                    // and gets no listener, so delete is the only usable action.
                    status?.text = "UnVerified"
                    makePrimary?.text = "Resend OTP"
                    makePrimary?.tag = contact
                    makePrimary?.visibility = View.GONE
                    delete?.visibility = View.VISIBLE
                }
                // The delete tag and listener are set in every mobile branch, even for a primary
                // number, where the delete view is hidden.
                delete?.tag = contact
                delete?.setOnClickListener(MobileDeleteListener(this))
                mobileContainer?.addView(row)
            } else if (contact.contactType == ContactType.ContactTypeEnum.EMAIL) {
                if (contact.isVerified) {
                    if (contact.isPrimary) {
                        status?.text = "Primary Email"
                        makePrimary?.visibility = View.GONE
                        delete?.visibility = View.GONE
                    } else {
                        // A verified secondary email is labelled "Verified", not "Secondary" as
                        // secondary mobiles are.
                        status?.text = "Verified"
                        status?.visibility = View.VISIBLE
                        delete?.visibility = View.VISIBLE
                        makePrimary?.text = "Make Primary"
                        makePrimary?.tag = contact
                        makePrimary?.setOnClickListener(
                            EmailMakePrimaryListener(this)
                        )
                    }
                } else {
                    status?.text = "UnVerified"
                    makePrimary?.text = "Resend Verification Link"
                    makePrimary?.tag = contact
                    makePrimary?.visibility = View.GONE
                    delete?.visibility = View.VISIBLE
                }
                // As with mobiles, delete is wired for every email row, including the primary one
                // whose delete view is hidden.
                delete?.tag = contact
                delete?.setOnClickListener(EmailDeleteListener(this))
                emailContainer?.addView(row)
            }
        }
    }

}
