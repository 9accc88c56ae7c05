package com.zaldelor.activities.business

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.view.View
import app.api.ApiService
import app.api.BusinessApi
import app.util.AppUtils
import app.location.tracking.LocationTracker
import app.follow.tag.ShareDialog
import c.i.a.c.k.d
import com.zaldelor.BaseActivity
import com.zaldelor.enumeration.BusinessMenuType
import com.zaldelor.enumeration.CommunicationTypeEnum
import com.zaldelor.enumeration.UserRoleEnum
import com.zaldelor.model.`object`.GeoPoint
import com.zaldelor.model.request.business.UpdateGeoPointRequest
import com.zaldelor.model.response.ProfileAlerts
import com.zaldelor.model.response.business.BusinessProfileInfo
import com.zaldelor.utils.customviews.dialogs.ImageSliderDialog
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.JvmStatic

@SuppressLint("SetTextI18n")
class BusinessDetailActivity() : BaseActivity(), d, View.OnClickListener {

    //region Class Members
    private var businessProfileInfo: BusinessProfileInfo? = null
    private var businessId: String? = null
    private val activity: Activity = this

    private lateinit var businessApiService: BusinessApi
    private lateinit var searchSchemaService: ApiService

    private lateinit var userId: String
    private lateinit var userToken: String

    private var adapter: ShareDialog? = null
    private var appId: String? = null
    private var profileAlerts: ProfileAlerts? = null
    private var userRole: UserRoleEnum? = null
    private var gpsTracker: LocationTracker? = null

    private var isFirstLoad: Boolean = false
    private var isRefreshNeeded: Boolean = false
    private var selectedPosition: Int = 0

    private var imageSliderDialog: ImageSliderDialog? = null
    private val gson = Gson()
    lateinit var communicationTypes: MutableMap<CommunicationTypeEnum, String>
    lateinit var communicationLabels: MutableMap<CommunicationTypeEnum, String>
    lateinit var communicationTypeMap: MutableMap<CommunicationTypeEnum, String>

    //endregion

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
       imageSliderDialog!!.onActivityResult(requestCode, resultCode, data)

        // Request 399 goes to the tracker before the RESULT_OK check, so the tracker sees it even
        // when the result was cancelled.
        if (requestCode == 399) {
            gpsTracker?.onActivityResult(requestCode)
        }
        // Every other request code is handled only for an OK result that carries data. Cancelled
        // results and results without data are ignored.
        if (resultCode == RESULT_OK && data != null) {
            when (requestCode) {
                5 -> {
                    // Which of the three maps is replaced depends on the keys in the returned map,
                    // checked in the order CALL, EMAIL, WEB. A map holding both CALL and EMAIL
                    // replaces only communicationTypes, and a map with none of the three keys
                    // changes nothing.
                    if (data.hasExtra("communication_value_map")) {
                        @Suppress("UNCHECKED_CAST")
                        val map = data.getSerializableExtra("communication_value_map") as Map<CommunicationTypeEnum, String>
                        if (map.containsKey(CommunicationTypeEnum.CALL)) {
                            communicationTypes.clear()
                            communicationTypes.putAll(map)
                        } else if (map.containsKey(CommunicationTypeEnum.EMAIL)) {
                            communicationLabels.clear()
                            communicationLabels.putAll(map)
                        } else if (map.containsKey(CommunicationTypeEnum.WEB)) {
                            communicationTypeMap.clear()
                            communicationTypeMap.putAll(map)
                        }
                    }
                }
                96 -> {
                    loadUpcomingEvents()
                }
                9 -> {
                    loadBusinessProfile()
                }
                2 -> {
                    // The cached profile and its status cards change only when the result includes
                    // a new profile.
                    if (data.hasExtra("businessProfileInfo")) {
                        businessProfileInfo = data.getSerializableExtra("businessProfileInfo") as BusinessProfileInfo
                        businessProfileInfo?.let { updateStatusCards(it) }
                    }
                }
                3 -> {
                    loadReviews()
                }
                4 -> {
                    if (data.hasExtra("chatId")) {
                        profileAlerts!!.chatId = data.getStringExtra("chatId")
                    }
                }

                99 -> {
                    // When the result carries "isDropped", this screen closes and passes the same
                    // data on to its own caller. Otherwise it stays open and reloads the profile.
                    if (data.hasExtra("isDropped")){
                        intent.putExtra("isDropped",true)
                        setResult(Activity.RESULT_OK,data)
                        finish()
                    }else{
                        loadBusinessProfile()
                    }
                }

                45 -> {
                            var latitude=data.getDoubleExtra("latitude",0.0)
                            var longitude=data.getDoubleExtra("longitude",0.0)
                            // A zero latitude or a zero longitude counts as "no location", so no
                            // update is sent in that case. A point lying exactly on the equator or
                            // on the prime meridian is never sent.
                            if(latitude!=0.0 && longitude!=0.0){
                                var request= UpdateGeoPointRequest()
                            request.userId= userId
                            request.userToken= userToken
                            request.appId= appId
                                request.geoPoint=GeoPoint(latitude,longitude)
                               var subscribe= businessApiService.updateGeoPoint(businessId!!,request)
                                   .subscribeOn(Schedulers.io())
                                   .observeOn(AndroidSchedulers.mainThread())
                                   .subscribeWith(object : DisposableCompletableObserver(){
                                       // A successful update changes nothing on screen. Failures
                                       // are only printed.
                                       override fun onComplete() {

                                       }

                                       override fun onError(e: Throwable) {
                                           e.printStackTrace()
                                       }
                                   })
                                CompositeDisposable().add(subscribe)
                            }
                }
                776 -> {
                    loadBusinessJobs()
                }
            }
        }
    }

    override fun onBackPressed() {
        // The result has to be set before super finishes the activity, or the caller never
        // receives it.
        setResult(Activity.RESULT_OK)
        super.onBackPressed()
        AppUtils.setAdjustPan(activity)
        AppUtils.animateRightToLeft(activity)
    }

    companion object IntentFactory {
        @Suppress("unused")
        @JvmStatic
        fun createIntent(activity: Activity, businessProfileInfo: BusinessProfileInfo, appMenuType: BusinessMenuType?): Intent {
            val intent = Intent(activity, BusinessDetailActivity::class.java)
            intent.putExtra("businessProfileInfo", businessProfileInfo)
            // The menu type extra is added only when one is given, so whatever reads this intent
            // must handle that extra being absent.
            if (appMenuType != null)
                intent.putExtra("business_menu_type", appMenuType)
            return intent
        }
    }
}
