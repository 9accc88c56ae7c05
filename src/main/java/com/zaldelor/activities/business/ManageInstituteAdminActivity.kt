/*
 * Shows and edits the admins of a business, or of one item of a business when an "itemId" extra is
 * present, and sends each change to the server as it happens. onCreate fetches the current admins
 * and hands the result to ManageAdminsLoadedCallback. onActivityResult takes the contacts picked
 * in ChooseContactsActivity, redraws the rows and posts the whole set as admins. Each row's remove
 * button and transfer-ownership link send their own requests. selectedContacts and adminIds hold
 * the local selection that the rows mirror, and every request body carries appId, userId and
 * userToken from GenericApis.
 */
package com.zaldelor.activities.business

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import app.business.callbacks.ManageAdminCompletionCallback
import app.business.callbacks.ManageAdminErrorCallback
import app.business.callbacks.ManageAdminsLoadedCallback
import app.callbacks2.CompletionCallback
import app.callbacks2.ViewCallback
import app.core.util.AddBusinessAdminsObserver
import app.core.util.AddItemAdminsObserver
import app.util.AppUtils
import app.core.util.BusinessAdminsObserver
import app.util.GenericApis
import app.core.util.ItemAdminsObserver
import app.core.util.RemoveBusinessAccessObserver
import app.core.util.RemoveItemAccessObserver
import app.core.util.TransferOwnershipObserver
import app.util2.AppHelpers

import com.zaldelor.BaseActivity
import com.zaldelor.R
import com.zaldelor.activities.network.ChooseContactsActivity
import com.zaldelor.enumeration.EntityTypeEnum
import com.zaldelor.model.`object`.ProfileNode

import de.hdodenhof.circleimageview.CircleImageView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.Serializable

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Screen that runs in item mode when itemId is non-empty and in business mode otherwise; the mode
 * picks the endpoint of every request. It is its own click listener for the back and add-admin
 * views.
 */
class ManageInstituteAdminActivity : BaseActivity(), View.OnClickListener {

    /**
     * Source of credentials and API services, created in onCreate before any request is built;
     * being lateinit, any use before onCreate throws.
     */
    private lateinit var genericApis: GenericApis
    /**
     * Every request path dereferences this with !!, so a launch without a "businessId" extra
     * throws a NullPointerException as soon as a request is built, or at the business-mode header.
     */
    private var businessId: String? = null
    /**
     * Stays null unless the launching intent has an "itemId" extra.
     */
    private var itemId: String? = null
    private var hostActivity: Activity = this@ManageInstituteAdminActivity
    /**
     * Public and replaced wholesale by each chooser result; it is also the set handed back to the
     * chooser, and a row's remove button shrinks it.
     */
    var selectedContacts: MutableSet<ProfileNode> = HashSet()
    /**
     * Ids of the chosen contacts; this is the list posted as "admins" when admins are added.
     */
    private val adminIds: MutableSet<String> = HashSet()

    /**
     * Sets the header for the chosen mode, starts exactly one admin fetch, then registers the
     * click listeners.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_manage_business_admin)

        genericApis = GenericApis(hostActivity)

        businessId = intent.getStringExtra("businessId")

        if (intent.hasExtra("itemId")) {
            itemId = intent.getStringExtra("itemId")
        }

        // An empty itemId counts the same as a missing one, so such a launch runs in business
        // mode.
        if (!itemId.isNullOrEmpty()) {
            setScreenInfo("Item Admin List", "ItemId: ${itemId!!}")
        } else {
            setScreenInfo("Business Admin List", "BusinessId: ${businessId!!}")
        }
        // One callback object serves both fetch branches; the mode-specific observer wraps it.
        val observer = ManageAdminsLoadedCallback(this)
        if (!itemId.isNullOrEmpty()) {
            // The body carries only credentials; businessId and itemId go to the service call as
            // separate arguments.
            val requestObject = JSONObject()
            try {
                requestObject.put("appId", genericApis.appId)
                requestObject.put("userId", genericApis.userId)
                requestObject.put("userToken", genericApis.userToken)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            AppHelpers.logRequest("getBusinessAdminsApi ", requestObject)
            // The call runs on the IO scheduler and is observed on the main thread, so the
            // callback may touch views.
            CompositeDisposable().add(
                genericApis.itemApiService.getItemAdmins(
                    businessId!!,
                    itemId!!,
                    requestObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(ItemAdminsObserver(genericApis, observer))
            )
        } else {
            // Business-mode fetch: same credential body, but only businessId identifies the
            // target.
            val requestObject = JSONObject()
            try {
                requestObject.put("appId", genericApis.appId)
                requestObject.put("userId", genericApis.userId)
                requestObject.put("userToken", genericApis.userToken)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            AppHelpers.logRequest("getBusinessAdminsApi ", requestObject)
            CompositeDisposable().add(
                genericApis.businessApiService.getBusinessAdmins(
                    businessId!!,
                    requestObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(BusinessAdminsObserver(genericApis, observer))
            )
        }
        // Both clicks are routed to onClick.
        findViewById<AppCompatImageView>(R.id.back).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.add_admin).setOnClickListener(this)
    }

    /**
     * Acts only on request code 1 with RESULT_OK and non-null data; a cancelled chooser leaves
     * rows, selectedContacts and adminIds untouched.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK && null != data) {
            if (requestCode == 1) { // result from ChooseContactsActivity
                // The cast is unchecked: whatever Serializable the chooser put under
                // "selectedContacts" becomes the new selection.
                selectedContacts = data.getSerializableExtra("selectedContacts") as MutableSet<ProfileNode>
                // Rows and ids are cleared before the rebuild, so after this block the list shows
                // exactly the returned contacts, with no copies of rows that were already there.
                findViewById<LinearLayout>(R.id.share_admin_layout).removeAllViews()
                adminIds.clear()
                // An empty selection shows the "no admins" text and still sends an add request
                // whose "admins" is an empty array.
                if (selectedContacts.size > 0) {
                    findViewById<TextView>(R.id.no_admins_allocated_text).visibility = View.GONE
                } else {
                    findViewById<TextView>(R.id.no_admins_allocated_text).visibility = View.VISIBLE
                }

                for (selectedContact in selectedContacts) {
                    val selectedAdminId = selectedContact.id
                    // adminIds is rebuilt here from the returned selection. A row's remove button
                    // also drops an id.
                    adminIds.add(selectedAdminId)

                    addAdminRow(selectedContact)
                }

                // Completion callback shared by the item and business add requests below.
                val observer = ManageAdminCompletionCallback(this)
                if (!itemId.isNullOrEmpty()) {
                    val requestObject = JSONObject()
                    try {
                        requestObject.put("appId", genericApis.appId)
                        requestObject.put("userId", genericApis.userId)
                        requestObject.put("userToken", genericApis.userToken)
                        // The whole adminIds set is sent, not just the new picks. For example, if
                        // a was already chosen and the chooser returns {a, b}, the body's "admins"
                        // is [a, b].
                        requestObject.put("admins", JSONArray(adminIds))
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    AppHelpers.logRequest("addItemsAdminsApi ", requestObject)
                    CompositeDisposable().add(
                        genericApis.itemApiService.addItemAdmins(
                            businessId!!,
                            itemId!!,
                            requestObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
                        )
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(AddItemAdminsObserver(genericApis, observer))
                    )
                } else {
                    // Business-mode add: the same full adminIds array, sent without an itemId.
                    val requestObject = JSONObject()
                    try {
                        requestObject.put("appId", genericApis.appId)
                        requestObject.put("userId", genericApis.userId)
                        requestObject.put("userToken", genericApis.userToken)
                        requestObject.put("admins", JSONArray(adminIds))
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    AppHelpers.logRequest("addBusinessAdminsApi ", requestObject)
                    CompositeDisposable().add(
                        genericApis.businessApiService.addBusinessAdmins(
                            businessId!!,
                            requestObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
                        )
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(AddBusinessAdminsObserver(genericApis, observer))
                    )
                }
            }
        }
    }

    /**
     * Builds one admin row, wires its remove button and transfer link, and appends it to the list;
     * a null profile adds nothing.
     */
    fun addAdminRow(profile: ProfileNode?) {
        if (profile != null) {
            // A throwaway LinearLayout parent with attachToRoot false gives the inflated row
            // layout params without attaching it; it is attached at the end of this method.
            val adminRow = LayoutInflater.from(hostActivity)
                .inflate(R.layout.moderator_row_item, LinearLayout(hostActivity), false)

            val adminName = adminRow.findViewById<TextView>(R.id.profile_name)
            adminName.text = profile.name

            val adminStatusMessage = adminRow.findViewById<TextView>(R.id.profile_status)
            adminStatusMessage.text = profile.statusMessage


            AppUtils.loadImageWithOptions(
                hostActivity,
                adminRow.findViewById<CircleImageView>(R.id.profile_image),
                profile.profilePic,
                EntityTypeEnum.USER,
                true
            )

            // removing follow sign / adding remove sign
            adminRow.findViewById<AppCompatImageView>(R.id.follow_contact_repost)
                .setImageResource(R.drawable.cancel_rounded)


            // Transfer ownership is offered only in business mode; item rows hide the link.
            if (!itemId.isNullOrEmpty()) {
                adminRow.findViewById<TextView>(R.id.transfer_ownership).visibility = View.GONE
            } else {
                adminRow.findViewById<TextView>(R.id.transfer_ownership).visibility = View.VISIBLE
            }

            // This is the same view whose image was changed above; it now acts as the remove
            // button.
            val removeAdmin = adminRow.findViewById<ImageView>(R.id.follow_contact_repost)
            // The profile rides on the button's tag so the shared listener knows which admin was
            // clicked.
            removeAdmin.tag = profile
            // the row view is kept on the button so it can be removed from the list
            removeAdmin.setTag(R.string.holder, adminRow)
            // Local state and the row are removed before the request is sent, so the row
            // disappears without waiting for the server's answer.
            removeAdmin.setOnClickListener { v ->
                val profile2delRel = v.tag as ProfileNode
                val holder = v.getTag(R.string.holder) as View
                selectedContacts.remove(profile2delRel)
                // Only this id leaves adminIds, so a later add sends the remaining ids.
                adminIds.remove(profile2delRel.id)
                findViewById<LinearLayout>(R.id.share_admin_layout).removeView(holder)
                val removeCallback = ManageAdminErrorCallback(this@ManageInstituteAdminActivity)
                if (!itemId.isNullOrEmpty()) {
                    val requestObject = JSONObject()
                    try {
                        requestObject.put("appId", genericApis.appId)
                        requestObject.put("userId", genericApis.userId)
                        requestObject.put("userToken", genericApis.userToken)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    AppHelpers.logRequest("removeAccessApi ", requestObject)
                    // The removed admin's id is passed with !!, so a profile with a null id throws
                    // here after the row is already gone.
                    CompositeDisposable().add(
                        genericApis.itemApiService.removeAccess(
                            businessId!!,
                            itemId!!,
                            profile2delRel.id!!,
                            requestObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
                        )
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(RemoveItemAccessObserver(genericApis, removeCallback))
                    )
                } else {
                    val requestObject = JSONObject()
                    try {
                        requestObject.put("appId", genericApis.appId)
                        requestObject.put("userId", genericApis.userId)
                        requestObject.put("userToken", genericApis.userToken)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    AppHelpers.logRequest("removeAccessApi ", requestObject)
                    // Business-mode removal identifies the admin by businessId and profile id
                    // only.
                    CompositeDisposable().add(
                        genericApis.businessApiService.removeAccess(
                            businessId!!,
                            profile2delRel.id!!,
                            requestObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
                        )
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(RemoveBusinessAccessObserver(genericApis, removeCallback))
                    )
                }
            }

            // The transfer link carries its profile in its tag, like the remove button.
            val transferText = adminRow.findViewById<TextView>(R.id.transfer_ownership)
            transferText.tag = profile
            transferText.setOnClickListener { transferText ->
                val newOwnerNode = transferText.tag as ProfileNode
                // Only onSecondary sends anything; onPrimary is empty, so that choice just leaves
                // the screen as it was.
                AppUtils.showConfirmDialog(hostActivity,
                    "Are you sure, you want to transfer ownership?",
                    "Transfer",
                    object : ViewCallback {
                        override fun onPrimary(v: View) {
                        }

                        override fun onSecondary(view: View) {
                            // Nothing is sent when businessId is null or empty.
                            if (!businessId.isNullOrEmpty()) {
                                val completionCallback = object : CompletionCallback {
                                    // A failed transfer is silently ignored: the link stays
                                    // visible and the screen stays open.
                                    override fun onError(e: Throwable) {}
                                    // On success the link is hidden, a toast confirms the
                                    // transfer, and the screen is closed.
                                    override fun onComplete() {
                                        transferText.visibility = View.GONE
                                        AppUtils.showToast(
                                            hostActivity,
                                            "You have Successfully Transferred your ownership"
                                        )
                                        finish()
                                    }
                                }
                                val requestObject = JSONObject()
                                try {
                                    requestObject.put("appId", genericApis.appId)
                                    requestObject.put("userId", genericApis.userId)
                                    requestObject.put("userToken", genericApis.userToken)
                                } catch (e: JSONException) {
                                    e.printStackTrace()
                                }
                                AppHelpers.logRequest("transferOwnershipApi ", requestObject)
                                // The new owner's id is passed with !!, so a profile without an id
                                // throws before any request is sent.
                                CompositeDisposable().add(
                                    genericApis.businessApiService.transferOwnership(
                                        businessId!!,
                                        newOwnerNode.id!!,
                                        requestObject.toString()
                                            .toRequestBody("application/json; charset=utf-8".toMediaType())
                                    )
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribeWith(TransferOwnershipObserver(genericApis, completionCallback))
                                )

                            }
                        }
                    })

            }

            // The row joins the same layout that onActivityResult clears, so it lasts only until
            // the next chooser result.
            findViewById<LinearLayout>(R.id.share_admin_layout).addView(adminRow)
        }
    }


    /**
     * The slide animation runs after super.onBackPressed, as the screen is finishing.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        AppUtils.animateRightToLeft(hostActivity)
    }

    /**
     * Handles the back and add-admin views registered in onCreate.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.back -> onBackPressed()
            R.id.add_admin -> {
                // The current selection goes out under the same "selectedContacts" key that
                // onActivityResult reads back.
                val contactModList: Serializable = selectedContacts as Serializable
                val chooseContactsIntent = Intent(hostActivity, ChooseContactsActivity::class.java)

                chooseContactsIntent.putExtra("selectedContacts", contactModList)
                // Request code 1 is the value onActivityResult checks for.
                startActivityForResult(chooseContactsIntent, 1)
                AppUtils.animateLeftToRight(hostActivity)
            }
        }
    }
}
