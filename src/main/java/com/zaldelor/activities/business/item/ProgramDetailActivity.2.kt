package com.zaldelor.activities.business.item

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import app.adapters.FacilityAdapter
import app.adapters.FollowingItemAdapter
import app.adapters.ImagePagerAdapter
import app.adapters.RecommendationAdapter
import app.adapters.UpcomingEventAdapter
import app.core.api.ApiService
import app.api.BusinessApi
import app.api.ItemApi
import app.api.UserApi
import app.util.AppUtils
import app.location.tracking.LocationTracker
import app.core.util.tracking.RatingTracker
import app.core.util.tracking.tags.FollowTagsDialog
import com.zaldelor.BaseActivity
import com.zaldelor.GoCheckApplication
import com.zaldelor.R
import com.zaldelor.activities.business.MapsActivity
import com.zaldelor.adapters.TrendingInstituteAdapter
import com.zaldelor.enumeration.CommunicationTypeEnum
import com.zaldelor.enumeration.ItemMenuType
import com.zaldelor.enumeration.ItemProfileModule
import com.zaldelor.enumeration.UserRoleEnum
import com.zaldelor.model.`object`.GeoPoint
import com.zaldelor.model.`object`.ProfileNode
import com.zaldelor.model.request.search.SearchRequest
import com.zaldelor.model.response.ProfileAlerts
import com.zaldelor.model.response.business.Item.ItemProfileInfo
import com.zaldelor.utils.customviews.dialogs.ImageSliderDialog
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import g.b.a.h_2
import io.realm.Realm
import java.io.IOException
import java.util.ArrayList
import java.util.EnumMap
import java.util.HashMap
import okhttp3.RequestBody
import org.json.JSONException
import org.json.JSONObject

class ProgramDetailActivity : BaseActivity(), c.i.a.c.k.d, View.OnClickListener {

    private var userToken: String? = null
    private var userId: String? = null
    private var businessId: String? = null
    private lateinit var dialogView: View
    private var currentPage: Int = 0
    private var pageCount: Int = 0
    private var isNetworkEnabled: Boolean = false
    private var eventsLoaded: Boolean = false
    private var isCurriculum = false
    private var itemId: String? = null
    private var itemName: String? = null
    var userRole: UserRoleEnum? = null
    private var imageSliderDialog: ImageSliderDialog? = null
    private var curriculumImageDialog: ImageSliderDialog? = null
    private var dialog: Dialog? = null
    private var actionListener: h_2? = null
    private var followTagsDialog: FollowTagsDialog? = null
    private var locationTracker: LocationTracker? = null
    private var ratingTracker: RatingTracker? = null
    var itemProfileInfo: ItemProfileInfo? = null
    private var mProfileAlerts: ProfileAlerts? = null
    private var mProfileNode: ProfileNode? = null
    private var mSearchRequest: SearchRequest? = null
    private var latLng: LatLng? = null
    private var geoPoint: GeoPoint? = null
    private var handler: Handler? = null
    private var runnable: Runnable? = null
    private var upcomingEventAdapter: UpcomingEventAdapter? = null
    private var recommendationAdapter: RecommendationAdapter? = null
    private var facilityAdapter: FacilityAdapter? = null
    private var trendingInstituteAdapter: TrendingInstituteAdapter? = null
    private var followingItemAdapter: FollowingItemAdapter? = null
    private var imagePagerAdapter: ImagePagerAdapter? = null
    private var apiService: ApiService? = null
    private var userApi: UserApi? = null
    private var businessApi: BusinessApi? = null
    private lateinit var itemApiService: ItemApi
    private var requestBody: RequestBody? = null

    private val mActivity: Activity = this
    private val gson = Gson()
    private val realm: Realm = Realm.getDefaultInstance()

    private var moduleVisibility: MutableMap<ItemProfileModule, Boolean> = EnumMap(ItemProfileModule::class.java)

    private var communicationContacts: MutableMap<CommunicationTypeEnum, String> = EnumMap(CommunicationTypeEnum::class.java)
    private var communicationNumbers: MutableMap<CommunicationTypeEnum, String> = EnumMap(CommunicationTypeEnum::class.java)
    private var communicationEmails: MutableMap<CommunicationTypeEnum, String> = EnumMap(CommunicationTypeEnum::class.java)
    private var communicationLinks: MutableMap<CommunicationTypeEnum, String> = EnumMap(CommunicationTypeEnum::class.java)

    /**
     * This throws while the activity is being constructed if the application has no appId.
     */
    private var mAppId: String = GoCheckApplication.getInstance().appId!!
    private var isFirstLoad = true
    private val requestParams = HashMap<String, Any>()

    companion object {
        @JvmField
        val TAG: String = ProgramDetailActivity::class.java.simpleName
        private var fromNotificationExtra = "show_network"

        @JvmStatic
        fun newIntent(activity: Activity, itemProfileInfo: ItemProfileInfo, type: ItemMenuType): Intent {
            val intent = Intent(activity, ProgramDetailActivity::class.java)
            intent.putExtra("itemProfileInfo", itemProfileInfo)
            intent.putExtra("item_menu_type", type)
            return intent
        }

        @JvmStatic
        fun newIntentForNetwork(activity: Activity, profileInfo: ItemProfileInfo, isNetworkEnabled: Boolean): Intent {
            val intent = Intent(activity, ProgramDetailActivity::class.java)
            intent.putExtra("itemProfileInfo", profileInfo)
            // The network flag is stored under the "show_network" key held in
            // fromNotificationExtra.
            intent.putExtra(fromNotificationExtra, isNetworkEnabled)
            return intent
        }
    }

    // Opens the curriculum or gallery images of the clicked item, starting at the clicked position
    private val processImages = View.OnClickListener { v ->
        val info = v.tag as ItemProfileInfo
        // The clicked view must carry the item as its tag, an Int position under R.string.holder
        // and a Boolean under R.string.iscurriculum. If any of these is missing or has another
        // type, the casts throw.
        val t = v.getTag(R.string.holder) as Int
        isCurriculum = v.getTag(R.string.iscurriculum) as Boolean
        if (isCurriculum) {
            var syllabus = info.syllabus
            // A null syllabus becomes an empty list, so showImages always gets a non-null list.
            if (syllabus == null) {
                syllabus = ArrayList()
            }
            // The second argument is true only for OWNER or ADMIN roles. The third argument marks
            // the images as curriculum rather than gallery.
            showImages(syllabus, info.userRole === UserRoleEnum.OWNER || info.userRole === UserRoleEnum.ADMIN, true)
        } else {
            // This works on a copy, so the reordering below does not change the order of
            // info.itemGalleryPhotos.
            val imagesList = ArrayList(info.itemGalleryPhotos)
            // When a gallery photo was clicked, it is moved to the front so the slider opens on
            // it. The rest keep their order, so [A, B, C] with t = 2 becomes [C, A, B]. A value of
            // -1 or an index past the end leaves the list unchanged.
            if (t != -1 && imagesList.size > t) {
                val `object` = imagesList[t]
                imagesList.removeAt(t)
                imagesList.add(0, `object`)
            }
            showImages(imagesList, info.userRole === UserRoleEnum.OWNER || info.userRole === UserRoleEnum.ADMIN, false)
        }
    }

    private fun openMap() {
        // The map opens only when a profile is loaded and its business geo point is not empty.
        // Otherwise this call does nothing.
        if (itemProfileInfo != null && !itemProfileInfo!!.businessGeoPoint.isEmpty()) {
            val lat = itemProfileInfo!!.businessGeoPoint.lat
            val lon = itemProfileInfo!!.businessGeoPoint.lon
            val address = "${itemProfileInfo!!.businessName}, ${itemProfileInfo!!.businessAddress}"
            val icon = itemProfileInfo!!.businessLogo
            val intent = Intent(mActivity, MapsActivity::class.java)
            intent.putExtra("latitude", lat)
            intent.putExtra("longitude", lon)
            intent.putExtra("address", address)
            // The icon extra is added only for a non-empty logo, so MapsActivity sees no "icon"
            // key at all when there is no logo.
            if (!icon.isNullOrEmpty()) {
                intent.putExtra("icon", icon)
            }
            startActivity(intent)
            AppUtils.applyEnterTransition(mActivity)
        }
    }

    private fun handleError(e: Throwable, tag: String) {
        var message: String
        var snacktime: Int
        try {
            // An IOException is taken to mean no connectivity. The snackbar then stays until
            // dismissed instead of timing out.
            if (e is IOException) {
                message = "No internet connection!"
                snacktime = Snackbar.LENGTH_INDEFINITE
            } else {
                message = if (e is HttpException) {
                    assert(e.response()?.errorBody() != null)
                    val errorBody = e.response()?.errorBody()
                    // The error body is read as a JSON object with an "error" string. A non-JSON
                    // body or a missing key throws JSONException, which is caught below and leaves
                    // the message empty.
                    val jObj = JSONObject(errorBody!!.string())
                    jObj.getString("error")
                } else {
                    ""
                }
                snacktime = Snackbar.LENGTH_SHORT
            }
        } catch (ex: IOException) {
            ex.printStackTrace()
            message = ""
            snacktime = Snackbar.LENGTH_SHORT
        } catch (ex: JSONException) {
            ex.printStackTrace()
            message = ""
            snacktime = Snackbar.LENGTH_SHORT
        } catch (ex: Exception) {
            ex.printStackTrace()
            message = ""
            snacktime = Snackbar.LENGTH_SHORT
        }
        // An empty message is replaced by the generic text followed by the throwable's own
        // message.
        message = if (TextUtils.isEmpty(message)) "Unknown error occurred!  " + e.message else message
        val log = "$tag ${e.printStackTrace()}"
        val snackbar = Snackbar.make(findViewById<RelativeLayout>(R.id.root), "" + message, snacktime)
        val snackbarView = snackbar.view
        snackbarView.findViewById<TextView>(R.id.snackbar_text).setTextColor(Color.YELLOW)
        snackbar.show()
    }
}
