/*
 * On create the screen reads its extras, sets which fields are editable by role, shows a progress
 * dialog and starts two requests: the item profile and the item price. The price request is sent
 * with a JSON body of the user credentials. Results go to FeesLoadCallback and FeesUpdateCallback,
 * and the profile result goes to ItemProfileCallback. Breakup rows exist only as views in
 * fees_container, so saveFees rebuilds the request from whatever rows are on screen. Every
 * subscription is held in one CompositeDisposable, which is disposed in onDestroy.
 */
package com.zaldelor.activities.business

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import app.business.callbacks.FeesDismissListener
import app.business.callbacks.FeesLoadCallback
import app.business.callbacks.FeesUpdateCallback
import app.business.callbacks.ItemProfileCallback
import app.util.AppUtils
import app.util.GenericApis
import com.google.gson.Gson
import com.zaldelor.BaseActivity
import com.zaldelor.R
import com.zaldelor.enumeration.UserRoleEnum
import com.zaldelor.model.request.UpdateItemPriceRequest
import com.zaldelor.model.response.business.Item.GetItemPriceResponse
import com.zaldelor.model.response.business.Item.ItemProfileInfo
import com.zaldelor.model.response.business.Item.PriceEntity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

/**
 * The fee structure of a program: its total fee and the breakup rows. Owners and admins edit and
 * save it; everyone else reads it. Extras: "business_id", "item_id" and "user_role". Saving marks
 * the result RESULT_OK, so the program page reloads its profile (request 555).
 */
class FeesStructureActivity : BaseActivity() {

    val activity: Activity = this
    var businessId: String? = null
    var itemId: String? = null
    var userRole: UserRoleEnum? = null
    var itemProfileInfo: ItemProfileInfo? = null
    /**
     * Not assigned in this code. saveFees reads only its priceCurrency and falls back to "INR"
     * while it is null.
     */
    var itemPriceResponse: GetItemPriceResponse? = null
    // shown while the fees load; dismissing it leaves the screen
    var progressDialog: Dialog? = null
    private lateinit var genericApis: GenericApis
    /**
     * Holds both loads and the save, so onDestroy can cancel all of them at once. A response that
     * arrives after disposal reaches no callback.
     */
    private val disposables = CompositeDisposable()
    private val gson = Gson()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fees_structure)
        businessId = intent.getStringExtra("business_id")
        itemId = intent.getStringExtra("item_id")
        // Yields null when the extra is missing. A null role then counts as a non-owner below.
        userRole = intent.getSerializableExtra("user_role") as UserRoleEnum?
        setScreenInfo("Fees Structure", "ItemId: $itemId")
        genericApis = GenericApis(activity)

        // Only OWNER or ADMIN may edit. For example, a null or MEMBER role disables the total
        // field and hides both the add-row and save buttons.
        val isOwner = userRole == UserRoleEnum.OWNER || userRole == UserRoleEnum.ADMIN
        findViewById<EditText>(R.id.amount).isEnabled = isOwner
        findViewById<TextView>(R.id.add_fee_row).visibility = if (isOwner) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.save_button).visibility = if (isOwner) View.VISIBLE else View.GONE
        findViewById<ImageView>(R.id.back).setOnClickListener { onBackPressed() }
        findViewById<TextView>(R.id.add_fee_row).setOnClickListener { addFeeRow(null, null) }
        findViewById<TextView>(R.id.save_button).setOnClickListener {
            AppUtils.disableTemporarily(it)
            saveFees()
        }

        progressDialog = AppUtils.showProgressDialog(activity, FeesDismissListener(this))
        // The !! operators throw if either extra was missing, before any request is sent.
        disposables.add(genericApis.getItemProfileInfo(businessId!!, itemId!!, ItemProfileCallback(this)))
        loadFees()
    }

    private fun loadFees() {
        val callback = FeesLoadCallback(this)
        // The work runs on the io scheduler and delivers on the main thread, so the callback may
        // touch views.
        disposables.add(genericApis.itemApiService.getItemPrice(businessId!!, itemId!!, GenericApis.jsonBody(gson.toJson(baseParams())))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<GetItemPriceResponse>() {
                override fun onSuccess(response: GetItemPriceResponse) {
                    callback.onSuccess(response)
                }

                override fun onError(e: Throwable) {
                    // Unlike the app.util observers, this observer forwards errors without
                    // checking isContextAlive and without calling handleHttpError.
                    callback.onError(e)
                }
            }))
    }

    /**
     * Adds one breakup row (a title and an amount). A null price leaves the amount empty, for a
     * row the owner fills in.
     */
    fun addFeeRow(label: String?, price: Int?) {
        val row = View.inflate(activity, R.layout.fee_row_item, null)
        row.findViewById<EditText>(R.id.fee_title).setText(label ?: "")
        // The Int is shown as plain digits, for example 500 becomes "500". A null price leaves the
        // field empty.
        row.findViewById<EditText>(R.id.fee_value).setText(price?.toString() ?: "")
        // Uses the same role rule as onCreate, so rows added later match the screen's editability.
        val isOwner = userRole == UserRoleEnum.OWNER || userRole == UserRoleEnum.ADMIN
        row.findViewById<EditText>(R.id.fee_title).isEnabled = isOwner
        row.findViewById<EditText>(R.id.fee_value).isEnabled = isOwner
        findViewById<LinearLayout>(R.id.fees_container).addView(row)
    }

    fun hideProgress() {
        findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
    }

    /**
     * Sends the total and every breakup row that has a title; a row without an amount is sent
     * with 0.
     */
    private fun saveFees() {
        val request = UpdateItemPriceRequest()
        request.userId = genericApis.userId
        request.userToken = genericApis.userToken
        request.appId = genericApis.appId
        // An empty or non-numeric total becomes 0.0. For example, "1500" gives 1500.0 and "12a"
        // gives 0.0.
        request.itemPrice = findViewById<EditText>(R.id.amount).text.toString().toDoubleOrNull() ?: 0.0
        request.priceCurrency = itemPriceResponse?.priceCurrency ?: "INR"
        val details = ArrayList<PriceEntity>()
        val container = findViewById<LinearLayout>(R.id.fees_container)
        for (i in 0 until container.childCount) {
            val row = container.getChildAt(i)
            val title = row.findViewById<EditText>(R.id.fee_title).text.toString()
            // A row with a blank title is skipped even if it has an amount. For example, rows
            // ("Tuition","1000"), ("","200") and ("Lab","") give the details [Tuition 1000.0, Lab
            // 0.0].
            if (title.isBlank()) continue
            val entity = PriceEntity()
            entity.priceTitle = title
            entity.priceValue = row.findViewById<EditText>(R.id.fee_value).text.toString().toDoubleOrNull() ?: 0.0
            details.add(entity)
        }
        request.itemPriceDetails = details
        val callback = FeesUpdateCallback(this)
        // The update is a Completable, so success carries no body. Only FeesUpdateCallback learns
        // the outcome.
        disposables.add(genericApis.itemApiService.updateItemPrice(businessId!!, itemId!!, request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableCompletableObserver() {
                override fun onComplete() {
                    callback.onComplete()
                }

                override fun onError(e: Throwable) {
                    callback.onError(e)
                }
            }))
    }

    /**
     * Used only for the body of the price load. saveFees sets the same three credentials directly
     * on its request object.
     */
    private fun baseParams(): HashMap<String, Any?> {
        val params = HashMap<String, Any?>()
        params["userId"] = genericApis.userId
        params["userToken"] = genericApis.userToken
        params["appId"] = genericApis.appId
        return params
    }

    override fun onBackPressed() {
        super.onBackPressed()
        AppUtils.animateRightToLeft(activity)
    }

    override fun onDestroy() {
        // All pending requests are cancelled before the activity is torn down, so no callback runs
        // on a destroyed screen.
        disposables.dispose()
        super.onDestroy()
    }
}
