/*
 * Lets the user claim a business listing. onCreate reads a serialized BusinessProfileInfo from the
 * intent, fills the form from it and seeds a ClaimBusinessRequest with the business id and
 * locality; without that extra the screen closes itself. Tapping claim runs the field checks in a
 * fixed order, then copies the form values and the GenericApis session values into the request.
 * The request is sent on an io thread and its result reaches ClaimCompleteCallback on the main
 * thread. The subscription is held in a CompositeDisposable that onDestroy disposes.
 */
package com.zaldelor.activities.business

import android.app.Activity
import android.os.Bundle
import android.util.Patterns
import android.view.View
import app.adapters.SearchSuggestionAdapter
import app.business.callbacks.ClaimCompleteCallback
import app.business.callbacks.RoleItemClickListener
import app.util.AppUtils
import app.util.ForwardingCompletableObserver
import app.util.GenericApis
import com.zaldelor.BaseActivity
import com.zaldelor.R
import com.zaldelor.enumeration.EntityTypeEnum
import com.zaldelor.model.request.business.ClaimBusinessRequest
import com.zaldelor.model.response.business.BusinessProfileInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_business_claim.*

class InstituteClaimActivity : BaseActivity(), View.OnClickListener {

    private lateinit var genericApis: GenericApis
    lateinit var businessProfileInfo: BusinessProfileInfo
    // Created only when the profile extra is present; onClick dereferences it with !!, so the
    // claim path relies on onCreate having taken that branch.
    var claimRequest: ClaimBusinessRequest? = null
    // Copied from the business_role_array resource and used as the source list for the role
    // autocomplete.
    lateinit var roleOptions: List<String>
    private var roleAdapter: SearchSuggestionAdapter? = null
    private val activity: Activity = this
    // Holds in-flight claim subscriptions so onDestroy can cancel them together.
    private val disposables = CompositeDisposable()

    override fun onBackPressed() {
        super.onBackPressed()
        AppUtils.hideKeyboard(activity)
        AppUtils.animateRightToLeft(activity)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setScreenInfo("Claim Business", null)
        setContentView(R.layout.activity_business_claim)
        genericApis = GenericApis(activity)
        // The spread operator copies the resource array into a List.
        roleOptions = listOf(*resources.getStringArray(R.array.business_role_array))
        if (intent.hasExtra("businessProfileInfo")) {
            businessProfileInfo = intent.getSerializableExtra("businessProfileInfo") as BusinessProfileInfo
            AppUtils.loadImageWithOptions(
                activity, logo, businessProfileInfo.profilePic,
                EntityTypeEnum.BUSINESS, true
            )
            institute_name.text = businessProfileInfo.businessName
            status.text = businessProfileInfo.location
            address_edittext.setText(businessProfileInfo.address)
            // Removes runs of spaces and hyphens, so "+91 98-76" becomes "+919876" before it is
            // shown for editing and later validated.
            phone.setText(businessProfileInfo.phoneNo.replace("[ -]+".toRegex(), ""))
            email.setText(businessProfileInfo.emailId)
            website.setText(businessProfileInfo.webLink)
            // On first setup the adapter is null, so it is built here; threshold 1 shows
            // suggestions after a single typed character. The else branch reloads both the full
            // and the filtered lists of an existing adapter.
            if (roleAdapter == null) {
                business_role_edittext.threshold = 1
                roleAdapter = SearchSuggestionAdapter(activity, roleOptions)
                business_role_edittext.setAdapter(roleAdapter)
                business_role_edittext.onItemClickListener = RoleItemClickListener(this)
            } else {
                roleAdapter!!.allItems.clear()
                roleAdapter!!.allItems.addAll(roleOptions)
                roleAdapter!!.items.clear()
                roleAdapter!!.items.addAll(roleOptions)
                roleAdapter!!.notifyDataSetChanged()
            }
            claimRequest = ClaimBusinessRequest()
            claimRequest!!.businessId = java.lang.Long.valueOf(businessProfileInfo.id)
            claimRequest!!.locality = businessProfileInfo.location
        } else {
            // Without a profile there is nothing to show or claim, so the screen closes; the
            // listeners below are still attached.
            onBackPressed()
        }
        recordLoadTime()
        back_button.setOnClickListener(this)
        claim.setOnClickListener(this)
    }

    override fun onClick(view: View) {
        AppUtils.disableTemporarily(view)
        when (view.id) {
            R.id.back_button -> onBackPressed()
            R.id.claim -> {
                // Checks run in order and only the first failure is reported, so an empty address
                // together with a bad email shows only the address error; allOk becomes true only
                // when every check passes.
                var allOk = false
                if (address_edittext.text.toString() == "") {
                    address_edittext.error = "Provide valid Institute Address"
                } else if (phone!!.text!!.length == 0) {
                    phone!!.error = "Phone cannot be empty"
                } else if (email!!.text!!.length == 0) {
                    email!!.error = "Email cannot be empty"
                } else if (!Patterns.PHONE.matcher(phone!!.text.toString()).matches()) {
                    AppUtils.showToast(activity, "Provide valid Phone Number")
                    phone!!.error = "Invalid phone no"
                    phone.hint = "phone no should start from country code +91-xxxxxx"
                } else if (!Patterns.EMAIL_ADDRESS.matcher(email!!.text.toString()).matches()) {
                    email!!.error = "Provide valid Email Address"
                } else if (business_role_edittext!!.text.toString().length == 0) {
                    AppUtils.showToast(activity, "Select Business Role")
                } else {
                    allOk = true
                }
                if (allOk) {
                    // Values are read from the current form, so the user's edits replace the
                    // prefilled profile values.
                    claimRequest!!.businessName = institute_name.text.toString()
                    claimRequest!!.address = address_edittext.text.toString()
                    claimRequest!!.businessName = institute_name.text.toString()
                    claimRequest!!.claimRemark = remarks_edittext.text.toString()
                    claimRequest!!.emailId = email!!.text.toString()
                    claimRequest!!.webLink = website!!.text.toString()
                    claimRequest!!.phoneNo = phone!!.text.toString()
                    claimRequest!!.appId = genericApis.appId
                    claimRequest!!.userId = genericApis.userId
                    claimRequest!!.userToken = genericApis.userToken
                    val logMessage = "claimMyBusinessAPI $claimRequest"
                    // subscribeWith returns the observer itself, which is then added to
                    // disposables for cancellation.
                    disposables.add(
                        genericApis.userApiService.claimMyBusiness(genericApis.userId, claimRequest!!)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(ForwardingCompletableObserver(genericApis, ClaimCompleteCallback(this)))
                    )
                }
            }
        }
    }

    override fun onDestroy() {
        // Disposing before super.onDestroy stops a late result from reaching ClaimCompleteCallback
        // after teardown.
        disposables.dispose()
        super.onDestroy()
    }

    companion object {
        val SIMPLE_CLASS_NAME: String = InstituteClaimActivity::class.java.simpleName
    }
}
