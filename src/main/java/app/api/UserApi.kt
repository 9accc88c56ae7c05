/*
 * Declares the Retrofit interface for the app's user endpoints; Retrofit builds an implementation
 * at runtime, and each call becomes an HTTP POST to a path resolved against the configured base
 * URL, which Retrofit requires to end in a slash. Path values are URL-encoded into their
 * placeholders. The body is either a RequestBody the caller has already built or a typed request
 * object serialized by the registered converter. Writes return Completable, which completes on a
 * success status and carries no data; reads return Single of a response model. Nothing is sent
 * until the result is subscribed.
 */
package app.api

import app.model.response.BooleanResponse
import app.model.response.ChatIdReponse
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

import io.reactivex.Completable
import io.reactivex.Single

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Every method names one path and takes a body parameter, even where the call only reads data.
 * Each {placeholder} in a path pairs with the parameter whose @Path carries the same string. The
 * Kotlin parameter name need not match it: getProfessions binds profile_userId to a parameter
 * called userId. When renaming, keep the path string and the @Path string in step. Retrofit
 * never returns null from these methods, and RxJava carries no null result, so the return types
 * are non-null.
 */
interface UserApi {

    /**
     * profileUserId fills the segment after users/ and is URL-encoded, so an id of a/b is sent as
     * users/a%2Fb/followUser rather than as an extra segment. A non-success status reaches the
     * subscriber as an HttpException through onError.
     */
    @POST("users/{profileUserId}/followUser")
    fun followUser(
        @Path("profileUserId") profileUserId: String,
        @Body body: RequestBody
    ): Completable

    /**
     * Same placeholder and arguments as followUser; only the final segment differs.
     */
    @POST("users/{profileUserId}/unFollowUser")
    fun unFollowUser(
        @Path("profileUserId") profileUserId: String,
        @Body body: RequestBody
    ): Completable

    /**
     * This placeholder is spelled profile_userId while followUser uses profileUserId. The spelling
     * only has to agree between the path and @Path inside each method, not across methods.
     */
    @POST("users/{profile_userId}/getFollowTags")
    fun getFollowTags(
        @Path("profile_userId") profileUserId: String,
        @Body body: RequestBody
    ): Single<GetUserFollowTagResponse>

    @POST("users/{userId}/inviteContacts")
    fun inviteContacts(
        @Path("userId") userId: String,
        @Body body: InviteContactRequest?
    ): Completable

    /**
     * This path starts with async/ rather than users/.
     */
    @POST("async/users/{userId}/asyncUserFlagStatus")
    fun getAsyncFlagStatus(
        @Path("userId") userId: String,
        @Body body: RequestBody
    ): Single<AsyncFlagResponse>

    /**
     * The same request as getAsyncFlagStatus, under the name the menu screen uses.
     */
    @POST("async/users/{userId}/asyncUserFlagStatus")
    fun asyncUserFlagStatus(
        @Path("userId") userId: String,
        @Body body: RequestBody
    ): Single<AsyncFlagResponse>

    @POST("users/{userId}/professions/{professionId}/updateAchievement")
    fun updateAchievement(
        @Path("userId") userId: String,
        @Path("professionId") profesionProfileId: String,
        @Body body: RequestBody?
    ): Completable

    @POST("users/{userId}/professions/{professionId}/achievements/{achievementId}/removeAchievement")
    fun removeAchievement(
        @Path("userId") userId: String,
        @Path("professionId") professionId: String,
        @Path("achievementId") achievementId: String,
        @Body body: RequestBody?
    ): Completable

    /**
     * Uses the profile_ spelling for both placeholders, while updateAchievement and
     * removeAchievement use userId and professionId on the same professions/ path. The converter
     * decodes the body into List<AchievementInfo>.
     */
    @POST("users/{profile_userId}/professions/{profile_professionId}/getAchievements")
    fun getAchievements(
        @Path("profile_userId") userId: String,
        @Path("profile_professionId") profileProfessionId: String,
        @Body body: RequestBody
    ): Single<List<AchievementInfo>>


    /**
     * The placeholder follows the fixed segment updateReferralDetail, so the id is the last
     * segment rather than the second, as in most methods here.
     */
    @POST("users/updateReferralDetail/{id}")
    fun updateReferralDetail(
        @Path("id") id: String,
        @Body body: RequestBody
    ): Completable

    /**
     * Shares the users/{userId}/contacts/{contactId}/ prefix with assignPrimaryContact; only the
     * final segment differs.
     */
    @POST("users/{userId}/contacts/{contactId}/removePersonalContact")
    fun removePersonalContact(
        @Path("userId") userId: String,
        @Path("contactId") contactId: String,
        @Body body: RequestBody
    ): Completable

    /**
     * Takes a ClaimBusinessRequest and returns only completion, while findMyBusiness takes a
     * FindMyBusinessRequest and returns a ClaimBusinessResponse.
     */
    @POST("users/{userId}/claimMyBusiness")
    fun claimMyBusiness(
        @Path("userId") userId: String, @Body body: ClaimBusinessRequest
    ): Completable

    /**
     * Takes the same FindMyBusinessRequest type as findMyBusiness but decodes a
     * CreateBusinessResponse.
     */
    @POST("users/{userId}/createBusiness")
    fun createBusiness(
        @Path("userId") userId: String,
        @Body body: FindMyBusinessRequest
    ): Single<CreateBusinessResponse>

    /**
     * The Kotlin name is updateProfession and the path segment is updateProfessionInfo. It shares
     * UpsertProfessionRequest with createProfession. On the wire, the only difference is the
     * professionId segment, which createProfession lacks.
     */
    @POST("users/{userId}/professions/{professionId}/updateProfessionInfo")
    fun updateProfession(
        @Path("userId") userId: String, @Path("professionId") professionId: String,
        @Body body: UpsertProfessionRequest
    ): Completable

    /**
     * Returns Completable, so no new profession id comes back; a caller that needs the stored
     * result has to read it again, for example through getProfessions.
     */
    @POST("users/{userId}/createProfession")
    fun createProfession(
        @Path("userId") userId: String,
        @Body body: UpsertProfessionRequest
    ): Completable

    /**
     * updateEvent writes under the same users/{userId}/ prefix with a typed UpdateEventRequest,
     * while this read takes a raw body.
     */
    @POST("users/{userId}/getEvents")
    fun getEvents(
        @Path("userId") userId: String,
        @Body body: RequestBody
    ): Single<GetEventsResponse>

    /**
     * An empty list is a successful result and is distinct from a failure, which arrives through
     * onError. The nullable body follows the same rule as inviteContacts.
     */
    @POST("users/{profile_userId}/getProfessions")
    fun getProfessions(
        @Path("profile_userId") userId: String,
        @Body body: RequestBody?
    ): Single<List<ProfessionInfo>>

    /**
     * status is a Boolean path value. Retrofit turns it into text with its string converter, which
     * by default gives true or false, so status = false for user u1 sends
     * users/u1/updateInviteStatus/false.
     */
    @POST("users/{userId}/updateInviteStatus/{status}")
    fun updateInviteStatus(
        @Path("userId") userId: String, @Path("status") status: Boolean,
        @Body body: RequestBody
    ): Completable

    /**
     * updateInviteStatus takes no invite id, only userId and status, while this call returns the
     * whole GetInviteListResponse.
     */
    @POST("users/{userId}/getInviteList")
    fun getInviteList(
        @Path("userId") userId: String,
        @Body body: RequestBody
    ): Single<GetInviteListResponse>

    /**
     * The caller builds the raw body and its media type itself. getPreferrence reads a typed
     * PreferrenceInfo and adds an enquiryType segment that this path does not have.
     */
    @POST("users/{userId}/updatePreferrence")
    fun updatePreferrence(
        @Path("userId") userId: String,
        @Body body: RequestBody?
    ): Completable

    /**
     * Nullable body under the inviteContacts null rule. getContacts and getContactList are
     * separate paths with their own response types.
     */
    @POST("users/{userId}/getPersonalContacts")
    fun getPersonalContacts(
        @Path("userId") userId: String,
        @Body body: RequestBody?
    ): Single<PersonalContactsResponse>

    /**
     * The exam_id placeholder binds to examId. The path carries no status segment, unlike
     * updateSkillFollowStatus, which puts the follow state in the URL.
     */
    @POST("users/{userId}/exams/{exam_id}/followExam")
    fun followExam(
        @Path("userId") userId: String,
        @Path("exam_id") examId: String,
        @Body body: RequestBody
    ): Completable

    /**
     * The response type comes from the business.Item package, although the path is under users/.
     */
    @POST("users/{userId}/getMyEnquiries")
    fun getMyEnquiries(
        @Path("userId") userId: String,
        @Body body: RequestBody
    ): Single<GetEnquiriesResponse>

    /**
     * Decoded into the same GetItemFollowingResponse type that getItemsFollowing returns.
     */
    @POST("users/{userId}/getSponsoredPrograms")
    fun getSponsoredPrograms(
        @Path("userId") userId: String,
        @Body body: RequestBody
    ): Single<GetItemFollowingResponse>

    /**
     * GetConnectionResponse is also the result of getFollowers and getCommonConnections; the three
     * calls differ only by path and placeholder spelling.
     */
    @POST("users/{profile_userId}/getFollowings")
    fun getFollowings(
        @Path("profile_userId") userId: String,
        @Body body: RequestBody
    ): Single<GetConnectionResponse>

    /**
     * Shares GetBusinessFollowingResponse with getBusinessFollowing.
     */
    @POST("users/{userId}/getSponsoredInstitutes")
    fun getSponsoredInstitutes(
        @Path("userId") userId: String,
        @Body body: RequestBody
    ): Single<GetBusinessFollowingResponse>

    /**
     * As in updateReferralDetail, the id comes after a fixed segment. The Kotlin name
     * updateVisitors differs from the path segment updateVisitorDetail.
     */
    @POST("users/updateVisitorDetail/{business_id}")
    fun updateVisitors(
        @Path("business_id") businessId: String,
        @Body body: RequestBody
    ): Completable


    /**
     * Uses profile_userId for the user segment, while followExam uses userId.
     */
    @POST("users/{profile_userId}/getExamsFollowing")
    fun getExamsFollowing(
        @Path("profile_userId") userId: String,
        @Body body: RequestBody
    ): Single<EntranceExamsResponse>

    /**
     * requestRedeemCredits returns only completion, so any change in credits is seen only by
     * calling getCredits again.
     */
    @POST("users/{userId}/getCredits")
    fun getCredits(
        @Path("userId") userId: String,
        @Body body: RequestBody
    ): Single<CounterResponse>

    /**
     * The Kotlin parameter userId fills profile_entityId. Here it is non-null, unlike in
     * getProfileAlerts.
     */
    @POST("users/{profile_entityId}/getCommonConnections")
    fun getCommonConnections(
        @Path("profile_entityId") userId: String,
        @Body body: RequestBody
    ): Single<GetConnectionResponse>

    /**
     * Nullable body; a null value fails as described on inviteContacts.
     */
    @POST("users/{userId}/addFeedback")
    fun addFeedback(
        @Path("userId") userId: String,
        @Body body: RequestBody?
    ): Completable

    @POST("users/{userId}/getContacts")
    fun getContacts(
        @Path("userId") userId: String,
        @Body body: RequestBody?
    ): Single<GetContactResponse>

    @POST("users/{userId}/updateSignupInfo")
    fun updateSignupInfo(
        @Path("userId") userId: String,
        @Body signupRequest: SignupRequest?
    ): Completable

    /**
     * Returns the same GetSkillsListResponse as getSkillsFollowing; only the path tells the two
     * apart.
     */
    @POST("users/{profile_userId}/getMySkills")
    fun getMySkills(
        @Path("profile_userId") userId: String,
        @Body body: RequestBody?
    ): Single<GetSkillsListResponse>

    /**
     * The placeholder profileUserId binds to a parameter named userId. Writes to the profile go
     * through updateUserProfileInfo, which uses a different type, UserProfileInfoRequest.
     */
    @POST("users/{profileUserId}/getUserProfileInfo")
    fun getUserProfileInfo(
        @Path("profileUserId") userId: String,
        @Body body: RequestBody
    ): Single<User>

    /**
     * Uses the same two profile_ placeholders as getAchievements and addRecommendation.
     */
    @POST("users/{profile_userId}/professions/{profile_professionId}/getRecommendations")
    fun getRecommendations(
        @Path("profile_userId") userId: String,
        @Path("profile_professionId") profileProfessionId: String,
        @Body body: RequestBody
    ): Single<List<ProfessionRecommendation>>

    /** The caller's recommendation of one job of a profile (WriteCommentActivity, through GenericApis.activityImpression). */
    @POST("users/{profile_userId}/professions/{profile_professionId}/addRecommendation")
    fun addRecommendation(
        @Path("profile_userId") userId: String,
        @Path("profile_professionId") profileProfessionId: String,
        @Body body: RequestBody
    ): Completable

    /**
     * createTag takes a typed CreateTagRequest.
     */
    @POST("users/{userId}/createTag")
    fun createTag(
        @Path("userId") userId: String,
        @Body body: CreateTagRequest
    ): Single<CreateTagResponse>

    /**
     * The user segment uses the tag_userId spelling, shared with getTagFollowers, getTagShareLink,
     * getReferrals and inviteReferrals. dropTag and getTagDetails spell it userId.
     */
    @POST("users/{tag_userId}/tags/{tagId}/updateTagFollowerStatus")
    fun updateTagFollowerStatus(
        @Path("tag_userId") userId: String,
        @Path("tagId") tagId: String,
        @Body body: UpdateFollowerStatusRequest
    ): Completable

    /**
     * updateEducation has no program id in its path, while removal names the program in the path.
     */
    @POST("users/{userId}/programs/{programId}/removeEducationProgram")
    fun removeEducationProgram(
        @Path("userId") userId: String,
        @Path("programId") programId: String,
        @Body body: RequestBody
    ): Completable

    /**
     * Nullable body; a null value fails as described on inviteContacts.
     */
    @POST("users/{userId}/tags/{tagId}/dropTag")
    fun dropTag(
        @Path("userId") userId: String,
        @Path("tagId") tagId: String,
        @Body body: RequestBody?
    ): Completable

    /**
     * The body is a typed SearchRequest serialized by the converter, not a prebuilt RequestBody.
     */
    @POST("users/{userId}/getAssociatedItems")
    fun getAssociatedItems(
        @Path("userId") userId: String, @Body body: SearchRequest
    ): Single<GetAssociatedItemResponse>


    /**
     * No tagId appears in this path, unlike updateTagFollowerStatus; apart from the user id, the
     * UpdateTagsStatusRequest body is the only input.
     */
    @POST("users/{profile_userId}/updateTagsFollowStatus")
    fun updateTagsFollowStatus(
        @Path("profile_userId") userId: String, @Body body: UpdateTagsStatusRequest
    ): Completable


    @POST("users/{profile_userId}/getItemsFollowing")
    fun getItemsFollowing(
        @Path("profile_userId") userId: String,
        @Body body: RequestBody
    ): Single<GetItemFollowingResponse>


    /**
     * Uses userId for the user segment, where the other tags/{tagId} readers use tag_userId; the
     * value lands in the same position either way.
     */
    @POST("users/{userId}/tags/{tagId}/getTagDetails")
    fun getTagDetails(
        @Path("userId") userId: String, @Path("tagId") tagId: String,
        @Body body: RequestBody
    ): Single<GetTagDetailsResponse>

    /**
     * A third contacts reader with its own GetContactListResponse type, alongside getContacts and
     * getPersonalContacts.
     */
    @POST("users/{userId}/getContactList")
    fun getContactList(
        @Path("userId") userId: String,
        @Body body: RequestBody
    ): Single<GetContactListResponse>

    /**
     * No event id is in the path, so only the typed body can say which event is meant.
     */
    @POST("users/{userId}/updateEvent")
    fun updateEvent(
        @Path("userId") userId: String,
        @Body body: UpdateEventRequest
    ): Completable

    /**
     * The Kotlin name has a get prefix that the path segment userProgressStatus lacks.
     */
    @POST("users/{userId}/userProgressStatus")
    fun getUserProgressStatus(
        @Path("userId") userId: String,
        @Body body: RequestBody
    ): Single<UserProgressStatus>

    /**
     * Uses the userId spelling; getFollowTags reads tags under profile_userId with a different
     * response type.
     */
    @POST("users/{userId}/getMyTags")
    fun getMyTags(
        @Path("userId") userId: String,
        @Body body: RequestBody
    ): Single<GetMyTagResponse>

    /**
     * Decoded straight into List<GeofencingInfo>; an empty list counts as success.
     */
    @POST("users/{userId}/getGeofencingInfo")
    fun getGeofencingInfo(
        @Path("userId") userId: String,
        @Body body: RequestBody
    ): Single<List<GeofencingInfo>>

    /**
     * This path starts with schema/ rather than users/, so it shares the base URL but not the
     * first segment.
     */
    @POST("schema/{userId}/recommendTags")
    fun recommendTags(
        @Path("userId") userId: String,
        @Body body: RequestBody?
    ): Single<RecommendedTagsResponse>

    /**
     * enquiryType is a String path value and is encoded like the ids, so a value of a b is sent as
     * a%20b.
     */
    @POST("users/{userId}/getPreferrence/{enquiryType}")
    fun getPreferrence(
        @Path("userId") userId: String, @Path("enquiryType") enquiryType: String,
        @Body body: RequestBody?
    ): Single<PreferrenceInfo>


    /**
     * Takes only a user segment. The chat calls getMessages and replyMessage also need a chatId in
     * their paths.
     */
    @POST("users/{profile_userId}/openChat")
    fun openChat(
        @Path("profile_userId") userId: String,
        @Body body: RequestBody
    ): Single<ChatIdReponse>

    /**
     * The placeholder is profile_entityId, as in getCommonConnections, even though the Kotlin
     * parameter is called userId. It may be null; Retrofit rejects a null path value, so the call
     * then fails through onError.
     */
    @POST("users/{profile_entityId}/getProfileAlerts")
    fun getProfileAlerts(
        @Path("profile_entityId") userId: String?,
        @Body body: RequestBody
    ): Single<ProfileAlerts>


    /**
     * The path ends in getFollowers, the same final segment as getFollowers on
     * users/{profileEntityId}/; only the tags/{tagId} segments separate the two.
     */
    @POST("users/{tag_userId}/tags/{tagId}/getFollowers")
    fun getTagFollowers(
        @Path("tag_userId") userId: String,
        @Path("tagId") tagId: String,
        @Body body: RequestBody
    ): Single<GetTagFollowersResponse>


    /**
     * The result is a List<ProgramInfo>.
     */
    @POST("users/{profileUserId}/getEducationPrograms")
    fun getEducationPrograms(
        @Path("profileUserId") profileUserId: String,
        @Body body: RequestBody
    ): Single<List<ProgramInfo>>

    /**
     * Returns a BooleanResponse model rather than a bare Boolean.
     */
    @POST("users/{userId}/hasUserName")
    fun hasUserName(
        @Path("userId") userId: String,
        @Body body: RequestBody
    ): Single<BooleanResponse>


    /**
     * Spelled profileEntityId here and profile_entityId in getCommonConnections and
     * getProfileAlerts.
     */
    @POST("users/{profileEntityId}/getFollowers")
    fun getFollowers(
        @Path("profileEntityId") profileEntityId: String,
        @Body body: RequestBody
    ): Single<GetConnectionResponse>


    /**
     * The Kotlin parameter keeps the name profile_userId, matching its placeholder.
     */
    @POST("users/{profile_userId}/getBusinessFollowing")
    fun getBusinessFollowing(
        @Path("profile_userId") profile_userId: String,
        @Body body: RequestBody
    ): Single<GetBusinessFollowingResponse>


    /**
     * Nothing in the path names the follower, so only the raw body can identify it.
     */
    @POST("users/{userId}/removeFollower")
    fun removeFollower(
        @Path("userId") userId: String,
        @Body body: RequestBody
    ): Completable

    /**
     * The whole typed request goes in one POST; this signature has no paging.
     */
    @POST("users/{userId}/uploadContacts")
    fun uploadContacts(
        @Path("userId") userId: String,
        @Body body: UploadUserContactsRequest
    ): Completable

    /**
     * Returns GetMyChatGroups; the message calls further down address one chat by chatId.
     */
    @POST("users/{userId}/getChats")
    fun getChats(
        @Path("userId") userId: String,
        @Body body: RequestBody
    ): Single<GetMyChatGroups>


    /**
     * No user id in the path: fixed users/exams/ segments are followed by examId.
     */
    @POST("users/exams/{examId}/getExamProfieInfo")
    fun getExamProfileInfo(
        @Path("examId") examId: String,
        @Body body: RequestBody
    ): Single<ExamProfileInfo>

    /**
     * Takes a raw, non-null body, whereas updateProfession and createProfession take a typed
     * UpsertProfessionRequest.
     */
    @POST("users/{userId}/professions/{professionId}/dropProfession")
    fun dropProfession(
        @Path("userId") userId: String,
        @Path("professionId") professionId: String,
        @Body body: RequestBody
    ): Completable


    /**
     * The Kotlin name is updateEducation and the path segment is updateEducationProgram.
     */
    @POST("users/{userId}/updateEducationProgram")
    fun updateEducation(
        @Path("userId") userId: String,
        @Body body: RequestBody
    ): Completable


    /**
     * Returns a ShareIdResponse under the tag_userId and tagId pair.
     */
    @POST("users/{tag_userId}/tags/{tagId}/getTagShareLink")
    fun getTagShareLink(
        @Path("tag_userId") userId: String,
        @Path("tagId") tagId: String,
        @Body body: RequestBody
    ): Single<ShareIdResponse>

    /**
     * Declares java.util.ArrayList rather than List, so the converter must produce that concrete
     * type. aspirant_id follows the fixed getSuggestedPrograms segment.
     */
    @POST("users/getSuggestedPrograms/{aspirant_id}")
    fun getSuggestedPrograms(
        @Path("aspirant_id") aspirantId: String,
        @Body body: RequestBody
    ): Single<ArrayList<ItemFollowNode>>

    /**
     * Completable, so the sent message does not come back; getMessages must be called again to see
     * it.
     */
    @POST("users/{userId}/chats/{chatId}/replyMessage")
    fun replyMessage(
        @Path("userId") userId: String,
        @Path("chatId") chatId: String,
        @Body body: RequestBody
    ): Completable


    /**
     * The Kotlin parameter is named skill_id to match the placeholder. The pairing still comes
     * from the @Path string.
     */
    @POST("users/{userId}/skills/{skill_id}/follow/{status}")
    fun updateSkillFollowStatus(
        @Path("userId") userId: String,
        @Path("skill_id") skill_id: String,
        @Path("status") status: Boolean,
        @Body body: RequestBody
    ): Completable


    /**
     * Reads into GetTagReferralResponse on the same tag path where inviteReferrals writes.
     */
    @POST("users/{tag_userId}/tags/{tagId}/getReferrals")
    fun getReferrals(
        @Path("tag_userId") userId: String,
        @Path("tagId") tagId: String,
        @Body body: RequestBody
    ): Single<GetTagReferralResponse>


    /**
     * Nothing is returned; reading the stored profile again goes through getUserProfileInfo.
     */
    @POST("users/{userId}/updateUserProfileInfo")
    fun updateUserProfileInfo(
        @Path("userId") userId: String,
        @Body body: UserProfileInfoRequest
    ): Completable


    /**
     * Returns a plain list, whereas getAssociatedItems takes a SearchRequest and returns a wrapper
     * type.
     */
    @POST("users/{profile_userId}/getAssociatedBusinesses")
    fun getAssociatedBusinesses(
        @Path("profile_userId") profileUserId: String,
        @Body body: RequestBody
    ): Single<List<AssociatedBusinessNode>>

    /**
     * Uses profile_userId and skillId, while updateSkillFollowStatus uses userId and skill_id for
     * the same positions.
     */
    @POST("users/{profile_userId}/skills/{skillId}/updateLikeStatus/{status}")
    fun updateSkillLikeStatus(
        @Path("profile_userId") userId: String,
        @Path("skillId") skillId: String,
        @Path("status") status: Boolean,
        @Body body: RequestBody
    ): Completable

    /**
     * Same tag_userId and tagId pair as getReferrals, but returns only completion.
     */
    @POST("users/{tag_userId}/tags/{tagId}/inviteReferrals")
    fun inviteReferrals(
        @Path("tag_userId") userId: String,
        @Path("tagId") tagId: String,
        @Body body: RequestBody
    ): Completable

    /**
     * This is the only method with no path value. The body may be null.
     */
    @POST("users/registerNotificationToken")
    fun registerNotificationToken(
        @Body body: RequestBody?
    ): Completable

    /**
     * Nullable body under the inviteContacts null rule; chatId is encoded like every other path
     * value.
     */
    @POST("users/{userId}/chats/{chatId}/getMessages")
    fun getMessages(
        @Path("userId") userId: String,
        @Path("chatId") chatId: String,
        @Body body: RequestBody?
    ): Single<GetChatMessagesResponse>

    /**
     * GetJobsResponse is imported from com.zaldelor.model, not from its response subpackage.
     */
    @POST("users/{userId}/getShortListedJobs")
    fun getShortListedJobs(
        @Path("userId") userId: String,
        @Body body: RequestBody?
    ): Single<GetJobsResponse>


    /**
     * With the default string conversion, status = true ends the path in updateMySkill/true.
     */
    @POST("users/{userId}/skills/{skill_id}/updateMySkill/{status}")
    fun updateMySkill(
        @Path("userId") userId: String,
        @Path("skill_id") skillId: String,
        @Path("status") status: Boolean,
        @Body body: RequestBody
    ): Completable

    @POST("users/{profile_userId}/getSkillsFollowing")
    fun getSkillsFollowing(
        @Path("profile_userId") userId: String,
        @Body body: RequestBody
    ): Single<GetSkillsListResponse>


    /**
     * Shares the contacts/{contactId} prefix with removePersonalContact.
     */
    @POST("users/{userId}/contacts/{contactId}/assignPrimaryContact")
    fun assignPrimaryContact(
        @Path("userId") userId: String,
        @Path("contactId") contactId: String,
        @Body body: RequestBody
    ): Completable

    /**
     * The element type is SignupRequest, the same type updateSignupInfo accepts as its body.
     */
    @POST("users/{user_id}/getSignupInfo")
    fun getSignupInfo(
        @Path("user_id") userId: String,
        @Body body: RequestBody?
    ): Single<SignupRequest>


    /**
     * The typed body comes from the business request package, although the path is per user.
     */
    @POST("users/{userId}/updateUserGeoPoint")
    fun updateUserGeoPoint(
        @Path("userId") userId: String,
        @Body body: UpdateGeoPointRequest
    ): Completable


    /**
     * The path holds only the user id; any other input has to be in the raw body.
     */
    @POST("users/{userId}/requestRedeemCredits")
    fun requestRedeemCredits(
        @Path("userId") userId: String,
        @Body body: RequestBody
    ): Completable


    /**
     * Same request type as createBusiness, but decodes a ClaimBusinessResponse.
     */
    @POST("users/{userId}/findMyBusiness")
    fun findMyBusiness(
        @Path("userId") userId: String,
        @Body body: FindMyBusinessRequest
    ): Single<ClaimBusinessResponse>


    /**
     * getProfessions returns a List of the same ProfessionInfo type.
     */
    @POST("users/{profile_userId}/professions/{profile_professionId}/getProfessionProfileInfo")
    fun getProfessionProfileInfo(
        @Path("profile_userId") profileUserId: String,
        @Path("profile_professionId") professionId: String,
        @Body body: RequestBody
    ): Single<ProfessionInfo>

}
