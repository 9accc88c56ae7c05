/*
 * Models a job posting and turns it into an ActivityInfo for the activity views. Equality and
 * hashing rest on jobId alone, so two instances with the same jobId count as one in sets and maps
 * even when every other field differs. getActivity reads the first stored User from the default
 * Realm and uses its profile node as the actor. It then copies the job's fields onto the activity,
 * builds a business ProfileNode as the owner, and attaches an ActivityJobDetail with the salary,
 * experience and business data.
 */
package com.zaldelor.model

import com.zaldelor.enumeration.ActivitySubType
import com.zaldelor.enumeration.ActivityTypeEnum
import com.zaldelor.enumeration.NodeTypeEnum
import com.zaldelor.enumeration.UserRoleEnum
import com.zaldelor.model.`object`.ProfileNode
import com.zaldelor.model.`object`.Skill
import com.zaldelor.model.response.User
import com.zaldelor.model.response.activities.ActivityEventDetail
import com.zaldelor.model.response.activities.ActivityInfo
import com.zaldelor.model.response.activities.ActivityJobDetail
import io.realm.Realm
import java.io.Serializable
import java.util.ArrayList
import java.util.HashMap

/**
 * Every constructor property has a default, so a no-argument JobInfo can be built and then filled
 * field by field. The data class still generates copy and componentN, but its equals, hashCode and
 * toString are replaced below.
 */
data class JobInfo (
    var appId: String  = "",
    var userId: String  = "",
    var userToken: String  = "",

    var jobId: String = "",
    var jobPublishStartDate: Long = 0,
    var jobPublishEndDate: Long = 0,
    var jobType: ActivitySubType? = null,
    var jobSector: String = "",
    var jobProgramSkill: List<Skill> = emptyList(),
    var jobProgramSkillIds: List<String> = emptyList(),
    var jobMinExp: Long = 0,
    var jobMaxExp: Long = 0,
    var jobMinSalary: Long = 0,
    var jobMaxSalary: Long = 0,
    var jobRole: String = "",
    var jobShortDescription: String = "",
    var jobDescription: String = "",
    var jobSkills: List<Skill> = emptyList(),
    var jobSkillIds: List<String> = emptyList(),
    var jobEventDetail: ActivityEventDetail = ActivityEventDetail(),
    var jobPublishStatus: String = "",
    var jobViews: Long = 0,
    var likeFollowerPics: ArrayList<String> = ArrayList(),
    var applicantsPics: List<String> = emptyList(),
    var applicantsCount: Long = 0,
    var activityStatus: HashMap<String, Boolean> = hashMapOf(),
    var activityStatistics: HashMap<String, Long> = hashMapOf(),
    var jobSources: List<SourceInfo> = emptyList(),
    var businessId: String = "",
    var businessLogo: String = "",
    var businessName: String = "",
    var businessLocation: String = "",
    var userRole: UserRoleEnum = UserRoleEnum.USER,
    var businessInfo: String = "",

) : Serializable {

    /**
     * Compares only jobId, so instances that differ in any other field are still equal when their
     * ids match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is JobInfo) return false

        return jobId == other.jobId
    }

    /**
     * Builds a new ActivityInfo on each call and does not change this JobInfo. It opens the
     * default Realm, so it needs a thread where Realm may be used.
     */
    fun getActivity() : ActivityInfo {

        // Current user's profile from the local database
        val database = Realm.getDefaultInstance()
        // use closes the Realm when the block ends. copyFromRealm detaches the user first, so
        // profileNode can still be read after the close. When no User is stored, profile is null
        // and the actor stays null.
        val profile = database.use { realm ->
            realm.where(User::class.java).findFirst()?.let { user -> realm.copyFromRealm(user) }
        }
        val actor = profile?.profileNode

        val activity = ActivityInfo()

        activity.activityType = ActivityTypeEnum.JOB.value
        activity.activityActor = actor
        activity.activityId = this.jobId
        activity.activityFromDate = this.jobPublishEndDate
        activity.activityTitle  = this.jobRole
        activity.activityDescription = this.jobDescription
        activity.activityShortDescription = this.jobShortDescription
        activity.activityGalleryURLs = arrayListOf()

        // Converting to a HashSet drops skills that are equal under Skill's equals and does not
        // keep list order.
        activity.activitySkills = this.jobSkills.toHashSet()
        activity.activityTimeStamp = this.jobPublishStartDate
        activity.likeFollowerPics = this.likeFollowerPics
        activity.activitySubType = this.jobType
        activity.activityFromDate = this.jobPublishStartDate
        activity.activityToDate = this.jobPublishEndDate


        // The owner node stands for the business, but its name holds the job role and its status
        // message holds the business name.
        val profileNode = ProfileNode()
        profileNode.id = this.businessId
        profileNode.name = this.jobRole
        profileNode.statusMessage = this.businessName
        profileNode.profilePic = this.businessLogo
        profileNode.nodeType = NodeTypeEnum.BUSINESS.value

        activity.activityOwner = profileNode
        activity.activityEventDetail = this.jobEventDetail

        // Min and max values are copied as they are. Nothing checks that a minimum is at most its
        // maximum.
        val activityDetail = ActivityJobDetail()

        activityDetail.jobMinExp = this.jobMinExp
        activityDetail.jobMaxExp = this.jobMaxExp
        activityDetail.jobMinSalary = this.jobMinSalary
        activityDetail.jobMaxSalary = this.jobMaxSalary
        activityDetail.jobSector = this.jobSector
        activityDetail.businessId = this.businessId
        activityDetail.businessLogo = this.businessLogo

        activityDetail.businessName = this.businessName
        activityDetail.jobRole = this.jobRole
        activityDetail.businessLocation = this.businessLocation
        activityDetail.businessInfo = this.businessInfo

        activity.activityJobDetail = activityDetail

        return activity

    }

    /**
     * Hashes only jobId, which keeps it consistent with equals above.
     */
    override fun hashCode(): Int {
        return jobId.hashCode()
    }


    /**
     * Lists every constructor property by hand, so a new property is left out until it is added to
     * this string as well.
     */
    override fun toString(): String {
        return "JobInfo(appId='$appId', userId='$userId', userToken='$userToken', jobId='$jobId', " +
                "jobPublishStartDate=$jobPublishStartDate, jobPublishEndDate=$jobPublishEndDate, jobType=$jobType," +
                " jobSector='$jobSector', jobProgramSkill=$jobProgramSkill, jobProgramSkillIds=$jobProgramSkillIds," +
                " jobMinExp=$jobMinExp, jobMaxExp=$jobMaxExp, jobMinSalary=$jobMinSalary, jobMaxSalary=$jobMaxSalary," +
                " jobRole='$jobRole', jobShortDescription='$jobShortDescription', jobDescription='$jobDescription'," +
                " jobSkills=$jobSkills, jobSkillIds=$jobSkillIds, jobEventDetail=$jobEventDetail, " +
                "jobPublishStatus='$jobPublishStatus', jobViews=$jobViews, likeFollowerPics=$likeFollowerPics, " +
                "applicantsPics=$applicantsPics, applicantsCount=$applicantsCount, activityStatus=$activityStatus," +
                " activityStatistics=$activityStatistics, jobSources=$jobSources, businessId='$businessId'," +
                " businessLogo='$businessLogo', businessName='$businessName', businessLocation='$businessLocation', " +
                "businessInfo='$businessInfo, userRole='$userRole')"
    }
}
