/*
 * Runs a step-by-step questionnaire. The user picks education or career guidance, then answers one
 * screen per step, and each step is shown by switching the view flipper's child. The ordered
 * arrays educationSteps and careerSteps fix the sequence. goToNextStep and goToPreviousStep first
 * copy the screen's working answer into per-step stores through saveCurrentSelection, then call
 * showLayout, which loads that step's stored answer back into the working fields and fetches its
 * data. Category steps fill a wheel picker through showSkillCategories, list steps fill a flow
 * layout of tappable chips through showSkills, and a picked location is geocoded and stored in
 * Realm as a recent location. The last step gathers the answers into preferenceInfo and either
 * returns them to the caller or stores them locally and on the server.
 */
package com.zaldelor.activities.common

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager

import app.listeners.EntranceExamsObserver
import app.listeners.QuestionnaireSkillClickListener
import app.listeners.QuestionnaireTouchListener
import app.listeners.RecentLocationTransaction
import app.listeners.SkillsListObserver
import app.adapters.RecentLocationAdapter
import app.callbacks2.CompletionCallback
import app.callbacks2.ResultCallback
import app.api.RetrofitFactory
import app.api.EntityQueryApi
import app.util.GenericApis
import app.util.AppUtils
import app.permissions.PermissionUtils

import com.zaldelor.BaseActivity
import com.zaldelor.R
import com.zaldelor.activities.profile.AppliedEntitiesActivity
import com.zaldelor.activities.search.InstituteSearchActivity
import com.zaldelor.activities.search.ProgramsSearchActivity
import com.zaldelor.enumeration.AssistanceLayoutType
import com.zaldelor.enumeration.SkillStatusType
import com.zaldelor.enumeration.SkillTypeEnum
import com.zaldelor.model.`object`.EnquiryType
import com.zaldelor.model.`object`.GeoPoint
import com.zaldelor.model.`object`.GetSkillsListResponse
import com.zaldelor.model.`object`.PlaceInfo
import com.zaldelor.model.`object`.PreferrenceInfo
import com.zaldelor.model.`object`.Skill
import com.zaldelor.model.`object`.SkillCategoryInfo
import com.zaldelor.model.realmobj.RealmGeoPoint
import com.zaldelor.model.realmobj.RealmPreferrenceInfo
import com.zaldelor.model.realmobj.RealmRecentLocation
import com.zaldelor.model.response.EntranceExamsResponse
import com.zaldelor.model.response.GetSkillCategoriesResponse
import com.zaldelor.model.response.UserProgressStatus
import com.zaldelor.utils.customviews.WheelView
import com.draveren.leku.LocationPickerActivity
import com.wefika.flowlayout.FlowLayout

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.realm.Realm
import io.realm.Sort

import java.io.IOException
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import java.util.HashSet
import java.util.Locale

import kotlinx.android.synthetic.main.activity_questionaire.*

import org.json.JSONArray
import org.json.JSONObject

/**
 * The activity is its own click listener: onCreate registers it on every button, and onClick
 * dispatches on the view id.
 */
class QuestionnaireActivity : BaseActivity(), View.OnClickListener {
    /**
     * Chooses which flow layout showSkills fills and which endpoint the paging scroll listener
     * calls. Because it is lateinit, reading it before the first assignment throws, so it must be
     * set before showSkills runs or a list is scrolled; loadEntranceExams sets it to EXAM_SKILL
     * just before calling showSkills.
     */
    lateinit var currentSkillType: SkillTypeEnum
    /**
     * Holds the last page passed to showSkills. The scroll listener reads its skills and
     * nextPageURL to decide whether another page exists.
     */
    private var skillsResponse: GetSkillsListResponse? = null
    /**
     * Set to true by loadEntranceExams and at the start of showSkills, and back to false at the
     * end of showSkills or when a paging request fails. While it is true the scroll listener
     * requests no page.
     */
    private var isLoading: Boolean = false
    private lateinit var scrollListener: NestedScrollView.OnScrollChangeListener
    /**
     * Set by restorePreferences when the starting step came from stored answers. goToPreviousStep
     * then skips COMPLETE_PROFILE on the way back.
     */
    private var isPreselected: Boolean=false
    /**
     * Holds the one pending debounced search, shared by all four search boxes, so typing in any
     * box cancels a search still waiting from another box.
     */
    var searchRunnable: Runnable? = null
    private lateinit var genericApis: GenericApis
    private lateinit var nextPageService: EntityQueryApi
    /**
     * Set by showLayout to 1 for the program-type and career-role steps and to 5 for the skills
     * and exam steps; being internal, it is visible to other classes in the module.
     */
    internal var searchLevel: Int = 1
    /**
     * Gives the anonymous listeners and callbacks below a reference to the activity, since inside
     * those objects this refers to the object itself.
     */
    internal val context: QuestionnaireActivity = this
    /**
     * Layout params for the placeholder shown when a fresh search returns nothing; onCreate builds
     * them to fill the parent with a 50dp top margin.
     */
    private lateinit var noSearchParams: FlowLayout.LayoutParams
    private var progressStatus: UserProgressStatus? = null
    var preferenceInfo: PreferrenceInfo?=null
    /**
     * Holds the value the wheel picker currently shows on the EDUCATION_LEVEL and STREAM steps.
     * saveCurrentSelection moves it into preferredEducationLevel or preferredProgramLevel when the
     * step is left.
     */
    private var selectedCategory: SkillCategoryInfo?=null
    /**
     * Caches the first category list received for each wheel, so later visits only move the
     * selection and do not replace the items. saveCurrentSelection resets streams to null when the
     * program set changes, which makes the STREAM step fetch again.
     */
    private var educationLevels: MutableList<SkillCategoryInfo>?=null
    private var streams: MutableList<SkillCategoryInfo>?=null
    /**
     * The EDUCATION_LEVEL answer; its skillCategoryId is the category for the program search and
     * part of the exam and stream requests.
     */
    var preferredEducationLevel: SkillCategoryInfo?=null
    /**
     * Despite its name, this holds the answer of the STREAM step. Its skillCategoryId is the
     * category for the skills, career-role and exam searches.
     */
    var preferredProgramLevel: SkillCategoryInfo?=null
    private var preferredPlaceInfo: PlaceInfo?=null
    /**
     * Change flags raised by the wheel listeners and by saveCurrentSelection. saveCurrentSelection
     * reads them to clear the answers that depend on the changed one, then lowers them.
     */
    private var educationChanged: Boolean=false
    private var streamChanged: Boolean=false
    private var programChanged: Boolean=false
    /**
     * Chooses between educationSteps and careerSteps for navigation and button visibility. In this
     * class only restorePreferences assigns it; while it is null, navigation falls into the
     * careerSteps branches.
     */
    private var enquiryType: EnquiryType?=null
    /**
     * Opened when the activity is built and used on the main thread for recent-location writes,
     * preference inserts and the recent-location count.
     */
    val realm: Realm = Realm.getDefaultInstance()
    /**
     * The working selection for whichever list step is on screen. showLayout fills it from that
     * step's store, saveCurrentSelection copies it back, and showSkills reads it to mark chips as
     * selected and list them first.
     */
    internal val selectedSkillsSet = HashSet<Skill>()
    /**
     * Maps a skillId to the chip view for skills that showSkills drew as selected; a fresh search
     * clears it together with the chips.
     */
    internal val skillViews = HashMap<String, View>()
    /**
     * Per-step stores of list answers, kept while other steps are on screen. Each holds the whole
     * set chosen on its step, while collectPreferences sends only one program and one role.
     */
    val selectedPrograms = HashSet<Skill>()
    private val selectedRoles = HashSet<Skill>()
    private val selectedSkills = HashSet<Skill>()
    private val selectedExams = HashSet<Skill>()
    /**
     * The step on screen. showLayout is the only method that both assigns it and draws it.
     */
    private var currentLayout: AssistanceLayoutType = AssistanceLayoutType.CHOOSE_GUIDANCE
    /**
     * Education sequence. Navigation moves one index per call, index 0 is the guidance choice, and
     * showLayout hides the navigation buttons on the last entry, whose display runs
     * savePreferences.
     */
    private val educationSteps: Array<AssistanceLayoutType> =
        arrayOf(AssistanceLayoutType.CHOOSE_GUIDANCE,AssistanceLayoutType.EDUCATION_LEVEL,AssistanceLayoutType.PROGRAM_TYPE,
            AssistanceLayoutType.STREAM,AssistanceLayoutType.SKILLS,AssistanceLayoutType.LOCATIONS,AssistanceLayoutType.ENTRANCE_EXAM,
            AssistanceLayoutType.EDUCATION_ASSISTANCE)
    /**
     * Career sequence. It includes COMPLETE_PROFILE at index 1, which goToPreviousStep can skip,
     * and CAREER_ROLES between SKILLS and LOCATIONS.
     */
    private val careerSteps: Array<AssistanceLayoutType> =
        arrayOf(AssistanceLayoutType.CHOOSE_GUIDANCE, AssistanceLayoutType.COMPLETE_PROFILE,AssistanceLayoutType.STREAM,AssistanceLayoutType.SKILLS,
            AssistanceLayoutType.CAREER_ROLES,AssistanceLayoutType.LOCATIONS,AssistanceLayoutType.CAREER_ASSISTANCE)
    /**
     * Created on the main thread, so the debounced search runnables posted to it run on the UI
     * thread, where they can read the edit texts.
     */
    val handler = Handler()
    /**
     * Collects every network subscription; onDestroy clears it, which disposes them so no callback
     * reaches views after the activity is gone.
     */
    private val disposables = CompositeDisposable()

    /**
     * Stores the working answer of the step being left. It must run before currentLayout changes,
     * because the when below picks the store by the current step. Wheel steps take
     * selectedCategory, and list steps replace their store with a copy of selectedSkillsSet. The
     * change flags are handled after the copy, so dependent answers are cleared only once the new
     * answer is in place.
     */
    private fun saveCurrentSelection() {
        when (currentLayout) {
            AssistanceLayoutType.EDUCATION_LEVEL -> preferredEducationLevel = selectedCategory
            AssistanceLayoutType.STREAM -> preferredProgramLevel = selectedCategory
            AssistanceLayoutType.PROGRAM_TYPE -> {
                // Marks the program set as changed unless it holds exactly the same skills. For
                // example, a stored {A} against a working set {A, B} has sizes 1 and 2, so
                // programChanged becomes true.
                programChanged = !(selectedPrograms.size == selectedSkillsSet.size && selectedPrograms.containsAll(selectedSkillsSet))
                selectedPrograms.clear()
                selectedPrograms.addAll(selectedSkillsSet)
            }
            AssistanceLayoutType.SKILLS -> {
                selectedSkills.clear()
                selectedSkills.addAll(selectedSkillsSet)
            }
            AssistanceLayoutType.ENTRANCE_EXAM -> {
                selectedExams.clear()
                selectedExams.addAll(selectedSkillsSet)
            }
            AssistanceLayoutType.CAREER_ROLES -> {
                selectedRoles.clear()
                selectedRoles.addAll(selectedSkillsSet)
            }
            else -> {}
        }
        // A changed answer clears the answers that depend on it
        if (educationChanged) {
            selectedPrograms.clear()
            selectedRoles.clear()
            selectedSkills.clear()
            selectedExams.clear()
            // Lowering the flag keeps the next step's save from clearing the answers chosen after
            // this change.
            educationChanged = false
        }
        // A new program set also drops the cached stream list and the stream answer, so the STREAM
        // step fetches streams for the new programs and takes a fresh default.
        if (programChanged) {
            selectedExams.clear()
            streams = null
            preferredProgramLevel = null
            programChanged = false
        }
        // A new stream invalidates the skills and exams filtered by the old one; programs and
        // roles are kept.
        if (streamChanged) {
            selectedSkills.clear()
            selectedExams.clear()
            streamChanged = false
        }
    }

    /**
     * Fetches skill categories of one type and hands them to showSkillCategories. For the STREAM
     * step, showLayout passes the first selected program's skillId in the searchTerm slot and the
     * education level's category id as categoryId.
     */
    fun loadSkills(sType: SkillTypeEnum, searchTerm: String, categoryId: String) {
        val disposable = genericApis
            .getSkillCategories(sType, true, searchTerm, categoryId, object : ResultCallback {
                override fun onSuccess(t: Any?) {
                    // A successful load hides the no-internet banner that an earlier failure may
                    // have left visible.
                    findViewById<LinearLayout>(R.id.no_internet).visibility = View.GONE
                    showSkillCategories(sType, (t as GetSkillCategoriesResponse).skillCategories)
                }

                override fun onError(e: Throwable?) {
                }
            })
        disposables.add(disposable)
    }

    /**
     * Fills the wheel for one step from a category list. ACADEMIC_SKILL drives the stream wheel
     * and PROGRAM_SKILL drives the education-level wheel; other types do nothing. The first
     * non-empty list is cached and set as the wheel's items. Later calls only move the selection
     * to the stored answer, or to item 0 when there is none.
     */
    private fun showSkillCategories(it: SkillTypeEnum, response: MutableList<SkillCategoryInfo>) {
        when (it) {
            SkillTypeEnum.ACADEMIC_SKILL -> {
                if (response.isNotEmpty()) {
                    findViewById<View>(R.id.streamInclude)
                        .findViewById<WheelView>(R.id.wheelPicker).visibility = View.VISIBLE
                    findViewById<View>(R.id.streamInclude).findViewById<FlowLayout>(R.id.no_search).visibility = View.GONE
                    // Only the first list is cached. A refetch while streams is still set changes
                    // the selection but not the items shown.
                    if (streams==null) {
                        streams = response
                        findViewById<View>(R.id.streamInclude).findViewById<WheelView>(R.id.wheelPicker).offset = 3
                        findViewById<View>(R.id.streamInclude).findViewById<WheelView>(R.id.wheelPicker).items = response
                    }
                    if(preferredProgramLevel != null){
                        // Finds the stored stream by SkillCategoryInfo equality, so a restored
                        // answer moves the wheel only if it equals one of the received items.
                        val index = response.indexOf(preferredProgramLevel!!)
                        findViewById<View>(R.id.streamInclude).findViewById<WheelView>(R.id.wheelPicker).seletion = index

                    }else {
                        // With no earlier answer, the first stream becomes the answer at once and
                        // streamChanged is raised. Leaving the step then clears skills and exams
                        // chosen under any earlier stream.
                        findViewById<View>(R.id.streamInclude).findViewById<WheelView>(R.id.wheelPicker).seletion = 0
                        preferredProgramLevel = response[0]
                        selectedCategory = response[0]
                        streamChanged = true
                    }
                    // onItemSelected tracks the wheel as it moves, and onSelectionChanged also
                    // advances to the next step. Landing on the item equal to the stored answer
                    // lowers streamChanged, so returning to the old value cancels the pending
                    // clearing of dependent answers.
                    findViewById<View>(R.id.streamInclude).findViewById<WheelView>(R.id.wheelPicker).setOnWheelViewListener(object  : WheelView.Listener{
                        override fun onItemSelected(position: Int, item: SkillCategoryInfo) {
                            if (item != preferredProgramLevel) {
                                selectedCategory = SkillCategoryInfo(item)
                                streamChanged = true
                            } else {
                                streamChanged = false
                            }
                        }

                        override fun onSelectionChanged(item: SkillCategoryInfo) {
                            if(item != preferredProgramLevel) {
                                selectedCategory = SkillCategoryInfo(item)
                                streamChanged = true
                            }else
                                streamChanged = false

                            // A committed wheel choice moves straight to the next step, so the
                            // user does not need to press next.
                            goToNextStep()
                        }

                    }
            )
                }else{
                    // An empty category list swaps the wheel for the no-search placeholder inside
                    // the stream include.
                    findViewById<View>(R.id.streamInclude).findViewById<WheelView>(R.id.wheelPicker).visibility = View.GONE
                    findViewById<View>(R.id.streamInclude).findViewById<FlowLayout>(R.id.no_search).visibility = View.VISIBLE
                }
            }
            SkillTypeEnum.PROGRAM_SKILL -> {


                // Same flow as the stream wheel, applied to education levels, with
                // educationChanged as the flag; a changed level later clears programs, roles,
                // skills and exams.
                if (response.isNotEmpty()) {
                    findViewById<View>(R.id.educationLevelInclude)
                        .findViewById<FlowLayout>(R.id.no_search).visibility = View.GONE
                    findViewById<View>(R.id.educationLevelInclude)
                        .findViewById<WheelView>(R.id.wheelPicker).visibility = View.VISIBLE
                    // Items are cached only once; the local copy is not replaced by later
                    // responses.
                    if (educationLevels == null) {
                        educationLevels = response
                        findViewById<View>(R.id.educationLevelInclude)
                            .findViewById<WheelView>(R.id.wheelPicker).offset = 3
                        findViewById<View>(R.id.educationLevelInclude)
                            .findViewById<WheelView>(R.id.wheelPicker).items = educationLevels!!
                    }

                    if (preferredEducationLevel != null) {
                        val index = response.indexOf(preferredEducationLevel!!)
                        findViewById<View>(R.id.educationLevelInclude)
                            .findViewById<WheelView>(R.id.wheelPicker).seletion = index

                    } else {
                        // With no stored level, the first item becomes the answer and
                        // educationChanged is raised, so the first save also clears any stored
                        // programs, roles, skills and exams.
                        findViewById<View>(R.id.educationLevelInclude)
                            .findViewById<WheelView>(R.id.wheelPicker).seletion = 0
                        preferredEducationLevel = response[0]
                        selectedCategory = response[0]
                        educationChanged = true

                    }
                    // Mirrors the stream listener. Choosing the stored level lowers the flag, and
                    // a committed choice advances the step.
                    findViewById<View>(R.id.educationLevelInclude).findViewById<WheelView>(R.id.wheelPicker)
                        .setOnWheelViewListener(object : WheelView.Listener {
                            override fun onItemSelected(position: Int, item: SkillCategoryInfo) {

                                if (item != preferredEducationLevel) {
                                    selectedCategory = SkillCategoryInfo(item)
                                    educationChanged = true
                                } else {
                                    educationChanged = false
                                }
                            }

                            override fun onSelectionChanged(item: SkillCategoryInfo) {
                                if(item != preferredEducationLevel) {
                                    selectedCategory = SkillCategoryInfo(item)
                                    educationChanged = true
                                }else
                                    educationChanged = false

                                goToNextStep()
                            }

                        }
                        )
                } else {
                    findViewById<View>(R.id.educationLevelInclude)
                        .findViewById<WheelView>(R.id.wheelPicker).visibility = View.GONE
                    findViewById<View>(R.id.educationLevelInclude)
                        .findViewById<FlowLayout>(R.id.no_search).visibility = View.VISIBLE
                }
            }
            else -> {}
        }
    }

    /**
     * Handles the two screens this activity starts for a result; cancelled or failed results are
     * ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Request code 998 comes from the complete button's TaskListActivity. Progress is
                // reloaded only when that screen reports IS_UPDATED.
                998 -> {
                    if(data!=null){
                        val isUpdated = data.getBooleanExtra("IS_UPDATED", false)
                        if (isUpdated){
                            loadProgress()
                        }
                    }

                }
                // Request code 999 comes from the location picker started in onClick. The pick is
                // turned into a RealmRecentLocation, given a locality and country, stored, and
                // made the preferred location.
                999-> {
                    if(data !=null) {
                        val address = data.getParcelableExtra<Address>("address")
                        // Coordinates come from the explicit extras first, then from the returned
                        // Address, then 0.0.
                        val latitude = data.getDoubleExtra("latitude", address?.latitude ?: 0.0)
                        val longitude = data.getDoubleExtra("longitude", address?.longitude ?: 0.0)

                        // Address text falls back from the location_address extra to the Address
                        // feature name, then to an empty string, so location.address is never set
                        // from null here.
                        var addressStr = data.getStringExtra("location_address")
                        if (addressStr.isNullOrEmpty())
                            addressStr = address?.featureName
                        if (addressStr.isNullOrEmpty())
                            addressStr = ""
                        val location = RealmRecentLocation()
                        location.recentTimeStamp = Calendar.getInstance().time
                        location.address = addressStr.toString()
                        location.latitude = latitude
                        location.longitude = longitude

                        val lat = String.format(Locale.US, "%.4f", latitude).toDouble()
                        val lon = String.format(Locale.US, "%.4f", longitude).toDouble()

                        val geoPoint = GeoPoint(lat, lon)
                        // A point that GeoPoint reports as invalid is dropped without storing
                        // anything or leaving the step.
                        if (!geoPoint.isValid)
                            return
                        // Without a platform geocoder the pick is not stored and the step does not
                        // advance.
                        if (Geocoder.isPresent()) {
                            val geocoder: Geocoder
                            val addresses: List<Address>
                            geocoder = Geocoder(context, Locale.getDefault())
                            try {
                                var localityFound = true
                                // Asks for at most one address for the unrounded coordinates; an
                                // IOException from this lookup is caught below, and the pick is
                                // dropped.
                                addresses = geocoder.getFromLocation(latitude, longitude, 1)
                                if (!addresses.isNullOrEmpty()) {
                                    // A sub-locality gives the richest label: subLocality "A" and
                                    // locality "B" become "A, B".
                                    if (addresses[0].subLocality != null) {
                                        location.locality = addresses[0].subLocality + ", " + addresses[0].locality
                                    } else if (addresses[0].postalCode != null && addresses[0].countryName.equals("india", true)) {
                                        // Without a sub-locality, an Indian postal code triggers
                                        // an asynchronous post-office lookup. localityFound is
                                        // cleared so the synchronous save below is skipped, and
                                        // the callback stores the location instead.
                                        disposables.add(GenericApis(context).getPostOfficeDetails(addresses[0].postalCode, object : ResultCallback {
                                            override fun onSuccess(t: Any?) {
                                                if (t is JSONObject) {
                                                    // Expects an object whose "PostOffice" array holds
                                                    // entries with Name, District and Country. The first
                                                    // entry's Name and District form the locality, for
                                                    // example "X, Y".
                                                    if (t.has("PostOffice") && t.get("PostOffice") is JSONArray) {
                                                        val postOffice: JSONArray? = t.getJSONArray("PostOffice")
                                                        if (postOffice != null && postOffice.length() > 0) {
                                                            val place = postOffice.get(0) as JSONObject
                                                            val localityStr = place.getString("Name") + ", " + place.getString("District")
                                                            location.locality = localityStr
                                                            val country = place.getString("Country")
                                                            location.country = country
                                                            // Save the location and drop the oldest saved ones
                                                            realm.executeTransaction { realmObj ->
                                                                realmObj.insertOrUpdate(location)
                                                                val recentLocations = realmObj.where(RealmRecentLocation::class.java).findAll()
                                                                        .sort("recentTimeStamp", Sort.DESCENDING)
                                                                // Keeps the ten newest rows by timestamp. With 12
                                                                // rows after the insert, the entries at positions 10
                                                                // and 11 of the descending list are deleted; the new
                                                                // row carries the current time, so it stays.
                                                                if (recentLocations.size > 10) {
                                                                    for (recentLocation in recentLocations.subList(10, recentLocations.size)) {
                                                                        recentLocation.deleteFromRealm()
                                                                    }
                                                                }
                                                            }
                                                            setSelectedLocation(location)
                                                        }
                                                    }
                                                }
                                                // When no post-office entry filled the locality, the
                                                // geocoder's own locality and country are used by
                                                // calling onError directly.
                                                if (location.locality == null) onError(null)
                                            }

                                            // Serves both network failures and unusable responses.
                                            // It saves the geocoder's locality and country, then
                                            // selects the location as the synchronous path does.
                                            override fun onError(error: Throwable?) {
                                                location.locality = addresses[0].locality
                                                location.country = addresses[0].countryName
                                                realm.executeTransaction(RecentLocationSaveTransaction(location))
                                                setSelectedLocation(location)
                                            }

                                        }))
                                        // Keeps the block below from saving a second time while
                                        // the lookup is pending.
                                        localityFound = false
                                    } else {
                                        location.locality = addresses[0].locality
                                    }
                                } else {
                                    // No address came back, so nothing is stored and the step
                                    // stays on LOCATIONS.
                                    localityFound = false
                                }
                                // Only the pincode lookup and an empty address list clear
                                // localityFound, so addresses[0] exists here.
                                if (localityFound) {
                                    location.country = addresses[0].countryName
                                    realm.executeTransaction(RecentLocationSaveTransaction(location))
                                    setSelectedLocation(location)
                                }
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }

                        }
                    }
                }
            }
        }
    }

    /**
     * Requests the stored preference info for the chosen guidance type. The answer goes to
     * PreferenceLoadCallback, which receives this activity and the type.
     */
    private fun loadEnquiryType(it: EnquiryType) {
        val disposable = genericApis.getPreferrenceInfo(it, PreferenceLoadCallback(this, it))
        disposables.add(disposable)
    }

    /**
     * Handles back in three ways. When opened with a preferenceInfo extra, it collects the answers
     * and returns them as the result. Otherwise, on any step but CHOOSE_GUIDANCE of a known
     * enquiry type, it steps back. Otherwise, it closes the screen.
     */
    override fun onBackPressed() {
        if(intent.hasExtra("preferenceInfo")){
            collectPreferences()
            // This call replaces the data-less RESULT_OK set inside collectPreferences with one
            // carrying the updated preferenceInfo; it runs before super.onBackPressed so the data
            // is set before the activity finishes.
            setResult(Activity.RESULT_OK,Intent().putExtra("preferenceInfo",preferenceInfo))
            super.onBackPressed()
            AppUtils.animateRightToLeft(context)
        }else if(enquiryType == EnquiryType.EDUCATION && educationSteps[0] != currentLayout){
            // Stepping back also saves the step being left, so an answer changed on this screen is
            // kept.
            goToPreviousStep()
        }
        else if(enquiryType == EnquiryType.CAREER && careerSteps[0] != currentLayout){
            goToPreviousStep()
        } else {
            super.onBackPressed()
            AppUtils.animateRightToLeft(context)
        }
    }


    /**
     * Every button registered in onCreate arrives here, and the tapped view is passed to
     * AppUtils.disableTemporarily before the id is dispatched.
     */
    override fun onClick(v: View?) {
        v?.let { AppUtils.disableTemporarily(it) }
        when (v?.id) {
            R.id.locationInclude -> {
                // Starts the picker only when the location permission check passes; otherwise
                // onRequestPermissionsResult redraws the current step after REQUEST_LOCATION is
                // granted. A separate Realm instance is opened and closed here just to read the
                // last stored geo point.
                if (PermissionUtils.checkLocationPermission(context)) {
                    val realmObj = Realm.getDefaultInstance()
                    val realmGeo = realmObj.where(RealmGeoPoint::class.java).findFirst()
                    var geoPoint: GeoPoint? = null
                    if (realmGeo != null) {
                        geoPoint = realmGeo.geoPoint
                    }
                    realmObj.close()
                    // With no stored point, the picker centers on the coordinates held in the
                    // india_lat and india_lon string resources.
                    if (geoPoint == null) {
                        geoPoint = GeoPoint(getString(R.string.india_lat).toDouble(), getString(R.string.india_lon).toDouble())
                    }
                    // Request code 999 ties the picker's answer to the matching branch in
                    // onActivityResult.
                    startActivityForResult(LocationPickerActivity.Builder()
                            .withLocation(geoPoint.lat, geoPoint.lon)
                            .withGeolocApiKey(resources.getString(R.string.google_api_key))
                            .withSearchZone("es_ES")
                            .withDefaultLocaleSearchZone()
                            .shouldReturnOkOnBackPressed()
                            .withSatelliteViewHidden()
                            .withGooglePlacesEnabled()
                            .withGoogleTimeZoneEnabled()
                            .withVoiceSearchHidden()
                            .withUnnamedRoadHidden()
                            .build(applicationContext), 999)
                }

            }
            R.id.cancel -> onBackPressed()
            R.id.next -> goToNextStep()
            R.id.back -> goToPreviousStep()
            R.id.education -> {loadEnquiryType(EnquiryType.EDUCATION)}
            R.id.complete -> {
                // Below 100 percent the task list opens with request code 998, and its result
                // reloads progress. At 100 percent the button, labelled "Proceed" by loadProgress,
                // only advances.
                if (progressStatus?.progressPercentage!! < 100) {
                    startActivityForResult(Intent(context, TaskListActivity::class.java), 998)
                    AppUtils.animateLeftToRight(context)
                } else {
                    goToNextStep()
                }
            }
            R.id.careerExpertAssistance -> {
                highlightCareerTabs(1)
            }
            R.id.career -> {loadEnquiryType(EnquiryType.CAREER)}
            R.id.findJobs -> {
                highlightCareerTabs(4)
            }
            R.id.expert -> highlightEducationTabs(1)
            // Opens institute search with the current answers. Skills and exams are merged into a
            // single selectedSkills set, and all selected programs are passed, not only the first.
            R.id.findInstitute -> {

                highlightEducationTabs(2)
                val intent = Intent(context, InstituteSearchActivity::class.java)
                intent.putExtra("itemCategoryId", preferredEducationLevel)
                intent.putExtra("subItemCategoryId", preferredProgramLevel)
                intent.putExtra("selectedPrograms", selectedPrograms)
                // A new set is built so the merged extra does not change selectedSkills itself.
                val allSkills = HashSet<Skill>()
                allSkills.addAll(selectedSkills)
                allSkills.addAll(selectedExams)
                intent.putExtra("selectedSkills", allSkills)
                intent.putExtra("selectedPlaceInfo", preferredPlaceInfo)
                startActivity(intent)
                AppUtils.animateLeftToRight(context)
            }
            // Same extras as the institute search, sent to the program search instead.
            R.id.findProgram -> {
                highlightEducationTabs(3)
                val intent = Intent(context, ProgramsSearchActivity::class.java)
                intent.putExtra("itemCategoryId", preferredEducationLevel)
                intent.putExtra("subItemCategoryId", preferredProgramLevel)
                intent.putExtra("selectedPrograms", selectedPrograms)
                val allSkills = HashSet<Skill>()
                allSkills.addAll(selectedSkills)
                allSkills.addAll(selectedExams)
                intent.putExtra("selectedSkills", allSkills)
                intent.putExtra("selectedPlaceInfo", preferredPlaceInfo)
                startActivity(intent)
                AppUtils.animateLeftToRight(context)
            }
        }
    }

    /**
     * Highlights one education result tab: 1 tints expert, 2 tints findInstitute, 3 tints
     * findProgram, and the other two return to the border drawable. Other values change nothing.
     */
    private fun highlightEducationTabs(i: Int) {
        // Padding is applied again after each background change because setting a new background
        // drawable can change a view's padding.
        var padding = AppUtils.dipToPxInt(20, context)
        when(i){
            1->{
                AppUtils.tintDrawable(expert.background, ContextCompat.getColor(context,R.color.gocheck_green))
                expert.setTextColor(ContextCompat.getColor(context,R.color.light_gray))
                expert.setPadding(padding,padding,padding,padding)
                findInstitute.background = resources.getDrawable(R.drawable.rectangle_text_border, null)
                findInstitute.setTextColor(ContextCompat.getColor(context,R.color.gocheck_black))
                findInstitute.setPadding(padding,padding,padding,padding)
                findProgram.background = resources.getDrawable(R.drawable.rectangle_text_border, null)
                findProgram.setTextColor(ContextCompat.getColor(context,R.color.gocheck_black))
                findProgram.setPadding(padding,padding,padding,padding)
            }
            2->{
                expert.background = resources.getDrawable(R.drawable.rectangle_text_border, null)
                expert.setTextColor(ContextCompat.getColor(context,R.color.gocheck_black))
                expert.setPadding(padding,padding,padding,padding)
                AppUtils.tintDrawable(findInstitute.background, ContextCompat.getColor(context,R.color.gocheck_green))
                findInstitute.setTextColor(ContextCompat.getColor(context,R.color.light_gray))
                findInstitute.setPadding(padding,padding,padding,padding)
                findProgram.background = resources.getDrawable(R.drawable.rectangle_text_border, null)
                findProgram.setTextColor(ContextCompat.getColor(context,R.color.gocheck_black))
                findProgram.setPadding(padding,padding,padding,padding)
            }
            3->{
                AppUtils.tintDrawable(findProgram.background, ContextCompat.getColor(context,R.color.gocheck_green))
                findProgram.setTextColor(ContextCompat.getColor(context,R.color.light_gray))
                findProgram.setPadding(padding,padding,padding,padding)
                expert.background = resources.getDrawable(R.drawable.rectangle_text_border, null)
                expert.setTextColor(ContextCompat.getColor(context,R.color.gocheck_black))
                expert.setPadding(padding,padding,padding,padding)
                findInstitute.background = resources.getDrawable(R.drawable.rectangle_text_border, null)
                findInstitute.setTextColor(ContextCompat.getColor(context,R.color.gocheck_black))
                findInstitute.setPadding(padding,padding,padding,padding)
            }
        }

    }

    /**
     * Same pattern for the two career tabs: 1 tints careerExpertAssistance and 4 tints findJobs,
     * matching the values onClick passes.
     */
    private fun highlightCareerTabs(i: Int) {
        val padding = AppUtils.dipToPxInt(20, context)
        when(i){
            1-> {
                AppUtils.tintDrawable(careerExpertAssistance.background, ContextCompat.getColor(context, R.color.gocheck_green))
                careerExpertAssistance.setTextColor(ContextCompat.getColor(context, R.color.light_gray))
                careerExpertAssistance.setPadding(padding, padding, padding, padding)
                findJobs.background = resources.getDrawable(R.drawable.rectangle_text_border, null)
                findJobs.setTextColor(ContextCompat.getColor(context, R.color.gocheck_black))
                findJobs.setPadding(padding, padding, padding, padding)
            }
            4-> {
                careerExpertAssistance.background = resources.getDrawable(R.drawable.rectangle_text_border, null)
                careerExpertAssistance.setTextColor(ContextCompat.getColor(context, R.color.gocheck_black))
                careerExpertAssistance.setPadding(padding, padding, padding, padding)
                AppUtils.tintDrawable(findJobs.background, ContextCompat.getColor(context, R.color.gocheck_green))
                findJobs.setTextColor(ContextCompat.getColor(context, R.color.light_gray))
                findJobs.setPadding(padding, padding, padding, padding)
            }
        }

    }

    /**
     * After a location permission grant, the current step is drawn again; a denial or an empty
     * result changes nothing.
     */
    override fun onRequestPermissionsResult(code: Int, permissions: Array<String>, grantResults: IntArray) {
        when(code){
            PermissionUtils.REQUEST_LOCATION->{
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showLayout(currentLayout)
                }
            }

        }

    }

    /**
     * Setup order matters: views are read only after setContentView, genericApis and
     * nextPageService must exist before any load, and scrollListener must be assigned before
     * showSkills attaches it. The starting step is then drawn, and the recent-location table is
     * seeded if it is empty.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setScreenInfo("Questionnaire Activity", null)
        setContentView(R.layout.activity_questionaire)
        genericApis  = GenericApis(this)
        nextPageService = RetrofitFactory.createRetrofit(context).create(EntityQueryApi::class.java)
        noSearchParams= FlowLayout.LayoutParams(FlowLayout.LayoutParams.MATCH_PARENT, FlowLayout.LayoutParams.MATCH_PARENT)
        // Gives the empty-result placeholder a 50dp top margin and no other margins.
        noSearchParams.setMargins(AppUtils.dipToPxInt(0, context), AppUtils.dipToPxInt(50, this), AppUtils.dipToPxInt(0, this), AppUtils.dipToPxInt(0, this))
        cancel.setOnClickListener(this)
        next.setOnClickListener(this)
        back.setOnClickListener(this)
        education.setOnClickListener(this)
        career.setOnClickListener(this)
        locationInclude.setOnClickListener(this)
        expert.setOnClickListener(this)
        findInstitute.setOnClickListener(this)
        findProgram.setOnClickListener(this)
        complete.setOnClickListener(this)
        findJobs.setOnClickListener(this)

        // Loads the next page when the list is scrolled down to its end
        scrollListener = NestedScrollView.OnScrollChangeListener { v, _, scrollY, _, oldScrollY ->
            if (v.getChildAt(v.childCount - 1) != null) {
                // Fires when the scroll reaches the bottom while moving down. With content 2000px
                // tall in an 800px view, it triggers once scrollY is at least 1200 and greater
                // than the previous value.
                if (scrollY >= v.getChildAt(v.childCount - 1).measuredHeight - v.measuredHeight && scrollY > oldScrollY) {
                    // isLoading stays true while a page is being requested or drawn, so scroll events during
                    // that time do not request another page.
                    if (!isLoading) {
                        // Paging needs a last page with at least one skill and a non-empty
                        // nextPageURL; a missing URL means the list is complete.
                        skillsResponse?.let { response ->
                            if (response.skills!!.size > 0) {
                                val url = response.nextPageURL
                                if (url!= null && url.isNotEmpty()) {
                                    skillsResponse?.nextPageURL?.let { pageURL ->
                                        if (pageURL.isNotEmpty()) {
                                            isLoading = true
                                            // Exams page through getEntranceExams and every other
                                            // type through getSkillsList. Each error resets
                                            // isLoading, so scrolling to the end again retries the
                                            // page.
                                            if (SkillTypeEnum.EXAM_SKILL == currentSkillType) {
                                                disposables.add(nextPageService
                                                    .getEntranceExams(pageURL)
                                                    .subscribeOn(Schedulers.io())
                                                    .observeOn(AndroidSchedulers.mainThread())
                                                    .doOnError { isLoading = false }
                                                    .subscribeWith(EntranceExamsObserver(context)))
                                            } else {
                                                disposables.add(nextPageService
                                                    .getSkillsList(pageURL)
                                                    .subscribeOn(Schedulers.io())
                                                    .observeOn(AndroidSchedulers.mainThread())
                                                    .doOnError { isLoading = false }
                                                    .subscribeWith(SkillsListObserver(context)))
                                            }

                                        }
                                    }

                                }
                            }
                        }

                    }
                }

            }
        }

        //Program Serach
        programTypeInclude.findViewById<AppCompatEditText>(R.id.inputSearch).setOnEditorActionListener(SearchEditorActionListener(0,this))
        // Debounces the program search box by 500 ms. Each keystroke cancels the pending runnable
        // and posts a new one, so only the text present 500 ms after the last change is searched.
        programTypeInclude.findViewById<AppCompatEditText>(R.id.inputSearch).addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (searchRunnable != null) {
                    handler.removeCallbacks(searchRunnable!!)
                }
                searchRunnable = Runnable {
                    programTypeInclude.findViewById<AppCompatEditText>(R.id.inputSearch).text.toString().let {
                        // Searches only for empty text, which reloads the full list, or for more
                        // than two trimmed characters: "ab" does nothing, while "abc" and "" both
                        // search.
                        if (it.isEmpty() || it.trim().length > 2)
                            searchSkills(SkillTypeEnum.PROGRAM_SKILL, it.trim(), if (preferredEducationLevel == null) "" else preferredEducationLevel!!.skillCategoryId)
                    }
                }
                // Typing in another box within 500 ms replaces this runnable through the shared
                // searchRunnable field, so that earlier search is cancelled.
                handler.postDelayed(searchRunnable!!, 500)
            }

            override fun afterTextChanged(s: Editable) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        })
        skillsInclude.findViewById<AppCompatEditText>(R.id.inputSearch).setOnEditorActionListener(
                SearchEditorActionListener(1, this))
        skillsInclude.findViewById<AppCompatEditText>(R.id.inputSearch).addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (searchRunnable != null) {
                    handler.removeCallbacks(searchRunnable!!)
                }
                searchRunnable = Runnable {
                    skillsInclude.findViewById<AppCompatEditText>(R.id.inputSearch).text.toString().let {
                        if (it.isEmpty() || it.trim().length > 2)
                            // Skills are searched within the stream answer's category, or with an
                            // empty category when no stream is set.
                            searchSkills(SkillTypeEnum.ACADEMIC_SKILL, it.trim(), preferredProgramLevel?.skillCategoryId?:"")
                    }
                }
                handler.postDelayed(searchRunnable!!, 500)
            }

            override fun afterTextChanged(s: Editable) {

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        })

        professionInclude.findViewById<AppCompatEditText>(R.id.inputSearch).setOnEditorActionListener(SearchEditorActionListener(2,this))
        professionInclude.findViewById<AppCompatEditText>(R.id.inputSearch).addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (searchRunnable != null) {
                    handler.removeCallbacks(searchRunnable!!)
                }
                searchRunnable = Runnable {
                    professionInclude.findViewById<AppCompatEditText>(R.id.inputSearch).text.toString().let {
                        if (it.isEmpty() || it.trim().length > 2)
                            // Career roles use the stream's category as well, with the same
                            // debounce and length rule.
                            searchSkills(SkillTypeEnum.PROFESSION_SKILL, it.trim(), preferredProgramLevel?.skillCategoryId ?: "")
                    }
                }
                handler.postDelayed(searchRunnable!!, 500)
            }

            override fun afterTextChanged(s: Editable) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        })

        examsInclude.findViewById<AppCompatEditText>(R.id.inputSearch).setOnEditorActionListener(SearchEditorActionListener(3,this))
        examsInclude.findViewById<AppCompatEditText>(R.id.inputSearch).addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (searchRunnable != null) {
                    handler.removeCallbacks(searchRunnable!!)
                }
                searchRunnable = Runnable {
                    examsInclude.findViewById<AppCompatEditText>(R.id.inputSearch).text.toString().let {
                        if (it.isEmpty() || it.trim().length > 2)
                            // Exams are filtered by one program, the education level and the
                            // stream. With several programs, the one passed is whichever the
                            // HashSet iterator yields first.
                            loadEntranceExams(it.trim(),if(selectedPrograms.size>0) selectedPrograms.iterator().next().skillId else "",
                                    if (preferredEducationLevel == null) "" else preferredEducationLevel!!.skillCategoryId,
                                    if (preferredProgramLevel == null) "" else preferredProgramLevel!!.skillCategoryId)
                    }
                }
                handler.postDelayed(searchRunnable!!, 500)
            }

            override fun afterTextChanged(s: Editable) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        })
        // Opened with a preferenceInfo extra means editing stored answers: restorePreferences
        // picks the starting step, optionally from assistantLayoutType. Otherwise, the flow starts
        // at the guidance choice.
        if(intent.hasExtra("preferenceInfo")){
            preferenceInfo=(intent.getSerializableExtra("preferenceInfo") as? PreferrenceInfo)
            val type = if(intent.hasExtra("assistantLayoutType")) (intent.getSerializableExtra("assistantLayoutType") as? AssistanceLayoutType) else null
            restorePreferences(preferenceInfo!!,type)
        }else {
            showLayout(AssistanceLayoutType.CHOOSE_GUIDANCE)
        }
        setupBaseViews()
        val obj = Realm.getDefaultInstance()
        val allCount = obj.where(RealmRecentLocation::class.java).count()
        // Seeds the recent-location list with the built-in cities once, while no row is stored.
        // Every city gets the current time as its timestamp.
        if (allCount == 0L) {
            val cityList = ArrayList<PlaceInfo>()
            // The three companion arrays are read in parallel, so index i gives a city's name,
            // latitude and longitude. Each city becomes a recent location whose address ends in ",
            // India ", inserted in its own transaction.
            for (i in cityNames.indices) {
                val placeInfo = PlaceInfo()
                placeInfo.place = cityNames.get(i)
                placeInfo.geoPoint = GeoPoint(cityLatitudes.get(i), cityLongitudes.get(i))
                cityList.add(placeInfo)
                val cityObj = RealmRecentLocation()
                cityObj.recentTimeStamp = Calendar.getInstance().getTime()
                cityObj.latitude = placeInfo.geoPoint.lat
                cityObj.longitude = placeInfo.geoPoint.lon
                cityObj.locality = placeInfo.place
                cityObj.address = placeInfo.place + ", India "
                obj.executeTransaction(RecentLocationTransaction(cityObj))
            }
        }
        obj.close()

    }

    /**
     * Disposing the subscriptions before the base teardown keeps pending callbacks from touching
     * this activity's views.
     */
    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }




    /**
     * Shows the profile-completion page. Next and back stay hidden until the progress arrives.
     * Above 50 percent next is shown, and at exactly 100 the complete button is relabelled
     * "Proceed" and the flow advances on its own.
     */
    private fun loadProgress() {
        findViewById<TextView>(R.id.next).visibility = View.INVISIBLE
        findViewById<TextView>(R.id.back).visibility = View.INVISIBLE
        val disposable = genericApis.getUserProgressStatus(object : ResultCallback {
            override fun onSuccess(t: Any?) {
                progressStatus = t as UserProgressStatus
                // The page switch happens only on success, so a failure leaves the previous child
                // on screen next to the no-internet banner.
                viewFlipper.displayedChild = viewFlipper.indexOfChild(completeProfileParent)
                questionText.text = getString(R.string.completeyourProfiletoproceed)
                complete_scale.text = StringBuilder().append(progressStatus?.progressPercentage.toString()).append(" %").toString()
                pb.max = 100
                // With a single value, ObjectAnimator animates the "progress" property from its
                // current value up to the percentage, over one second at a linear rate.
                val animation = ObjectAnimator.ofInt(pb, "progress", progressStatus!!.progressPercentage)
                animation.duration = 1000
                animation.interpolator = LinearInterpolator()
                animation.start()
                // For example, 60 shows next while the complete button keeps its label; 40 leaves
                // next hidden.
                if(progressStatus!!.progressPercentage>50)
                    next.visibility = View.VISIBLE
                if(progressStatus!!.progressPercentage==100){
                    complete.text = "Proceed"
                    goToNextStep()
                }
                no_internet.visibility = View.GONE


            }

            override fun onError(error: Throwable?) {
                // Only an IOException shows the banner, but the retry button is wired in every
                // case and calls loadProgress again through onRetryProgress.
                if(error is IOException){
                    findViewById<LinearLayout>(R.id.no_internet).visibility = View.VISIBLE

                }
                no_internet_screen.findViewById<TextView>(R.id.ev_retry).setOnClickListener{onRetryProgress(this@QuestionnaireActivity)}

            }
        })
        disposables.add(disposable)
    }

    /**
     * Saves the step being left, then shows the next entry of the active sequence. On
     * CHOOSE_GUIDANCE it stays put, since the guidance buttons start the flow through
     * loadEnquiryType. For example, an education flow on STREAM, index 3, moves to SKILLS.
     */
    private fun goToNextStep() {

        saveCurrentSelection()
        val nextStep = if (AssistanceLayoutType.CHOOSE_GUIDANCE == currentLayout) {
            AssistanceLayoutType.CHOOSE_GUIDANCE
        } else {
            if (EnquiryType.EDUCATION == enquiryType)
                // showLayout hides next on the last entry, and the wheels and location callbacks
                // advance only from middle steps.
                educationSteps[educationSteps.indexOf(currentLayout) + 1]
            else
                careerSteps[careerSteps.indexOf(currentLayout) + 1]
        }
        showLayout(nextStep)
    }

    /**
     * Saves the step being left, then shows the previous entry. When the previous entry is
     * COMPLETE_PROFILE and the answers were preselected, that page is skipped: a career flow on
     * STREAM goes straight back to CHOOSE_GUIDANCE.
     */
    private fun goToPreviousStep() {
        saveCurrentSelection()
        val nextStep = if (AssistanceLayoutType.CHOOSE_GUIDANCE == currentLayout) {
            AssistanceLayoutType.CHOOSE_GUIDANCE
        } else {
            if (EnquiryType.EDUCATION == enquiryType)
                educationSteps[educationSteps.indexOf(currentLayout) - 1]
            else
                careerSteps[careerSteps.indexOf(currentLayout) - 1]
        }
        // currentLayout is set to COMPLETE_PROFILE only so the index lookup below has its
        // position; showLayout then replaces it with the step actually shown.
        if(nextStep==AssistanceLayoutType.COMPLETE_PROFILE && isPreselected){
            currentLayout = AssistanceLayoutType.COMPLETE_PROFILE
            val nextStep = if (EnquiryType.EDUCATION == enquiryType)
                educationSteps[educationSteps.indexOf(AssistanceLayoutType.COMPLETE_PROFILE) - 1]
            else
                careerSteps[careerSteps.indexOf(AssistanceLayoutType.COMPLETE_PROFILE) - 1]
            showLayout(nextStep)
        }else {
            showLayout(nextStep)
        }

    }

    /**
     * Works in three phases. First it loads the target step's stored answer into the working
     * fields, so chips and wheels drawn next show it. Then it records the step, switches the
     * flipper and starts the step's data load. Last it sets the visibility of next, back and save.
     */
    @SuppressLint("SetTextI18n")
    private fun showLayout(it: AssistanceLayoutType) {
        // This must come before any search below, because showSkills reads selectedSkillsSet to
        // mark selected chips as soon as results arrive.
        when(it){
            AssistanceLayoutType.EDUCATION_LEVEL-> {
                selectedCategory = preferredEducationLevel
            }
            AssistanceLayoutType.STREAM-> {
                selectedCategory =preferredProgramLevel
            }
            AssistanceLayoutType.PROGRAM_TYPE->{
                selectedSkillsSet.clear()
                selectedSkillsSet.addAll(selectedPrograms)
            }
            AssistanceLayoutType.SKILLS->{
                selectedSkillsSet.clear()
                selectedSkillsSet.addAll(selectedSkills)
            }
            AssistanceLayoutType.ENTRANCE_EXAM->{
                selectedSkillsSet.clear()
                selectedSkillsSet.addAll(selectedExams)
            }
            AssistanceLayoutType.CAREER_ROLES->{
                selectedSkillsSet.clear()
                selectedSkillsSet.addAll(selectedRoles)
            }
            else -> {}
        }
        // Assigned before the data loads start, so callbacks and the paging listener see the new
        // step.
        currentLayout = it
        when(it) {

            AssistanceLayoutType.CHOOSE_GUIDANCE->{
                questionText.text = "What form of assistance are you looking for?"
                viewFlipper.displayedChild = viewFlipper.indexOfChild(question1parent)
            }
            AssistanceLayoutType.EDUCATION_LEVEL -> {
                // Local copies let the compiler treat the mutable cached lists as non-null in the
                // branch.
                val educationLevels = educationLevels
                if(educationLevels!=null)
                    showSkillCategories(SkillTypeEnum.PROGRAM_SKILL,educationLevels)
                else
                    loadSkills(SkillTypeEnum.PROGRAM_SKILL,"","")
                viewFlipper.displayedChild = viewFlipper.indexOfChild(educationLevelInclude)
                questionText.text = getString(R.string.Selectyourpreferrededucationlevel)

            }
            AssistanceLayoutType.STREAM -> {
                val streams = streams
                // Streams are fetched only when no cached list exists; the cache is cleared
                // whenever the program set changes.
                if(streams== null){
                    loadSkills(SkillTypeEnum.ACADEMIC_SKILL, if(selectedPrograms.size>0) selectedPrograms.iterator().next().skillId else "",
                            if (preferredEducationLevel != null) preferredEducationLevel!!.skillCategoryId else "")
                }else{
                    showSkillCategories(SkillTypeEnum.ACADEMIC_SKILL,streams)
                }
                viewFlipper.displayedChild = viewFlipper.indexOfChild(streamInclude)
                questionText.text = getString(R.string.Selectyourpreferredstream)
            }
            AssistanceLayoutType.PROGRAM_TYPE -> {
                searchLevel=1
                searchSkills(SkillTypeEnum.PROGRAM_SKILL, "", preferredEducationLevel?.skillCategoryId ?: "")
                viewFlipper.displayedChild = viewFlipper.indexOfChild(programTypeInclude)
                questionText.text = getString(R.string.SelectyourpreferredprogramType)
            }
            AssistanceLayoutType.SKILLS -> {
                searchLevel=5
                searchSkills(SkillTypeEnum.ACADEMIC_SKILL, "", preferredProgramLevel?.skillCategoryId ?: "")
                viewFlipper.displayedChild = viewFlipper.indexOfChild(skillsInclude)
                questionText.text = getString(R.string.Selectyourpreferredskills)

            }
            AssistanceLayoutType.LOCATIONS -> {
                viewFlipper.displayedChild = viewFlipper.indexOfChild(locationInclude)
                questionText.text = getString(R.string.Selectyoupreferredlocation)

                // The saved-locations heading and list appear only when at least one recent
                // location is stored.
                if (realm.where(RealmRecentLocation::class.java).count() > 0) {
                    locaationSavedHeading.visibility = View.VISIBLE
                    recentLocationRecyclerview.visibility = View.VISIBLE
                } else {
                    locaationSavedHeading.visibility = View.GONE
                    recentLocationRecyclerview.visibility = View.GONE
                }
                recentLocationRecyclerview.setHasFixedSize(true)
                recentLocationRecyclerview.layoutManager = LinearLayoutManager(recentLocationRecyclerview.context, LinearLayoutManager.VERTICAL, false)

                // A new adapter is built on every visit and receives the current preferred place
                // name, or an empty string.
                recentLocationRecyclerview.adapter = RecentLocationAdapter(context, preferredPlaceInfo?.place ?: "")
            }
            AssistanceLayoutType.ENTRANCE_EXAM -> {
                searchLevel=5
                loadEntranceExams("", if(selectedPrograms.size>0) selectedPrograms.iterator().next().skillId else "",preferredEducationLevel?.skillCategoryId?:"", preferredProgramLevel?.skillCategoryId?:"")
                viewFlipper.displayedChild = viewFlipper.indexOfChild(examsInclude)
                questionText.text = getString(R.string.Selectyourentranceexams)
            }
            // Reaching either final step saves at once; nothing is drawn for these steps here.
            AssistanceLayoutType.EDUCATION_ASSISTANCE -> {
                savePreferences()
            }
            AssistanceLayoutType.CAREER_ASSISTANCE -> {
                savePreferences()
            }
            AssistanceLayoutType.COMPLETE_PROFILE-> {loadProgress()}
            AssistanceLayoutType.CAREER_ROLES -> {
                searchLevel=1
                searchSkills(SkillTypeEnum.PROFESSION_SKILL, "",
                        if (preferredProgramLevel == null) "" else preferredProgramLevel!!.skillCategoryId)
                viewFlipper.displayedChild = viewFlipper.indexOfChild(professionInclude)
                questionText.text = "Select your preferred career role"

            }
            else -> {}

        }

        // COMPLETE_PROFILE keeps the button state set by loadProgress, and CHOOSE_GUIDANCE hides
        // both navigation buttons.
        if (currentLayout == AssistanceLayoutType.COMPLETE_PROFILE) {

        } else if (currentLayout == AssistanceLayoutType.CHOOSE_GUIDANCE) {
            findViewById<TextView>(R.id.back).visibility = View.INVISIBLE
            findViewById<TextView>(R.id.next).visibility = View.INVISIBLE
        } else {
            // When editing stored answers, the first question of either flow has no back button;
            // the system back still returns the result through onBackPressed.
            if(intent.hasExtra("preferenceInfo") &&
                    ((EnquiryType.CAREER == enquiryType && careerSteps[1] == currentLayout) ||
                    (EnquiryType.EDUCATION == enquiryType && educationSteps[1] == currentLayout)))
                findViewById<TextView>(R.id.back).visibility = View.INVISIBLE
            else
                findViewById<TextView>(R.id.back).visibility = View.VISIBLE
            // The final step hides next, save and back, leaving the saving outcome in control.
            if((EnquiryType.CAREER == enquiryType && careerSteps[careerSteps.size-1] == currentLayout) ||
                    (EnquiryType.EDUCATION == enquiryType && educationSteps[educationSteps.size-1] == currentLayout)){
                findViewById<TextView>(R.id.next).visibility = View.GONE
                findViewById<TextView>(R.id.save).visibility = View.GONE
                findViewById<TextView>(R.id.back).visibility = View.GONE
            }else
            {
                findViewById<TextView>(R.id.next).visibility = View.VISIBLE
                findViewById<TextView>(R.id.save).visibility = View.GONE
            }
        }

    }

    /**
     * Does nothing while preferenceInfo is null. In editing mode it hands off to onBackPressed,
     * which returns the answers. Otherwise it stores them in Realm first and then on the server.
     * Success opens AppliedEntitiesActivity and finishes this screen, and failure shows the banner
     * with a retry that runs this whole method again.
     */
    private fun savePreferences() {
        if(preferenceInfo!=null

        ){

            if(intent.hasExtra("preferenceInfo")){
                onBackPressed()
            }else{
                collectPreferences()
                val info= RealmPreferrenceInfo()
                info.updatePreferrenceInfo(preferenceInfo!!)
                // The local insert runs before the server call, so the stored copy is written even
                // if the upload then fails.
                realm.executeTransaction(RealmPreferenceInsertTransaction(0,info))
                val disposable = genericApis.updatePreferrenceInfo(preferenceInfo!!,
                        object : CompletionCallback {
                            override fun onComplete() {
                                startActivity(AppliedEntitiesActivity.createIntent(context,preferenceInfo!!,enquiryType!!))
                                AppUtils.animateLeftToRight(context)
                                finish()
                            }

                            // Back is shown again so the user can leave the final step, where
                            // showLayout hid it.
                            override fun onError(error: Throwable) {
                                if(error is IOException)
                                    findViewById<LinearLayout>(R.id.no_internet).visibility = View.VISIBLE
                                no_internet_screen.findViewById<TextView>(R.id.ev_retry).setOnClickListener{ savePreferences() }
                                findViewById<TextView>(R.id.back).visibility = View.VISIBLE
                            }

                        })
                disposables.add(disposable)
            }
        }

    }

    /**
     * Loads entrance exams and presents them through the same chip list used for skills. Each exam
     * becomes an EXAM_SKILL Skill with empty lists, and the count and nextPageURL are wrapped into
     * a GetSkillsListResponse, so showSkills and the scroll listener treat exams like any other
     * skill list.
     */
    fun loadEntranceExams(searchTerm: String, skillId: String, educationCategoryId: String, streamId: String) {
        isLoading = true
        val disposable = genericApis
                .findExam(searchTerm, skillId, educationCategoryId,streamId,
                        object : ResultCallback {
                            override fun onSuccess(t: Any?) {
                                val examsResponse = t as EntranceExamsResponse
                                val skills = ArrayList<Skill>()
                                for (exam in examsResponse.entranceExams) {
                                    skills.add(
                                            Skill(
                                                    exam.examId,
                                                    exam.examName,
                                                    SkillTypeEnum.EXAM_SKILL,
                                                    ArrayList(), ArrayList()
                                            )

                                    )
                                }
                                // Must be set before showSkills, which picks the exams list and
                                // attaches the paging listener to it from this value.
                                currentSkillType = SkillTypeEnum.EXAM_SKILL
                                val response = GetSkillsListResponse(
                                        examsResponse.count,
                                        examsResponse.nextPageURL,
                                        skills
                                )
                                showSkills(this@QuestionnaireActivity, true, response)
                                no_internet.visibility = View.GONE

                            }

                            override fun onError(error: Throwable?) {
                                if(error is IOException){
                                    findViewById<LinearLayout>(R.id.no_internet).visibility = View.VISIBLE

                                }
                                // The retry repeats the same request with the original arguments.
                                no_internet_screen.findViewById<TextView>(R.id.ev_retry).setOnClickListener{err-> loadEntranceExams(searchTerm, skillId, educationCategoryId, streamId)}

                            }
                        })
        disposables.add(disposable)
    }

    /**
     * Requests one skill type filtered by search text and category. The empty third argument and
     * SkillStatusType.FOLLOW are passed unchanged on every call, and the result goes to
     * SkillsLoadCallback together with the arguments.
     */
    private fun searchSkills(skillType: SkillTypeEnum, searchTerm: String, categoryId: String) {
        val skillTypes = ArrayList<SkillTypeEnum>()
        skillTypes.add(skillType)
        val disposable = genericApis.getSkills(searchTerm, categoryId, "", SkillStatusType.FOLLOW, true,
                SkillsLoadCallback(this, skillType, searchTerm, categoryId), skillTypes)
        disposables.add(disposable)
    }

    /**
     * Makes a recent location the preferred place, using its locality as the name. It advances
     * only while LOCATIONS is on screen, so a post-office answer that arrives after the user moved
     * on updates the answer without changing the step.
     */
    fun setSelectedLocation(placeInfo: RealmRecentLocation) {

            preferredPlaceInfo = PlaceInfo()
            preferredPlaceInfo?.place= placeInfo.locality
            // A location without coordinates throws here instead of producing a partial place.
            preferredPlaceInfo?.geoPoint = GeoPoint(placeInfo.latitude?:throw NullPointerException(),placeInfo.longitude?:throw NullPointerException())
        if(AssistanceLayoutType.LOCATIONS == currentLayout){
            goToNextStep()
        }
    }

    /**
     * Saves the screen on display first, so an answer changed there is included. It then writes
     * every answer into preferenceInfo, which is left unchanged while null. Programs and roles are
     * reduced to one entry each, whichever the HashSet iterator yields first.
     */
    private fun collectPreferences() {
        saveCurrentSelection()
        preferenceInfo?.setPreferredLevel(preferredEducationLevel)
        preferenceInfo?.setPreferredProgram(if(selectedPrograms.size>0) selectedPrograms.iterator().next() else null)
        preferenceInfo?.setPreferredStream(preferredProgramLevel)
        preferenceInfo?.setPreferredRole(if(selectedRoles.size>0) selectedRoles.iterator().next() else null)
        preferenceInfo?.setPreferredSkills(selectedSkills)
        preferenceInfo?.setPreferredExams(selectedExams)
        preferenceInfo?.setPreferredLocation(preferredPlaceInfo)
        // Sets RESULT_OK without data; onBackPressed replaces it with a result carrying
        // preferenceInfo.
        setResult(Activity.RESULT_OK)
    }

    /**
     * Loads stored answers and chooses the step to show. Switching type first clears the answers
     * of the current type. Then the step comes from the editing intent, from the explicit request,
     * or from how far the stored answers go. Sets are added to, not replaced, before the step is
     * drawn.
     */
    fun restorePreferences(preferrenceInfo: PreferrenceInfo,preferredAssistance : AssistanceLayoutType?) {
        // On the first call enquiryType is still null, so the else branch runs and clears
        // career-side answers and the preferred place.
        if(preferrenceInfo.enquiryType !=this.enquiryType) {
            if (EnquiryType.EDUCATION == this.enquiryType) {
                educationChanged = false
                programChanged = false
                streamChanged = false
                preferredEducationLevel = null
                preferredProgramLevel = null
                selectedPrograms.clear()
                selectedExams.clear()
                selectedSkills.clear()
                preferredPlaceInfo = null

            } else {
                streamChanged = false
                selectedRoles.clear()
                selectedSkills.clear()
                preferredPlaceInfo = null

            }
            // After a type switch, the location labels return to their defaults because the
            // preferred place was dropped.
            findViewById<TextView>(R.id.pickMyLocation).text = getString(R.string.PickLocation)
            findViewById<TextView>(R.id.desc).text = getString(R.string.UsingGPS)
        }
        enquiryType=preferrenceInfo.enquiryType
        // In editing mode, the requested step wins; without one, the final step is used, and
        // drawing it runs savePreferences, which returns the answers through onBackPressed right
        // away.
        if(intent.hasExtra("preferenceInfo")){
            currentLayout =
                    preferredAssistance?:if(preferrenceInfo.enquiryType == EnquiryType.EDUCATION) AssistanceLayoutType.EDUCATION_ASSISTANCE else AssistanceLayoutType.CAREER_ASSISTANCE
            isPreselected=true

        }else if (preferredAssistance!= null)
                currentLayout = preferredAssistance
        else if (preferrenceInfo.enquiryType == EnquiryType.CAREER) {
                // A stored role means the career answers are complete; a stored stream alone
                // resumes at careerSteps[2], STREAM; neither starts at careerSteps[1],
                // COMPLETE_PROFILE.
                if (preferrenceInfo.preferredRole == null) {
                    if (preferrenceInfo.preferredStream == null) {
                        currentLayout = careerSteps[1]
                    } else{
                        currentLayout = careerSteps[2]
                        isPreselected=true
                    }
                } else{
                    currentLayout = AssistanceLayoutType.CAREER_ASSISTANCE
                    isPreselected=true
                }
            } else {
                // Likewise, a stored program completes the education answers; a level alone
                // resumes at PROGRAM_TYPE; neither starts at EDUCATION_LEVEL.
                if (preferrenceInfo.preferredProgram == null) {
                    if (preferrenceInfo.preferredLevel == null) {
                        currentLayout = educationSteps[1]
                    } else{
                        currentLayout = educationSteps[2]
                        isPreselected=true
                    }

                } else {
                    currentLayout = AssistanceLayoutType.EDUCATION_ASSISTANCE
                    isPreselected=true
                }

        }

        // Stored answers are added to the sets, so entries already present from this session stay
        // alongside them.
        if(preferrenceInfo.preferredProgram!=null)
            selectedPrograms.add(preferrenceInfo.preferredProgram!!)
        if(preferrenceInfo.preferredRole!=null)
            selectedRoles.add(preferrenceInfo.preferredRole!!)
        preferredEducationLevel = preferrenceInfo.preferredLevel
        preferredProgramLevel = preferrenceInfo.preferredStream
        selectedSkills.addAll(preferrenceInfo.preferredSkills)
        selectedExams.addAll(preferrenceInfo.preferredExams)
        preferredPlaceInfo = preferrenceInfo.preferredLocation
        // Drawing the chosen step loads its stored answer into the working fields, as on normal
        // navigation.
        showLayout(currentLayout)
    }



    /**
     * Holds the seed city data and static helpers. Being inside the class, it can call private
     * members such as loadEnquiryType, loadProgress and searchSkills for callers outside this
     * activity.
     */
    companion object IntentBuilder {
        val TAG = QuestionnaireActivity::class.java.simpleName
        /**
         * Parallel arrays of 18 entries each; onCreate reads the coordinate arrays with the name
         * array's indices, so all three must stay the same length.
         */
        private val cityNames = arrayOf("Delhi", "Bengaluru", "Mumbai", "Chandigarh", "Kanpur", "Chennai", "Lucknow", "Pune", "Hyderabad", "Jaipur", "Ahmedabad", "Vadodara", "Surat", "Coimbatore", "Kolkata", "Patna", "Bhubaneshwar", "Indore")
        private val cityLatitudes = doubleArrayOf(28.70406, 12.971599, 19.075983, 30.733315, 26.449923, 13.08268, 26.846695, 18.52043, 17.385044, 26.912434, 23.022505, 22.307159, 21.17024, 11.016844, 22.572645, 25.594095, 20.27894, 22.719568)
        private val cityLongitudes = doubleArrayOf(77.102493, 77.594566, 72.877655, 76.779419, 80.331871, 80.270721, 80.946167, 73.856743, 78.486671, 75.78727, 72.571365, 73.181221, 72.831062, 76.955833, 88.363892, 85.137566, 85.731682, 75.857727)

        /**
         * Each extra is added only when its argument is non-null, so onCreate's hasExtra checks
         * choose between the editing path and a fresh start.
         */
        @JvmStatic
        fun createIntent(activity: Activity, reencolmitMonthlyInfo: PreferrenceInfo?, it: AssistanceLayoutType?): Intent {
            val intent = Intent(activity, QuestionnaireActivity::class.java)
            if (reencolmitMonthlyInfo != null) {
                intent.putExtra("preferenceInfo", reencolmitMonthlyInfo)
            }
            if (it != null) {
                intent.putExtra("assistantLayoutType", it)
            }
            return intent
        }

        /**
         * Draws one page of skills as chips in the flow layout of the current type's step.
         * isEmptySearch marks a fresh list: old chips are cleared, and selected skills are put
         * first. Otherwise the page is appended to the chips already shown.
         */
        fun showSkills(activity: QuestionnaireActivity, isEmptySearch: Boolean, skillsResponse: GetSkillsListResponse) {
            // Holds paging off while the page is being drawn; the flag is lowered at the end of
            // this method.
            activity.isLoading = true
            activity.skillsResponse = skillsResponse
            // Only the active list's scroll view keeps the shared listener; the other three get
            // null, so scrolling a hidden list cannot load pages into the wrong one.
            val mFlowLayout = when (activity.currentSkillType) {

                SkillTypeEnum.PROGRAM_SKILL -> {
                    activity.findViewById<View>(R.id.skillsInclude).findViewById<NestedScrollView>(R.id.nested_scroll).setOnScrollChangeListener(null as NestedScrollView.OnScrollChangeListener?)
                    activity.findViewById<View>(R.id.examsInclude).findViewById<NestedScrollView>(R.id.nested_scroll).setOnScrollChangeListener(null as NestedScrollView.OnScrollChangeListener?)
                    activity.findViewById<View>(R.id.professionInclude).findViewById<NestedScrollView>(R.id.nested_scroll).setOnScrollChangeListener(null as NestedScrollView.OnScrollChangeListener?)
                    activity.findViewById<View>(R.id.programTypeInclude).findViewById<NestedScrollView>(R.id.nested_scroll).setOnScrollChangeListener(activity.scrollListener)
                    activity.findViewById<View>(R.id.programTypeInclude).findViewById<FlowLayout>(R.id.flowLayout)

                }

                SkillTypeEnum.ACADEMIC_SKILL -> {
                    activity.findViewById<View>(R.id.examsInclude).findViewById<NestedScrollView>(R.id.nested_scroll).setOnScrollChangeListener(null as NestedScrollView.OnScrollChangeListener?)
                    activity.findViewById<View>(R.id.professionInclude).findViewById<NestedScrollView>(R.id.nested_scroll).setOnScrollChangeListener(null as NestedScrollView.OnScrollChangeListener?)
                    activity.findViewById<View>(R.id.programTypeInclude).findViewById<NestedScrollView>(R.id.nested_scroll).setOnScrollChangeListener(null as NestedScrollView.OnScrollChangeListener?)
                    activity.findViewById<View>(R.id.skillsInclude).findViewById<NestedScrollView>(R.id.nested_scroll).setOnScrollChangeListener(activity.scrollListener)
                    activity.findViewById<View>(R.id.skillsInclude).findViewById<FlowLayout>(R.id.flowLayout)

                }


                SkillTypeEnum.EXAM_SKILL -> {
                    activity.findViewById<View>(R.id.professionInclude).findViewById<NestedScrollView>(R.id.nested_scroll).setOnScrollChangeListener(null as NestedScrollView.OnScrollChangeListener?)
                    activity.findViewById<View>(R.id.programTypeInclude).findViewById<NestedScrollView>(R.id.nested_scroll).setOnScrollChangeListener(null as NestedScrollView.OnScrollChangeListener?)
                    activity.findViewById<View>(R.id.skillsInclude).findViewById<NestedScrollView>(R.id.nested_scroll).setOnScrollChangeListener(null as NestedScrollView.OnScrollChangeListener?)
                    activity.findViewById<View>(R.id.examsInclude).findViewById<NestedScrollView>(R.id.nested_scroll).setOnScrollChangeListener(activity.scrollListener)
                    activity.findViewById<View>(R.id.examsInclude).findViewById<FlowLayout>(R.id.flowLayout)

                }

                SkillTypeEnum.PROFESSION_SKILL -> {
                    activity.findViewById<View>(R.id.examsInclude).findViewById<NestedScrollView>(R.id.nested_scroll).setOnScrollChangeListener(null as NestedScrollView.OnScrollChangeListener?)
                    activity.findViewById<View>(R.id.programTypeInclude).findViewById<NestedScrollView>(R.id.nested_scroll).setOnScrollChangeListener(null as NestedScrollView.OnScrollChangeListener?)
                    activity.findViewById<View>(R.id.skillsInclude).findViewById<NestedScrollView>(R.id.nested_scroll).setOnScrollChangeListener(null as NestedScrollView.OnScrollChangeListener?)
                    activity.findViewById<View>(R.id.professionInclude).findViewById<NestedScrollView>(R.id.nested_scroll).setOnScrollChangeListener(activity.scrollListener)
                    activity.findViewById<View>(R.id.professionInclude).findViewById<FlowLayout>(R.id.flowLayout)

                }

            }

            // A fresh search clears the chips and the skill-to-view map; a further page keeps
            // both.
            if (isEmptySearch) {
                mFlowLayout.removeAllViewsInLayout()
                activity.skillViews.clear()

            }
            if (skillsResponse.skills!!.size > 0) {
                val params = FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT)
                params.setMargins(AppUtils.dipToPxInt(0, activity), AppUtils.dipToPxInt(10, activity), AppUtils.dipToPxInt(10, activity), AppUtils.dipToPxInt(10, activity))
                val skillsList = skillsResponse.skills!!
                // Selected skills are listed first
                skillsList.removeAll(activity.selectedSkillsSet)
                // Selected skills are removed from the received page and, on a fresh list,
                // inserted at its front. Selected {B} with page [A, B, C] gives [B, A, C], and a
                // later page [B, D] draws only D. removeAll changes the response's own list.
                if (isEmptySearch) skillsList.addAll(0, activity.selectedSkillsSet)
                for (skill in skillsList) {
                    val skillLayout = LinearLayout(activity)


                    val skillText = TextView(activity)
                    val lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                    lp.setMargins(AppUtils.dipToPxInt(5, activity), AppUtils.dipToPxInt(4, activity), AppUtils.dipToPxInt(5, activity), AppUtils.dipToPxInt(4, activity))
                    skillText.layoutParams = lp
                    skillText.setTextColor(ContextCompat.getColor(activity, R.color.textprofession))
                    skillText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                    skillText.text = skill.skillName
                    skillText.setBackgroundColor(ContextCompat.getColor(activity, android.R.color.transparent))
                    skillText.compoundDrawablePadding = AppUtils.dipToPxInt(5, activity)
                    skillText.gravity = Gravity.CENTER
                    skillText.setTextColor(ContextCompat.getColor(activity, R.color.textprofession))
                    skillLayout.addView(skillText)
                    skillLayout.gravity = Gravity.CENTER
                    // The chip's tag carries its Skill, giving the touch and click listeners
                    // access to the skill behind each view.
                    skillLayout.tag = skill
                    mFlowLayout.addView(skillLayout)
                    skillLayout.layoutParams = params
                    // Unselected chips get the plain border. Selected ones get the blue
                    // background, white text and a tick, and they are the only chips recorded in
                    // skillViews.
                    if (!activity.selectedSkillsSet.contains(skill)) {
                        skillLayout.background = activity.getDrawable(R.drawable.rectangle_text_border)
                        skillText.setTextColor(ContextCompat.getColor(activity, R.color.textprofession))

                    } else {
                        skillLayout.background = activity.getDrawable(R.drawable.rectangle_text_border_blue_no_padding)
                        skillText.setTextColor(ContextCompat.getColor(activity, android.R.color.white))
                        skillText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tik, 0, 0, 0)
                        activity.skillViews[skill.skillId] = skillLayout
                    }
                    // Both listeners receive the activity, giving them access to selectedSkillsSet
                    // and skillViews.
                    skillLayout.setOnTouchListener(QuestionnaireTouchListener(activity))
                    skillLayout.setOnClickListener(QuestionnaireSkillClickListener(activity))
                }


            } else if (isEmptySearch) {
                // The placeholder appears only for an empty fresh search; an empty further page
                // adds nothing.
                val bgView = View.inflate(activity, R.layout.no_search_layout, null)
                bgView.layoutParams = activity.noSearchParams
                mFlowLayout.addView(bgView)

            }
            // Lowered last, after every chip is added, so a scroll during drawing cannot request
            // another page.
            activity.isLoading = false

        }

        /**
         * Exposes the private loadEnquiryType to callers that hold only the activity.
         */
        fun selectEnquiryType(activity: QuestionnaireActivity, it: EnquiryType) {
            activity.loadEnquiryType(it)
        }

        /**
         * Exposes the private loadProgress; the retry button set in loadProgress's error callback
         * calls it.
         */
        fun onRetryProgress(activity: QuestionnaireActivity) { activity.loadProgress() }
        /**
         * Exposes the private searchSkills so a search can be repeated with the same type, text
         * and category.
         */
        fun retrySearchSkills(activity: QuestionnaireActivity, sType: SkillTypeEnum, searchTerm: String, educationCategoryId: String) {
            activity.searchSkills(sType, searchTerm, educationCategoryId)
        }

    }

}
