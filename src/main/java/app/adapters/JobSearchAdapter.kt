/*
 * Shows a paged list of job postings in a RecyclerView, where each null entry in response.jobs
 * becomes a spinner row and every other entry is bound into a job card. Full loads go through
 * addLoadingItem and replaceJobs, which share the loadState counter so that only the reply for the
 * last pending load replaces the list. Later pages come in through appendJobs once the scroll
 * listener has set loadingMore and called paginationListener. Clicks on a card open its detail
 * screen, repost or share it, open a skill, or send like and going requests through GenericApis,
 * then patch the cached JobInfo maps and redraw that row.
 */
package app.adapters

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.activities.ArticleRecyclerAdapter
import app.callbacks2.ActionCallback
import app.callbacks2.CompletionCallback
import app.callbacks2.ResultCallback
import app.follow.tag.ShareDialog
import app.util.AppUtils
import app.util.GenericApis
import app.util.PreferenceStore
import app.util2.AppHelpers

import com.zaldelor.R
import com.zaldelor.activities.common.JobDetailActivity
import com.zaldelor.activities.common.SkillDetailActivity
import com.zaldelor.activities.explore.RePostActivity
import com.zaldelor.enumeration.ActivityKeySet
import com.zaldelor.enumeration.ActivitySubType
import com.zaldelor.enumeration.EntityTypeEnum
import com.zaldelor.enumeration.ShareType
import com.zaldelor.enumeration.SkillTypeEnum
import com.zaldelor.model.GetJobsResponse
import com.zaldelor.model.JobInfo
import com.zaldelor.model.`object`.ProfileNode
import com.zaldelor.model.`object`.Skill
import com.zaldelor.model.`object`.SkillProfileInfo
import com.zaldelor.model.response.User
import com.zaldelor.utils.customviews.TimelineView
import com.wefika.flowlayout.FlowLayout

import io.realm.RealmQuery

import java.util.Objects

import kotlinx.android.extensions.LayoutContainer

import kotlinx.android.synthetic.main.article_skill_inflater.view.*
import kotlinx.android.synthetic.main.job_search_row_item.view.*

class JobSearchAdapter(
    val activity: Activity,
    val response: GetJobsResponse,
    val businessId: String?,
    val useInflateLayout: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Each request started from a row click is added here; the field is public, so whoever holds
    // the adapter can clear it.
    val compositeDisposable = io.reactivex.disposables.CompositeDisposable()
    // Sends the like, going and skill requests that come from row clicks.
    private val jobRepository = GenericApis(activity)
    // Called from the scroll listener when the list nears its end and another page exists;
    // appendJobs only accepts a page while loadingMore is true, and loadingMore is set just before
    // this callback runs.
    var paginationListener: ActionCallback? = null
    // Used only by the scroll listener that onCreateViewHolder attaches to this view.
    var recyclerView: RecyclerView? = null
    // True from the moment pagination fires until appendJobs or replaceJobs accepts a page; while
    // it is true, no further page is requested.
    private var loadingMore = false
    // Counts the full loads still pending, and 0 means idle. addLoadingItem raises it and
    // replaceJobs lowers it while it is not 0, so with three pending loads only the third reply is
    // shown.
    private var loadState = 0
    // Profile of the logged-in user, read once from Realm; like requests send its id and add or
    // remove its picture.
    private val myProfileNode: ProfileNode?
    init {
        // The adapter starts with one spinner entry and loadState 1, so the first replaceJobs call
        // fills the list; appendJobs is ignored until then, because pagination needs loadState 0.
        response.jobs.add(null)
        notifyItemInserted(0)
        loadState++

        //Geting current Login ProfileNode
        val realm = io.realm.Realm.getDefaultInstance()
        // Looks up the stored User whose id matches the saved user id; requireNonNull throws if no
        // such user is stored, so that user must exist in Realm before this adapter is built.
        val userQuery: RealmQuery<User> = AppHelpers.createQuery(realm, realm, User::class.java)
        userQuery.equalTo("id", PreferenceStore(activity).userId)
        myProfileNode = Objects.requireNonNull<User>(userQuery.findFirst()).profileNode
        // The Realm instance is closed once the profile node has been read.
        realm.close()
    }

    // Adds the next page after the current jobs, but only while a page request is pending and no
    // full load is; any other reply is dropped. removeLoadingItem first drops the trailing
    // spinner. A new spinner is appended only when nextPageURL is not empty, and resetting
    // loadingMore lets the scroll listener fire again.
    fun appendJobs(newResponse: GetJobsResponse) {
        if (this.loadState == 0 && loadingMore) {
            removeLoadingItem()
            response.jobs.addAll(newResponse.jobs)
            response.nextPageURL = newResponse.nextPageURL
            if (response.nextPageURL.isNotEmpty()) {
                response.jobs.add(null)
            }
            notifyDataSetChanged()
            loadingMore = false
        }
    }

    fun getNextPageUrl() = response.nextPageURL

    // Replaces the whole list with a fresh reply when it is the last pending full load (loadState
    // 1). If more loads are pending, it only lowers the counter and discards the reply: with
    // loadState 2, the first reply lowers it to 1 and the second one is shown. At loadState 0 the
    // reply is ignored.
    fun replaceJobs(newResponse: GetJobsResponse) {
        if (loadState == 1) {
            loadState--
            response.jobs.clear()
            response.jobs.addAll(newResponse.jobs)
            response.nextPageURL = newResponse.nextPageURL
            if (response.nextPageURL.isNotEmpty()) {
                response.jobs.add(null)
            }
            notifyDataSetChanged()
            loadingMore = false
        } else if (loadState != 0) {
            loadState--
        }
    }

    // Keeps a single spinner at the end for any number of overlapping full loads: only a call made
    // at loadState 0 appends the null entry, and later calls just raise the counter.
    fun addLoadingItem() {
        if (this.loadState == 0) {
            loadState++
            response.jobs.add(null)
            notifyItemInserted(response.jobs.size - 1)
        } else {
            loadState++
        }
    }

    // Removes the trailing entry in two cases: a pending page (loadState 0 with loadingMore), or
    // the single pending full load (loadState 1 without loadingMore), which also resets loadState
    // to 0. In every other case only the counter is lowered and the list is left as it is. The
    // removal is notified at the new size, which is the old last index.
    fun removeLoadingItem() {
        if (this.loadState == 0 && this.loadingMore || this.loadState == 1 && !this.loadingMore) {
            response.jobs.removeAt(response.jobs.size - 1)
            notifyItemRemoved(response.jobs.size)
            if (this.loadState == 1) {
                this.loadState = 0
            }
        } else {
            this.loadState--
        }
    }

    // Finds the row by JobInfo equality rather than by reference and swaps in the given object; a
    // job that is not in the list is ignored.
    fun updateJob(info: JobInfo) {
        val id = response.jobs.indexOf(info)
        if (id != -1) {
            response.jobs[id] = info
            notifyItemChanged(id)
        }
    }

    override fun getItemCount() = response.jobs.size

    // Null entries get type 5, which onCreateViewHolder turns into a spinner row; any other type
    // it receives builds a job row.
    override fun getItemViewType(position: Int): Int {
        return if (response.jobs[position] == null) {
            5
        } else {
            TimelineView.getViewType(position, itemCount)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is JobViewHolder) {
            val info = response.jobs[position]!!
            holder.setBinderData(info)
        } else if (holder is ArticleRecyclerAdapter.ProgressViewHolder) {
            holder.progressBar.isIndeterminate = true
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The scroll listener is attached only once, to the first parent seen
        if (recyclerView == null) {
            recyclerView = parent as RecyclerView
            // The listener hides the keyboard on any vertical scroll and decides when to ask for
            // the next page. It reads loadState, loadingMore and nextPageURL, so a page is
            // requested only when no load is pending and another page exists.
            recyclerView!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {

                override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(view, dx, dy)
                    if (dy != 0) {
                        AppUtils.hideKeyboard(activity)
                    }
                    if (paginationListener != null && response.jobs.size > 0 && loadState == 0 && !loadingMore && response.nextPageURL.isNotEmpty()) {
                        if (recyclerView!!.isNestedScrollingEnabled) {
                            // Both branches cast the layout manager to LinearLayoutManager, so the
                            // list must use that class or a subclass.
                            val nestedStaggeredGridLayoutManager = recyclerView!!.layoutManager as LinearLayoutManager
                            val visibleChildCount = nestedStaggeredGridLayoutManager.childCount
                            val totalItemCount = nestedStaggeredGridLayoutManager.itemCount
                            val firstVisibleItemPosition = nestedStaggeredGridLayoutManager.findFirstVisibleItemPosition()
                            // With nested scrolling, a page is requested once the last item comes
                            // into view: with 4 visible children starting at position 16 of 20
                            // items, 4 + 16 >= 20 fires.
                            if (visibleChildCount + firstVisibleItemPosition >= totalItemCount) {
                                // loadingMore is set before the callback so that the following
                                // scroll events do not request the same page again.
                                loadingMore = true
                                paginationListener!!.onAction() //Next API Call
                            }
                            // Returns so that the nested case never falls through to the second
                            // check below.
                            return
                        }
                        val linearLayoutManager = recyclerView!!.layoutManager as LinearLayoutManager
                        val totalItemCount = linearLayoutManager.itemCount
                        // Otherwise a page is requested when the last visible position is within
                        // three of the end: with 20 items, a last visible position of 17 gives 20
                        // >= 20 and fires, while 16 gives 19 and waits.
                        if (linearLayoutManager.findLastVisibleItemPosition() + 3 >= totalItemCount) {
                            loadingMore = true
                            paginationListener!!.onAction() //Next API Call
                        }
                    }
                }
            })
        }
        return when (viewType) {
            5 -> {
                LoadingViewHolder(AppHelpers.inflateView(parent, R.layout.progress_item, parent, false)!!)
            }
            else -> {
                // Both layouts are read through the synthetic ids of job_search_row_item, so
                // job_inflate_row_item needs views with the same ids.
                val view = if (useInflateLayout) {
                    LayoutInflater.from(parent.context).inflate(R.layout.job_inflate_row_item, parent, false)
                } else {
                    LayoutInflater.from(parent.context).inflate(R.layout.job_search_row_item, parent, false)
                }
                JobViewHolder(view)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    inner class JobViewHolder internal constructor(override val containerView: View) :
        RecyclerView.ViewHolder(containerView), LayoutContainer, View.OnClickListener {

        /**
         * Fills every part of a recycled row on each bind and sets visibility both ways, so a view
         * hidden for one job does not stay hidden for the next.
         */
        fun setBinderData(info: JobInfo) {
            itemView.job_position.text = info.jobRole
            if (info.businessName.isEmpty()) {
                itemView.job_company.visibility = View.GONE
            } else {
                itemView.job_company.text = info.businessName
                itemView.job_company.visibility  = View.VISIBLE
            }
            // The place line is shown only when eventPlaceName is neither null nor empty.
            if (info.jobEventDetail.eventPlaceName?.isNotEmpty() == true) {
                itemView.jobLocations.text = info.jobEventDetail.eventPlaceName
                itemView.jobLocations.visibility = View.VISIBLE
            } else {
                itemView.jobLocations.visibility = View.GONE
            }
            val jobLocation: String = info.jobEventDetail.eventPlaceName ?: ""
            itemView.jobPostedTime.text = "posted " + AppUtils.timeAgo(info.jobPublishStartDate) + " ago"
            if (info.businessLogo.isEmpty()) {
                itemView.jobImage.visibility = View.GONE
            } else {
                itemView.jobImage.visibility = View.VISIBLE
                AppUtils.loadImageWithOptions(
                    activity,
                    itemView.jobImage,
                    info.businessLogo,
                    EntityTypeEnum.JOB,
                    false
                )
            }
            // Any job type outside these four maps to an empty label, so the row may show only the
            // experience range, or nothing.
            val jobType: String = when (info.jobType) {
                ActivitySubType.JOB_FULLTIME -> {
                    "Full Time"
                }
                ActivitySubType.JOB_PARTTIME -> {
                    "Part Time"
                }
                ActivitySubType.JOB_INTERNSHIP -> {
                    "Internship"
                }
                ActivitySubType.JOB_WORK_FROM_HOME -> {
                    "Work From Home"
                }
                else -> {
                    ""
                }
            }
            itemView.jobTypeExperience.visibility = View.VISIBLE
            // A positive maximum adds the range, for example "Full Time (2 - 5 years)"; otherwise
            // only the type label is shown, even when that label is empty.
            if (info.jobMaxExp > 0) {
                itemView.jobTypeExperience.text =
                    "$jobType (" + info.jobMinExp + " - " + info.jobMaxExp + " years)"
            } else {
                itemView.jobTypeExperience.text = jobType
            }
            val jobNumberOfView = info.jobViews
            itemView.jobViews.text = if (jobNumberOfView > 0) {
                "${info.jobViews} Views"
            } else {
                "No Views"
            }
            if (info.jobMaxSalary > 0) {
                itemView.jobSalary.visibility = View.VISIBLE
                val jobMaxSalary: String
                // Each bound uses "L" above 100000, "K" from 1000 and "0" below that. With
                // whole-number fields, 250000 gives "2L", 100000 gives "100K" because the first
                // test is strictly greater, and 800 gives "0".
                val jobMinSalary: String = if (info.jobMinSalary > 100000) {
                    (info.jobMinSalary / 100000).toString() + "L"
                } else if (info.jobMinSalary / 1000 > 0) {
                    (info.jobMinSalary / 1000).toString() + "K"
                } else {
                    "0"
                }
                jobMaxSalary = if (info.jobMaxSalary > 100000) {
                    (info.jobMaxSalary / 100000).toString() + "L"
                } else if (info.jobMaxSalary / 1000 > 0) {
                    (info.jobMaxSalary / 1000).toString() + "K"
                } else {
                    "0"
                }
                // For example, a minimum of 45000 and a maximum of 250000 show "45K - 2L INR".
                itemView.jobSalary.text = "$jobMinSalary - $jobMaxSalary INR"
            } else {
                itemView.jobSalary.visibility = View.GONE
            }

            //Rendering Skill
            if (info.jobSkills.isNotEmpty()) {
                itemView.skillLayout.visibility = View.VISIBLE
                val mySkillFlowLayout = itemView.mySkillFlowLayout
                val mySkills = info.jobSkills
                // Clearing first is needed because the row is recycled; without it, chips from the
                // previous job would stay.
                mySkillFlowLayout.removeAllViews()
                if (mySkills.isNotEmpty()) {
                    // One LayoutParams object with 5dp margins on every side is shared by every
                    // chip in this row.
                    val params = FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    params.setMargins(
                        AppUtils.dipToPxInt(5, activity),
                        AppUtils.dipToPxInt(5, activity),
                        AppUtils.dipToPxInt(5, activity),
                        AppUtils.dipToPxInt(5, activity)
                    )
                    var i = 0
                    for (skill in mySkills) {
                        val skillView = View.inflate(activity, R.layout.article_skill_inflater, null)
                        skillView.layoutParams = params
                        val skillName = skillView.skillName
                        skillName.text = skill.skillName
                        val removeSkill = skillView.removeSkill
                        removeSkill.setImageResource(R.drawable.gc_link_small)
                        // i is raised before the check, so only the first five skills get a chip.
                        // Every chip still gets its tag and click listener.
                        ++i
                        val card = skillView.card
                        card.tag = skill
                        skillView.card.setOnClickListener(this)
                        if (i <= 5) {
                            mySkillFlowLayout.addView(skillView)
                        }
                    }
                    // The overflow chip counts the skills beyond the first five: 8 skills give "+3
                    // more". With 5 or fewer skills the count is zero or negative, and the chip is
                    // not added.
                    val  existingSkilCount = mySkills.size - 5
                    val moreSkillView =
                        View.inflate(activity, R.layout.article_skill_inflater, null)
                    moreSkillView.layoutParams = params
                    val skillName = moreSkillView.skillName
                    skillName.setBackgroundColor(androidx.core.content.ContextCompat.getColor(activity, R.color.gocheck_blue))
                    skillName.setTextColor(
                        androidx.core.content.ContextCompat.getColor(
                            activity,
                            R.color.colorAccent
                        )
                    )
                    skillName.text = "+$existingSkilCount more"
                    val removeSkill = moreSkillView.removeSkill
                    removeSkill.visibility = View.GONE
                    if (existingSkilCount > 0) {
                        mySkillFlowLayout.addView(moreSkillView)
                    }
                }
            } else {
                itemView.skillLayout.visibility = View.GONE
            }
            //JOB ACTIVITY CODE START
            val jobLikeCount = (info.activityStatistics[ActivityKeySet.LIKE_COUNT.value]!! as Number).toLong()
            // The branch depends on the size of likeFollowerPics. With none, the liker views are
            // hidden, and the text and count become INVISIBLE so they keep their space; one shows
            // a single picture; two or more show the first two. The count shown comes from
            // activityStatistics, not from the number of pictures.
            if (info.likeFollowerPics.size == 0) {
                // No Like
                //master
                itemView.liked_this_master.visibility = View.GONE
                itemView.line_liked.visibility = View.GONE
                itemView.like_image1.visibility = View.GONE
                itemView.like_image2.visibility = View.GONE
                itemView.job_liked_this_text.visibility = View.INVISIBLE
                itemView.job_like_count.visibility = View.INVISIBLE
            } else if (info.likeFollowerPics.size == 1) {
                // One Like
                itemView.liked_this_master.visibility = View.VISIBLE
                itemView.line_liked.visibility = View.VISIBLE
                itemView.like_image1.visibility = View.VISIBLE
                itemView.like_image2.visibility = View.GONE
                AppUtils.loadImageWithOptions(
                    activity,
                    itemView.like_image1,
                    info.likeFollowerPics[0],
                    EntityTypeEnum.USER,
                    false
                )
                itemView.job_liked_this_text.visibility = View.VISIBLE
                itemView.job_like_count.visibility = View.VISIBLE
                itemView.job_like_count.text = "" + jobLikeCount
            } else {
                // multiple Like
                itemView.liked_this_master.visibility = View.VISIBLE
                itemView.line_liked.visibility = View.VISIBLE
                itemView.like_image1.visibility = View.VISIBLE
                itemView.like_image2.visibility = View.VISIBLE
                AppUtils.loadImageWithOptions(
                    activity,
                    itemView.like_image1,
                    info.likeFollowerPics[0],
                    EntityTypeEnum.USER,
                    false
                )
                AppUtils.loadImageWithOptions(
                    activity,
                    itemView.like_image2,
                    info.likeFollowerPics[1],
                    EntityTypeEnum.USER,
                    false
                )
                itemView.job_liked_this_text.visibility = View.VISIBLE
                itemView.job_like_count.visibility = View.VISIBLE
                itemView.job_like_count.text = "" + jobLikeCount
            }

            //JOB saveToLIKE
            itemView.likeJob.isChecked = info.activityStatus[ActivityKeySet.LIKE_STATUS.value] as Boolean
            // The JobInfo is stored in each clickable view's tag, so onClick can find the job
            // without looking up a position.
            itemView.likeJob.tag = info
            itemView.likeJob.setOnClickListener(this)


            //JOB GOING TO
            itemView.bookMarkJob.isChecked = info.activityStatus[ActivityKeySet.GOING_STATUS.value] as Boolean
            itemView.bookMarkJob.tag = info
            itemView.bookMarkJob.setOnClickListener(this)

            //JOB Boardcast
            itemView.broadcastJob.tag = info
            itemView.broadcastJob.setOnClickListener(this)

            //JOB Share
            itemView.shareJob.tag = info
            itemView.shareJob.setOnClickListener(this)


            itemView.parentLayout.tag = info
            itemView.parentLayout.setOnClickListener(this)

            //Updating view color
            itemView.jobTypeExperience.tintCompoundDrawables()
            itemView.jobLocations.tintCompoundDrawables()
            itemView.jobSalary.tintCompoundDrawables()
            itemView.jobViews.tintCompoundDrawables()
        }

        /**
         * mutate gives each drawable its own state, so the gray filter does not spread to other
         * views that load the same drawable resource. Both the absolute and the relative drawable
         * arrays are tinted, and filterNotNull skips the empty sides.
         */
        fun TextView.tintCompoundDrawables() {
            compoundDrawables
                .filterNotNull()
                .map { it.mutate() }
                .forEach { it.colorFilter = PorterDuffColorFilter(androidx.core.content.ContextCompat.getColor(activity, R.color.edit_heading_gray), PorterDuff.Mode.SRC_ATOP) }

            compoundDrawablesRelative
                .filterNotNull()
                .map { it.mutate() }
                .forEach { it.colorFilter = PorterDuffColorFilter(androidx.core.content.ContextCompat.getColor(activity, R.color.edit_heading_gray), PorterDuff.Mode.SRC_ATOP) }
        }

        /**
         * Dispatches on the clicked view's id; each branch reads the JobInfo or Skill that
         * setBinderData put in the tag.
         */
        override fun onClick(view: View) {
            AppUtils.disableTemporarily(view)
            when (view.id) {
                R.id.parentLayout -> {
                    val jobInfo = view.tag as JobInfo
                    val intent = Intent(activity, JobDetailActivity::class.java)
                    intent.putExtra("JOB", jobInfo)
                    intent.putExtra("BUSINESS_ID", businessId ?: "")
                    // Opens the job's detail screen with request code 555; BUSINESS_ID is sent as
                    // an empty string when businessId is null.
                    activity.startActivityForResult(intent, 555)
                    AppUtils.animateLeftToRight(activity)
                }
                R.id.likeJob -> {
                    val jobInfo = view.tag as JobInfo
                    //If already liked,liked ->dislike unlike icon
                    val subscribe = jobRepository.updateLikeStatus(
                        myProfileNode!!.id,
                        jobInfo.jobId,
                        itemView.likeJob.isChecked,
                        object : CompletionCallback {
                            override fun onComplete() {
                                // The count moves only when the button differs from the cached
                                // status. A cached count of 4 with status false and the button
                                // checked becomes 5 and adds the user's picture; the reverse takes
                                // one off and removes the picture.
                                var totalLikeCount = jobInfo.activityStatistics[ActivityKeySet.LIKE_COUNT.value] ?: 0L
                                if (itemView.likeJob.isChecked && !(jobInfo.activityStatus[ActivityKeySet.LIKE_STATUS.value] as Boolean)) {
                                    totalLikeCount = totalLikeCount + 1
                                    //add own picture to the likers list
                                    jobInfo.likeFollowerPics.add(myProfileNode!!.profilePic)
                                } else if (!itemView.likeJob.isChecked && jobInfo.activityStatus[ActivityKeySet.LIKE_STATUS.value] as Boolean) {
                                    totalLikeCount = totalLikeCount - 1
                                    //remove own picture from the likers list
                                    jobInfo.likeFollowerPics.remove(myProfileNode?.profilePic)
                                }
                                jobInfo.activityStatus[ActivityKeySet.LIKE_STATUS.value] = itemView.likeJob.isChecked
                                jobInfo.activityStatistics[ActivityKeySet.LIKE_COUNT.value] = totalLikeCount
                                // The row is found again by equality, because its position may
                                // have moved while the request ran.
                                val pos = response.jobs.indexOf(jobInfo)
                                notifyItemChanged(pos)
                            }

                            override fun onError(e: Throwable) {
                                // Failure is ignored
                            }
                        }
                    )
                    compositeDisposable.add(subscribe)
                }
                R.id.bookMarkJob -> {
                    // Going is optimistic: the earlier status and count are kept so that onError
                    // can put them back.
                    val jobInfo = view.tag as JobInfo
                    val previousGoingStatus = jobInfo.activityStatus[ActivityKeySet.GOING_STATUS.value]
                    val previousGoingCount = jobInfo.activityStatistics[ActivityKeySet.GOING_COUNT.value]
                    val pos = response.jobs.indexOf(jobInfo)
                    if (pos != -1) {
                        // Same rule as for likes: a count of 10 with status false and the button
                        // checked becomes 11, and unchecking a true status makes it 9.
                        var retrievedData =
                            jobInfo.activityStatistics[ActivityKeySet.GOING_COUNT.value]
                        // The count is adjusted when the new state differs from the cached status
                        if (itemView.bookMarkJob.isChecked && !(jobInfo.activityStatus[ActivityKeySet.GOING_STATUS.value] as Boolean)) {
                            retrievedData = retrievedData?.plus(1)
                        } else if (!itemView.bookMarkJob.isChecked && jobInfo.activityStatus[ActivityKeySet.GOING_STATUS.value] as Boolean) {
                            retrievedData = retrievedData?.minus(1)
                        }
                        // The cache is written before the request is sent and restored if the
                        // request fails. A missing going count is stored as -1.
                        val finalGoingCount: Long? = retrievedData
                        //First update the cache
                        response.jobs[pos]!!.activityStatus[ActivityKeySet.GOING_STATUS.value] =
                            itemView.bookMarkJob.isChecked
                        response.jobs[pos]!!.activityStatistics[ActivityKeySet.GOING_COUNT.value] =
                            finalGoingCount ?: -1
                        notifyItemChanged(pos)
                    }
                    // The request is sent even when the job is no longer in the list, and it uses
                    // the saved user id rather than the profile node id.
                    val subscribe = jobRepository.updateGoingStatus(
                        PreferenceStore(activity).userId,
                        jobInfo.jobId,
                        itemView.bookMarkJob.isChecked,
                        object : CompletionCallback {
                            override fun onComplete() {
                                // Nothing to do; the cached state is updated before the request
                            }

                            override fun onError(e: Throwable) {
                                // Restores the saved values on the job found again by equality. It
                                // removes the count key when none existed before the click, which
                                // undoes the -1 written above.
                                val failedPos = response.jobs.indexOf(jobInfo)
                                if (failedPos != -1) {
                                    val cached = response.jobs[failedPos]!!
                                    if (previousGoingStatus != null) {
                                        cached.activityStatus[ActivityKeySet.GOING_STATUS.value] = previousGoingStatus
                                    }
                                    if (previousGoingCount != null) {
                                        cached.activityStatistics[ActivityKeySet.GOING_COUNT.value] = previousGoingCount
                                    } else {
                                        cached.activityStatistics.remove(ActivityKeySet.GOING_COUNT.value)
                                    }
                                    notifyItemChanged(failedPos)
                                }
                            }
                        }
                    )
                    compositeDisposable.add(subscribe)
                }
                R.id.broadcastJob -> {
                    val jobInfo = view.tag as JobInfo
                    // Opens the repost screen for the activity built from this job.
                    activity.startActivity(RePostActivity.createIntent(activity, jobInfo.getActivity()))
                    AppUtils.animateLeftToRight(activity)
                }
                R.id.shareJob -> {
                    val jobInfo = view.tag as JobInfo
                    // Sharing stops when PermissionUtils.checkPermission returns false for the activity.
                    if (!app.permissions.PermissionUtils.checkPermission(activity, app.permissions.PermissionUtils.REQUEST_STORAGE)) {
                        return
                    }
                    // Only jobs with a non-empty appId are shared. The dialog is shown for the job
                    // id and then given the URI of a bitmap taken from the whole card; uri!!
                    // throws if saving the bitmap returns null.
                    if (jobInfo.appId.isNotEmpty()) {
                        val shareDialog = ShareDialog(activity)
                        shareDialog.showShareDialog(ShareType.ACTIVITY, jobInfo.jobId, jobInfo.jobId)
                        val uri = AppUtils.saveBitmapForSharing(
                            activity, AppUtils.getViewBitmap(
                                itemView.parentLayout!!
                            )
                        )
                        shareDialog.setShareUri(uri!!)
                    }
                }
                R.id.card -> {
                    val skill = view.tag as Skill
                    // Only the first and third components of Skill are used: its id and its type.
                    val (skillId, _, skillType) = skill
                    // Exam skills are not opened. Any other skill is fetched, and on success its
                    // SkillProfileInfo opens the skill detail screen, while a failure does
                    // nothing.
                    if (SkillTypeEnum.EXAM_SKILL != skillType) {
                        val subscribe =
                            jobRepository.getSharedSkill(skillId, object : ResultCallback {
                                override fun onError(e: Throwable) {
                                    // Failure is ignored
                                }

                                override fun onSuccess(o: Any?) {
                                    activity.startActivity(
                                        SkillDetailActivity.IntentFactory.getSkillIntent(
                                            activity,
                                            o as SkillProfileInfo
                                        )
                                    )
                                    AppUtils.animateLeftToRight(activity)
                                }
                            })
                        compositeDisposable.add(subscribe)
                    }
                }
            }
        }
    }

    // Spinner row built from progress_item for each null entry in the list.
    inner class LoadingViewHolder internal constructor(view: View) :
        RecyclerView.ViewHolder(view) {
        val progress: ProgressBar = itemView.findViewById(R.id.progressBar1)
    }

    companion object {
        val TAG = JobSearchAdapter::class.java.simpleName
    }
}
