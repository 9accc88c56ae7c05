/*
 * Holds one prospect record: registration times and id, profile preferences, contact details, and
 * the claim, notification and verification flags. As a Serializable data class it can go through
 * Java serialization, but it replaces the generated equals, hashCode and toString with its own.
 * equals and hashCode walk the same 29 properties in the same order, so equal instances always
 * hash alike. toString prints only part of the record.
 */
package com.zaldelor.model.response

import com.zaldelor.enumeration.ProgramModeEnum
import com.zaldelor.model.`object`.EnquiryType
import com.zaldelor.model.`object`.PlaceInfo
import com.zaldelor.model.`object`.Skill
import com.zaldelor.model.`object`.SkillCategoryInfo

import java.io.Serializable

/**
 * Every property is a mutable var with a default, so Kotlin also gives a no-argument constructor.
 * Because equals and hashCode read these vars, changing one while the instance is a key in a hash
 * map or set changes its hash and can make it unfindable there.
 */
data class Prospect(
    // prospect registration information
    var prospectDateTime: Long = 0L,
    var activeBefore: Long = 0L,
    var prospectId: String? = "",

    // prospect profile fields
    var prospectName: String? = "",
    var prospectPic: String? = "",
    var preferredLocation: PlaceInfo? = null,
    var enquiryType: EnquiryType? = null,
    var preferredLevel: SkillCategoryInfo? = null,
    var preferredProgram: Skill? = null,
    var preferredProgramMode: ProgramModeEnum? = null,
    var preferredStream: SkillCategoryInfo? = null,
    var preferredSkills: List<Skill>? = arrayListOf(),
    var preferredExams: List<Skill>? = arrayListOf(),
    var preferredFeeFrom: Long = 0L,
    var preferredFeeTo: Long = 0L,
    var preferredRole: Skill? = null,
    var preferredSalaryFrom: Long = 0L,
    var preferredSalaryTo: Long = 0L,
    var hasMobile: Boolean = false,
    var hasEmail: Boolean = false,
    var preferredMobile: String? = null,
    var preferredEmail: String? = null,
    var chatId: String? = null,

    // claimant admin information
    var claimed: Boolean = false,
    var claimId: String? = null,
    var claimCharges: Int = 0,
    var notified: Boolean = false,
    var emailed: Boolean = false,
    var verified: Boolean? = false
) : Serializable {

    /**
     * Identity is checked first. Any object that is not a Prospect, including null, is unequal.
     * After that, each property is compared with == and the method returns false at the first
     * difference.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Prospect) return false

        if (prospectDateTime != other.prospectDateTime) return false
        if (activeBefore != other.activeBefore) return false
        if (prospectId != other.prospectId) return false
        if (prospectName != other.prospectName) return false
        if (prospectPic != other.prospectPic) return false
        if (preferredLocation != other.preferredLocation) return false
        if (enquiryType != other.enquiryType) return false
        if (preferredLevel != other.preferredLevel) return false
        if (preferredProgram != other.preferredProgram) return false
        if (preferredProgramMode != other.preferredProgramMode) return false
        if (preferredStream != other.preferredStream) return false
        // Lists compare by content and order through List.equals. Two distinct lists holding equal
        // skills in the same order match, while a null list and an empty list do not.
        if (preferredSkills != other.preferredSkills) return false
        if (preferredExams != other.preferredExams) return false
        if (preferredFeeFrom != other.preferredFeeFrom) return false
        if (preferredFeeTo != other.preferredFeeTo) return false
        if (preferredRole != other.preferredRole) return false
        if (preferredSalaryFrom != other.preferredSalaryFrom) return false
        if (preferredSalaryTo != other.preferredSalaryTo) return false
        if (hasMobile != other.hasMobile) return false
        if (hasEmail != other.hasEmail) return false
        if (preferredMobile != other.preferredMobile) return false
        if (preferredEmail != other.preferredEmail) return false
        if (chatId != other.chatId) return false
        if (claimed != other.claimed) return false
        if (claimId != other.claimId) return false
        if (claimCharges != other.claimCharges) return false
        if (notified != other.notified) return false
        if (emailed != other.emailed) return false
        // verified is nullable, so null and false count as different values here.
        if (verified != other.verified) return false

        return true
    }

    /**
     * Folds each property into result by multiplying by 31 and adding that property's hash, in the
     * order equals checks them. Null references add 0, and booleans add 1 or 0. For example,
     * prospectDateTime = 5L starts result at 5, and activeBefore = 0L then gives 31 * 5 + 0 = 155.
     */
    override fun hashCode(): Int {
        var result = prospectDateTime.hashCode()
        result = 31 * result + activeBefore.hashCode()
        result = 31 * result + (prospectId?.hashCode() ?: 0)
        result = 31 * result + (prospectName?.hashCode() ?: 0)
        result = 31 * result + (prospectPic?.hashCode() ?: 0)
        result = 31 * result + (preferredLocation?.hashCode() ?: 0)
        result = 31 * result + (enquiryType?.hashCode() ?: 0)
        result = 31 * result + (preferredLevel?.hashCode() ?: 0)
        result = 31 * result + (preferredProgram?.hashCode() ?: 0)
        result = 31 * result + (preferredProgramMode?.hashCode() ?: 0)
        result = 31 * result + (preferredStream?.hashCode() ?: 0)
        // A null list adds 0, while an empty list adds List.hashCode of no elements, which is 1,
        // so the two hash differently.
        result = 31 * result + (preferredSkills?.hashCode() ?: 0)
        result = 31 * result + (preferredExams?.hashCode() ?: 0)
        result = 31 * result + preferredFeeFrom.hashCode()
        result = 31 * result + preferredFeeTo.hashCode()
        result = 31 * result + (preferredRole?.hashCode() ?: 0)
        result = 31 * result + preferredSalaryFrom.hashCode()
        result = 31 * result + preferredSalaryTo.hashCode()
        result = 31 * result + (if (hasMobile) 1 else 0)
        result = 31 * result + (if (hasEmail) 1 else 0)
        result = 31 * result + (preferredMobile?.hashCode() ?: 0)
        result = 31 * result + (preferredEmail?.hashCode() ?: 0)
        result = 31 * result + (chatId?.hashCode() ?: 0)
        result = 31 * result + (if (claimed) 1 else 0)
        result = 31 * result + (claimId?.hashCode() ?: 0)
        // claimCharges is an Int, so its value is added directly as its own hash. The Int
        // arithmetic throughout wraps around on overflow instead of failing.
        result = 31 * result + claimCharges
        result = 31 * result + (if (notified) 1 else 0)
        result = 31 * result + (if (emailed) 1 else 0)
        result = 31 * result + (verified?.hashCode() ?: 0)
        return result
    }

    /**
     * Builds a one-line text form. String properties are wrapped in single quotes, so a null one
     * prints as 'null'. claimId, claimCharges and verified are left out, so two prospects that
     * differ only in those print the same text.
     */
    override fun toString(): String {
        return "Prospect(prospectDateTime=$prospectDateTime, activeBefore=$activeBefore, prospectId='$prospectId', prospectName='$prospectName', prospectPic='$prospectPic', preferredLocation=$preferredLocation, enquiryType=$enquiryType, preferredLevel=$preferredLevel, preferredProgram=$preferredProgram, preferredProgramMode=$preferredProgramMode, preferredStream=$preferredStream, preferredSkills=$preferredSkills, preferredExams=$preferredExams, preferredFeeFrom=$preferredFeeFrom, preferredFeeTo=$preferredFeeTo, preferredRole=$preferredRole, preferredSalaryFrom=$preferredSalaryFrom, preferredSalaryTo=$preferredSalaryTo, hasMobile=$hasMobile, hasEmail=$hasEmail, preferredMobile='$preferredMobile', preferredEmail='$preferredEmail', chatId='$chatId', claimed=$claimed, notified=$notified, emailed=$emailed)"
    }
}
