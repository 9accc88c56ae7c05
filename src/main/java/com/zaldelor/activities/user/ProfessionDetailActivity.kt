/*
 * Shows one profession entry on a user's profile: the role, firm, date range and duration,
 * follower previews, recommendations and achievements. onCreate reads the ProfessionInfo extra,
 * builds the request bodies, starts the recommendation and achievement requests, and draws the
 * static details through bindProfessionDetails. Whether the signed-in user owns the entry
 * (professionInfo.userId == userId) decides which controls show, whether achievements are cached
 * to Realm, and whether the Realm cache is the fallback. Child screens for recommending, adding
 * achievements and editing report back through onActivityResult request codes 1, 3 and 652. All Rx
 * subscriptions go into one CompositeDisposable, which onDestroy disposes before the shared Realm
 * instance is closed.
 */
package com.zaldelor.activities.user

import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import app.api.RetrofitFactory
import app.api.UserApi as UserApiService
import app.callbacks2.ViewCallback
import app.callbacks.AchievementItemClickListener
import app.callbacks.DescriptionLineCheck
import app.callbacks.SaveAchievementsTransaction
import app.callbacks.ToggleDescriptionClickListener
import app.util.AppUtils
import app.util.GenericApis
import app.util.PreferenceStore

import com.zaldelor.BaseActivity
import com.zaldelor.GoCheckApplication
import com.zaldelor.R
import com.zaldelor.enumeration.EntityTypeEnum
import com.zaldelor.model.realmobj.RealmAchievementInfo
import com.zaldelor.model.realmobj.RealmExperienceInfo
import com.zaldelor.model.realmobj.RealmProfessionInfo
import com.zaldelor.model.response.AchievementInfo
import com.zaldelor.model.response.ProfessionInfo
import com.zaldelor.model.response.ProfessionRecommendation
import com.zaldelor.model.response.User
import com.zaldelor.utils.customviews.AppBarStateChangeListener
import com.zaldelor.utils.customviews.DynamicImageView
import com.zaldelor.utils.customviews.ExpandableTextView
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson

import com.google.android.material.bottomsheet.BottomSheetDialog

import de.hdodenhof.circleimageview.CircleImageView

import io.realm.RealmQuery

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import io.realm.Realm

import okhttp3.RequestBody
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.ObjectHelper
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

/**
 * Also acts as the click listener for the back button, the add-recommendation and add-achievement
 * rows, and the three-dot menu; onClick dispatches on the view id.
 */
class ProfessionDetailActivity : BaseActivity(), View.OnClickListener {

    private val tag = ProfessionDetailActivity::class.java.simpleName

    private lateinit var userApiService: UserApiService

    private var gson = Gson()
    /**
     * Id of the signed-in user from PreferenceStore; each ownership check compares it with
     * professionInfo.userId.
     */
    private lateinit var userId: String
    /**
     * Set only by the achievement observers: from the server list on success, or rebuilt from
     * Realm rows on failure.
     */
    private lateinit var achievements: ArrayList<AchievementInfo>
    /**
     * JSON body with userId, userToken and appId; sent with the recommendation, achievement and
     * profession-refresh requests.
     */
    private lateinit var profileUserRequestBody: RequestBody
    /**
     * JSON body with only userToken and appId; used only by dropProfession, which takes the user
     * id as a separate argument.
     */
    private lateinit var userTokenRequestBody: RequestBody
    /**
     * Comes from the "profession_info" intent extra and is replaced when an edit returns with
     * request code 652; every method after onCreate assumes it is non-null.
     */
    var professionInfo: ProfessionInfo? = null
    /**
     * Signed-in user's cached record, read from Realm once; onActivityResult uses its picture,
     * name and status to draw a just-written recommendation locally.
     */
    private var user: User? = null

    /**
     * Opened when the activity object is created and closed in onDestroy, so every query and
     * transaction here must run between those two points.
     */
    private var realm: Realm = Realm.getDefaultInstance()
    /**
     * Holds every request observer so onDestroy can cancel results that would otherwise reach
     * views or the closed Realm.
     */
    private val compositeDisposable = CompositeDisposable()

    private lateinit var inflater: LayoutInflater

    /**
     * Reference to this screen, passed wherever a Context or Activity argument is needed,
     * including inside anonymous listeners where this means something else.
     */
    var activity: Activity = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        calledActivity = activity
        screenName = "Experience Detail"
        setContentView(R.layout.activity_profession_detail)
        inflater = LayoutInflater.from(activity)

        // Both request bodies are built from the same preference values, so a token change takes
        // effect only when the screen is recreated.
        val pref = PreferenceStore(activity)
        userId = pref.userId

        val params = HashMap<String, String>()

        params["userId"] = userId
        params["userToken"] = pref.userToken
        params["appId"] = GoCheckApplication.getInstance().appId!!

        profileUserRequestBody = GenericApis.getRequestBody(gson.toJson(params))

        val userTokenParams = HashMap<String, String>()
        userTokenParams["userToken"] = pref.userToken
        userTokenParams["appId"] = GoCheckApplication.getInstance().appId!!
        userTokenRequestBody = GenericApis.getRequestBody(gson.toJson(userTokenParams))

        userApiService = RetrofitFactory.createRetrofit(activity).create(UserApiService::class.java)


        // The first User row whose id equals the signed-in id; user stays null if no such row is
        // cached.
        val query = realm.where(User::class.java)
        query.equalTo("id", userId)
        user = query.findFirst()


        val intent = intent

        // The safe cast yields null if the extra is missing or has another type, and that sends
        // control to the finish() branch below.
        val info: ProfessionInfo? = intent.getSerializableExtra("profession_info") as? ProfessionInfo


        this.professionInfo = info
        if (this.professionInfo != null) {

            // Rows are appended one per non-empty recommendation; the list is not cleared first,
            // so each call to this observer adds to any rows already there.
            val recommendationsObserver = object : DisposableSingleObserver<List<ProfessionRecommendation>>() {
                override fun onSuccess(professionRecommendations: List<ProfessionRecommendation>) {
                    if (!professionRecommendations.isEmpty()) {

                        for (rec in professionRecommendations) {
                            // Entries with a null or empty recommendation text get no row.
                            if (rec.recommendation != null && !rec.recommendation.isEmpty()) {
                                // Inflating against a throwaway LinearLayout with attachToRoot
                                // false gives the row LinearLayout parameters without attaching
                                // it; addView below does the attach.
                                val view = inflater.inflate(R.layout.write_recommendation_inflate, LinearLayout(activity), false)

                                val recommendation = view.findViewById<View>(R.id.recommendation_text) as TextView
                                recommendation.text = rec.recommendation

                                AppUtils.loadImageWithOptions(activity, view.findViewById<View>(R.id.recommendation_image) as CircleImageView, rec.recommenderProfilePic, EntityTypeEnum.USER, true)

                                val recommendationName = view.findViewById<View>(R.id.recommendation_name) as TextView
                                recommendationName.text = rec.recommenderName

                                val recommendationStatus = view.findViewById<View>(R.id.recommendation_status) as TextView
                                recommendationStatus.text = rec.recommenderStatusMessage

                                val recommendationTime = view.findViewById<View>(R.id.recommendation_time) as TextView
                                // recommendationTime is handed to AppUtils.timeAgo, which turns it
                                // into the relative text shown.
                                recommendationTime.text = AppUtils.timeAgo(rec.recommendationTime)

                                val liHolder = findViewById<View>(R.id.write_recommendation_layout) as LinearLayout
                                liHolder.addView(view)
                            }
                        }

                        // The heading turns visible whenever the list is non-empty, even if the
                        // filter above skipped every entry.
                        val recommendationHeading = findViewById<View>(R.id.recommendations_heading) as TextView
                        recommendationHeading.visibility = View.VISIBLE
                    }
                }

                override fun onError(error: Throwable) {
                    // Failures leave the recommendations hidden
                }
            }
            // Recommendations are requested for the profession's owner, not the viewer; the
            // network call runs on the io scheduler and results arrive on the main thread, where
            // the views are touched.
            userApiService.getRecommendations(professionInfo!!.userId, professionInfo!!.professionId, profileUserRequestBody)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(recommendationsObserver)
            // Track the subscription in the screen's disposable set
            ObjectHelper.requireNonNull(recommendationsObserver, "disposable is null")
            compositeDisposable.add(recommendationsObserver)


            // Achievements load in their own request; loadAchievements is also called again after
            // an achievement is added (request code 3).
            loadAchievements()

            // The static details draw right away from the intent data while both requests are
            // still pending.
            bindProfessionDetails()

            val appBarLayout = findViewById<View>(R.id.app_bar_layout) as AppBarLayout

            // When the toolbar collapses, a small header shows the business icon and the role so
            // the title stays visible.
            appBarLayout.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
                override fun onStateChanged(appBarLayout: AppBarLayout, state: State, verticalOffset: Int) {

                    if (state == State.COLLAPSED) {
                        //SHOW COLLAPSED HEADER
                        findViewById<View>(R.id.header_image).visibility = View.VISIBLE
                        findViewById<View>(R.id.header_name).visibility = View.VISIBLE

                        (findViewById<View>(R.id.header_image) as CircleImageView).setImageResource(R.drawable.gc_business)
                        ((findViewById<View>(R.id.header_name) as TextView)).text = professionInfo!!.professionRole

                    } else {
                        // Any state other than COLLAPSED hides the small header again.
                        findViewById<View>(R.id.header_image).visibility = View.INVISIBLE
                        findViewById<View>(R.id.header_name).visibility = View.INVISIBLE
                    }
                }
            })
        } else {
            // finish() only schedules the close; the listener setup and recordLoadTime below still
            // run for a screen with no profession.
            finish()
        }
        // Each listener routes to onClick, which dispatches on the view id.
        findViewById<View>(R.id.back_button).setOnClickListener(this)

        findViewById<View>(R.id.add_achievement_layout).setOnClickListener(this)
        findViewById<View>(R.id.add_recommendation_layout).setOnClickListener(this)

        findViewById<View>(R.id.options_three_dot).setOnClickListener(this)

        recordLoadTime()
    }

    /**
     * Fetches the profession's achievements and shows them, caching them in Realm when the viewer
     * owns the profession. On a failed request, the owner sees the Realm copy instead, and other
     * viewers see no change. Called from onCreate and after an add returns with request code 3.
     */
    private fun loadAchievements() {
        // The observer also implements ProfessionAchievementSaver, so SaveAchievementsTransaction
        // receives it and can reach this activity through getDetailActivity.
        val achievementsObserver = object : DisposableSingleObserver<List<AchievementInfo>>(), ProfessionAchievementSaver {
            override fun getDetailActivity(): ProfessionDetailActivity = this@ProfessionDetailActivity

            override fun onSuccess(achievements: List<AchievementInfo>) {
                // The cast assumes the response list is an ArrayList, as the field type requires.
                this@ProfessionDetailActivity.achievements = achievements as ArrayList<AchievementInfo>
                if (!achievements.isEmpty()) {

                    findViewById<View>(R.id.achievement_container).visibility = View.VISIBLE
                    findViewById<View>(R.id.achievement_heading).visibility = View.VISIBLE

                    // renderAchievements clears the container first, so reloading after an add
                    // replaces the rows instead of duplicating them.
                    renderAchievements(achievements)
                } else {
                    findViewById<View>(R.id.achievement_heading).visibility = View.GONE
                    findViewById<View>(R.id.achievement_container).visibility = View.GONE
                }

                // Only the owner's achievements are written to Realm; another user's list is shown
                // but never cached.
                if (professionInfo!!.userId == userId) {
                    realm.executeTransaction(SaveAchievementsTransaction(this, achievements))
                }
            }

            override fun onError(exception: Throwable) {
                //IF ITS THE CURRENT USER THEN SHOW DATA FROM REALM
                if (professionInfo!!.userId == userId) {
                    // The fallback reads cached rows for this professionId and unwraps each one
                    // through achievementInfoObj.
                    val query = realm.where(RealmAchievementInfo::class.java)
                    query.equalTo("professionId", professionInfo!!.professionId)
                    val rainfos = query.findAll()
                    // The field is replaced with a fresh list rather than merged with earlier
                    // results.
                    achievements = arrayListOf()
                    rainfos.iterator().forEach {
                        achievements.add(it.achievementInfoObj)
                    }

                    // This branch shows or hides only the heading; the container's visibility
                    // stays as it was.
                    if (!achievements.isEmpty()) {
                        findViewById<View>(R.id.achievement_heading).visibility = View.VISIBLE
                        renderAchievements(achievements)
                    } else {
                        findViewById<View>(R.id.achievement_heading).visibility = View.GONE
                    }
                }
            }
        }
        // Same threading as the recommendation request: io scheduler for the call, main thread for
        // the callbacks.
        userApiService.getAchievements(professionInfo!!.userId, professionInfo!!.professionId, profileUserRequestBody)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(achievementsObserver)
        // Track the subscription in the screen's disposable set
        ObjectHelper.requireNonNull(achievementsObserver, "disposable is null")
        compositeDisposable.add(achievementsObserver)


    }

    /**
     * Fills every view that depends only on professionInfo, so it is called once from onCreate and
     * again after an edit refresh. It toggles owner or visitor controls, shows the recommend
     * count, the date range and duration, the description, and up to two follower pictures with a
     * count.
     */
    @SuppressLint("SetTextI18n")
    private fun bindProfessionDetails() {

        // Visitors can recommend but cannot add achievements or open the options menu; the owner
        // gets the opposite set.
        if (professionInfo!!.userId != userId) {
            (findViewById<View>(R.id.add_recommendation_layout) as RelativeLayout).visibility = View.VISIBLE
            (findViewById<View>(R.id.add_achievement_layout) as RelativeLayout).visibility = View.GONE
            findViewById<View>(R.id.achievement_divider).visibility = View.GONE
            (findViewById<View>(R.id.options_three_dot) as AppCompatImageView).visibility = View.GONE
        } else {
            (findViewById<View>(R.id.add_recommendation_layout) as RelativeLayout).visibility = View.GONE
            (findViewById<View>(R.id.add_achievement_layout) as RelativeLayout).visibility = View.VISIBLE
            (findViewById<View>(R.id.options_three_dot) as AppCompatImageView).visibility = View.VISIBLE
        }

        (findViewById<View>(R.id.profile_image) as DynamicImageView).setImageResource(R.drawable.gc_business)

        val professionName = findViewById<View>(R.id.profession_name) as TextView
        professionName.text = professionInfo!!.professionRole

        val firmName = findViewById<View>(R.id.firmName) as TextView
        firmName.text = professionInfo!!.professionFirm

        val recommendText = findViewById<View>(R.id.recommend_text) as TextView
        // For example, recommendsCount 3 displays "3 Recommends".
        recommendText.text = professionInfo!!.recommendsCount.toString() + " Recommends"

        // A professionFrom of 0 means no start date, and the else branch then hides the duration
        // and its dot separator.
        if (professionInfo!!.professionFrom != 0L) {
            (findViewById<View>(R.id.profession_experience_years) as TextView).visibility = View.VISIBLE
            (findViewById<View>(R.id.dot) as AppCompatImageView).visibility = View.VISIBLE
            var monthFrom = ""
            var monthTo = ""
            var durationInDays = ""
            // Both calendars begin at the current time, so with professionTo at 0 the end of the
            // range is "now" while the label reads "Present".
            val calendarFrom = Calendar.getInstance()
            val calendarTo = Calendar.getInstance()

            // sdf gives month and year, for example "Mar 2020".
            calendarFrom.timeInMillis = professionInfo!!.professionFrom
            monthFrom = sdf.format(calendarFrom.time)
            monthTo = if (professionInfo!!.professionTo != 0L) {
                calendarTo.timeInMillis = professionInfo!!.professionTo
                sdf.format(calendarTo.time)
            } else {
                "Present"
            }

            // The span in milliseconds is read back as a UTC date after the epoch, so year minus
            // 1970, the month index and the day of month break the span into parts. For example, 1
            // Jan 2020 to 16 Mar 2020 is 75 days, which lands on 17 Mar 1970: year 0, month 2,
            // date 17.
            val timeLeft = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
            timeLeft.timeInMillis = calendarTo.timeInMillis - calendarFrom.timeInMillis

            // A span of 400 days lands on 5 Feb 1971, giving year 1 and month 1, which becomes "1
            // year 1 months".
            val year = timeLeft.get(Calendar.YEAR) - 1970
            val month = timeLeft.get(Calendar.MONTH)
            // Calendar.DATE is 1-based, so a span of zero days reads as 1; that is why days - 1 is
            // shown below and why days == 1 means the entry started today.
            val days = timeLeft.get(Calendar.DATE)
            var shouldShow = false
            // A year count of exactly 1 is written in the singular; a larger count is written in
            // the plural.
            if (year > 0) {
                durationInDays = StringBuilder("").append(year.toString()).append(if (year > 1) " years " else " year ").toString()
                shouldShow = true
            }
            // Months take priority over days: the 75-day example shows "2 months" and drops its 16
            // extra days.
            if (month > 0) {
                durationInDays = StringBuilder(durationInDays).append(month).append(" months").toString()
                shouldShow = true
            } else if (days > 0) {
                // Days appear only when the span is under a month, for example a 10-day span lands
                // on 11 Jan 1970 and shows "10 days".
                durationInDays = StringBuilder(durationInDays).append(days - 1).append(" days").toString()
                shouldShow = true
            }
            // A span of less than one day shows the started_today string, and the from-to line
            // then holds only the start month.
            if (year == 0 && month == 0 && days == 1) {
                (findViewById<View>(R.id.profession_experience_years) as TextView).setText(R.string.started_today)
            } else {
                // shouldShow stays false when every part is zero; this can happen only after the
                // started-today check above has been passed.
                if (shouldShow) {
                    // The range text gets its "Start - End" form only in this branch; otherwise
                    // only the start month is shown.
                    monthFrom = "$monthFrom - $monthTo"
                    (findViewById<View>(R.id.profession_experience_years) as TextView).text = durationInDays
                } else {
                    (findViewById<View>(R.id.profession_experience_years) as TextView).visibility = View.GONE
                    (findViewById<View>(R.id.dot) as AppCompatImageView).visibility = View.GONE
                }
            }
            (findViewById<View>(R.id.profession_experience_from_to) as TextView).text = monthFrom
        } else {
            (findViewById<View>(R.id.profession_experience_from_to) as TextView).text = ""
            (findViewById<View>(R.id.profession_experience_years) as TextView).visibility = View.GONE
            (findViewById<View>(R.id.dot) as AppCompatImageView).visibility = View.GONE
        }

        // Only an exact empty string hides the description; any other value is shown as the text.
        if (professionInfo!!.professionInfo != "") {
            val professionInfoContent = findViewById<View>(R.id.profession_info) as TextView
            professionInfoContent.visibility = View.VISIBLE
            professionInfoContent.text = professionInfo!!.professionInfo
        } else {
            findViewById<View>(R.id.profession_info).visibility = View.GONE
        }


        // Both follower views are made visible first, and only the zero-count branch hides them
        // again.
        findViewById<View>(R.id.profession_liked_this_image_layout).visibility = View.VISIBLE
        findViewById<View>(R.id.profession_liked_this_number).visibility = View.VISIBLE
        val followersCount = professionInfo!!.followersCount
        // The order of the checks matters: exactly 1, then exactly 0, then 99 or more, then
        // everything else, so 2 to 98 and negative counts use the last branch.
        when {
            // A single follower shows one picture from followersPics[0] and hides the second.
            followersCount == 1L -> {
                val imageOne = findViewById<View>(R.id.first_liked_image) as CircleImageView
                imageOne.visibility = View.VISIBLE
                AppUtils.loadImageWithOptions(this@ProfessionDetailActivity.activity, imageOne, professionInfo!!.followersPics[0], EntityTypeEnum.USER, true)
                val imageTwo = findViewById<View>(R.id.second_liked_image) as CircleImageView
                imageTwo.visibility = View.GONE
                val likedByText = findViewById<View>(R.id.profession_liked_this_number) as TextView
                likedByText.text = "${professionInfo!!.followersCount} followers"


            }
            followersCount == 0L -> {
                findViewById<View>(R.id.profession_liked_this_image_layout).visibility = View.GONE
                val imageOne = findViewById<View>(R.id.first_liked_image) as CircleImageView
                imageOne.visibility = View.GONE
                val imageTwo = findViewById<View>(R.id.second_liked_image) as CircleImageView
                imageTwo.visibility = View.GONE
                (findViewById<View>(R.id.profession_liked_this_number) as TextView).visibility = View.GONE
            }
            // At 99 or more the count text is the fixed followers_99 string, and the first two
            // followersPics entries fill the images.
            followersCount >= 99 -> {
                val imageOne = findViewById<View>(R.id.first_liked_image) as CircleImageView
                imageOne.visibility = View.VISIBLE
                val imageTwo = findViewById<View>(R.id.second_liked_image) as CircleImageView
                imageTwo.visibility = View.VISIBLE
                val firstImage = findViewById<View>(R.id.first_liked_image) as CircleImageView
                AppUtils.loadImageWithOptions(activity, firstImage, professionInfo!!.followersPics[0], EntityTypeEnum.USER, true)
                val secondImage = findViewById<View>(R.id.second_liked_image) as CircleImageView
                AppUtils.loadImageWithOptions(activity, secondImage, professionInfo!!.followersPics[1], EntityTypeEnum.USER, true)
                (findViewById<View>(R.id.profession_liked_this_number) as TextView).setText(R.string.followers_99)
            }
            else -> {
                // Counts from 2 to 98 read followersPics[0] and [1] and show the exact count, for
                // example "12 followers".
                val imageOne = findViewById<View>(R.id.first_liked_image) as CircleImageView
                imageOne.visibility = View.VISIBLE
                val imageTwo = findViewById<View>(R.id.second_liked_image) as CircleImageView
                imageTwo.visibility = View.VISIBLE
                val firstImage = findViewById<View>(R.id.first_liked_image) as CircleImageView
                AppUtils.loadImageWithOptions(activity, firstImage, professionInfo!!.followersPics[0], EntityTypeEnum.USER, true)
                val secondImage = findViewById<View>(R.id.second_liked_image) as CircleImageView
                AppUtils.loadImageWithOptions(activity, secondImage, professionInfo!!.followersPics[1], EntityTypeEnum.USER, true)
                val likedByText = findViewById<View>(R.id.profession_liked_this_number) as TextView
                likedByText.text = "${professionInfo!!.followersCount} followers"
            }
        }
    }

    /**
     * Only RESULT_OK results are handled. Code 1 appends the recommendation just written, code 3
     * reloads achievements, and code 652 fetches the edited profession from the server and redraws
     * the details.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Code 1 comes from the add-recommendation row. The returned "resultback" text is
                // drawn as a new row under the signed-in user's cached profile, without fetching
                // the list again.
                1 -> {
                    val result = data!!.getStringExtra("resultback")

                    findViewById<View>(R.id.recommendations_heading).visibility = View.VISIBLE

                    val view = inflater.inflate(R.layout.write_recommendation_inflate, LinearLayout(activity), false)

                    val recommendationTime = view.findViewById<View>(R.id.recommendation_time) as TextView
                    // The new row is timestamped with the current time, since it was just written.
                    recommendationTime.text = AppUtils.timeAgo(Calendar.getInstance().timeInMillis)

                    // Depends on the cached user found in onCreate; user!! throws if no User row
                    // matched the signed-in id.
                    AppUtils.loadImageWithOptions(activity, view.findViewById<View>(R.id.recommendation_image) as CircleImageView, user!!.profilePic, EntityTypeEnum.USER, true)

                    val recommendationName = view.findViewById<View>(R.id.recommendation_name) as TextView
                    recommendationName.text = user!!.name

                    val recommendationStatus = view.findViewById<View>(R.id.recommendation_status) as TextView
                    recommendationStatus.text = user!!.statusMessage

                    val recommendation = view.findViewById<View>(R.id.recommendation_text) as TextView
                    recommendation.text = result
                    val linearLayout = findViewById<View>(R.id.write_recommendation_layout) as LinearLayout
                    linearLayout.addView(view)
                }
                // Code 3 comes from the add-achievement row.
                3 -> loadAchievements()
                // Code 652 comes from the edit option in the three-dot menu; the fresh
                // ProfessionInfo replaces the field before bindProfessionDetails runs.
                652 -> {
                    val professionObserver = object : DisposableSingleObserver<ProfessionInfo>() {
                        override fun onSuccess(_professionInfo: ProfessionInfo) {
                            professionInfo = _professionInfo
                            //refresh UI after the profession is updated
                            bindProfessionDetails()

                        }

                        override fun onError(error: Throwable) {
                            // Failures keep the current profession details
                        }
                    }
                    userApiService.getProfessionProfileInfo(professionInfo!!.userId, professionInfo!!.professionId, profileUserRequestBody)
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(professionObserver)
                    // Track the subscription in the screen's disposable set
                    ObjectHelper.requireNonNull(professionObserver, "disposable is null")
                    compositeDisposable.add(professionObserver)
                }
            }


        }
    }

    /**
     * The caller always receives RESULT_OK on back, including after a profession was dropped,
     * because onComplete of the drop also comes here.
     */
    override fun onBackPressed() {
        setResult(Activity.RESULT_OK)
        AppUtils.hideKeyboardIfShown(activity)
        super.onBackPressed()
    }

    /**
     * Disposing comes before realm.close so that no pending callback can run a Realm transaction
     * or query on the closed instance.
     */
    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.dispose()
        realm.close()
    }

    /**
     * Handles the four views registered in onCreate: the three-dot menu, back, add recommendation
     * and add achievement. AppUtils.disableTemporarily is called on the clicked view before any
     * dispatch.
     */
    override fun onClick(v: View) {
        AppUtils.disableTemporarily(v)
        when (v.id) {

            // The options sheet reuses a shared tooltip layout: the share row is hidden and the
            // edit and drop labels are rewritten for a profession.
            R.id.options_three_dot -> {
                val v1 = View.inflate(activity, R.layout.item_tooltip_view_1, null)

                val dialog = BottomSheetDialog(activity)
                dialog.setContentView(v1)
                // Cancelling the sheet, by tapping outside it or pressing back, dismisses it
                // through DialogCancelListener.
                dialog.setOnCancelListener(DialogCancelListener(dialog))


                v1.findViewById<LinearLayout>(R.id.tag_share).visibility = View.GONE
                v1.findViewById<TextView>(R.id.edit_tv).setText(R.string.edit_profession)
                v1.findViewById<TextView>(R.id.drop_tv).setText(R.string.drop_profession)

                // Only the owner sees edit and drop; for others the sheet opens with those rows
                // hidden.
                if (professionInfo!!.userId != userId) {
                    v1.findViewById<LinearLayout>(R.id.edit_tag_detail).visibility = View.GONE
                    v1.findViewById<LinearLayout>(R.id.drop_access).visibility = View.GONE
                } else {
                    v1.findViewById<LinearLayout>(R.id.edit_tag_detail).visibility = View.VISIBLE
                    v1.findViewById<LinearLayout>(R.id.drop_access).visibility = View.VISIBLE
                }
                v1.findViewById<LinearLayout>(R.id.edit_tag_detail).setOnClickListener(object : View.OnClickListener {

                    override fun onClick(v: View) {
                        dialog.dismiss()
                        // Request code 652 brings the result back to onActivityResult, which then
                        // refetches the profession.
                        startActivityForResult(UpsertExperienceActivity.newIntent(activity, professionInfo), 652)
                        AppUtils.animateLeftToRight(activity)
                    }
                })
                v1.findViewById<LinearLayout>(R.id.drop_access).setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        dialog.dismiss()
                        // The drop runs only from onSecondary of the confirm dialog; onPrimary
                        // does nothing.
                        AppUtils.showConfirmDialog(activity, "Are you sure, you want to drop Profession", "Drop Profession?",
                                object : ViewCallback {
                                    override fun onPrimary(view: View) {}

                                    override fun onSecondary(view: View) {

                                        // The local cache is cleared only after the server
                                        // confirms the drop; onError leaves both the server entry
                                        // and Realm untouched.
                                        val dropObserver = object : DisposableCompletableObserver() {
                                            override fun onComplete() {
                                                //REMOVE PROFESSION, EXPERIENCES AND ACHIEVEMENTS FROM REALM
                                                realm.executeTransaction {
                                                    // In one transaction, the profession row and every
                                                    // cached experience and achievement with the same
                                                    // professionId are removed. findFirst()!! expects
                                                    // the profession row to be cached; if it is missing,
                                                    // the exception cancels the whole transaction.
                                                    val query = it.where(RealmProfessionInfo::class.java)
                                                    query.equalTo("professionId", professionInfo!!.professionId)
                                                    query.findFirst()!!.deleteFromRealm()

                                                    val experienceQuery = it.where(RealmExperienceInfo::class.java)
                                                    experienceQuery.equalTo("professionId", professionInfo!!.professionId)
                                                    experienceQuery.findAll().deleteAllFromRealm()

                                                    val achievementQuery = it.where(RealmAchievementInfo::class.java)
                                                    achievementQuery.equalTo("professionId", professionInfo!!.professionId)
                                                    achievementQuery.findAll().deleteAllFromRealm()
                                                }
                                                // After the deletion, the screen closes through
                                                // onBackPressed, which sets RESULT_OK.
                                                onBackPressed()

                                            }

                                            override fun onError(error: Throwable) {
                                                // Failures keep the profession
                                            }
                                        }
                                        // The drop request uses the signed-in userId and the body
                                        // with only the token and app id.
                                        userApiService.dropProfession(userId, professionInfo!!.professionId, userTokenRequestBody)
                                                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(dropObserver)
                                        // Track the subscription in the screen's disposable set
                                        ObjectHelper.requireNonNull(dropObserver, "disposable is null")
                                        compositeDisposable.add(dropObserver)

                                    }
                                })
                    }
                })
                dialog.show()

            }
            R.id.back_button -> onBackPressed()

            // Opens the recommendation editor for the profession's owner and profession; its text
            // comes back with request code 1.
            R.id.add_recommendation_layout -> {
                val userId = professionInfo!!.userId
                val professionId = professionInfo!!.professionId
                val intent = Intent(activity, WriteCommentActivity::class.java)
                intent.putExtra("profileUserId", userId)
                intent.putExtra("profileProfessionId", professionId)
                startActivityForResult(intent, 1)
                AppUtils.animateLeftToRight(activity)
            }
            // Starts the achievement editor with an empty AchievementInfo; the new entry is picked
            // up on return with request code 3.
            R.id.add_achievement_layout -> {
                val professionId = professionInfo!!.professionId
                val achievementInfo = AchievementInfo()
                val intent = Intent(activity, AddAchievementEducationActivity::class.java)
                // The professionId extra is added only when the id is non-null and non-empty.
                if (!professionId.isNullOrEmpty()) {
                    intent.putExtra("professionId", professionId)
                }
                intent.putExtra("achievementInfo", achievementInfo)
                startActivityForResult(intent, 3)
                AppUtils.animateLeftToRight(activity)
            }


        }
    }

    //DISPLAY ACHIEVEMENTS
    private fun renderAchievements(achievementList: List<AchievementInfo>) {

        (findViewById<View>(R.id.achievement_container) as LinearLayout).removeAllViews()

        // The container was emptied just above, so each call rebuilds one row per achievement in
        // list order.
        for (info in achievementList) {
            val holder = inflater.inflate(R.layout.achievement_row_item, LinearLayout(activity), false)

            val holder_title = holder.findViewById<View>(R.id.achievement_title) as TextView
            holder_title.text = info.title

            //Hide the edit button if not the current user
            if (professionInfo!!.userId != userId) {

                // For visitors the row's edit button is hidden; for the owner it stays in its
                // layout default.
                val editAchievement = holder.findViewById<View>(R.id.achievement_edit_button) as ImageView
                editAchievement.visibility = View.GONE
            }

            // An achievedOn of 0 means no date, which gives an empty label; otherwise dateFormat
            // gives a label such as "05-03-2020".
            if (info.achievedOn != 0L) {
                val achieved_date = holder.findViewById<View>(R.id.achieved_date) as TextView
                achieved_date.text = dateFormat.format(Date(info.achievedOn))
            } else {
                (holder.findViewById<View>(R.id.achieved_date) as TextView).text = ""
            }

            val achievementDescription = holder.findViewById<View>(R.id.achievement_description) as ExpandableTextView
            achievementDescription.text = info.description


            //DISPLAY THE MEMBER PROFILE IMAGES IF ANY
            val fixedFollowersCount = info.group.size
            // Same structure as the follower preview: an empty group hides the member views, 1
            // shows one image, 99 or more shows two images and the plus_ninty_nine string, and any
            // other size shows two images and the exact size.
            when {
                fixedFollowersCount == 0 -> {

                    (holder.findViewById<View>(R.id.member_image_layout) as LinearLayout).visibility = View.GONE
                    (holder.findViewById<View>(R.id.member_image1) as CircleImageView).visibility = View.GONE
                    (holder.findViewById<View>(R.id.member_image2) as CircleImageView).visibility = View.GONE
                    (holder.findViewById<View>(R.id.member_count) as TextView).visibility = View.GONE
                    (holder.findViewById<View>(R.id.member_label) as TextView).visibility = View.GONE
                }
                // With one member, the count shows "1" and the second image is hidden.
                fixedFollowersCount == 1 -> {
                    (holder.findViewById<View>(R.id.member_image1) as CircleImageView).visibility = View.VISIBLE
                    AppUtils.loadImageWithOptions(activity,
                            holder.findViewById<View>(R.id.member_image1) as CircleImageView,
                            info.group[0], EntityTypeEnum.PROFESSION, true)
                    (holder.findViewById<View>(R.id.member_image2) as CircleImageView).visibility = View.GONE

                    (holder.findViewById<View>(R.id.member_count) as TextView).text = fixedFollowersCount.toString()
                }
                // From here on, group[0] and group[1] are both read, so these branches need at
                // least two members, which their size conditions give.
                fixedFollowersCount >= 99 -> {
                    (holder.findViewById<View>(R.id.member_image1) as CircleImageView).visibility = View.VISIBLE

                    (holder.findViewById<View>(R.id.member_image2) as CircleImageView).visibility = View.VISIBLE

                    AppUtils.loadImageWithOptions(activity,
                            holder.findViewById<View>(R.id.member_image1) as CircleImageView,
                            info.group[0], EntityTypeEnum.PROFESSION, true)

                    AppUtils.loadImageWithOptions(activity,
                            holder.findViewById<View>(R.id.member_image2) as CircleImageView,
                            info.group[1], EntityTypeEnum.PROFESSION, true)

                    (holder.findViewById<View>(R.id.member_count) as TextView).setText(R.string.plus_ninty_nine)
                }
                else -> {
                    (holder.findViewById<View>(R.id.member_image1) as CircleImageView).visibility = View.VISIBLE
                    (holder.findViewById<View>(R.id.member_image2) as CircleImageView).visibility = View.VISIBLE
                    AppUtils.loadImageWithOptions(activity,
                            holder.findViewById<View>(R.id.member_image1) as CircleImageView,
                            info.group[0], EntityTypeEnum.PROFESSION, true)

                    AppUtils.loadImageWithOptions(activity,
                            holder.findViewById<View>(R.id.member_image2) as CircleImageView,
                            info.group[1], EntityTypeEnum.PROFESSION, true)

                    (holder.findViewById<View>(R.id.member_count) as TextView).text = fixedFollowersCount.toString()
                }
            }

            // The line check is posted so it runs after the row is laid out, when the
            // description's line count is known.
            achievementDescription.post(DescriptionLineCheck(holder))

            // The expand and collapse animations take 1000 ms.
            achievementDescription.setAnimationDuration(1000L)

            // set interpolators for both expanding and collapsing animations
            achievementDescription.setInterpolator(OvershootInterpolator())
            // The toggle button expands or collapses this row's description through
            // ToggleDescriptionClickListener, which holds the row view.
            holder.findViewById<View>(R.id.buttonToggle).setOnClickListener(ToggleDescriptionClickListener(holder))

            val editAchievement = holder.findViewById<View>(R.id.achievement_edit_button) as ImageView
            // The achievement rides in the button's tag, so one listener class can tell which row
            // was clicked.
            editAchievement.tag = info
            editAchievement.setOnClickListener(AchievementItemClickListener(this@ProfessionDetailActivity))


            (findViewById<View>(R.id.achievement_container) as LinearLayout).addView(holder)

        }
    }


    /**
     * Dismisses the options sheet when it is cancelled.
     */
    internal class DialogCancelListener(private val dialog: BottomSheetDialog) : DialogInterface.OnCancelListener {

        override fun onCancel(dialogInterface: DialogInterface) {
            dialog.dismiss()
        }
    }

    /**
     * Something that saves achievements for this screen and can hand the screen back, so the
     * profession id can be read from it (see SaveAchievementsTransaction).
     */
    interface ProfessionAchievementSaver {
        /**
         * Returns the screen whose achievements are being saved.
         */
        fun getDetailActivity(): ProfessionDetailActivity
    }

    /**
     * Formatters shared by every instance of this screen, with US locale so month names stay in
     * English.
     */
    companion object {

        /**
         * "MMM yyyy" gives values such as "Mar 2020" for the from-to range; dateFormat gives
         * "dd-MM-yyyy" for achievement dates.
         */
        val sdf = SimpleDateFormat("MMM yyyy", Locale.US)
        val dateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.US)
    }
}
