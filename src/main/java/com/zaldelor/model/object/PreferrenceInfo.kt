/*
 * Mutable, serializable set of preference filters: enquiry type, optional level, program, stream,
 * role and location, skill and exam sets, fee and salary ranges, contact flags and a timestamp.
 * Every property is var, so one instance is edited in place. toString is hand-written, while
 * equals, hashCode and copy still come from the data class and cover every constructor property.
 */
package com.zaldelor.`model`.`object`

import com.zaldelor.enumeration.ProgramModeEnum
import java.io.Serializable

/**
 * enquiryType and verificationStatus have no defaults and must be passed. Each call that omits the
 * skill or exam set gets its own new empty HashSet, and duplicates in those sets are decided by
 * Skill's equals and hashCode.
 */
data class PreferrenceInfo(
    var enquiryType: EnquiryType?,
    var preferredLevel: SkillCategoryInfo? = null,
    var preferredProgram: Skill? = null,
    var preferredProgramMode: ProgramModeEnum? = null,
    var preferredStream: SkillCategoryInfo? = null,
    var preferredRole: Skill? = null,
    var preferredSkills: HashSet<Skill>? = HashSet(),
    var preferredExams: HashSet<Skill>? = HashSet(),
    var preferredLocation: PlaceInfo? = null,
    var preferredFeeFrom: Long = 0,
    var preferredFeeTo: Long = 0,
    var preferredSalaryFrom: Long = 0,
    var preferredSalaryTo: Long = 0,
    var activeBefore: Long = 0,
    var verificationStatus: VerificationStatusEnum?,
    var hasMobile: Boolean = false,
    var hasEmail: Boolean = false,
    var enableAssistance: Boolean = true,
    var preferredMobile: String? = null, var preferredEmail: String? = null,
    var lastUpdateTimeStamp: Long = 0
) : Serializable {
    /**
     * Fills every argument, so it overrides the primary defaults: enquiryType becomes EDUCATION,
     * verificationStatus becomes PENDING, enableAssistance becomes false instead of true, and the
     * mobile and email become non-null empty strings instead of null.
     */
    constructor() : this(
        EnquiryType.EDUCATION,
        null,
        null,
        null,
        null,
        null,
        HashSet<Skill>(),
        HashSet<Skill>(),
        null,
        0, 0, 0, 0, 0,
        VerificationStatusEnum.PENDING, false, false, false, "", "", 0,
    )

    // enableAssistance is not part of the string form
    override fun toString(): String =
        "PreferrenceInfo(enquiryType=$enquiryType, preferredLevel=$preferredLevel, " +
            "preferredProgram=$preferredProgram, preferredProgramMode=$preferredProgramMode, " +
            "preferredStream=$preferredStream, preferredRole=$preferredRole, preferredSkills=$preferredSkills, " +
            "preferredExams=$preferredExams, preferredLocation=$preferredLocation, " +
            "preferredFeeFrom=$preferredFeeFrom, preferredFeeTo=$preferredFeeTo, " +
            "preferredSalaryFrom=$preferredSalaryFrom, preferredSalaryTo=$preferredSalaryTo, " +
            "activeBefore=$activeBefore, verificationStatus=$verificationStatus, hasMobile=$hasMobile, " +
            "hasEmail=$hasEmail, preferredMobile=$preferredMobile, preferredEmail=$preferredEmail, " +
            "lastUpdateTimeStamp=$lastUpdateTimeStamp)"
}
