/*
 * Opens the screen that a shared link points to. share shows a progress sheet that cannot be
 * cancelled. It then either fetches the shared entity through GenericApis or builds a search
 * intent from the link's query, starts the matching detail or search activity, and dismisses the
 * sheet. Most failed lookups fall back to openMenu, which starts MenuActivity with a given
 * MenuType. Most branches start their screen for a result when requestCode is positive, and every
 * subscription is held in one CompositeDisposable.
 */
package app.util

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.view.View
import app.callbacks2.CompletionCallback
import app.callbacks2.ResultCallback
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zaldelor.R
import com.zaldelor.activities.business.BusinessDetailActivity
import com.zaldelor.activities.business.item.ProgramDetailActivity
import com.zaldelor.activities.common.JobDetailActivity
import com.zaldelor.activities.common.MenuActivity
import com.zaldelor.activities.common.SkillDetailActivity
import com.zaldelor.activities.explore.ArticleDetailActivity
import com.zaldelor.activities.explore.EventDetailActivity
import com.zaldelor.activities.explore.PostDetailActivity
import com.zaldelor.activities.profile.MyNetworkFollowersActivity
import com.zaldelor.activities.profile.ProfileDetailActivity
import com.zaldelor.activities.search.InstituteSearchActivity
import com.zaldelor.activities.search.ProgramsSearchActivity
import com.zaldelor.enumeration.ActivityTypeEnum
import com.zaldelor.enumeration.BusinessMenuType
import com.zaldelor.enumeration.ItemMenuType
import com.zaldelor.enumeration.MenuType
import com.zaldelor.enumeration.NodeTypeEnum
import com.zaldelor.enumeration.ShareType
import com.zaldelor.enumeration.SkillTypeEnum
import com.zaldelor.enumeration.UserRoleEnum
import com.zaldelor.model.JobInfo
import com.zaldelor.model.`object`.GeoPoint
import com.zaldelor.model.`object`.PlaceInfo
import com.zaldelor.model.`object`.ProfileNode
import com.zaldelor.model.`object`.Skill
import com.zaldelor.model.`object`.SkillProfileInfo
import com.zaldelor.model.realmobj.RealmGeoPoint
import com.zaldelor.model.response.ExamProfileInfo
import com.zaldelor.model.response.User
import com.zaldelor.model.response.activities.ActivityInfo
import com.zaldelor.model.response.business.BusinessProfileInfo
import com.zaldelor.model.response.business.Item.ItemProfileInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.realm.Realm
import java.util.Locale
import java.util.Objects
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * activity launches every screen and also backs GenericApis, PreferenceStore and the progress
 * sheet. requestCode and menuRequestCode change behaviour only when greater than zero; a value of
 * zero or less means a plain startActivity.
 */
class ShareHandler(val activity: Activity, val requestCode: Int, val menuRequestCode: Int) {
    private val repository = GenericApis(activity)
    /**
     * The logged-in user's id, read once at construction. A shared USER link carrying this same id
     * opens the PROFILE menu instead of a profile screen.
     */
    private val userId: String = PreferenceStore(activity).userId
    /**
     * A progress sheet that stays up while a share lookup runs; the callbacks below dismiss it.
     */
    private val progressDialog: BottomSheetDialog = BottomSheetDialog(activity)
    /**
     * Holds every subscription that share starts, so they can all be disposed together.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    init {
        // Neither the back button nor a touch outside can close the sheet, so it stays until a
        // callback dismisses it.
        progressDialog.setCancelable(false)
        progressDialog.setCanceledOnTouchOutside(false)
        progressDialog.setContentView(View.inflate(activity, R.layout.inflate_progress_dialog, null))
    }

    /**
     * A null type does nothing and shows no sheet. Only the search-query branch reads link; with a
     * null link it sets no query extras, finds no skill ids and opens the search at once.
     */
    fun share(type: ShareType?, id: String, link: Uri? = null) {
        if (type != null) {
            progressDialog.show()
            when (type) {
                (ShareType.SKILL) -> {
                    // A failed skill lookup only dismisses the sheet and leaves the user on the
                    // current screen; unlike most branches, it opens no menu.
                    disposables.add(repository.getShareSkill(id, object : ResultCallback {
                        override fun onSuccess(o: Any?) {
                            // This always uses a plain startActivity, whatever the value of
                            // requestCode.
                            activity.startActivity(SkillDetailActivity.getSkillIntent(activity, o as SkillProfileInfo))
                            AppUtils.animateLeftToRight(activity)
                            progressDialog.dismiss()
                        }

                        override fun onError(e: Throwable) {
                            progressDialog.dismiss()
                        }
                    }))
                }
                (ShareType.USER) -> {
                    disposables.add(repository.getShareUser(id, object : ResultCallback {
                        override fun onSuccess(o: Any?) {
                            val user = o as User
                            when {
                                // Another user's id builds a ProfileNode of USER type from the
                                // fetched fields; the user's own id goes to the PROFILE menu
                                // instead.
                                user.id != userId -> {
                                    val node = ProfileNode()
                                    node.id = user.id
                                    node.name = user.name
                                    node.nodeType = NodeTypeEnum.USER.value
                                    node.profilePic = user.profilePic
                                    node.statusMessage = user.statusMessage
                                    val intent = ProfileDetailActivity.createProfileIntent(activity, node)
                                    if (requestCode > 0) {
                                        // With a positive requestCode, the profile starts for a
                                        // result under the fixed code 899 rather than under
                                        // requestCode.
                                        activity.startActivityForResult(intent, 899)
                                    } else activity.startActivity(intent)
                                    AppUtils.animateLeftToRight(activity)
                                    progressDialog.dismiss()
                                }
                                else -> {
                                    openMenu(MenuType.PROFILE, false)
                                    progressDialog.dismiss()
                                }
                            }
                        }

                        override fun onError(e: Throwable) {
                            // A failed user lookup falls back to the HOME menu.
                            openMenu(MenuType.HOME, false)
                            progressDialog.dismiss()
                        }
                    }))
                }
                (ShareType.BUSINESS) -> {
                    disposables.add(repository.getShareBusiness(id, object : ResultCallback {
                        override fun onSuccess(o: Any?) {
                            val businessInfo = o as BusinessProfileInfo
                            // The business opens on its INFO menu, and the same requestCode rule
                            // applies.
                            val intent = BusinessDetailActivity.createIntent(activity, businessInfo, BusinessMenuType.INFO)
                            if (requestCode > 0) {
                                activity.startActivityForResult(intent, requestCode)
                            } else activity.startActivity(intent)
                            AppUtils.animateLeftToRight(activity)
                            progressDialog.dismiss()
                        }

                        override fun onError(e: Throwable) {
                            openMenu(MenuType.HOME, false)
                            progressDialog.dismiss()
                        }
                    }))
                }
                (ShareType.ITEM) -> {
                    // ITEM links are resolved through getItemReferrals and open
                    // ProgramDetailActivity on its INFO menu.
                    disposables.add(repository.getItemReferrals(id, object : ResultCallback {
                        override fun onSuccess(o: Any?) {
                            val programInfo = o as ItemProfileInfo
                            val intent = ProgramDetailActivity.createIntent(activity, programInfo, ItemMenuType.INFO)
                            if (requestCode > 0) {
                                activity.startActivityForResult(intent, requestCode)
                            } else activity.startActivity(intent)
                            AppUtils.animateLeftToRight(activity)
                            progressDialog.dismiss()
                        }

                        override fun onError(e: Throwable) {
                            openMenu(MenuType.HOME, false)
                            progressDialog.dismiss()
                        }
                    }))
                }
                (ShareType.ACTIVITY) -> {
                    disposables.add(repository.getShareActivities(id, object : ResultCallback {
                        override fun onSuccess(o: Any?) {
                            val activityInfo = o as ActivityInfo
                            // Takes the first stored RealmGeoPoint, if any, and uses its
                            // coordinates for event screens.
                            val realm = Realm.getDefaultInstance()
                            // falls back to a zero point when no location is stored
                            val geoPoint = Objects.requireNonNull<RealmGeoPoint>(realm.where(RealmGeoPoint::class.java).findAll()
                                    .first(RealmGeoPoint(0.0, 0.0))).geoPoint
                            // The Realm is closed once geoPoint has been read from the query
                            // result.
                            realm.close()

                            // Locale.ROOT keeps the upper-casing independent of the device
                            // language, so "event" becomes "EVENT". valueOf throws
                            // IllegalArgumentException for a name that has no ActivityTypeEnum
                            // constant.
                            when (ActivityTypeEnum.valueOf(activityInfo.activityType.toUpperCase(Locale.ROOT))) {
                                ActivityTypeEnum.EVENT -> {
                                    // The stored lat and lon go to the event screen along with an
                                    // empty string argument and the USER node type and role.
                                    val intent = EventDetailActivity.createIntent(activity, activityInfo, false,
                                            geoPoint.lat, geoPoint.lon, "", NodeTypeEnum.USER, UserRoleEnum.USER)
                                    if (requestCode > 0) {
                                        activity.startActivityForResult(intent, requestCode)
                                    } else activity.startActivity(intent)
                                    AppUtils.animateLeftToRight(activity)
                                    progressDialog.dismiss()
                                }
                                ActivityTypeEnum.ARTICLE -> {
                                    // Only the activity's article is passed to the article screen,
                                    // not the whole ActivityInfo.
                                    val intent = ArticleDetailActivity.createIntent(activity, activityInfo.article, UserRoleEnum.USER, false, false)
                                    if (requestCode > 0) {
                                        activity.startActivityForResult(intent, requestCode)
                                    } else activity.startActivity(intent)
                                    AppUtils.animateLeftToRight(activity)
                                    progressDialog.dismiss()
                                }
                                ActivityTypeEnum.JOB -> {
                                    // A JOB needs a second request, keyed by the job's businessId
                                    // and the activity id. The sheet stays up until that request
                                    // answers, and if it fails the FEED menu opens.
                                    disposables.add(repository.getShareJob(activityInfo.activityJobDetail.businessId, activityInfo.activityId, object : ResultCallback {
                                        override fun onSuccess(o: Any?) {
                                            val intent = Intent(activity, JobDetailActivity::class.java)
                                            // The job, its ActivityInfo and an empty BUSINESS_ID
                                            // go to JobDetailActivity as plain extras.
                                            intent.putExtra("JOB", o as JobInfo)
                                            intent.putExtra("ACTIVITY_INFO", activityInfo)
                                            intent.putExtra("BUSINESS_ID", "")
                                            if (requestCode > 0) {
                                                activity.startActivityForResult(intent, requestCode)
                                            } else activity.startActivity(intent)
                                            AppUtils.animateLeftToRight(activity)
                                            progressDialog.dismiss()
                                        }

                                        override fun onError(e: Throwable) {
                                            openMenu(MenuType.FEED, false)
                                            progressDialog.dismiss()
                                        }
                                    }))
                                }
                                else -> {
                                    // Every activity type not matched above opens
                                    // PostDetailActivity with no extra data for the last argument.
                                    val intent = PostDetailActivity.createIntent(activity, activityInfo, false, "", NodeTypeEnum.USER, null)
                                    if (requestCode > 0) {
                                        activity.startActivityForResult(intent, requestCode)
                                    } else activity.startActivity(intent)
                                    AppUtils.animateLeftToRight(activity)
                                    progressDialog.dismiss()
                                }
                            }
                        }

                        override fun onError(e: Throwable) {
                            // A failed activity lookup opens FEED rather than HOME.
                            openMenu(MenuType.FEED, false)
                            progressDialog.dismiss()
                        }
                    }))
                }
                (ShareType.EXAM) -> {
                    disposables.add(repository.getShareExam(id, object : ResultCallback {
                        override fun onSuccess(o: Any?) {
                            val intent = SkillDetailActivity.getExamIntent(activity, o as ExamProfileInfo)
                            if (requestCode > 0) {
                                activity.startActivityForResult(intent, requestCode)
                            } else activity.startActivity(intent)
                            AppUtils.animateLeftToRight(activity)
                            progressDialog.dismiss()
                        }

                        override fun onError(e: Throwable) {
                            openMenu(MenuType.HOME, false)
                            progressDialog.dismiss()
                        }
                    }))
                }
                (ShareType.TAG) -> {
                    // The TAG request returns no body, so success only needs to open the followers
                    // screen.
                    val callback = object : CompletionCallback {
                        override fun onComplete() {
                            val intent = MyNetworkFollowersActivity
                                    .createIntent(activity)
                            if (requestCode > 0) {
                                activity.startActivityForResult(intent, requestCode)
                            } else activity.startActivity(intent)
                            AppUtils.animateLeftToRight(activity)
                            progressDialog.dismiss()
                        }

                        override fun onError(e: Throwable) {
                            openMenu(MenuType.HOME, false)
                            progressDialog.dismiss()
                        }
                    }
                    // The request body carries the session fields userId, userToken and appId,
                    // taken from the repository.
                    val requestObject = JSONObject()
                    try {
                        requestObject.put("userId", repository.userId)
                        requestObject.put("userToken", repository.userToken)
                        requestObject.put("appId", repository.appId)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    // shareTag runs on the io scheduler, and its result is observed on the main
                    // thread, where the callback touches the activity and the sheet.
                    val completable = repository.searchSchemaService
                            .shareTag(id, requestObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                    // The observer is subscribed first and then added to disposables, so disposing
                    // the composite stops a request that is still in flight.
                    val observer = ForwardingCompletableObserver(repository, callback)
                    completable.subscribe(observer)
                    disposables.add(observer)

                }
                (ShareType.INSTIITUTE_SEARCH_QUERY), (ShareType.PROGRAM_SEARCH_QUERY) -> {
                    // A search link opens its search with the link's query, as DeepLinkActivity
                    // opens it: sort, text, place, and the program and skills fetched by their ids.
                    val intent = InstituteSearchActivity.createIntent(activity, "")
                    // The intent starts as an institute search; setClass swaps only the target for
                    // program queries, so the extras put below reach either screen.
                    if (type == ShareType.PROGRAM_SEARCH_QUERY) intent.setClass(activity, ProgramsSearchActivity::class.java)
                    // Each query key is optional, and a missing key leaves its extra unset.
                    link?.getQueryParameter("sortby")?.let { intent.putExtra("sortBy", it) }
                    link?.getQueryParameter("search")?.let { intent.putExtra("searchText", it) }
                    // A location builds a PlaceInfo whose lat and lon are parsed from the link; a
                    // missing or unparsable number becomes 0.0. For example,
                    // location=A&lat=12.5&lon=abc gives lat 12.5 and lon 0.0.
                    link?.getQueryParameter("location")?.let { intent.putExtra("selectedPlaceInfo", PlaceInfo().apply {
                        place = it
                        geoPoint = GeoPoint().apply { lat = link.getQueryParameter("lat")?.toDoubleOrNull() ?: 0.0; lon = link.getQueryParameter("lon")?.toDoubleOrNull() ?: 0.0 }
                    }) }
                    // open always uses a plain startActivity and slides right to left, whatever
                    // the value of requestCode.
                    val open = {
                        activity.startActivity(intent)
                        AppUtils.animateRightToLeft(activity)
                        progressDialog.dismiss()
                    }
                    // Every value of a repeated key is kept, with program ids first. For example,
                    // program=p1&skills=s1&skills=s2 gives [p1, s1, s2].
                    val skillIds = (link?.getQueryParameters("program") ?: emptyList()) + (link?.getQueryParameters("skills") ?: emptyList())
                    // With no ids the search opens at once. Otherwise the skills are fetched
                    // first, sending the session fields and the ids as a JSON array in the body.
                    if (skillIds.isEmpty()) open() else disposables.add(repository.searchSchemaService.getSkills(GenericApis.jsonBody(JSONObject()
                            .put("appId", repository.appId).put("userId", repository.userId).put("userToken", repository.userToken)
                            .put("skillIds", JSONArray(skillIds)).toString()))
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(SkillsObserver(repository, object : ResultCallback {
                                override fun onSuccess(o: Any?) {
                                    // The program skills and the other skills go in as their own sets.
                                    val (programs, skills) = (o as List<Skill>).partition { it.skillType == SkillTypeEnum.PROGRAM_SKILL }
                                    // An empty group leaves its extra unset; each non-empty group
                                    // is copied into a HashSet for the extra.
                                    if (programs.isNotEmpty()) intent.putExtra("selectedPrograms", HashSet(programs))
                                    if (skills.isNotEmpty()) intent.putExtra("selectedSkills", HashSet(skills))
                                    open()
                                }

                                // The search still opens, without the skills.
                                override fun onError(e: Throwable) = open()
                            })))
                }
                // EVENT, TEACHER, TEACHER_DOUBT, STUDENT and SECTION links (not ShareType codes)
                // open nothing.
                else -> {
                }
            }
        }
    }

    /**
     * Starts MenuActivity with menuType, fading in with no exit transition. The delayed flag only
     * postpones the launch, and share always passes false.
     */
    fun openMenu(menuType: MenuType, delayed: Boolean) {
        when {
            // Posts the launch 20 ms later on the calling thread's Looper; this path sets no
            // intent flags.
            delayed -> Handler().postDelayed({
                val intent = MenuActivity.createIntent(activity, menuType)
                if (menuRequestCode > 0) {
                    activity.startActivityForResult(intent, menuRequestCode)
                } else activity.startActivity(intent)
                activity.overridePendingTransition(R.anim.fade_in_center, R.anim.no_transition)
            }, 20)
            else -> {
                val intent = MenuActivity.createIntent(activity, menuType)
                when {
                    menuRequestCode > 0 -> {
                        // NEW_TASK and CLEAR_TASK clear the activity's task, so MenuActivity
                        // starts in a fresh one; this happens only without delay and with a
                        // positive menuRequestCode.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        activity.startActivityForResult(intent, menuRequestCode)
                    }
                    else -> activity.startActivity(intent)
                }
                // fade_in_center paired with no_transition replaces the default activity animation
                // here, just as in the delayed path.
                activity.overridePendingTransition(R.anim.fade_in_center, R.anim.no_transition)
            }
        }
    }
}
