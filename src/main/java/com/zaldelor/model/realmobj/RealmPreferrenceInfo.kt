/*
 * Stores a user's enquiry preferences in Realm and converts them to and from the PreferrenceInfo
 * model. updatePreferrenceInfo flattens the model into storable fields: enums become their string
 * forms, nested skills, categories and geo points are wrapped in Realm types, and sets become
 * RealmLists. getPreferrenceInfo reverses this by rebuilding enums from strings, unwrapping the
 * Realm wrappers and collecting the lists into HashSets.
 */
package com.zaldelor.model.realmobj

import com.zaldelor.enumeration.ProgramModeEnum
import com.zaldelor.model.`object`.EnquiryType
import com.zaldelor.model.`object`.PlaceInfo
import com.zaldelor.model.`object`.PreferrenceInfo
import com.zaldelor.model.`object`.Skill
import com.zaldelor.model.`object`.VerificationStatusEnum
import java.io.Serializable
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class RealmPreferrenceInfo : RealmObject(), Serializable {
    /**
     * Primary key, so a Realm holds at most one record for each enquiry type string.
     */
    @PrimaryKey
    var enquiryType: String? = null
    private var preferredLevel: RealmSkillCategoryInfo? = null
    private var preferredStream: RealmSkillCategoryInfo? = null
    var preferredProgram: RealmSkill? = null
    private var preferredProgramMode: String? = null
    private var preferredRole: RealmSkill? = null
    private var preferredSkills: RealmList<RealmSkill>? = null
    private var preferredExams: RealmList<RealmSkill>? = null

    private var preferredGeoPoint: RealmGeoPoint? = null
    private var preferredLocation: String? = null

    /**
     * Fee and salary bounds default to 0 and are copied as plain numbers in both directions; no
     * check that From is at most To is made here.
     */
    private var preferredFeeFrom: Long = 0L
    private var preferredFeeTo: Long = 0L
    private var preferredSalaryFrom: Long = 0L
    private var preferredSalaryTo: Long = 0L
    private var activeBefore: Long = 0L
    private var verificationStatus: String? = null

    private var hasMobile: Boolean = false
    var hasEmail: Boolean = false
    private var enableAssistance: Boolean = false
    private var preferredMobile: String? = null
    private var preferredEmail: String? = null
    private var lastUpdateTimeStamp: Long = 0L

    /**
     * These defaults give a fresh instance an EDUCATION enquiry type and empty lists, which the !!
     * reads in getPreferrenceInfo depend on.
     */
    init {
        this.enquiryType = EnquiryType.EDUCATION.getType()
        this.preferredSkills = RealmList()
        this.preferredExams = RealmList()
    }

    /**
     * Overwrites every field from the model, and on a Realm-managed instance this must run inside
     * a write transaction. Nullable parts of the model come through as null, so a model with no
     * location clears both preferredLocation and preferredGeoPoint.
     */
    fun updatePreferrenceInfo(preferrenceInfo: PreferrenceInfo): Unit{
        this.enquiryType = preferrenceInfo.getEnquiryType().getType()
        this.preferredLocation = preferrenceInfo.getPreferredLocation()?.place
        this.preferredGeoPoint = preferrenceInfo.getPreferredLocation()?.let {
            RealmGeoPoint(it.getGeoPoint())
        }
        this.preferredProgramMode = preferrenceInfo.getPreferredProgramMode()?.getValue()
        this.preferredLevel = preferrenceInfo.getPreferredLevel()?.let {
            RealmSkillCategoryInfo(it)
        }
        this.preferredProgram = preferrenceInfo.getPreferredProgram()?.let {
            RealmSkill(it)
        }
        this.preferredStream = preferrenceInfo.getPreferredStream()?.let {
            RealmSkillCategoryInfo(it)
        }
        this.preferredRole= preferrenceInfo.getPreferredRole()?.let {
            RealmSkill(it)
        }
        // A new list is built and assigned on each call rather than appended to, so skills or
        // exams from an earlier update never survive, and an empty set in the model stores an
        // empty list.
        this.preferredSkills = RealmList<RealmSkill>().also {
            for (sk in preferrenceInfo.getPreferredSkills()){
                it?.add(
                        RealmSkill(sk)
                )
            }
        }
        this.preferredExams = RealmList<RealmSkill>().also {
            for (skill in preferrenceInfo.getPreferredExams()){
                it.add(
                        RealmSkill(skill)
                )
            }
        }
        this.preferredFeeFrom = preferrenceInfo.getPreferredFeeFrom()
        this.preferredFeeTo = preferrenceInfo.getPreferredFeeTo()
        this.preferredSalaryFrom = preferrenceInfo.getPreferredSalaryFrom()
        this.preferredSalaryTo = preferrenceInfo.getPreferredSalaryTo()
        this.activeBefore = preferrenceInfo.getActiveBefore()
        this.verificationStatus = preferrenceInfo.getVerificationStatus().getType()

        this.hasMobile = preferrenceInfo.getHasMobile()
        this.hasEmail = preferrenceInfo.getHasEmail()
        this.enableAssistance = preferrenceInfo.getEnableAssistance()
        this.preferredMobile = preferrenceInfo.getPreferredMobile()
        this.preferredEmail = preferrenceInfo.getPreferredEmail()
        this.lastUpdateTimeStamp = preferrenceInfo.getLastUpdateTimeStamp()
    }

    /**
     * Builds a new detached PreferrenceInfo on each call, so edits to the result do not touch the
     * stored record.
     */
    fun getPreferrenceInfo(): PreferrenceInfo {
        val preferrenceInfo = PreferrenceInfo()
        // Throws if enquiryType is null; init and updatePreferrenceInfo both set it.
        preferrenceInfo.setEnquiryType(EnquiryType.valueOf(enquiryType!!))
        preferrenceInfo.setPreferredLevel(preferredLevel?.skillCategoryInfo)
        preferrenceInfo.setPreferredProgram(preferredProgram?.skill)
        preferrenceInfo.setPreferredProgramMode(
                preferredProgramMode?.let {
                ProgramModeEnum.modeOf(it)
            }
        )
        preferrenceInfo.setPreferredStream(preferredStream?.skillCategoryInfo)
        preferrenceInfo.setPreferredRole(preferredRole?.skill)
        // The entries are copied into a HashSet, so entries whose skills are equal by Skill's
        // equals collapse to one and list order is lost. The !! relies on the list never being
        // null, which init and updatePreferrenceInfo ensure.
        preferrenceInfo.setPreferredSkills(
                HashSet<Skill>().also {
                    for (sk in preferredSkills!!){
                        it.add(
                                sk.skill
                        )
                    }
                }
        )
        preferrenceInfo.setPreferredExams(
                HashSet<Skill>().also {
                    for (skill in preferredExams!!){
                        it.add(
                                skill.skill
                        )
                    }
                }
        )

        // A PlaceInfo is attached even when nothing was stored; in that case it has a null geo
        // point and a null place rather than the location itself being null.
        preferrenceInfo.setPreferredLocation(
                PlaceInfo().also {
                    it.setGeoPoint(preferredGeoPoint?.geoPoint)
                    it.setPlace(preferredLocation)
                }
        )
        preferrenceInfo.setPreferredFeeFrom(this.preferredFeeFrom)
        preferrenceInfo.setPreferredFeeTo(this.preferredFeeTo)
        preferrenceInfo.setPreferredSalaryFrom(this.preferredSalaryFrom)
        preferrenceInfo.setPreferredSalaryTo(this.preferredSalaryTo)

        preferrenceInfo.setActiveBefore(activeBefore)

        // A record with no stored status reads back as PENDING. For example, a fresh instance
        // straight from init has a null verificationStatus, so it reports PENDING.
        preferrenceInfo.setVerificationStatus(
                verificationStatus?.let {
                VerificationStatusEnum.valueOf(it)
            } ?: kotlin.run {
                VerificationStatusEnum.PENDING
            }
        )

        preferrenceInfo.setHasMobile(hasMobile)
        preferrenceInfo.setHasEmail(hasEmail)
        preferrenceInfo.setEnableAssistance(enableAssistance)
        preferrenceInfo.setPreferredMobile(preferredMobile)
        preferrenceInfo.setPreferredEmail(preferredEmail)
        preferrenceInfo.setLastUpdateTimeStamp(lastUpdateTimeStamp)
        return preferrenceInfo
    }
}
