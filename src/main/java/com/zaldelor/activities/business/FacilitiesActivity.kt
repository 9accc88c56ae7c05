/*
 * Shows a business's facilities in three three-column grids (infrastructure, other and nearby) and
 * lets owners and admins save changes. onCreate reads the role and business id from the intent,
 * starts an RxJava request for the facilities that FacilitiesLoadedCallback handles, and builds
 * the three adapters with empty lists. The save button collects the available facilities from all
 * three adapters into one update request. The load subscription is held in the disposables field,
 * which onDestroy disposes so that no result arrives after the screen is gone.
 */
package com.zaldelor.activities.business

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.adapters.FacilityAvailabilityAdapter
import app.business.callbacks.FacilitiesCompletionCallback
import app.business.callbacks.FacilitiesLoadedCallback
import app.util.AppUtils
import app.core.util.CompletionObserver
import app.util.GenericApis
import app.util.ListResultObserver

import com.zaldelor.BaseActivity
import com.zaldelor.R
import com.zaldelor.enumeration.UserRoleEnum
import com.zaldelor.model.request.business.BusinessFaciltiesRequest
import com.zaldelor.model.response.business.BusinessFacilitiesResponse
import com.zaldelor.model.response.business.BusinessFacility

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONException
import org.json.JSONObject

class FacilitiesActivity : BaseActivity(), View.OnClickListener {
    /**
     * Set to this activity in onCreate; it is used as the context for the APIs and adapters and as
     * the target of the back animation.
     */
    private lateinit var activity: Activity
    private lateinit var genericApis: GenericApis
    private var businessId: String? = null
    /**
     * Public and nullable so that code outside this class can reach the adapters. Each one starts
     * with an empty list.
     */
    var infraAdapter: FacilityAvailabilityAdapter? = null
    var otherAdapter: FacilityAvailabilityAdapter? = null
    var nearbyAdapter: FacilityAvailabilityAdapter? = null
    /**
     * Holds only the load subscription. The save subscription is not added here.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_facilities)
        activity = this
        genericApis = GenericApis(activity)
        // Defaults to USER when no role extra is passed. In that case the save button keeps its
        // visibility from the layout.
        var userRole = UserRoleEnum.USER
        if (intent.hasExtra("user_role")) {
            userRole = intent.getSerializableExtra("user_role") as UserRoleEnum
            // Only OWNER and ADMIN get a visible save button. The role is also passed to each
            // adapter below.
            if (userRole === UserRoleEnum.OWNER || userRole === UserRoleEnum.ADMIN) {
                findViewById<TextView>(R.id.save_button).visibility = View.VISIBLE
                calledActivity = activity
                screenName = "Facilities Owner"
            } else {
                findViewById<TextView>(R.id.save_button).visibility = View.GONE
                calledActivity = activity
                screenName = "Facilities Other"
            }
        }
        if (intent.hasExtra("business_id")) {
            businessId = intent.getStringExtra("business_id")

            val loadedCallback = FacilitiesLoadedCallback(this)
            val requestObject = JSONObject()
            try {
                requestObject.put("appId", genericApis.appId)
                requestObject.put("userId", genericApis.userId)
                requestObject.put("userToken", genericApis.userToken)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            val requestBody = requestObject.toString()
                .toRequestBody("application/json; charset=utf-8".toMediaType())
            // Results are delivered on the main thread. onCreate is itself running on that thread,
            // so the callback can only run after onCreate returns, by which time all three
            // adapters below exist.
            val facilitiesSingle = genericApis.businessApiService
                .getBusinessFacilities(businessId!!, requestBody)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            val facilitiesObserver = ListResultObserver(genericApis, loadedCallback)
            facilitiesSingle.subscribe(facilitiesObserver)
            io.reactivex.internal.functions.ObjectHelper.requireNonNull(facilitiesObserver, "disposable is null")
            disposables.add(facilitiesObserver)
        } else {
            // finish() does not return from onCreate, so the views below are still set up with a
            // null businessId.
            finish()
        }
        screenData = "BusinessId: $businessId"

        val infraStructureFacilities = BusinessFacilitiesResponse()
        infraStructureFacilities.facilities = ArrayList()

        // Each grid has three columns. Nested scrolling is off so the grid does not scroll on its
        // own inside its parent. A fixed size is declared because item changes do not resize the
        // view.
        val infralayoutManager = GridLayoutManager(activity, 3)
        findViewById<RecyclerView>(R.id.infra_flowlayout).layoutManager = infralayoutManager
        findViewById<RecyclerView>(R.id.infra_flowlayout).isNestedScrollingEnabled = false
        findViewById<RecyclerView>(R.id.infra_flowlayout).setHasFixedSize(true)
        infraAdapter =
            FacilityAvailabilityAdapter(infraStructureFacilities, activity, userRole)
        findViewById<RecyclerView>(R.id.infra_flowlayout).adapter = infraAdapter

        val otherFacilities = BusinessFacilitiesResponse()
        otherFacilities.facilities = ArrayList()
        val otlayoutManager = GridLayoutManager(activity, 3)
        findViewById<RecyclerView>(R.id.other_flowlayout).layoutManager = otlayoutManager
        findViewById<RecyclerView>(R.id.other_flowlayout).isNestedScrollingEnabled = false
        findViewById<RecyclerView>(R.id.other_flowlayout).setHasFixedSize(true)
        otherAdapter =
            FacilityAvailabilityAdapter(otherFacilities, activity, userRole)
        findViewById<RecyclerView>(R.id.other_flowlayout).adapter = otherAdapter

        val nearbyFacilities = BusinessFacilitiesResponse()
        nearbyFacilities.facilities = ArrayList()
        val nblayoutManager = GridLayoutManager(activity, 3)
        findViewById<RecyclerView>(R.id.nearby_flowlayout).layoutManager = nblayoutManager
        findViewById<RecyclerView>(R.id.nearby_flowlayout).isNestedScrollingEnabled = false
        findViewById<RecyclerView>(R.id.nearby_flowlayout).setHasFixedSize(true)
        nearbyAdapter =
            FacilityAvailabilityAdapter(nearbyFacilities, activity, userRole)
        findViewById<RecyclerView>(R.id.nearby_flowlayout).adapter = nearbyAdapter

        findViewById<AppCompatImageView>(R.id.back_button).setOnClickListener(this)
        findViewById<TextView>(R.id.save_button).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.back_button -> onBackPressed()

            R.id.save_button -> {
                // A HashSet merges the three lists, so a facility that appears in more than one
                // adapter is sent once. What counts as the same facility depends on
                // BusinessFacility's equals and hashCode.
                val uniqueFacilities = HashSet<BusinessFacility>()
                if (infraAdapter != null) uniqueFacilities.addAll(infraAdapter!!.availableFacilities)
                if (otherAdapter != null) uniqueFacilities.addAll(otherAdapter!!.availableFacilities)
                if (nearbyAdapter != null) uniqueFacilities.addAll(nearbyAdapter!!.availableFacilities)

                val completionCallback = FacilitiesCompletionCallback(this)
                val request = BusinessFaciltiesRequest()
                request.businessFacilities = uniqueFacilities
                request.userId = genericApis.userId
                request.userToken = genericApis.userToken
                request.appId = genericApis.appId
                // Sends the merged set with the caller's credentials. FacilitiesCompletionCallback
                // handles success and failure on the main thread through CompletionObserver.
                val updateCompletable = genericApis.businessApiService
                    .updateBusinessFacilities(businessId!!, request)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                val updateObserver = CompletionObserver(genericApis, completionCallback)
                updateCompletable.subscribe(updateObserver)
                io.reactivex.internal.functions.ObjectHelper.requireNonNull(updateObserver, "disposable is null")
                io.reactivex.internal.util.OpenHashSet<Any>().add(updateObserver)
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after super.onBackPressed(), which has already started finishing the activity, so
        // the transition animation applies to that exit.
        AppUtils.animateRightToLeft(activity)
    }

    override fun onDestroy() {
        // Disposing before super.onDestroy() cancels a load that is still in flight, so its
        // callback never runs against a destroyed activity.
        disposables.dispose()
        super.onDestroy()
    }
}
