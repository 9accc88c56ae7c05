package com.zaldelor.activities.business

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import app.adapters.UpcomingEventAdapter
import app.api.BusinessApi
import app.util.GenericApis
import app.core.util.ui.business.BusinessDetailHelper
import c.i.a.c.k.d
import com.zaldelor.BaseActivity
import com.zaldelor.R
import com.zaldelor.enumeration.BusinessMenuType
import com.zaldelor.enumeration.BusinessProfileModule
import com.zaldelor.enumeration.CommunicationTypeEnum
import com.zaldelor.enumeration.EventModeEnum
import com.zaldelor.enumeration.UserRoleEnum
import com.zaldelor.model.response.GetEventsResponse
import com.zaldelor.model.response.business.BusinessProfileInfo
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import kotlin.jvm.JvmStatic
import l.a.w.b
import okhttp3.RequestBody
import java.io.IOException
import java.text.DecimalFormat
import java.util.GregorianCalendar
import java.util.TimeZone

@SuppressLint("SetTextI18n")
class BusinessDetailActivity : BaseActivity(), d,View.OnClickListener {

    var location: LatLng? = null
    var pagerHelper: UpcomingEventAdapter? = null
    var dialog: Dialog? = null
    lateinit var businessApiService: BusinessApi
    lateinit var requestBody: RequestBody
    var isExpanded = false
    var selectedPosition = 0
    var detailHelper: BusinessDetailHelper? = null
    var userRole: UserRoleEnum? = null
    var businessId: String? = null
    var businessProfileInfo: BusinessProfileInfo? = null
    val gson = Gson()
    var communicationTypes: Map<CommunicationTypeEnum, String> = HashMap()
    /**
     * A module with no entry is treated as visible.
     */
    var moduleVisibility: Map<BusinessProfileModule, Boolean> = HashMap()
    var isRefreshing = false
    var statusText: String? = null
    val requestParams = HashMap<String, Any>()

    object IntentFactory {
        @JvmStatic
        fun createIntent(activity: Activity?, profileInfo: BusinessProfileInfo?,menuType:BusinessMenuType?): Intent {
            val myIntent = Intent(activity, BusinessDetailActivity::class.java)
            myIntent.putExtra("businessProfileInfo", profileInfo)
            // The menu type extra is added only when non-null, so readers must handle its absence.
            if(menuType != null){
                myIntent.putExtra("business_menu_type",menuType)
            }
            return myIntent
        }
    }

    fun loadUpcomingEvents(){
        // Skips the request only when EVENTS is explicitly false; a missing key counts as visible.
        if(moduleVisibility.containsKey(BusinessProfileModule.EVENTS)
            && !(moduleVisibility[BusinessProfileModule.EVENTS] as Boolean)){
            return
        }

        // Copies the shared params so the event-only keys below never end up in requestParams or
        // in later requests.
        val hashMap = HashMap(requestParams)
        hashMap["timeZone"] = TimeZone.getDefault().id
        // Current instant in epoch milliseconds, sent with the device time zone id above.
        hashMap["filterDateTime"] = GregorianCalendar().timeInMillis
        hashMap["eventMode"] = EventModeEnum.LATEST
        hashMap["showAllEvent"] = false

        // Throws if businessId is still null when this runs.
        val single = businessApiService
                .getEvents(businessId!!, GenericApis.jsonBody(gson.toJson(hashMap)))
                .d(l.a.x.a.a_5)

                .a(l.a.s.a.a.a())
        val observer: b<GetEventsResponse> = object : b<GetEventsResponse>() {
                    override fun onSuccess(getEventsResponse: GetEventsResponse) {
                        // Replaces the adapter's events before any visibility changes, so an empty
                        // response also clears older rows.
                        pagerHelper!!.replaceEvents(getEventsResponse)

                        // With no events, owners and admins see the add-event prompt and the empty
                        // card; other roles lose the whole upcoming section. The list is hidden in
                        // both cases.
                        if (getEventsResponse.events.size == 0) {

                            if (userRole === UserRoleEnum.OWNER || userRole === UserRoleEnum.ADMIN) {
                                findViewById<RelativeLayout>(R.id.upcoming_calendar).visibility = View.VISIBLE
                                findViewById<ImageView>(R.id.add_event).visibility = View.VISIBLE
                                findViewById<View>(R.id.add_event_line).visibility = View.VISIBLE
                                findViewById<androidx.cardview.widget.CardView>(R.id.no_upcoming_events).visibility = View.VISIBLE
                            }else{
                                findViewById<RelativeLayout>(R.id.upcoming_calendar).visibility = View.GONE
                                findViewById<androidx.cardview.widget.CardView>(R.id.no_upcoming_events).visibility = View.GONE
                            }

                            findViewById<RecyclerView>(R.id.upcoming_calendar_recyclerview).visibility = View.GONE

                        } else {
                            findViewById<ImageView>(R.id.add_event).visibility = View.GONE
                            findViewById<View>(R.id.add_event_line).visibility = View.GONE
                            findViewById<androidx.cardview.widget.CardView>(R.id.no_upcoming_events).visibility = View.GONE
                            findViewById<RecyclerView>(R.id.upcoming_calendar_recyclerview).visibility = View.VISIBLE

                        }

                    }
                    override fun onError(exception: Throwable) {
                        showError(exception, "getBusinessEvents")
                    }
                }
        single.b(observer)
        // Registers the subscription in a fresh disposable set
        l.a.v.b.b.a(observer, "disposable is null")
        l.a.v.h.b<b<GetEventsResponse>>().a(observer)
    }

    fun loadBusinessProfile() {
        val single = businessApiService
                .getProfileInfo(businessId!!, requestBody)
                .d(l.a.x.a.a_5)

                .a(l.a.s.a.a.a())
        val observer: b<BusinessProfileInfo> = object : b<BusinessProfileInfo>() {
                    override fun onSuccess(data: BusinessProfileInfo) {
                        businessProfileInfo = data
                        bindBusinessProfile()
                    }
                    override fun onError(e: Throwable) {
                        // Runs for every failure, before the error is sorted by type.
                        recordLoadTime()

                        // Network failures swap in the offline screen, but only for roles other
                        // than owner and admin. All other errors go to showError.
                        if (e is IOException) {

                            if (userRole === UserRoleEnum.OWNER || userRole === UserRoleEnum.ADMIN) {
                            } else {
                                findViewById<CoordinatorLayout>(R.id.clayout).visibility = View.GONE
                                findViewById<View>(R.id.noInternetScreen).visibility = View.VISIBLE

                                findViewById<View>(R.id.noInternetScreen).findViewById<TextView>(R.id.ev_retry).setOnClickListener {
                                    reload()
                                }
                            }
                        } else {
                            showError(e,"getBusinessProfileInfo")
                        }

                    }

                }
        single.b(observer)
        // Registers the subscription in a fresh disposable set
        l.a.v.b.b.a(observer, "disposable is null")
        l.a.v.h.b<b<BusinessProfileInfo>>().a(observer)
    }

    /**
     * Uses lakh/crore steps, largest first so each count matches one branch. "0.##" keeps at most
     * two decimals, e.g. 1234567 gives "12.35L", 2500 gives "2.5K", 25000000 gives "2.5Cr". Counts
     * under 1000, and negative ones, are printed as is.
     */
    fun formatCount(count: Long): String {

        return when {
            count >= 10000000 -> DecimalFormat("0.##").format(count / 10000000.0) + "Cr"
            count >= 100000 -> DecimalFormat("0.##").format(count / 100000.0) + "L"
            count >= 1000 -> DecimalFormat("0.##").format(count / 1_000.0) + "K"
            else -> count.toString()
        }
    }
}
