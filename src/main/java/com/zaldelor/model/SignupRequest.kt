/*
 * Holds the details a person enters when signing up: contact data, the kind of assistance wanted,
 * programme and institute choices, completion year and skills. Every field is mutable and nullable
 * with a default, so an instance can start empty and be filled in step by step.
 */
package com.zaldelor.model

import com.zaldelor.model.`object`.EnquiryType
import com.zaldelor.model.`object`.Skill
import java.io.Serializable

data class SignupRequest(
    var appId: String? = "",
    var userToken:String? = "",
    var name: String? = "",
    var email: String? = "",
    var phone: String? = "",
    var assistanceType: EnquiryType? = EnquiryType.EDUCATION,
    var preferredProgram: Skill? = null,
    var programInfo: Skill? = null,
    var instituteId: String? = "",
    var intituteName: String? = "",
    var yearOfCompletion: Int? = 0,
    var specialisedSkills: Set<Skill>? = hashSetOf(),
    var otherExpertise: String? = "",
    var signupStatus: Boolean? = false
): Serializable {
    /**
     * Lists every constructor property in declaration order, while equals and hashCode stay
     * generated from those same properties.
     */
    override fun toString(): String =
        "SignupRequest(appId=$appId, userToken=$userToken, name=$name, " +
                "email=$email, phone=$phone, assistanceType=$assistanceType, " +
                "preferredProgram=$preferredProgram, programInfo=$programInfo, " +
                "instituteId=$instituteId, intituteName=$intituteName," +
                " yearOfCompletion=$yearOfCompletion," +
                " specialisedSkills=$specialisedSkills, " +
                "otherExpertise=$otherExpertise, " +
                "signupStatus=$signupStatus)"
}
