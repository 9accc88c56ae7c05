package com.zaldelor.activities.business

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.business.callbacks.GoingStatusClickListener
import app.business.callbacks.JobItemClickListener
import app.business.callbacks.LikeJobClickListener
import app.business.callbacks.RePostClickListener
import app.business.callbacks.ShareExperienceClickListener
import app.business.callbacks.SkillClickListener
import app.core.adapters.BusinessRankAdapter
import app.adapters.FacilitiesAdapter
import app.adapters.ImagePagerAdapter
import app.adapters.UpcomingEventAdapter
import app.core.adapters.pager.SectionPagerAdapter
import app.core.api.BusinessApiService
import app.core.api.SearchSchemaService
import app.core.api.UserApiService
import app.util.AppUtils
import app.location.tracking.LocationTracker
import app.follow.tag.FollowTagsController
import app.core.utils.follow.dialogs.ReportDialog
import app.follow.tag.ShareDialog
import c.i.a.c.k.d
import com.zaldelor.BaseActivity
import com.zaldelor.GoCheckApplication
import com.zaldelor.R
import com.zaldelor.adapters.TrendingInstituteAdapter
import com.zaldelor.enumeration.ActivityKeySet
import com.zaldelor.enumeration.BusinessMenuType
import com.zaldelor.enumeration.BusinessProfileModule
import com.zaldelor.enumeration.CommunicationTypeEnum
import com.zaldelor.enumeration.EntityTypeEnum
import com.zaldelor.enumeration.UserRoleEnum
import com.zaldelor.model.JobInfo
import com.zaldelor.model.`object`.GeoPoint
import com.zaldelor.model.`object`.ProfileNode
import com.zaldelor.model.response.ProfileAlerts
import com.zaldelor.model.response.business.BusinessProfileInfo
import com.zaldelor.utils.customviews.DynamicImageView
import com.zaldelor.utils.customviews.dialogs.ImageSliderDialog
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import com.draveren.leku.LocationPickerActivity
import com.wefika.flowlayout.FlowLayout
import g.b.a.h
import g.z.s
import io.realm.Realm
import java.io.IOException
import java.util.EnumMap
import java.util.HashMap
import okhttp3.RequestBody
import org.json.JSONException
import org.json.JSONObject

@SuppressLint("SetTextI18n")
class BusinessDetailActivity : BaseActivity(), d, View.OnClickListener {

    private var profileAlerts: ProfileAlerts? = null
    private var profileNode: ProfileNode? = null
    private var latLng: LatLng? = null
    private var shareDialog: ShareDialog? = null
    private var followTagsController: FollowTagsController? = null
    private var facilitiesAdapter: FacilitiesAdapter? = null
    private var similarInstituteAdapter: TrendingInstituteAdapter? = null
    private var geoPoint: GeoPoint? = null
    private var imagePagerAdapter: ImagePagerAdapter? = null
    private var upcomingEventAdapter: UpcomingEventAdapter? = null
    private var businessRankAdapter: BusinessRankAdapter? = null
    private var sectionPagerAdapter: SectionPagerAdapter? = null
    private var isVerified: Boolean? = null
    private var jobProgressDialog: Dialog? = null
    private var optionsDialog: h? = null
    private var imageSliderDialog: ImageSliderDialog? = null
    private lateinit var inappropriateDialogView: View
    private lateinit var businessApiService: BusinessApiService
    private var userApiService: UserApiService? = null
    private lateinit var searchSchemaService: SearchSchemaService
    private lateinit var requestBody: RequestBody
    private var locationTracker: LocationTracker? = null
    private var isEditMode: Boolean = false
    private var isFollowing: Boolean = false
    private var isDataLoaded: Boolean = false
    private var menuIndex: Int = 0
    private var businessId: String? = null
    private var businessType: String? = null
    private var shareUrl: String? = null
    private var reportDialog: ReportDialog? = null
    private var userRole: UserRoleEnum? = null
    private var reportReason: String? = null
    private var businessProfileInfo: BusinessProfileInfo? = null

    private val activity: Activity = this
    private val gson = Gson()
    private val realm: Realm = Realm.getDefaultInstance()
    /**
     * These EnumMaps iterate in enum declaration order, not insertion order.
     */
    private var communicationTypes: MutableMap<CommunicationTypeEnum, String> = EnumMap(CommunicationTypeEnum::class.java)
    private var communicationTypeMapC: MutableMap<CommunicationTypeEnum, String> = EnumMap(CommunicationTypeEnum::class.java)
    private var communicationLabels: MutableMap<CommunicationTypeEnum, String> = EnumMap(CommunicationTypeEnum::class.java)
    private var moduleVisibility: MutableMap<BusinessProfileModule, Boolean> = EnumMap(BusinessProfileModule::class.java)
    private var isFirstLoad: Boolean = true
    /**
     * Constructing the activity requires a stored user id; a null id throws here.
     */
    private var userId: String = GoCheckApplication.getInstance().userId!!
    private val requestParams = HashMap<String, Any>()

    companion object {
        private val TAG = BusinessDetailActivity::class.java.simpleName

        @JvmStatic
        fun createIntent(activity: Activity, businessProfileInfo: BusinessProfileInfo,
                         businessMenu: BusinessMenuType?): Intent {
            val intent = Intent(activity, BusinessDetailActivity::class.java)
            intent.putExtra("businessProfileInfo", businessProfileInfo)
            // The menu type extra is added only when given, so a missing extra means no menu was
            // requested.
            businessMenu?.let { intent.putExtra("business_menu_type", it) }
            return intent
        }
    }




    private fun populateJobCards(jobs: List<JobInfo?>) {
        val jobsCount = jobs.size
        // Inflating into a finishing or destroyed activity is skipped, so a late network result
        // cannot touch views that are being torn down.
        if (activity.isFinishing || activity.isDestroyed) return
        (findViewCached(R.id.jobs_cards_ll) as LinearLayout).removeAllViews()
        (findViewCached(R.id.jobs_cards_ll) as LinearLayout).visibility = View.VISIBLE
        // An empty list shows the "No Jobs Posted" placeholder. Null entries inside a non-empty
        // list are skipped without taking one of the two card slots.
        if (!jobs.isEmpty()) {
            var i = 0
            for (job in jobs) {
                job?.apply {
                // Only the first two jobs get a card
                if (i < 2) {
                    // The throwaway LinearLayout lets the row's layout params resolve as
                    // LinearLayout params without attaching the row. The row is added to
                    // jobs_cards_ll later, once it is filled in.
                    val jobView = LayoutInflater.from(activity).inflate(R.layout.job_inflate_row_item, LinearLayout(activity), false)
                    (jobView.findViewById(R.id.job_position) as TextView).setText(jobRole)
                    (jobView.findViewById(R.id.job_company) as TextView).setText(businessName)
                    (jobView.findViewById(R.id.jobLocations) as TextView).setText(jobEventDetail.eventPlaceName)
                    (jobView.findViewById(R.id.jobPostedTime) as TextView).setText("posted " + AppUtils.getTimeAgo(jobPublishStartDate) + " ago")
                    AppUtils.loadImage(activity, jobView.findViewById<DynamicImageView>(R.id.jobImage), businessLogo, EntityTypeEnum.JOB, false)
                    var jobtype = ""
                    jobType?.let {
                        // The label is chosen by enum ordinal, so reordering the job type enum
                        // changes these labels. Ordinals 0, 1 and anything above 5 leave the label
                        // blank, giving text such as " (1 - 3 years)".
                        when(it.ordinal) {
                            2 -> {
                                jobtype = "Work From Home"
                            }
                            3 -> {
                                jobtype = "Full Time"
                            }
                            4 -> {
                                jobtype = "Part Time"
                            }
                            5 -> {
                                jobtype = "Internship"
                            }
                            else ->{}
                        }
                    }
                    (jobView.findViewById(R.id.jobTypeExperience) as TextView).setText(jobtype + " (" + jobMinExp +" - " + jobMaxExp + " years)")
                    // Zero or negative view counts both show "No Views".
                    if(jobViews > 0){
                        (jobView.findViewById(R.id.jobViews) as TextView).setText(jobViews.toString() + " Views")
                    } else {
                        (jobView.findViewById(R.id.jobViews) as TextView).setText("No Views")
                    }
                    var jobsal1 = ""
                    var jobsal2 = "0"
                    // Salaries above one lakh show whole lakhs and smaller ones show whole
                    // thousands, both cut down by integer division. For example, min 45000 and max
                    // 250000 give "45K - 2L INR". Exactly 100000 is not above the limit, so it
                    // shows "100K".
                    if (jobMinSalary > 100000)
                        jobsal1 = (jobMinSalary / 100000).toString() + "L"
                    else {
                        // A minimum below 1000 shows as "0".
                        if (jobMinSalary / 1000 > 0)
                            jobsal1 = (jobMinSalary / 1000).toString() + "K"
                        else
                            jobsal1 = "0"
                    }
                    if (jobMaxSalary > 100000)
                        jobsal2 = (jobMaxSalary / 100000).toString() + "L"
                    else {
                        // A maximum below 1000 keeps its starting value "0".
                        if (jobMaxSalary / 1000 > 0)
                            jobsal2 = (jobMaxSalary / 1000).toString() + "K"
                    }
                    (jobView.findViewById(R.id.jobSalary) as TextView).setText(jobsal1 + " - " + jobsal2 + " INR")
                    (jobView.findViewById(R.id.likeJob) as AppCompatCheckBox).isChecked = activityStatus.get(ActivityKeySet.LIKE_STATUS.value) as Boolean
                    (jobView.findViewById(R.id.likeJob) as AppCompatCheckBox).tag = this
                    (jobView.findViewById(R.id.likeJob) as AppCompatCheckBox).setOnClickListener(LikeJobClickListener(this@BusinessDetailActivity, jobView))
                    (jobView.findViewById(R.id.broadcastJob) as AppCompatImageView).tag = this
                    (jobView.findViewById(R.id.broadcastJob) as AppCompatImageView).setOnClickListener(RePostClickListener(this@BusinessDetailActivity))
                    (jobView.findViewById(R.id.bookMarkJob) as AppCompatCheckBox).isChecked = activityStatus.get(ActivityKeySet.GOING_STATUS.value) as Boolean
                    (jobView.findViewById(R.id.bookMarkJob) as AppCompatCheckBox).tag = this
                    (jobView.findViewById(R.id.bookMarkJob) as AppCompatCheckBox).setOnClickListener(GoingStatusClickListener(this@BusinessDetailActivity, jobView))
                    (jobView.findViewById(R.id.parentLayout) as ConstraintLayout).tag = this
                    (jobView.findViewById(R.id.parentLayout) as ConstraintLayout).setOnClickListener(JobItemClickListener(this@BusinessDetailActivity))
                    (jobView.findViewById(R.id.shareJob) as AppCompatImageView).tag = this
                    (jobView.findViewById(R.id.shareJob) as AppCompatImageView).setOnClickListener(ShareExperienceClickListener(this@BusinessDetailActivity, jobView))
                    val skillFlowLayout : FlowLayout = jobView.findViewById(R.id.mySkillFlowLayout) as FlowLayout
                    // Cleared before filling so the chips in each card match only this job's
                    // skills.
                    skillFlowLayout.removeAllViews()
                    if(jobSkills.isNotEmpty()) {
                        // One params object is shared by every chip in this card, giving each a
                        // 5dp margin on all sides.
                        var param : FlowLayout.LayoutParams = FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT)
                        param.setMargins(AppUtils.dpToPx(5, activity), AppUtils.dpToPx(5, activity), AppUtils.dpToPx(5, activity), AppUtils.dpToPx(5, activity))
                        for (skill in jobSkills) {
                            var skrow = LayoutInflater.from(activity).inflate(R.layout.article_skill_inflater, null)
                            skrow.setLayoutParams(param)
                            (skrow.findViewById(R.id.skillName) as TextView).setText(skill.skillName)
                            (skrow.findViewById(R.id.delete_skill) as ImageView).setImageResource(R.drawable.gc_link_small)
                            skillFlowLayout.addView(skrow)
                            skrow.tag = skill
                            skrow.setOnClickListener(SkillClickListener(this@BusinessDetailActivity))
                        }
                    }
                    (findViewCached(R.id.jobs_cards_ll) as LinearLayout).addView(jobView)
                    // The counter advances only after a card is added, so it counts rendered
                    // cards, not list positions.
                    i++
                }
            }
            }
        } else {
            var noJob = activity.layoutInflater.inflate(R.layout.empty_placeholder, findViewCached(R.id.jobs_cards_ll) as LinearLayout, false)
            noJob.setBackgroundColor(activity.resources.getColor(R.color.light_gray) )
            (noJob.findViewById(R.id.placeholder_image) as ImageView).setImageResource(R.drawable.gc_program_black)
            (noJob.findViewById(R.id.placeholder_image) as ImageView).setColorFilter(ContextCompat.getColor(activity, R.color.gocheck_black))
            (noJob.findViewById(R.id.placeholder_title) as TextView).setVisibility(View.GONE)
            (noJob.findViewById(R.id.placeholder_text) as TextView).setText("No Jobs Posted")
            (findViewCached(R.id.jobs_cards_ll) as LinearLayout).addView(noJob)
        }
    }



    private fun openMap() {
        // Admins and owners get the location picker to set the business position. Everyone else
        // gets a read-only map.
        if (userRole == UserRoleEnum.ADMIN || userRole === UserRoleEnum.OWNER) {
            if (s.k0(activity)) {
                // Requires latLng to be set before this point; a null value throws here.
                val point = GeoPoint(latLng!!.latitude, latLng!!.longitude)
                val intent = LocationPickerActivity
                        .Builder()
                        .withLocation(point.lat, point.lon)
                        .withGeolocApiKey(activity.resources.getString(R.string.google_api_key))
                        .withSearchZone("es_ES")
                        .withDefaultLocaleSearchZone()
                        .shouldReturnOkOnBackPressed()
                        .withSatelliteViewHidden()
                        .withGooglePlacesEnabled()
                        .withGoogleTimeZoneEnabled()
                        .withVoiceSearchHidden()
                        .withUnnamedRoadHidden()
                        .build(applicationContext)
                // The picked location comes back through the result for request code 45.
                activity.startActivityForResult(intent, 45)
                activity.overridePendingTransition(R.anim.fade_in_center, R.anim.no_transition)
            }
        } else {
                // This holds the whole profile, not a point. The map opens only when the profile
                // exists and its geo point is not empty; otherwise the tap does nothing.
                val geoPoint = businessProfileInfo
                if (geoPoint != null && !geoPoint.getGeoPoint().isEmpty()) {
                    val lat = businessProfileInfo!!.geoPoint.lat
                    val lon = businessProfileInfo!!.geoPoint.lon
                    // The map label combines the business name and address, for example "Name,
                    // Street".
                    val address = businessProfileInfo!!.businessName + ", " + businessProfileInfo!!.address
                    val icon = businessProfileInfo!!.profilePic

                    val mapIntent = Intent(activity, MapsActivity::class.java)
                    mapIntent.putExtra("latitude", lat)
                    mapIntent.putExtra("longitude", lon)
                    mapIntent.putExtra("address", address)
                    // The icon extra is left out when there is no picture, so the map screen sees
                    // it as absent rather than empty.
                    if (icon != null && icon.isNotEmpty()) {
                        mapIntent.putExtra("icon", icon)
                    }
                    activity.startActivity(mapIntent)
                    AppUtils.applyEnterTransition(activity)
                }
        }
    }


    private fun showError(e: Throwable, message: String) {
        var text_error = ""
        try {
            // Network failures get a fixed no-connection text. HTTP errors take their text from
            // the "error" field of the JSON error body.
            if (e is IOException) text_error = "No internet connection!" else if (e is HttpException) {
                assert(e.response()?.errorBody() != null)
                val body = e.response()?.errorBody() ?: throw NullPointerException()
                // The error body can be read only once, so it is kept in a local before parsing.
                val response = body.string()
                text_error = JSONObject(response).getString("error")
            }
        } catch (ef: IOException) {
            ef.printStackTrace()
        } catch (ef: JSONException) {
            ef.printStackTrace()
        } catch (ef: Exception) {
            ef.printStackTrace()
        }

        // The fallback message includes the exception's own message, which may print as "null".
        if (TextUtils.isEmpty(text_error)) text_error = "Unknown error occurred!  " + e.message
        val messageError = "$message ${e.printStackTrace()}"
        // The root view must be a RelativeLayout with id root, or the cast throws before the
        // snackbar is shown.
        val snackbar = Snackbar.make(findViewCached(R.id.root) as RelativeLayout, "" + text_error, Snackbar.LENGTH_SHORT)
        val sbView = snackbar.view
        val textView = sbView.findViewById(R.id.snackbar_text) as TextView
        textView.setTextColor(Color.YELLOW)
        snackbar.show()
    }
}
