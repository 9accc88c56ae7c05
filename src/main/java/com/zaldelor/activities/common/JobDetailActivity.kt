/*
 * Shows one job passed in the launching Intent as a serialized JobInfo and lets the user act on
 * it. onCreate reads the user's id, token and device id from PreferenceStore and the saved
 * location and own profile from Realm, then fills the screen through populateViews and
 * renderSkills, starts a similar-jobs search and records a CLICK conversion. Like, bookmark, apply
 * and skill-card clicks call ApiService endpoints with RxJava on the io scheduler, then update the
 * same JobInfo, and the ActivityInfo when one was passed, on the main thread. The shared params
 * map always holds userId, userToken and appId; each request adds its own keys before serializing
 * and removes them right after. onBackPressed hands the changed object back to the caller, and
 * onDestroy disposes subscriptions and closes Realm.
 */
package com.zaldelor.activities.common

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.JobSearchAdapter
import app.api.RetrofitFactory
import app.api.ApiService
import app.api.BusinessApi
import app.api.UserApi
import app.listeners.ExpandCollapseVisibilityTask
import app.listeners.ExpandToggleClickListener
import app.listeners.SimilarJobsObserver
import app.util.AppUtils
import app.util.CustomTabLinkOpener
import app.util.PreferenceStore
import app.util.GenericApis
import app.recycler.animation.SlideItemAnimator
import app.recycler.animation.scale.AdapterWrapper
import app.follow.tag.ShareDialog
import app.permissions.PermissionUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.facebook.network.connectionclass.ConnectionQuality
import com.zaldelor.BaseActivity
import com.zaldelor.GoCheckApplication
import com.zaldelor.R
import com.zaldelor.activities.explore.RePostActivity
import com.zaldelor.enumeration.ActivityKeySet
import com.zaldelor.enumeration.ActivitySubType
import com.zaldelor.enumeration.EntityTypeEnum
import com.zaldelor.enumeration.NodeTypeEnum
import com.zaldelor.enumeration.ShareType
import com.zaldelor.enumeration.SkillTypeEnum
import com.zaldelor.enumeration.SortByEnum
import com.zaldelor.enumeration.UserRoleEnum
import com.zaldelor.model.GetJobsResponse
import com.zaldelor.model.JobInfo
import com.zaldelor.model.SourceInfo
import com.zaldelor.model.`object`.GeoPoint
import com.zaldelor.model.`object`.ProfileNode
import com.zaldelor.model.`object`.Skill
import com.zaldelor.model.`object`.SkillProfileInfo
import com.zaldelor.model.realmobj.RealmGeoPoint
import com.zaldelor.model.request.SearchJobsRequest
import com.zaldelor.model.response.User
import com.zaldelor.model.response.activities.ActivityInfo
import com.google.gson.Gson
import com.wefika.flowlayout.FlowLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import io.realm.Realm
import java.util.ArrayList
import java.util.HashMap
import kotlinx.android.synthetic.main.activity_job_detail.*
import kotlinx.android.synthetic.main.article_skill_inflater.view.*
import kotlinx.android.synthetic.main.item_tooltip_profile_fragment.view.*
import kotlinx.android.synthetic.main.job_apply_inflater.view.*
import okhttp3.RequestBody

@SuppressLint("SetTextI18n")
class JobDetailActivity : BaseActivity(), View.OnClickListener {
    /**
     * The job on screen, read from the JOB extra in onCreate and changed in place by the like,
     * bookmark and apply callbacks, so onBackPressed returns the updated state; most methods
     * assert it non-null.
     */
    var job: JobInfo? = null
    /**
     * Set only when the Intent has ACTIVITY_INFO; its activityStatus mirrors apply and bookmark
     * changes and is returned as updatedActivityInfo on back.
     */
    private var activityInfo: ActivityInfo? = null
    /**
     * Taken from the optional BUSINESS_ID extra; stays null without it and is then passed as null
     * to the similar-jobs request and adapter.
     */
    private var businessId: String? = null
    /**
     * The first stored RealmGeoPoint, or 0.0, 0.0 when none exists; sent with the conversion
     * request.
     */
    private var geoPoint: GeoPoint? = null
    private lateinit var deviceId: String
    /**
     * Built once in onCreate from params while they hold only userId, userToken and appId; reused
     * for every skill profile request.
     */
    private lateinit var requestBody: RequestBody
    private lateinit var searchSchemaService: ApiService
    private lateinit var userToken: String
    private lateinit var jobSearchAdapter: JobSearchAdapter
    private lateinit var userId: String
    /**
     * The signed-in user's profile from Realm; its profilePic is added to or removed from
     * likeFollowerPics when the like state changes.
     */
    private lateinit var myProfileNode: ProfileNode
    /**
     * Opened when the activity is constructed and closed in onDestroy, so it must not be used
     * after that.
     */
    val realm: Realm = Realm.getDefaultInstance()
    /**
     * Holds the similar-jobs subscription, which onDestroy disposes.
     */
    private val screenDisposables = CompositeDisposable()
    private val gson: Gson = Gson()
    /**
     * Shared request body map; keys added for one request must be removed afterwards or they leak
     * into later bodies and into nothing else, since requestBody was already built.
     */
    private val params = HashMap<String, Any>()
    private val activityContext: Activity = this

    /**
     * Chooses between two apply modes: with external jobSources it lists one button per source and
     * hides the in-app apply button; without sources it shows the in-app button styled by
     * APPLY_STATUS and wires it to updateApplyStatus only when that status is present and false.
     */
    private fun updateApplyState() {
        if (job!!.jobSources.isNotEmpty()) {
            // One LayoutParams instance is given to every source view, so all get the same
            // margins.
            val para = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            para.setMargins(
                AppUtils.dipToPxInt(0, activityContext),
                AppUtils.dipToPxInt(5, activityContext),
                AppUtils.dipToPxInt(10, activityContext),
                AppUtils.dipToPxInt(5, activityContext)
            )
            this.applyScroll.visibility = View.VISIBLE
            this.gocheckApply.visibility = View.GONE
            // Clears earlier source buttons so a repeated call does not duplicate them.
            this.applyScrollLayout.removeAllViews()
            for (source in job!!.jobSources) {
                val view = View.inflate(activityContext, R.layout.job_apply_inflater, null)
                view.layoutParams = para
                // A source with a null or empty link keeps the layout's default applyVia text and
                // its click does nothing; source "X" with a link gets " Apply on X ".
                if (!source.sourceLink.isNullOrEmpty()) {
                    view.applyVia.text = StringBuilder().append(" Apply on ")
                        .append(source.source).append(" ").toString()
                }
                // The tag carries the SourceInfo so the shared listener can read the link back
                // from the clicked view.
                view.tag = source
                view.setOnClickListener(object: View.OnClickListener  {
                    override fun onClick(v: View?) {
                        val source = v!!.tag as SourceInfo
                        if (!source.sourceLink.isNullOrEmpty()) {
                            val linkOpener = CustomTabLinkOpener(activityContext)
                            linkOpener.openLink(source.sourceLink)
                        }
                    }
                })
                this.applyScrollLayout.addView(view)
            }
        } else {
            this.applyScroll.visibility = View.GONE
            this.gocheckApply.visibility = View.VISIBLE
            this.applyText.text = " Apply "
            // A missing APPLY_STATUS key counts as not applied; a present key with a null value
            // would throw on the non-null assertion.
            if (job!!.activityStatus.containsKey(ActivityKeySet.APPLY_STATUS.value) &&
                job!!.activityStatus[ActivityKeySet.APPLY_STATUS.value]!!
            ) {
                this.applyText.text = " Applied "
                this.applyText.setTextColor(ContextCompat.getColor(this, R.color.colorAccent))
                this.gocheckApply.background = getDrawable(R.drawable.rectangle_text_border_blue_no_padding)
                this.applyImage.setImageResource(R.drawable.tik)
                this.applyImage.clearColorFilter()
            } else {
                this.applyText.text = " Apply "
                this.applyText.setTextColor(ContextCompat.getColor(this, R.color.textprofession))
                this.gocheckApply.background = getDrawable(R.drawable.rectangle_text_border)
                this.applyImage.setImageResource(R.drawable.add_tag1)
                this.applyImage.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
                this.applyImage.setColorFilter(Color.parseColor("#acb1ba"), PorterDuff.Mode.SRC_ATOP)
            }
            // When APPLY_STATUS is absent the button shows Apply but gets no listener here; only
            // an explicit false makes it clickable.
            if (job!!.activityStatus.containsKey(ActivityKeySet.APPLY_STATUS.value) && !job!!.activityStatus[ActivityKeySet.APPLY_STATUS.value]!!) {
                this.gocheckApply.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        // The request body is userId, userToken and appId plus status true and an
                        // empty message.
                        params["status"] = true
                        params["message"] = ""
                        CompositeDisposable().add(
                            searchSchemaService.updateApplyStatus(
                                userId,
                                this@JobDetailActivity.job!!.jobId,
                                GenericApis.jsonBody(gson.toJson(params))
                            ).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(
                                    object : DisposableCompletableObserver() {
                                        // On success the button switches to the applied look, the
                                        // status is stored in job and activityInfo, and the
                                        // listener is removed so the apply cannot be sent again.
                                        override fun onComplete() {
                                            applyText.text = " Applied "
                                            applyText.setTextColor(
                                                ContextCompat.getColor(
                                                    activityContext,
                                                    R.color.colorAccent
                                                )
                                            )
                                            gocheckApply.background = activityContext.getDrawable(
                                                R.drawable.rectangle_text_border_blue_no_padding
                                            )
                                            applyImage.setImageResource(R.drawable.tik)
                                            applyImage.clearColorFilter()
                                            job!!.activityStatus[ActivityKeySet.APPLY_STATUS.value] = true
                                            if (activityInfo != null) activityInfo!!.activityStatus[ActivityKeySet.APPLY_STATUS.value] = true
                                            gocheckApply.setOnClickListener(null)
                                            AppUtils.showSnackbar(
                                                activityContext,
                                                root,
                                                "Shared your profile, We will notify once we receive response from the employer",
                                                null,
                                                false,
                                                { }
                                            )
                                        }

                                        override fun onError(e: Throwable) {
                                            e.message
                                        }
                                    }
                                )
                        )
                        // Removing the keys right after subscribing is fine because gson.toJson
                        // already ran when the body was built.
                        params.remove("status")
                        params.remove("message")
                    }
                })
            }
        }
    }
    /**
     * Fills flowLayout with one chip per skill: forAll true takes jobSkills, false takes
     * jobProgramSkill, which must be non-null. Each chip's card is tagged with its Skill and
     * routed to the card branch of onClick; an empty list hides the flow layout and its section.
     */
    private fun renderSkills(flowLayout: FlowLayout, forAll: Boolean) {
        // Clears old chips so repeated calls do not stack them.
        flowLayout.removeAllViews()
        val skillList = if (forAll) {
            job!!.jobSkills
        } else {
            (job!!.jobProgramSkill)!!
        }
        val para = FlowLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        para.setMargins(
            AppUtils.dipToPxInt(5, activityContext),
            AppUtils.dipToPxInt(5, activityContext),
            AppUtils.dipToPxInt(5, activityContext),
            AppUtils.dipToPxInt(5, activityContext)
        )
        if (skillList.isNotEmpty()) {
            for (skill in skillList) {
                val view = View.inflate(activityContext, R.layout.article_skill_inflater, null)
                view.layoutParams = para
                view.skillName.text = skill.skillName
                view.removeSkill.setImageResource(R.drawable.gc_link_small)
                flowLayout.addView(view)
                view.card.tag = skill
                view.card.setOnClickListener(this@JobDetailActivity)
            }
        } else {
            // No data
            flowLayout.visibility = View.GONE
            if (forAll) {
                jobSkillsLayout.visibility = View.GONE
            } else {
                courseSkillsLayout.visibility = View.GONE
            }
        }
    }
    /**
     * Copies every display field of job into the views and sets visibility for each optional
     * section; it needs job to be set and calls updateApplyState itself.
     */
    private fun populateViews() {
        this.jobRole.text = job?.jobRole
        this.jobCompanyName.text = job?.businessName
        if (!job!!.jobEventDetail.eventPlaceName.isNullOrEmpty()) {
            this.jobLocations.text = job?.jobEventDetail?.eventPlaceName
            this.jobLocations.visibility = View.VISIBLE
            this.jobLocationImage.visibility = View.VISIBLE
        } else {
            this.jobLocations.visibility = View.GONE
            this.jobLocationImage.visibility = View.GONE
        }
        // Builds "posted <AppUtils.timeAgo result> ago" from jobPublishStartDate.
        this.postedTime.text = StringBuilder()
            .append("posted ")
            .append(AppUtils.timeAgo(job!!.jobPublishStartDate))
            .append(" ago")
            .toString()
        // An empty logo string hides the image card instead of loading a placeholder.
        if (job!!.businessLogo.isEmpty()) {
            this.jobImagecardview.visibility = View.GONE
        } else {
            this.jobImagecardview.visibility = View.VISIBLE
            AppUtils.loadImageWithOptions(
                activityContext,
                this.jobImage,
                job!!.businessLogo,
                EntityTypeEnum.JOB,
                false
            )
        }
        // Only the four listed job types get a label; any other type, or null, yields an empty
        // string.
        val type = when (job?.jobType) {
            ActivitySubType.JOB_FULLTIME -> "Full Time"
            ActivitySubType.JOB_PARTTIME -> "Part Time"
            ActivitySubType.JOB_WORK_FROM_HOME -> "Work From Home"
            ActivitySubType.JOB_INTERNSHIP -> "Internship"
            else -> ""
        }
        // The range is shown only when both bounds exist and the maximum is above zero: Full Time
        // with 2 and 5 gives "Full Time (2 - 5 years)". Otherwise the type label is shown alone,
        // or the row is hidden when the label is empty.
        if (job?.jobMinExp != null && job?.jobMaxExp != null && job!!.jobMaxExp!! > 0) {
            this.jobTypeExpereinceImage.visibility = View.VISIBLE
            this.jobTypeExperience.visibility = View.VISIBLE
            this.jobTypeExperience.text = StringBuilder()
                .append(type)
                .append(" (")
                .append(job?.jobMinExp)
                .append(" - ")
                .append(job?.jobMaxExp)
                .append(" years)")
                .toString()
        } else if (type.isEmpty()) {
            this.jobTypeExpereinceImage.visibility = View.GONE
            this.jobTypeExperience.visibility = View.GONE
        } else {
            this.jobTypeExpereinceImage.visibility = View.VISIBLE
            this.jobTypeExperience.visibility = View.VISIBLE
            this.jobTypeExperience.text = type
        }

        val likeCount = job?.activityStatistics?.get(ActivityKeySet.LIKE_COUNT.value)

        // jobViews is asserted non-null. Above zero it shows "N Views" and reveals like_layout; at
        // zero the row changes to "No Views" and like_layout is hidden only when LIKE_COUNT is
        // exactly 0, otherwise both are left as they are.
        if (job?.jobViews!! > 0) {
            this.jobViews.text = StringBuilder()
                .append(job?.jobViews)
                .append(" Views")
                .toString()
            like_layout.visibility = View.VISIBLE
        } else {
            if (likeCount != null && likeCount!! == 0L) {
                like_layout.visibility = View.GONE
                this.jobViews.text = StringBuilder()
                    .append("No Views")
                    .toString()
            }
        }

        // Salary shows only when both bounds exist and the maximum is above zero; otherwise the
        // icon and text are hidden.
        if (job?.jobMinSalary != null && job?.jobMaxSalary != null && job!!.jobMaxSalary!! > 0) {
            this.jobSalaryImage.visibility = View.VISIBLE
            this.jobSalary.visibility = View.VISIBLE
            // Values above 100000 are divided by 100000 and suffixed L, e.g. 300000 becomes 3 with
            // L; values not above that go to the thousands branch, so exactly 100000 becomes 100
            // with K; when the thousands quotient is not positive the text is 0.
            val minSalary = if (job!!.jobMinSalary!! > 100000) {
                StringBuilder()
                    .append((job!!.jobMinSalary!! / 100000).toString())
                    .append("L")
                    .toString()
            } else if (job!!.jobMinSalary!! / 1000 > 0) {
                StringBuilder()
                    .append((job!!.jobMinSalary!! / 1000).toString())
                    .append("K")
                    .toString()
            } else {
                "0"
            }
            val maxSalary = if (job!!.jobMaxSalary!! > 100000) {
                StringBuilder()
                    .append((job!!.jobMaxSalary!! / 100000).toString())
                    .append("L")
                    .toString()
            } else if (job!!.jobMaxSalary!! / 1000 > 0) {
                StringBuilder()
                    .append((job!!.jobMaxSalary!! / 1000).toString())
                    .append("K")
                    .toString()
            } else {
                "0"
            }
            // Produces "<min> - <max> INR" from the two abbreviated values.
            this.jobSalary.text = minSalary + " - " + maxSalary + " INR"
        } else {
            this.jobSalaryImage.visibility = View.GONE
            this.jobSalary.visibility = View.GONE
        }

        if (!job?.jobDescription.isNullOrEmpty()) {
            this.job_description.visibility = View.VISIBLE
            // Only text that matches AppUtils.HTML_TAG_PATTERN is parsed as HTML; on SDK versions
            // above N the legacy mode flag is passed, otherwise the one-argument fromHtml is used.
            if (job?.jobDescription != null && AppUtils.HTML_TAG_PATTERN.matcher(job?.jobDescription).find()) {
                this.job_description.text = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                    Html.fromHtml(job?.jobDescription, Html.FROM_HTML_MODE_LEGACY)
                } else {
                    Html.fromHtml(job?.jobDescription)
                }
            } else {
                this.job_description.text = job?.jobDescription
            }
            val textViewDescription = this.job_description
            val buttonToggle = this.about_button_toggle

            // Queued with post so the task runs after this method returns, once the new text has
            // gone through layout, rather than against the old content.
            textViewDescription.post(
                ExpandCollapseVisibilityTask(
                    textViewDescription,
                    buttonToggle
                )
            )

            // One-second expand and collapse animation with an overshoot curve.
            textViewDescription.setAnimationDuration(1000L)
            textViewDescription.setInterpolator(OvershootInterpolator())
            // toggle the ExpandableTextView
            buttonToggle.setOnClickListener(
                ExpandToggleClickListener(
                    textViewDescription,
                    buttonToggle
                )
            )
        } else {
            this.job_description.visibility = View.GONE
        }

        // A null or empty sector hides both its heading and its value.
        if (job?.jobSector.isNullOrEmpty()) {
            this.jobSectorHeading.visibility = View.GONE
            this.jobSector.visibility = View.GONE
        } else {
            this.jobSectorHeading.visibility = View.VISIBLE
            this.jobSector.visibility = View.VISIBLE
            this.jobSector.text = job?.jobSector
        }

        // The like box is checked and tagged only when LIKE_STATUS exists; the cast throws if the
        // key maps to null.
        if (job!!.activityStatus.containsKey(ActivityKeySet.LIKE_STATUS.value)) {
            this.like.isChecked = job!!.activityStatus[ActivityKeySet.LIKE_STATUS.value] as Boolean
            this.like.tag = job
        }
        // broadcastJob is always tagged because its click handler casts the tag without a
        // fallback.
        this.broadcastJob.tag = job

        if (job!!.activityStatus.containsKey(ActivityKeySet.GOING_STATUS.value)) {
            // Same pattern as like: the bookmark box reflects GOING_STATUS and is tagged only when
            // the key exists.
            this.bookmark.isChecked = job!!.activityStatus[ActivityKeySet.GOING_STATUS.value] as Boolean
            this.bookmark.tag = job
        }

        this.updateApplyState()

        // Applicant avatars: the section is hidden when there are no pictures.
        if (job!!.applicantsPics.isEmpty()) {
            appliedJobLayout.visibility = View.GONE
            appliedScrollDivider.visibility = View.GONE
        } else {
            appliedJobLayout.visibility = View.VISIBLE
            appliedScrollDivider.visibility = View.VISIBLE
        }

        // Up to three avatars are shown, and each later check overwrites the text: one picture
        // gives "1 applied", two "2 people applied", three "3 people applied".
        if (job!!.applicantsPics.isNotEmpty()) {
            this.cc1.visibility = View.VISIBLE
            AppUtils.loadImageWithOptions(
                activityContext,
                this.cc1,
                job!!.applicantsPics[0],
                EntityTypeEnum.USER,
                true
            )
            this.appliedText.text = "1 applied"
        } else {
            this.cc1.visibility = View.GONE
        }
        if (job!!.applicantsPics.size > 1) {
            this.cc2.visibility = View.VISIBLE
            AppUtils.loadImageWithOptions(
                activityContext,
                this.cc2,
                job!!.applicantsPics[1],
                EntityTypeEnum.USER,
                true
            )
            this.appliedText.text = "2 people applied"
        } else {
            this.cc2.visibility = View.GONE
        }
        if (job!!.applicantsPics.size > 2) {
            this.cc3.visibility = View.VISIBLE
            AppUtils.loadImageWithOptions(
                activityContext,
                this.cc3,
                job!!.applicantsPics[2],
                EntityTypeEnum.USER,
                true
            )
            this.appliedText.text = "3 people applied"
        } else {
            this.cc3.visibility = View.GONE
        }
        // With more than three pictures the text uses applicantsCount instead, e.g. five pictures
        // and a count of 12 give "+  12 people applied".
        if (job!!.applicantsPics.size > 3) {
            this.appliedText.text = StringBuilder()
                .append("+  ")
                .append(job!!.applicantsCount)
                .append(" people applied")
                .toString()
        }
        // The options menu is visible only for OWNER or ADMIN roles.
        if (job!!.userRole == UserRoleEnum.OWNER) {
            this.options.visibility = View.VISIBLE
        } else {
            if (job!!.userRole == UserRoleEnum.ADMIN) {
                this.options.visibility = View.VISIBLE
            } else {
                this.options.visibility = View.GONE
            }
        }

        // Liker row: no pictures hides it; one picture shows the first avatar and the count; two
        // or more show two avatars, the count and the "liked this" text. likeCount comes from
        // activityStatistics.
        if (job!!.likeFollowerPics.size == 0) {
            liked_this_image_layout.visibility = View.GONE
            liked_count.visibility = View.GONE
            liked_this_text.visibility = View.GONE
            first_liked_image.visibility = View.GONE
            second_liked_image.visibility = View.GONE
        } else if (job!!.likeFollowerPics.size == 1) {
            like_layout.visibility = View.VISIBLE
            first_liked_image.visibility = View.VISIBLE
            second_liked_image.visibility = View.GONE
            AppUtils.loadImageWithOptions(
                activityContext, first_liked_image, job!!.likeFollowerPics[0], EntityTypeEnum
                    .USER, false
            )
            liked_count.visibility = View.VISIBLE
            liked_count.text = likeCount.toString()
        } else {
            like_layout.visibility = View.VISIBLE
            first_liked_image.visibility = View.VISIBLE
            second_liked_image.visibility = View.VISIBLE
            AppUtils.loadImageWithOptions(
                activityContext, first_liked_image, job!!.likeFollowerPics[0], EntityTypeEnum
                    .USER, false
            )
            AppUtils.loadImageWithOptions(
                activityContext, second_liked_image, job!!.likeFollowerPics[1], EntityTypeEnum
                    .USER, false
            )
            liked_this_text.visibility = View.VISIBLE
            liked_count.visibility = View.VISIBLE
            liked_count.text = likeCount.toString()
        }
    }

    /**
     * Acts only on RESULT_OK with data for request code 555, passing the returned JOB to
     * jobSearchAdapter.updateJob; every other result is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                when (requestCode) {
                    555 -> {
                        val jobInfo: JobInfo = data.getSerializableExtra("JOB") as JobInfo
                        jobSearchAdapter.updateJob(jobInfo)
                    }
                }
            }
        }
    }

    /**
     * Returns state to the caller: callers that passed ACTIVITY_INFO get updatedActivityInfo, the
     * others get the JOB; the launching Intent is reused as the result data.
     */
    override fun onBackPressed() {
        if (this.intent.hasExtra("ACTIVITY_INFO")) {
            this.intent.putExtra("updatedActivityInfo", activityInfo)
        } else {
            this.intent.putExtra("JOB", job)
        }
        // setResult must come before super.onBackPressed, which finishes the activity; a later
        // result would not reach the caller.
        setResult(Activity.RESULT_OK, this.intent)
        super.onBackPressed()
        AppUtils.animateRightToLeft(activityContext)
        AppUtils.hideKeyboardIfShown(activityContext)
    }

    /**
     * Request handlers here follow one pattern: add keys to params, build the JSON body at once,
     * subscribe, then remove the keys.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.back -> {
                onBackPressed()
            }
            // The tag is set in populateViews only when LIKE_STATUS exists in activityStatus;
            // without it the screen's job is used.
            R.id.like -> {
                val jobInfo: JobInfo = view!!.tag as? JobInfo ?: job!!
                // isChecked already reflects the new state, because the checkbox toggles before
                // its click listener runs.
                params["status"] = this.like.isChecked
                CompositeDisposable().add(searchSchemaService.updateLikeStatus(
                    this.userId, jobInfo.jobId, GenericApis.jsonBody(
                        gson
                            .toJson(params)
                    )
                ).subscribeOn(
                    Schedulers.io()
                ).observeOn(AndroidSchedulers.mainThread()).subscribeWith(object : DisposableCompletableObserver
                () {
                    // The new count comes from the stored previous state: previously unliked with
                    // a count of 4 and now checked gives 5 and appends the user's picture;
                    // previously liked and now unchecked gives 3 and removes it; an unchanged
                    // state leaves both alone.
                    override fun onComplete() {
                        var alreadyLiked = false
                        var likeCnt: Long = 0
                        if (jobInfo.activityStatus[ActivityKeySet.LIKE_STATUS.value] != null) {
                            alreadyLiked = jobInfo.activityStatus[ActivityKeySet.LIKE_STATUS.value]
                                    as Boolean
                        }
                        if (jobInfo.activityStatistics[ActivityKeySet.LIKE_COUNT.value] != null) {
                            likeCnt = jobInfo.activityStatistics[ActivityKeySet.LIKE_COUNT.value]!!
                        }

                        if (like.isChecked && !alreadyLiked) {
                            likeCnt += 1
                            // A new list is built and assigned rather than mutating the existing
                            // list in place.
                            jobInfo.likeFollowerPics = ArrayList(jobInfo.likeFollowerPics)
                                .apply { add(myProfileNode.profilePic) }
                        } else if (!like.isChecked && alreadyLiked) {
                            likeCnt -= 1
                            jobInfo.likeFollowerPics = ArrayList(jobInfo.likeFollowerPics)
                                .apply { remove(myProfileNode.profilePic) }
                        }

                        alreadyLiked = like.isChecked
                        jobInfo.activityStatistics[ActivityKeySet.LIKE_COUNT.value] = likeCnt
                        // The stored status becomes the checkbox state, so the next click compares
                        // against it.
                        jobInfo.activityStatus[ActivityKeySet.LIKE_STATUS.value] = alreadyLiked

                        // The row is redrawn from job; jobInfo is the same object, since the tag,
                        // when set, is job and the fallback is job.
                        if (job!!.likeFollowerPics.size == 0) {
                            first_liked_image.visibility = View.GONE
                            second_liked_image.visibility = View.GONE
                            liked_this_text.visibility = View.GONE
                            liked_count.visibility = View.GONE
                        } else if (job!!.likeFollowerPics.size == 1) {
                            first_liked_image.visibility = View.VISIBLE
                            second_liked_image.visibility = View.GONE
                            AppUtils.loadImageWithOptions(
                                activityContext, first_liked_image, job!!.likeFollowerPics[0],
                                EntityTypeEnum
                                    .USER, true
                            )
                            liked_count.visibility = View.VISIBLE
                            liked_count.text = likeCnt.toString()
                            liked_this_text.visibility = View.VISIBLE
                            liked_this_text.setText(R.string.liked_this)
                        } else {
                            first_liked_image.visibility = View.VISIBLE
                            second_liked_image.visibility = View.VISIBLE
                            AppUtils.loadImageWithOptions(
                                activityContext, first_liked_image,
                                job!!.likeFollowerPics[0], EntityTypeEnum.USER, true
                            )
                            AppUtils.loadImageWithOptions(
                                activityContext, second_liked_image,
                                job!!.likeFollowerPics[1], EntityTypeEnum.USER, true
                            )
                            liked_count.visibility = View.VISIBLE
                            // Counts above 99 show the plus_ninty_nine string; the single-liker
                            // branch shows the raw count.
                            if (likeCnt > 99) {
                                liked_count.setText(R.string.plus_ninty_nine)
                            } else {
                                liked_count.text = likeCnt.toString()
                            }
                            liked_this_text.visibility = View.VISIBLE
                            liked_this_text.setText(R.string.liked_this)
                        }
                    }

                    override fun onError(e: Throwable) {
                        e.message
                        // On failure the checkbox goes back to the stored status, which is false
                        // when the key is missing.
                        like.isChecked = jobInfo.activityStatus[ActivityKeySet.LIKE_STATUS.value] == true
                    }
                }))
                params.remove("status")
            }

            R.id.share -> {
                // Sharing proceeds only when PermissionUtils.checkPermission returns true and the
                // job has a non-empty id; the id is passed as both dialog arguments.
                if (PermissionUtils.checkPermission(activityContext, 0)) {
                    if (job?.jobId!!.isNotEmpty()) {
                        val dialog = ShareDialog(activityContext)
                        dialog.showShareDialog(ShareType.ACTIVITY, this.job?.jobId!!, this.job?.jobId!!)
                        // shareLayout is rendered to a bitmap and saved, and its URI is attached
                        // to the dialog; a null URI throws on the assertion.
                        val uri = AppUtils.saveBitmapForSharing(activityContext, AppUtils.getViewBitmap(shareLayout))
                        dialog.setShareUri(uri!!)
                    }
                }
            }

            R.id.bookmark -> {
                // Tag fallback as in like; GOING_STATUS is stored in job and activityInfo only
                // after the server confirms.
                val jobInfo: JobInfo = view!!.tag as? JobInfo ?: job!!

                params["status"] = this.bookmark.isChecked
                CompositeDisposable().add(searchSchemaService.updateGoingStatus(
                    this.userId, jobInfo.jobId, GenericApis.jsonBody(
                        gson
                            .toJson(params)
                    )
                ).subscribeOn(
                    Schedulers.io()
                ).observeOn(AndroidSchedulers.mainThread()).subscribeWith(object : DisposableCompletableObserver
                    () {
                    override fun onComplete() {
                        jobInfo.activityStatus[ActivityKeySet.GOING_STATUS.value] = bookmark
                        .isChecked
                        if (activityInfo != null) activityInfo!!.activityStatus[ActivityKeySet.GOING_STATUS.value] = bookmark.isChecked
                    }

                    override fun onError(e: Throwable) {
                        e.message
                    }
                }))
                params.remove("status")
            }

            // Reuses the profile tooltip layout as a bottom sheet: four entries are hidden and the
            // block_business row is relabelled as Edit Job.
            R.id.options -> {
                val view: View = View.inflate(activityContext, R.layout
                    .item_tooltip_profile_fragment, null)
                val dialog = BottomSheetDialog(activityContext)
                dialog.setContentView(view)
                dialog.show()
                view.flagas_inappropriate.visibility = View.GONE
                view.share_profile.visibility = View.GONE
                view.unfollow.visibility = View.GONE
                view.mute_profile.visibility = View.GONE

                // Describes the job's business as a ProfileNode for UpsertJobActivity, with
                // businessLocation placed in statusMessage.
                val profileNode = ProfileNode()
                profileNode.id = this.job!!.businessId
                profileNode.nodeType = NodeTypeEnum.BUSINESS.value
                profileNode.name = this.job!!.businessName
                profileNode.profilePic = this.job!!.businessLogo
                profileNode.statusMessage = this.job!!.businessLocation

                view.block_icon.setImageResource(R.drawable.edit)
                view.block_business_text.text = "Edit Job"
                view.block_business.visibility = View.VISIBLE
                view.block_business.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(p0: View?) {
                        dialog.dismiss()
                        val jobInfo = job!!
                        val intent = Intent(
                            activityContext,
                            UpsertJobActivity::class.java
                        )
                        intent.putExtra("profileNode", profileNode)
                        intent.putExtra("jobInfo", jobInfo)
                        // Started without a request code, so nothing is returned to this screen
                        // when editing ends.
                        this@JobDetailActivity.startActivity(intent)
                        AppUtils.animateLeftToRight(activityContext)
                    }
                })
            }

            R.id.broadcastJob -> {
                // Relies on the tag set in populateViews; calls AppUtils.disableTemporarily on the
                // button, then opens RePostActivity with the job's getActivity() result.
                val jobInfo: JobInfo = view!!.tag as JobInfo
                AppUtils.disableTemporarily(view)
                startActivity(RePostActivity.createIntent(activityContext, jobInfo.getActivity()))
                AppUtils.animateLeftToRight(activityContext)
            }

            R.id.card -> {
                // Skill chips from renderSkills land here; EXAM_SKILL chips do nothing, others
                // fetch a SkillProfileInfo with the shared requestBody and open
                // SkillDetailActivity on success.
                AppUtils.disableTemporarily(view!!)
                val skill: Skill = view.tag as Skill
                if (SkillTypeEnum.EXAM_SKILL != skill.skillType) {
                    CompositeDisposable().add(this.searchSchemaService.getSharedSkillProfile(skill.skillId, this.requestBody)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribeWith(object :
                                    DisposableSingleObserver<SkillProfileInfo>() {
                                            override fun onError(e: Throwable) {
                                                e.message
                                            }
                                            override fun onSuccess(o: SkillProfileInfo) {
                                                activityContext.startActivity(SkillDetailActivity.IntentFactory.getSkillIntent(activityContext, o))
                                                AppUtils.animateLeftToRight(activityContext)
                                            }
                                }))
                }
            }
        }
    }
    /**
     * Order matters: credentials must be in params before requestBody is built, and requestBody
     * must be built before any request-specific keys are added. Without a JOB extra the activity
     * finishes and no listeners are set.
     */
    @SuppressLint("CheckResult")
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_job_detail)
        this.screenName = "Job Detail"
        this.calledActivity = activityContext
        val dialog = ShareDialog(activityContext)
        // first with a default returns the new RealmGeoPoint(0.0, 0.0) when no point is stored, so
        // geoPoint is never null here.
        this.geoPoint = realm.where(RealmGeoPoint::class.java).findAll().first(RealmGeoPoint(0.0, 0.0))!!.geoPoint
        val entityIdResolver = PreferenceStore(activityContext)
        this.userId = entityIdResolver.userId
        this.userToken = entityIdResolver.userToken
        this.deviceId = entityIdResolver.deviceId
        this.params["userId"] = this.userId
        this.params["userToken"] = this.userToken
        // The app id comes from the application instance and is asserted non-null.
        this.params["appId"] = GoCheckApplication.getInstance().appId!!
        this.requestBody = GenericApis.jsonBody(gson.toJson(params))
        this.searchSchemaService = RetrofitFactory.createRetrofit(activityContext).create(ApiService::class
            .java)
        val businessApi = RetrofitFactory.createRetrofit(activityContext).create(BusinessApi::class.java)
        val userApi = RetrofitFactory.createRetrofit(activityContext).create(UserApi::class.java)
        // Throws if Realm holds no User with this id or that user has no profileNode.
        this.myProfileNode = realm.where(User::class.java).equalTo("id", this.userId).findFirst()?.
                profileNode!!
        if (this.intent.hasExtra("ACTIVITY_INFO")) {
            // A safe cast leaves activityInfo null if the extra has another type.
            this.activityInfo = this.intent.getSerializableExtra("ACTIVITY_INFO") as? ActivityInfo
        }
        if (this.intent.hasExtra("JOB")) {
            this.job = this.intent.getSerializableExtra("JOB") as JobInfo
            if (this.intent.hasExtra("BUSINESS_ID")) {
                this.businessId = this.intent.getStringExtra("BUSINESS_ID") as String
            }
            "job $job"
            // populateViews must run first; renderSkills is then called for job skills and for
            // course skills.
            this.populateViews()
            val mySkillFlowLayout = this.myJobSkillFlowLayout
            this.renderSkills(mySkillFlowLayout, true)
            val coursemySkillFlowLayout = this.myCourseSkillFlowLayout
            this.renderSkills(coursemySkillFlowLayout, false)
            val searchJobsRequest = SearchJobsRequest()
            searchJobsRequest.entityId = this.businessId
            searchJobsRequest.skills = ArrayList()
            searchJobsRequest.jobStatus = "APPROVED"
            searchJobsRequest.sortby = SortByEnum.RECENT
            searchJobsRequest.searchText = this.job?.jobRole
            searchJobsRequest.jobType = this.job?.jobType
            searchJobsRequest.skills = this.job?.jobSkillIds
            searchJobsRequest.appId = GoCheckApplication.getInstance().appId!!
            searchJobsRequest.deviceId = this.deviceId
            searchJobsRequest.userId = this.userId
            searchJobsRequest.userToken = this.userToken
            searchJobsRequest.searchText = ""
            // Pages of 11 on POOR connection quality, otherwise 20.
            searchJobsRequest.pageLimit =
                    if (GoCheckApplication.getInstance().connectionQuality == ConnectionQuality.POOR) {
                        11
                    } else {
                        20
                    }.toLong()
            // The adapter starts empty with a zero-count response; SimilarJobsObserver receives
            // this activity for the search results.
            this.jobSearchAdapter = JobSearchAdapter(
                    activityContext, GetJobsResponse(
                    0, "", ArrayList()
            ),
                    businessId, false
            )
            similarJobsRecyclerview.layoutManager = LinearLayoutManager(activityContext)
            similarJobsRecyclerview.itemAnimator =  SlideItemAnimator(DecelerateInterpolator(1.0f))
            // Items animate in through AdapterWrapper over 800 ms.
            val animationAdapter = AdapterWrapper(jobSearchAdapter)
            animationAdapter.duration = 800
            similarJobsRecyclerview.setHasFixedSize(true)
            similarJobsRecyclerview.adapter = animationAdapter
            // Nested scrolling is off so the list scrolls with the surrounding page.
            similarJobsRecyclerview.isNestedScrollingEnabled = false
            screenDisposables.add(
                GenericApis(activityContext).searchJobs(
                    searchJobsRequest,
                    SimilarJobsObserver(this)
                )
            )
            // The conversion body is userId, userToken and appId plus conversionType CLICK and the
            // geoPoint; both extra keys are removed once the body is built.
            params["conversionType"] = "CLICK"
            params["geoPoint"] = this.geoPoint!!
            CompositeDisposable().add(
                this.searchSchemaService.recordConversion(
                        this.job?.jobId!!, GenericApis.jsonBody(gson.toJson(params))
                )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(object : DisposableCompletableObserver() {
                            override fun onComplete() {
                            }

                            override fun onError(e: Throwable) {
                                e.message
                            }
                        })
            )
            params.remove("conversionType")
            params.remove("geoPoint")
            // Click listeners are attached only when a job was loaded.
            this.back.setOnClickListener(this)
            this.like.setOnClickListener(this)
            this.broadcastJob.setOnClickListener(this)
            this.share.setOnClickListener(this)
            this.bookmark.setOnClickListener(this)
            this.options.setOnClickListener(this)
        } else {
            finish()
        }
        // Runs on both paths, including after finish.
        recordLoadTime()
    }
    /**
     * Disposes the similar-jobs subscription, then the adapter's subscriptions, and closes Realm
     * last.
     */
    override fun onDestroy() {
        super.onDestroy()
        screenDisposables.dispose()
        // This disposes the adapter's subscriptions once; it is skipped if the adapter was never
        // created or they are already disposed.
        if (::jobSearchAdapter.isInitialized && !jobSearchAdapter.compositeDisposable.isDisposed) {
            jobSearchAdapter.compositeDisposable.dispose()
        }
        realm.close()
    }
    companion object {
        /**
         * The simple class name, usable as a log tag.
         */
        internal val TAG = JobDetailActivity::class.java.simpleName

        /** The similar-jobs adapter of the screen, for SimilarJobsObserver. */
        @JvmStatic
        fun getJobSearchAdapter(activity: JobDetailActivity): JobSearchAdapter = activity.jobSearchAdapter
    }
}
