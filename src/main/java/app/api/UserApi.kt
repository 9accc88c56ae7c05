package app.api

import app.model.response.BooleanResponse
import app.model.response.ChatIdResponse
import app.model.response.CounterResponse
import app.model.response.CreateBusinessResponse
import app.model.response.CreateTagResponse
import app.model.response.ShareIdResponse

import com.zaldelor.model.GetJobsResponse
import com.zaldelor.model.SignupRequest
import com.zaldelor.model.`object`.GetSkillsListResponse
import com.zaldelor.model.`object`.PreferrenceInfo
import com.zaldelor.model.request.CreateTagRequest
import com.zaldelor.model.request.InviteContactRequest
import com.zaldelor.model.request.UpdateEventRequest
import com.zaldelor.model.request.UpdateFollowerStatusRequest
import com.zaldelor.model.request.UpsertProfessionRequest
import com.zaldelor.model.request.UserProfileInfoRequest
import com.zaldelor.model.request.business.ClaimBusinessRequest
import com.zaldelor.model.request.business.FindMyBusinessRequest
import com.zaldelor.model.request.business.UpdateGeoPointRequest
import com.zaldelor.model.request.followtag.UpdateTagsStatusRequest
import com.zaldelor.model.request.search.SearchRequest
import com.zaldelor.model.request.uploadcontact.UploadUserContactsRequest
import com.zaldelor.model.response.AchievementInfo
import com.zaldelor.model.response.AsyncFlagResponse
import com.zaldelor.model.response.EntranceExamsResponse
import com.zaldelor.model.response.ExamProfileInfo
import com.zaldelor.model.response.GeofencingInfo
import com.zaldelor.model.response.GetAssociatedItemResponse
import com.zaldelor.model.response.GetConnectionResponse
import com.zaldelor.model.response.GetContactListResponse
import com.zaldelor.model.response.GetContactResponse
import com.zaldelor.model.response.GetEventsResponse
import com.zaldelor.model.response.GetInviteListResponse
import com.zaldelor.model.response.GetTagDetailsResponse
import com.zaldelor.model.response.GetUserFollowTagResponse
import com.zaldelor.model.response.PersonalContactsResponse
import com.zaldelor.model.response.ProfessionInfo
import com.zaldelor.model.response.ProfessionRecommendation
import com.zaldelor.model.response.ProfileAlerts
import com.zaldelor.model.response.ProgramInfo
import com.zaldelor.model.response.RecommendedTagsResponse
import com.zaldelor.model.response.User
import com.zaldelor.model.response.UserProgressStatus
import com.zaldelor.model.response.business.AssociatedBusinessNode
import com.zaldelor.model.response.business.ClaimBusinessResponse
import com.zaldelor.model.response.business.GetItemFollowingResponse
import com.zaldelor.model.response.business.Item.GetEnquiriesResponse
import com.zaldelor.model.response.business.Item.ItemFollowNode
import com.zaldelor.model.response.chats.GetChatMessagesResponse
import com.zaldelor.model.response.chats.GetMyChatGroups
import com.zaldelor.model.response.search.GetBusinessFollowingResponse
import com.zaldelor.model.response.tags.GetMyTagResponse
import com.zaldelor.model.response.tags.GetTagFollowersResponse
import com.zaldelor.model.response.tags.GetTagReferralResponse

import java.util.ArrayList

import okhttp3.RequestBody

import r.e0.l_2
import r.e0.p_2

/**
 * Every method names one path and takes a body parameter, even where the call only reads data.
 * Each {placeholder} in a path pairs with the parameter whose p_2 carries the same string. The
 * Kotlin parameter name need not match it: getProfessions binds profile_userId to a parameter
 * called userId. When renaming, keep the path string and the p_2 string in step. Return types
 * marked with ? are nullable in Kotlin, so callers of those methods must check for null before
 * using the result.
 */
interface UserApi {

    /**
     * followUser and unFollowUser use the same placeholder and body type and differ only in the
     * last path segment.
     */
    @l_2("users/{profileUserId}/followUser")
    fun followUser(
        @p_2("profileUserId") profileUserId: String,
        @r.e0.a body: RequestBody
    ): l.a.a

    @l_2("users/{profileUserId}/unFollowUser")
    fun unFollowUser(
        @p_2("profileUserId") profileUserId: String,
        @r.e0.a body: RequestBody
    ): l.a.a

    /**
     * This placeholder is spelled profile_userId while followUser uses profileUserId. The spelling
     * only has to agree between the path and p_2 inside each method, not across methods.
     */
    @l_2("users/{profile_userId}/getFollowTags")
    fun getFollowTags(
        @p_2("profile_userId") profileUserId: String,
        @r.e0.a body: RequestBody
    ): l.a.p_2<GetUserFollowTagResponse>

    /**
     * This method takes a typed request object instead of RequestBody, and the object may be null.
     */
    @l_2("users/{userId}/inviteContacts")
    fun inviteContacts(
        @p_2("userId") userId: String,
        @r.e0.a body: InviteContactRequest?
    ): l.a.a

    /**
     * This path starts with async/ rather than users/. Both the wrapper and the AsyncFlagResponse
     * inside it are nullable.
     */
    @l_2("async/users/{userId}/asyncUserFlagStatus")
    fun getAsyncFlagStatus(
        @p_2("userId") userId: String,
        @r.e0.a body: RequestBody
    ): l.a.p_2<AsyncFlagResponse?>?

    @l_2("users/{userId}/professions/{professionId}/updateAchievement")
    fun updateAchievement(
        @p_2("userId") userId: String,
        @p_2("professionId") profesionProfileId: String,
        @r.e0.a body: RequestBody?
    ): l.a.a?

    @l_2("users/{userId}/professions/{professionId}/achievements/{achievementId}/removeAchievement")
    fun removeAchievement(
        @p_2("userId") userId: String,
        @p_2("professionId") professionId: String,
        @p_2("achievementId") achievementId: String,
        @r.e0.a body: RequestBody?
    ): l.a.a?

    @l_2("users/{profile_userId}/professions/{profile_professionId}/getAchievements")
    fun getAchievements(
        @p_2("profile_userId") userId: String,
        @p_2("profile_professionId") profileProfessionId: String,
        @r.e0.a body: RequestBody
    ): l.a.p_2<List<AchievementInfo>>


    /**
     * The id sits after the action segment here, unlike the users/{userId}/action shape used
     * elsewhere. updateVisitorDetail and getSuggestedPrograms follow the same layout.
     */
    @l_2("users/updateReferralDetail/{id}")
    fun updateReferralDetail(
        @p_2("id") id: String,
        @r.e0.a body: RequestBody
    ): l.a.a?

    @l_2("users/{userId}/contacts/{contactId}/removePersonalContact")
    fun removePersonalContact(
        @p_2("userId") userId: String,
        @p_2("contactId") contactId: String,
        @r.e0.a body: RequestBody
    ): l.a.a?

    @l_2("users/{userId}/claimMyBusiness")
    fun claimMyBusiness(
        @p_2("userId") userId: String, @r.e0.a body: ClaimBusinessRequest
    ): l.a.a

    /**
     * createBusiness and findMyBusiness take the same FindMyBusinessRequest. This one returns
     * CreateBusinessResponse; findMyBusiness returns ClaimBusinessResponse.
     */
    @l_2("users/{userId}/createBusiness")
    fun createBusiness(
        @p_2("userId") userId: String,
        @r.e0.a body: FindMyBusinessRequest
    ): l.a.p_2<CreateBusinessResponse>

    /**
     * updateProfessionInfo and createProfession share UpsertProfessionRequest. Only the update
     * carries professionId in the path.
     */
    @l_2("users/{userId}/professions/{professionId}/updateProfessionInfo")
    fun updateProfessionInfo(
        @p_2("userId") userId: String, @p_2("professionId") professionId: String,
        @r.e0.a body: UpsertProfessionRequest
    ): l.a.a

    @l_2("users/{userId}/createProfession")
    fun createProfession(
        @p_2("userId") userId: String,
        @r.e0.a body: UpsertProfessionRequest
    ): l.a.a

    @l_2("users/{userId}/getEvents")
    fun getEvents(
        @p_2("userId") userId: String,
        @r.e0.a body: RequestBody
    ): l.a.p_2<GetEventsResponse?>?

    @l_2("users/{profile_userId}/getProfessions")
    fun getProfessions(
        @p_2("profile_userId") userId: String,
        @r.e0.a body: RequestBody?
    ): l.a.p_2<List<ProfessionInfo>>

    /**
     * The Boolean status is a path value rather than part of the body. updateSkillFollowStatus,
     * updateSkillLikeStatus and updateMySkill follow the same pattern.
     */
    @l_2("users/{userId}/updateInviteStatus/{status}")
    fun updateInviteStatus(
        @p_2("userId") userId: String, @p_2("status") status: Boolean,
        @r.e0.a body: RequestBody
    ): l.a.a

    @l_2("users/{userId}/getInviteList")
    fun getInviteList(
        @p_2("userId") userId: String,
        @r.e0.a body: RequestBody
    ): l.a.p_2<GetInviteListResponse?>?

    @l_2("users/{userId}/updatePreferrence")
    fun updatePreferrence(
        @p_2("userId") userId: String,
        @r.e0.a body: RequestBody?
    ): l.a.a?

    @l_2("users/{userId}/getPersonalContacts")
    fun getPersonalContacts(
        @p_2("userId") userId: String,
        @r.e0.a body: RequestBody?
    ): l.a.p_2<PersonalContactsResponse?>?

    @l_2("users/{userId}/exams/{exam_id}/followExam")
    fun followExam(
        @p_2("userId") userId: String,
        @p_2("exam_id") examId: String,
        @r.e0.a body: RequestBody
    ): l.a.a

    @l_2("users/{userId}/getMyEnquiries")
    fun getMyEnquiries(
        @p_2("userId") userId: String,
        @r.e0.a body: RequestBody
    ): l.a.p_2<GetEnquiriesResponse?>?

    @l_2("users/{userId}/getSponsoredPrograms")
    fun getSponsoredPrograms(
        @p_2("userId") userId: String,
        @r.e0.a body: RequestBody
    ): l.a.p_2<GetItemFollowingResponse?>?

    @l_2("users/{profile_userId}/getFollowings")
    fun getFollowings(
        @p_2("profile_userId") userId: String,
        @r.e0.a body: RequestBody
    ): l.a.p_2<GetConnectionResponse>

    /**
     * This returns the same type as getBusinessFollowing. getSponsoredPrograms likewise shares
     * GetItemFollowingResponse with getItemsFollowing.
     */
    @l_2("users/{userId}/getSponsoredInstitutes")
    fun getSponsoredInstitutes(
        @p_2("userId") userId: String,
        @r.e0.a body: RequestBody
    ): l.a.p_2<GetBusinessFollowingResponse?>?

    @l_2("users/updateVisitorDetail/{business_id}")
    fun updateVisitorDetail(
        @p_2("business_id") businessId: String,
        @r.e0.a body: RequestBody
    ): l.a.a?


    @l_2("users/{profile_userId}/getExamsFollowing")
    fun getExamsFollowing(
        @p_2("profile_userId") userId: String,
        @r.e0.a body: RequestBody
    ): l.a.p_2<EntranceExamsResponse>

    @l_2("users/{userId}/getCredits")
    fun getCredits(
        @p_2("userId") userId: String,
        @r.e0.a body: RequestBody
    ): l.a.p_2<CounterResponse?>?

    @l_2("users/{profile_entityId}/getCommonConnections")
    fun getCommonConnections(
        @p_2("profile_entityId") userId: String,
        @r.e0.a body: RequestBody
    ): l.a.p_2<GetConnectionResponse>

    @l_2("users/{userId}/addFeedback")
    fun addFeedback(
        @p_2("userId") userId: String,
        @r.e0.a body: RequestBody?
    ): l.a.a?

    @l_2("users/{userId}/getContacts")
    fun getContacts(
        @p_2("userId") userId: String,
        @r.e0.a body: RequestBody?
    ): l.a.p_2<GetContactResponse?>?

    @l_2("users/{userId}/updateSignupInfo")
    fun updateSignupInfo(
        @p_2("userId") userId: String,
        @r.e0.a signupRequest: SignupRequest?
    ): l.a.a?

    @l_2("users/{profile_userId}/getMySkills")
    fun getMySkills(
        @p_2("profile_userId") userId: String,
        @r.e0.a body: RequestBody?
    ): l.a.p_2<GetSkillsListResponse?>?

    @l_2("users/{profileUserId}/getUserProfileInfo")
    fun getUserProfileInfo(
        @p_2("profileUserId") userId: String,
        @r.e0.a body: RequestBody
    ): l.a.p_2<User?>?

    @l_2("users/{profile_userId}/professions/{profile_professionId}/getRecommendations")
    fun getRecommendations(
        @p_2("profile_userId") userId: String,
        @p_2("profile_professionId") profileProfessionId: String,
        @r.e0.a body: RequestBody
    ): l.a.p_2<List<ProfessionRecommendation>>

    /**
     * createTag takes a typed CreateTagRequest. Both the wrapper and the CreateTagResponse are
     * nullable, so callers check both levels.
     */
    @l_2("users/{userId}/createTag")
    fun createTag(
        @p_2("userId") userId: String,
        @r.e0.a body: CreateTagRequest
    ): l.a.p_2<CreateTagResponse?>?

    @l_2("users/{tag_userId}/tags/{tagId}/updateTagFollowerStatus")
    fun updateTagFollowerStatus(
        @p_2("tag_userId") userId: String,
        @p_2("tagId") tagId: String,
        @r.e0.a body: UpdateFollowerStatusRequest
    ): l.a.a?

    @l_2("users/{userId}/programs/{programId}/removeEducationProgram")
    fun removeEducationProgram(
        @p_2("userId") userId: String,
        @p_2("programId") programId: String,
        @r.e0.a body: RequestBody
    ): l.a.a?

    @l_2("users/{userId}/tags/{tagId}/dropTag")
    fun dropTag(
        @p_2("userId") userId: String,
        @p_2("tagId") tagId: String,
        @r.e0.a body: RequestBody?
    ): l.a.a?

    @l_2("users/{userId}/getAssociatedItems")
    fun getAssociatedItems(
        @p_2("userId") userId: String, @r.e0.a body: SearchRequest
    ): l.a.p_2<GetAssociatedItemResponse?>?


    @l_2("users/{profile_userId}/updateTagsFollowStatus")
    fun updateTagsFollowStatus(
        @p_2("profile_userId") userId: String, @r.e0.a body: UpdateTagsStatusRequest
    ): l.a.a?


    @l_2("users/{profile_userId}/getItemsFollowing")
    fun getItemsFollowing(
        @p_2("profile_userId") userId: String,
        @r.e0.a body: RequestBody
    ): l.a.p_2<GetItemFollowingResponse?>?


    @l_2("users/{userId}/tags/{tagId}/getTagDetails")
    fun getTagDetails(
        @p_2("userId") userId: String, @p_2("tagId") tagId: String,
        @r.e0.a body: RequestBody
    ): l.a.p_2<GetTagDetailsResponse?>?

    @l_2("users/{userId}/getContactList")
    fun getContactList(
        @p_2("userId") userId: String,
        @r.e0.a body: RequestBody
    ): l.a.p_2<GetContactListResponse?>?

    @l_2("users/{userId}/updateEvent")
    fun updateEvent(
        @p_2("userId") userId: String,
        @r.e0.a body: UpdateEventRequest
    ): l.a.a?

    @l_2("users/{userId}/userProgressStatus")
    fun getUserProgressStatus(
        @p_2("userId") userId: String,
        @r.e0.a body: RequestBody
    ): l.a.p_2<UserProgressStatus?>?

    @l_2("users/{userId}/getMyTags")
    fun getMyTags(
        @p_2("userId") userId: String,
        @r.e0.a body: RequestBody
    ): l.a.p_2<GetMyTagResponse?>?

    @l_2("users/{userId}/getGeofencingInfo")
    fun getGeofencingInfo(
        @p_2("userId") userId: String,
        @r.e0.a body: RequestBody
    ): l.a.p_2<List<GeofencingInfo>>?

    @l_2("schema/{userId}/recommendTags")
    fun recommendTags(
        @p_2("userId") userId: String,
        @r.e0.a body: RequestBody?
    ): l.a.p_2<RecommendedTagsResponse?>?

    @l_2("users/{userId}/getPreferrence/{enquiryType}")
    fun getPreferrence(
        @p_2("userId") userId: String, @p_2("enquiryType") enquiryType: String,
        @r.e0.a body: RequestBody?
    ): l.a.p_2<PreferrenceInfo?>?


    @l_2("users/{profile_userId}/openChat")
    fun openChat(
        @p_2("profile_userId") userId: String,
        @r.e0.a body: RequestBody
    ): l.a.p_2<ChatIdResponse>

    /**
     * The placeholder is profile_entityId, as in getCommonConnections, even though the Kotlin
     * parameter is called userId.
     */
    @l_2("users/{profile_entityId}/getProfileAlerts")
    fun getProfileAlerts(
        @p_2("profile_entityId") userId: String,
        @r.e0.a body: RequestBody
    ): l.a.p_2<ProfileAlerts>


    /**
     * Tag paths name their first segment tag_userId. This also holds for updateTagFollowerStatus,
     * getTagShareLink, getReferrals and inviteReferrals. dropTag and getTagDetails use userId for
     * the same position, so each method's own path string governs.
     */
    @l_2("users/{tag_userId}/tags/{tagId}/getFollowers")
    fun getTagFollowers(
        @p_2("tag_userId") userId: String,
        @p_2("tagId") tagId: String,
        @r.e0.a body: RequestBody
    ): l.a.p_2<GetTagFollowersResponse>


    /**
     * The result is a non-null List<ProgramInfo>, unlike the nullable wrappers on many calls
     * above.
     */
    @l_2("users/{profileUserId}/getEducationPrograms")
    fun getEducationPrograms(
        @p_2("profileUserId") profileUserId: String,
        @r.e0.a body: RequestBody
    ): l.a.p_2<List<ProgramInfo>>

    @l_2("users/{userId}/hasUserName")
    fun hasUserName(
        @p_2("userId") userId: String,
        @r.e0.a body: RequestBody
    ): l.a.p_2<BooleanResponse>


    /**
     * getFollowings, getCommonConnections and getFollowers all return GetConnectionResponse. Code
     * handling one can handle the others.
     */
    @l_2("users/{profileEntityId}/getFollowers")
    fun getFollowers(
        @p_2("profileEntityId") profileEntityId: String,
        @r.e0.a body: RequestBody
    ): l.a.p_2<GetConnectionResponse>


    @l_2("users/{profile_userId}/getBusinessFollowing")
    fun getBusinessFollowing(
        @p_2("profile_userId") profile_userId: String,
        @r.e0.a body: RequestBody
    ): l.a.p_2<GetBusinessFollowingResponse>


    @l_2("users/{userId}/removeFollower")
    fun removeFollower(
        @p_2("userId") userId: String,
        @r.e0.a body: RequestBody
    ): l.a.a

    /**
     * The contacts travel as a typed UploadUserContactsRequest, not a prebuilt RequestBody.
     */
    @l_2("users/{userId}/uploadContacts")
    fun uploadContacts(
        @p_2("userId") userId: String,
        @r.e0.a body: UploadUserContactsRequest
    ): l.a.a

    @l_2("users/{userId}/getChats")
    fun getChats(
        @p_2("userId") userId: String,
        @r.e0.a body: RequestBody
    ): l.a.p_2<GetMyChatGroups>


    /**
     * This path has no user segment; the exam id is its only path value.
     */
    @l_2("users/exams/{examId}/getExamProfieInfo")
    fun getExamProfileInfo(
        @p_2("examId") examId: String,
        @r.e0.a body: RequestBody
    ): l.a.p_2<ExamProfileInfo>

    @l_2("users/{userId}/professions/{professionId}/dropProfession")
    fun dropProfession(
        @p_2("userId") userId: String,
        @p_2("professionId") professionId: String,
        @r.e0.a body: RequestBody
    ): l.a.a


    @l_2("users/{userId}/updateEducationProgram")
    fun updateEducationProgram(
        @p_2("userId") userId: String,
        @r.e0.a body: RequestBody
    ): l.a.a


    @l_2("users/{tag_userId}/tags/{tagId}/getTagShareLink")
    fun getTagShareLink(
        @p_2("tag_userId") userId: String,
        @p_2("tagId") tagId: String,
        @r.e0.a body: RequestBody
    ): l.a.p_2<ShareIdResponse>

    /**
     * The result type is java.util.ArrayList, imported explicitly, not Kotlin's read-only List.
     */
    @l_2("users/getSuggestedPrograms/{aspirant_id} ")
    fun getSuggestedPrograms(
        @p_2("aspirant_id") aspirantId: String,
        @r.e0.a body: RequestBody
    ): l.a.p_2<ArrayList<ItemFollowNode>>

    @l_2("users/{userId}/chats/{chatId}/replyMessage")
    fun replyMessage(
        @p_2("userId") userId: String,
        @p_2("chatId") chatId: String,
        @r.e0.a body: RequestBody
    ): l.a.a


    /**
     * The Kotlin parameter is named skill_id to match the placeholder. The pairing still comes
     * from the p_2 string.
     */
    @l_2("users/{userId}/skills/{skill_id}/follow/{status}")
    fun updateSkillFollowStatus(
        @p_2("userId") userId: String,
        @p_2("skill_id") skill_id: String,
        @p_2("status") status: Boolean,
        @r.e0.a body: RequestBody
    ): l.a.a


    @l_2("users/{tag_userId}/tags/{tagId}/getReferrals")
    fun getReferrals(
        @p_2("tag_userId") userId: String,
        @p_2("tagId") tagId: String,
        @r.e0.a body: RequestBody
    ): l.a.p_2<GetTagReferralResponse>


    @l_2("users/{userId}/updateUserProfileInfo")
    fun updateUserProfileInfo(
        @p_2("userId") userId: String,
        @r.e0.a body: UserProfileInfoRequest
    ): l.a.a


    @l_2("users/{profile_userId}/getAssociatedBusinesses")
    fun getAssociatedBusinesses(
        @p_2("profile_userId") profileUserId: String,
        @r.e0.a body: RequestBody
    ): l.a.p_2<List<AssociatedBusinessNode>>

    @l_2("users/{profile_userId}/skills/{skillId}/updateLikeStatus/{status}")
    fun updateSkillLikeStatus(
        @p_2("profile_userId") userId: String,
        @p_2("skillId") skillId: String,
        @p_2("status") status: Boolean,
        @r.e0.a body: RequestBody
    ): l.a.a

    @l_2("users/{tag_userId}/tags/{tagId}/inviteReferrals")
    fun inviteReferrals(
        @p_2("tag_userId") userId: String,
        @p_2("tagId") tagId: String,
        @r.e0.a body: RequestBody
    ): l.a.a

    /**
     * This is the only method with no path value. Both the body and the return may be null.
     */
    @l_2("users/registerNotificationToken")
    fun registerNotificationToken(
        @r.e0.a body: RequestBody?
    ): l.a.a?

    @l_2("users/{userId}/chats/{chatId}/getMessages")
    fun getMessages(
        @p_2("userId") userId: String,
        @p_2("chatId") chatId: String,
        @r.e0.a body: RequestBody?
    ): l.a.p_2<GetChatMessagesResponse?>?

    @l_2("users/{userId}/getShortListedJobs")
    fun getShortListedJobs(
        @p_2("userId") userId: String,
        @r.e0.a body: RequestBody?
    ): l.a.p_2<GetJobsResponse?>?


    @l_2("users/{userId}/skills/{skill_id}/updateMySkill/{status}")
    fun updateMySkill(
        @p_2("userId") userId: String,
        @p_2("skill_id") skillId: String,
        @p_2("status") status: Boolean,
        @r.e0.a body: RequestBody
    ): l.a.a

    @l_2("users/{profile_userId}/getSkillsFollowing")
    fun getSkillsFollowing(
        @p_2("profile_userId") userId: String,
        @r.e0.a body: RequestBody
    ): l.a.p_2<GetSkillsListResponse?>?


    @l_2("users/{userId}/contacts/{contactId}/assignPrimaryContact")
    fun assignPrimaryContact(
        @p_2("userId") userId: String,
        @p_2("contactId") contactId: String,
        @r.e0.a body: RequestBody
    ): l.a.a

    /**
     * The element type is SignupRequest, the same type updateSignupInfo accepts as its body. The
     * wrapper is non-null but the element may be null.
     */
    @l_2("users/{user_id}/getSignupInfo")
    fun getSignupInfo(
        @p_2("user_id") userId: String,
        @r.e0.a body: RequestBody?
    ): l.a.p_2<SignupRequest?>


    @l_2("users/{userId}/updateUserGeoPoint")
    fun updateUserGeoPoint(
        @p_2("userId") userId: String,
        @r.e0.a body: UpdateGeoPointRequest
    ): l.a.a


    @l_2("users/{userId}/requestRedeemCredits")
    fun requestRedeemCredits(
        @p_2("userId") userId: String,
        @r.e0.a body: RequestBody
    ): l.a.a


    /**
     * Same body type as createBusiness, different response type; see createBusiness above.
     */
    @l_2("users/{userId}/findMyBusiness")
    fun findMyBusiness(
        @p_2("userId") userId: String,
        @r.e0.a body: FindMyBusinessRequest
    ): l.a.p_2<ClaimBusinessResponse>


    /**
     * The wrapper is non-null and the ProfessionInfo inside may be null. getProfessions returns a
     * List of the same ProfessionInfo type.
     */
    @l_2("users/{profile_userId}/professions/{profile_professionId}/getProfessionProfileInfo")
    fun getProfessionProfileInfo(
        @p_2("profile_userId") profileUserId: String,
        @p_2("profile_professionId") professionId: String,
        @r.e0.a body: RequestBody
    ): l.a.p_2<ProfessionInfo?>

}
