/*
 * Loads and edits the admission guidelines of one item of one business. onCreate reads the role
 * and the business and item ids from intent extras, shows a progress dialog and sends
 * getItemGuidelines with the app and user credentials as a JSON body. It then shows either an
 * editable field with a save button (OWNER or ADMIN) or a read-only text (any other role). Save
 * sends the field's text as "guidelines" through updateItemGuidelines. Both requests run on the IO
 * scheduler and deliver on the main thread to observers wrapping callbacks built with this
 * activity. Both are held in one CompositeDisposable that onDestroy disposes.
 */
package com.zaldelor.activities.business

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import app.business.callbacks.AdmissionDataCallback
import app.business.callbacks.AdmissionDismissListener
import app.business.callbacks.AdmissionUpdateCallback
import app.util.AppUtils
import app.util.GenericApis
import app.core.util.ItemGuidelinesObserver
import app.core.util.UpdateItemGuidelinesObserver
import app.util2.AppHelpers

import com.zaldelor.BaseActivity
import com.zaldelor.R
import com.zaldelor.enumeration.UserRoleEnum

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONException
import org.json.JSONObject

class AdmissionProcedureActivity : BaseActivity(), View.OnClickListener {

    /**
     * Set in onCreate: USER when the "user_role" extra is absent, and null when the extra is not a
     * UserRoleEnum; null then takes every non-owner branch.
     */
    var userRole: UserRoleEnum? = null
    private var itemId: String? = null
    private var businessId: String? = null
    /**
     * Created on the first pass through onCreate with an AdmissionDismissListener; if it already
     * exists it is shown again instead.
     */
    var loadingDialog: Dialog? = null
    val activity: Activity = this
    /**
     * Assigned in onCreate before the click listeners are attached, so onClick can always read it.
     */
    private lateinit var genericApis: GenericApis
    /**
     * Collects both request subscriptions so a single dispose in onDestroy stops delivery to their
     * observers.
     */
    private val compositeDisposable = CompositeDisposable()

    override fun onDestroy() {
        compositeDisposable.dispose()
        super.onDestroy()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after super.onBackPressed has begun finishing, so it sets the exit transition, then
        // hides any open keyboard.
        AppUtils.animateRightToLeft(activity)
        AppUtils.hideKeyboard(activity)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.back_button -> {
                // Goes through onBackPressed so the back button also gets the animation and
                // keyboard hiding.
                onBackPressed()
            }

            R.id.save_button -> {
                val admission = findViewById<EditText>(R.id.owner_admission).text.toString()
                // Only an exactly empty string is rejected; whitespace such as " " passes and is
                // sent.
                if(admission == ""){
                    findViewById<EditText>(R.id.owner_admission).setError("Cant Save empty")
                }else{
                    val genericApis = genericApis
                    // Force-unwraps the ids read in onCreate; a missing extra would already have
                    // failed there.
                    val businessId = businessId!!
                    val itemId = itemId!!
                    val callback = AdmissionUpdateCallback(this@AdmissionProcedureActivity)
                    val requestObject = JSONObject()
                    // A JSONException is only printed, and the request is still sent with whatever
                    // fields were put.
                    try {
                        requestObject.put("appId", genericApis.appId)
                        requestObject.put("userId", genericApis.userId)
                        requestObject.put("userToken", genericApis.userToken)
                        requestObject.put("guidelines", admission)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    AppHelpers.logRequest("updateItemGuidelines ", requestObject)
                    val disposable = genericApis.itemApiService.updateItemGuidelines(
                            businessId,
                            itemId,
                            requestObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
                    )
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(UpdateItemGuidelinesObserver(genericApis, callback))
                    compositeDisposable.add(disposable)
                }


            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    // The "user_role" extra decides both the screen title and which views are visible below.
    userRole = if (intent.hasExtra("user_role")) intent.getSerializableExtra("user_role") as? UserRoleEnum else UserRoleEnum.USER

        if (userRole == UserRoleEnum.ADMIN  || userRole == UserRoleEnum.OWNER) {
            setScreenInfo("Admission Procedure Owner", null)
        } else {
            setScreenInfo("Admission Procedure Other", null)
        }

        // Must come before any findViewById, or the lookups would return null.
        setContentView(R.layout.activity_admission_procedure)
        genericApis= GenericApis(activity)
        findViewById<AppCompatImageView>(R.id.back_button).setOnClickListener(this)
        findViewById<TextView>(R.id.save_button).setOnClickListener(this)
        if (intent.hasExtra("business_id"))
            businessId = intent.getStringExtra("business_id")
        if (intent.hasExtra("item_id") )
            itemId = intent.getStringExtra("item_id")

        // Stays open until the guidelines callback or the dismiss listener closes it.
        if (loadingDialog == null) loadingDialog = AppUtils.showProgressDialog(activity, AdmissionDismissListener(this))
        else loadingDialog?.show()

        val genericApis = genericApis
        // Throws if the "business_id" or "item_id" extra was missing, before any request is made.
        val businessId = businessId!!
        val itemId = itemId!!
        val callback = AdmissionDataCallback(this@AdmissionProcedureActivity)
        val requestObject = JSONObject()
        try {
            requestObject.put("appId", genericApis.appId)
            requestObject.put("userId", genericApis.userId)
            requestObject.put("userToken", genericApis.userToken)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        AppHelpers.logRequest("getItemReferralsAPI ", requestObject)
        val disposable = genericApis.itemApiService.getItemGuidelines(
                businessId,
                itemId,
                requestObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(ItemGuidelinesObserver(genericApis, callback))
        compositeDisposable.add(disposable)
        // OWNER and ADMIN get the editable field and the save button; every other role gets only
        // the read-only text.
        if (userRole == UserRoleEnum.OWNER || userRole == UserRoleEnum.ADMIN) {
            findViewById<TextView>(R.id.save_button).visibility=View.VISIBLE
            findViewById<EditText>(R.id.owner_admission).visibility=View.VISIBLE
            findViewById<TextView>(R.id.other_admission).visibility=View.GONE

        } else {
            findViewById<TextView>(R.id.save_button).visibility=View.GONE
            findViewById<EditText>(R.id.owner_admission).visibility=View.GONE
            findViewById<TextView>(R.id.other_admission).visibility=View.VISIBLE

        }
    }
}
