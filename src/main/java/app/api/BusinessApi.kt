/*
 * Declares the business-side REST calls as a Retrofit interface. Retrofit implements it at runtime
 * from the instance that RetrofitFactory builds with the RxJava2 call adapter and the lenient Gson
 * converter. Each method is a POST whose relative path has its {placeholders} filled from the
 * @Path arguments and is then joined to the base URL. Typed request objects are written to JSON by
 * Gson, while RequestBody arguments go out exactly as the caller built them. No request is sent
 * until the returned Rx object is subscribed, and each new subscription sends it again.
 */
package app.api

import app.model.response.ChatIdReponse
import app.model.response.CounterResponse
import app.model.response.ImageURLResponse
import app.model.response.PromoteReviewResponse
import app.model.response.ShareIdResponse

import com.zaldelor.model.`object`.ProfileNode
import com.zaldelor.model.request.GetEnquiryRequest
import com.zaldelor.model.request.GetProspectsRequest
import com.zaldelor.model.request.UpdateEventRequest
import com.zaldelor.model.request.UpdateFollowerStatusRequest
import com.zaldelor.model.request.business.AddMemberRequest
import com.zaldelor.model.request.business.BusinessFaciltiesRequest
import com.zaldelor.model.request.business.CreateBusinessTagRequest
import com.zaldelor.model.request.business.DayTiming
import com.zaldelor.model.request.business.GetBusinessItemsRequest
import com.zaldelor.model.request.business.GetProfileReviewsRequest
import com.zaldelor.model.request.business.UpdateBusinessProfileRequest
import com.zaldelor.model.request.business.UpdateEmailIdRequest
import com.zaldelor.model.request.business.UpdateEntityTimingRequest
import com.zaldelor.model.request.business.UpdateGeoPointRequest
import com.zaldelor.model.request.business.UpdateLikeStatusRequest
import com.zaldelor.model.request.business.UpdatePhoneNoRequest
import com.zaldelor.model.request.business.UpdateRatingRequest
import com.zaldelor.model.request.business.UpdateReviewRequest
import com.zaldelor.model.request.business.UpdateWebLinkRequest
import com.zaldelor.model.request.followtag.UpdateTagsStatusRequest
import com.zaldelor.model.response.AsyncFlagResponse
import com.zaldelor.model.response.BusinessRankInfo
import com.zaldelor.model.response.GetBusinessFollowTagResponse
import com.zaldelor.model.response.GetConnectionResponse
import com.zaldelor.model.response.GetEventsResponse
import com.zaldelor.model.response.GetProspectsResponse
import com.zaldelor.model.response.GetTagDetailsResponse
import com.zaldelor.model.response.Prospect
import com.zaldelor.model.response.RecommendedTagsResponse
import com.zaldelor.model.response.business.BusinessFacilitiesResponse
import com.zaldelor.model.response.business.BusinessProfileInfo
import com.zaldelor.model.response.business.GetBusinessItemsResponse
import com.zaldelor.model.response.business.GetMembersResponse
import com.zaldelor.model.response.business.GetProfileReviewsResponse
import com.zaldelor.model.response.business.Item.GetEnquiriesResponse
import com.zaldelor.model.response.business.Item.SearchKeywordResponse
import com.zaldelor.model.response.chats.GetChatMessagesResponse
import com.zaldelor.model.response.chats.GetMyChatGroups
import com.zaldelor.model.response.search.GetBusinessFollowingResponse
import com.zaldelor.model.response.tags.GetMyBusinessTagResponse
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
 * Path placeholders are matched by the annotation's name, not the Kotlin parameter name, so a
 * parameter called entityId can fill {businessId}, {tag_businessId} or {profile_businessId}.
 * Retrofit URL-encodes each path value, so an id containing a slash travels as one escaped segment
 * instead of adding path levels.
 */
interface BusinessApi {

    /**
     * A Completable here and below completes on any 2xx status and fails with retrofit2's
     * HttpException on any other status, discarding whatever body the server returns. Network
     * failures and timeouts arrive as IOException.
     */
    @POST("business/{businessId}/addBusinessMembers")
    fun addBusinessMembers(@Path("businessId") entityId: String, @Body request: AddMemberRequest): Completable

    /**
     * Gson writes the request object's fields as JSON keys, so renaming a field in
     * CreateBusinessTagRequest changes what the server receives, unless that field carries its own
     * serialized name.
     */
    @POST("business/{businessId}/createTag")
    fun createTag(@Path("businessId") entityId: String, @Body request: CreateBusinessTagRequest): Single<CreateBusinessTagRequest>

    /**
     * A RequestBody parameter bypasses the Gson converter. The caller sets its media type and
     * bytes, so a hand-built JSON string must already match what the endpoint reads.
     */
    @POST("business/{businessId}/tags/{tagId}/dropTag")
    fun dropTag(@Path("businessId") entityId: String, @Path("tagId") tagId: String, @Body request: RequestBody): Completable

    @POST("business/{tag_businessId}/tags/{tagId}/updateTagFollowerStatus")
    fun updateTagFollowerStatus(
        @Path("tag_businessId") entityId: String,
        @Path("tagId") tagId: String,
        @Body status: UpdateFollowerStatusRequest
    ): Completable

    /**
     * Both ids are plain Strings, so passing them swapped still compiles and produces a URL for a
     * different business and admin pair.
     */
    @POST("business/{businessId}/admins/{adminId}/removeAccess")
    fun removeAccess(
        @Path("businessId") businessId: String,
        @Path("adminId") adminId: String,
        @Body body: RequestBody
    ): Completable

    @POST("business/{businessId}/members/{memberId}/removeBusinessMember")
    fun removeBusinessMember(@Path("businessId") businessId: String, @Path("memberId") memberId: String, @Body request: RequestBody): Completable

    @POST("business/{businessId}/dropAdminAccess")
    fun dropAdminAccess(@Path("businessId") businessId: String, @Body request: RequestBody): Completable

    @POST("business/{businessId}/moderators/{moderatorId}/transferOwnership")
    fun transferOwnership(
        @Path("businessId") businessId: String,
        @Path("moderatorId") moderatorId: String,
        @Body request: RequestBody
    ): Completable

    /**
     * The reply is parsed by the lenient Gson instance. JSON that cannot map onto
     * GetTagFollowersResponse fails the Single with a Gson exception instead of emitting an
     * object.
     */
    @POST("business/{tag_businessId}/tags/{tagId}/getFollowers")
    fun getTagFollowers(
        @Path("tag_businessId") entityId: String,
        @Path("tagId") tagId: String,
        @Body body: RequestBody
    ): Single<GetTagFollowersResponse>

    /**
     * followBusiness and unFollowBusiness differ only in the last path segment, and neither hands
     * a reply body to the caller.
     */
    @POST("business/{businessId}/followBusiness")
    fun followBusiness(@Path("businessId") businessId: String, @Body body: RequestBody): Completable

    @POST("business/{businessId}/unFollowBusiness")
    fun unFollowBusiness(@Path("businessId") businessId: String, @Body body: RequestBody): Completable

    @POST("business/{businessId}/dropBusiness")
    fun dropBusiness(@Path("businessId") businessId: String, @Body body: RequestBody): Completable

    @POST("business/{businessId}/dropClaimRequest")
    fun dropClaimRequest(@Path("businessId") businessId: String, @Body body: RequestBody): Completable

    @POST("business/{tag_businessId}/tags/{tagId}/getReferrals")
    fun getReferrals(
        @Path("tag_businessId") entityId: String,
        @Path("tagId") tagId: String,
        @Body body: RequestBody
    ): Single<GetTagReferralResponse>

    @POST("business/{tag_businessId}/tags/{tagId}/inviteReferrals")
    fun inviteReferrals(
        @Path("tag_businessId") entityId: String,
        @Path("tagId") tagId: String,
        @Body body: RequestBody
    ): Completable

    @POST("business/{businessId}/getMyTags")
    fun getMyTags(@Path("businessId") businessId: String, @Body body: RequestBody): Single<GetMyBusinessTagResponse>

    /**
     * There is no path id here. The relative URL is appended to the base URL unchanged, and all
     * parameters travel in the Gson-serialized GetProspectsRequest.
     */
    @POST("business/getBusinessProspects")
    fun getBusinessProspects(@Body body: GetProspectsRequest): Single<GetProspectsResponse>

    /**
     * Unlike most write calls, this one returns a body: a single Prospect parsed by Gson.
     */
    @POST("business/{businessId}/claimProspect/{claimId}")
    fun claimProspect(@Path("businessId") businessId: String, @Path("claimId") claimId: String, @Body body: RequestBody): Single<Prospect>

    @POST("business/{businessId}/tags/{tagId}/updateTagModerators")
    fun updateTagModerators(
        @Path("businessId") entityId: String,
        @Path("tagId") tagId: String,
        @Body body: RequestBody
    ): Completable

    /**
     * Gson builds the declared List as an ArrayList from a JSON array reply. A JSON object reply
     * fails the Single.
     */
    @POST("business/{businessId}/getBusinessFacilities")
    fun getBusinessFacilities(@Path("businessId") businessId: String, @Body body: RequestBody): Single<List<BusinessFacilitiesResponse>>

    @POST("business/{businessId}/updateBusinessFacilities")
    fun updateBusinessFacilities(@Path("businessId") businessId: String, @Body request: BusinessFaciltiesRequest): Completable

    @POST("business/{businessId}/getSimilarBusinesses")
    fun getSimilarBusinesses(@Path("businessId") businessId: String, @Body request: RequestBody?): Single<GetBusinessFollowingResponse>

    /**
     * The rankings arrive as a JSON array and are kept in reply order in the parsed list.
     */
    @POST("business/{businessId}/getBusinessRankings")
    fun getBusinessRankings(@Path("businessId") businessId: String, @Body request: RequestBody?): Single<List<BusinessRankInfo>>

    /**
     * This completes without returning a picture URL, whereas updateBrochure emits one.
     */
    @POST("business/{businessId}/updateWallPic")
    fun updateWallPic(@Path("businessId") businessId: String, @Body request: RequestBody): Completable

    @POST("business/{businessId}/getProfileInfo")
    fun getProfileInfo(@Path("businessId") businessId: String, @Body request: RequestBody?): Single<BusinessProfileInfo>

    /**
     * The same request as getProfileInfo, under the name the program page uses.
     */
    @POST("business/{businessId}/getProfileInfo")
    fun getBusinessProfileInfo(@Path("businessId") businessId: String, @Body request: RequestBody?): Single<BusinessProfileInfo>

    /** The edit screen's save: the profile's text fields, picture, geo point and features. */
    @POST("business/{businessId}/updateProfileInfo")
    fun updateProfileInfo(@Path("businessId") businessId: String, @Body request: UpdateBusinessProfileRequest): Completable

    @POST("business/{businessId}/updatePhoneNo")
    fun updatePhoneNo(@Path("businessId") businessId: String, @Body request: UpdatePhoneNoRequest): Completable

    /**
     * Each DayTiming entry may be null after deserialization.
     */
    @POST("business/{businessId}/getEntityTimings")
    fun getEntityTimings(@Path("businessId") businessId: String, @Body request: RequestBody): Single<ArrayList<DayTiming?>>

    /**
     * Each of its entries may be null.
     */
    @POST("business/{businessId}/getHolidays")
    fun getHolidays(@Path("businessId") businessId: String, @Body request: RequestBody): Single<ArrayList<Long?>>

    /**
     * It takes the same typed timing request that removeHoliday sends, so a field change in
     * UpdateEntityTimingRequest affects both calls.
     */
    @POST("business/{businessId}/updateEntityTiming")
    fun updateEntityTiming(@Path("businessId") businessId: String, @Body request: UpdateEntityTimingRequest): Completable

    @POST("business/{businessId}/addHoliday")
    fun addHoliday(@Path("businessId") businessId: String, @Body request: RequestBody): Completable

    /**
     * This posts to the same URL as cancelHoliday below. The only difference is that this one
     * serializes an UpdateEntityTimingRequest with Gson, while cancelHoliday sends a caller-built
     * RequestBody.
     */
    @POST("business/{businessId}/removeHoliday")
    fun removeHoliday(@Path("businessId") businessId: String, @Body request: UpdateEntityTimingRequest): Completable

    /**
     * The two holiday-removal methods share one endpoint, so a change to its path or expected body
     * has to be made in both.
     */
    @POST("business/{businessId}/removeHoliday")
    fun cancelHoliday(@Path("businessId") businessId: String, @Body request: RequestBody): Completable

    @POST("business/{businessId}/updateEmailId")
    fun updateEmailId(@Path("businessId") businessId: String, @Body request: UpdateEmailIdRequest): Completable

    @POST("business/{businessId}/updateWebLink")
    fun updateWebLink(@Path("businessId") businessId: String, @Body request: UpdateWebLinkRequest): Completable

    /**
     * It emits an ImageURLResponse whose imageURL is null when the reply omits that field, so
     * callers handle null before using it.
     */
    @POST("business/{businessId}/updateBrochure")
    fun updateBrochure(@Path("businessId") businessId: String, @Body body: RequestBody): Single<ImageURLResponse>

    /**
     * It is addressed by the business and reviewer ids, the same pair used by the like, flag and
     * promote calls on reviews.
     */
    @POST("business/{businessId}/reviews/{reviewerId}/updateOwnerResponse")
    fun updateOwnerResponse(@Path("businessId") businessId: String, @Path("reviewerId") reviewerId: String, @Body request: RequestBody): Completable

    @POST("business/{businessId}/updateGeoPoint")
    fun updateGeoPoint(@Path("businessId") businessId: String, @Body request: UpdateGeoPointRequest): Completable

    /**
     * Admins are added with a raw body, while addBusinessMembers uses the typed AddMemberRequest.
     */
    @POST("business/{businessId}/addBusinessAdmins")
    fun addBusinessAdmins(@Path("businessId") businessId: String, @Body request: RequestBody): Completable

    /**
     * Gson fills the declared Set with a LinkedHashSet. It keeps reply order but drops any node
     * equal to one already added.
     */
    @POST("business/{businessId}/getBusinessAdmins")
    fun getBusinessAdmins(@Path("businessId") businessId: String, @Body request: RequestBody): Single<Set<ProfileNode>>

    @POST("business/{businessId}/getBusinessMembers")
    fun getBusinessMembers(@Path("businessId") businessId: String, @Body request: RequestBody): Single<GetMembersResponse>

    @POST("business/{profile_businessId}/updateRating")
    fun updateRating(@Path("profile_businessId") businessId: String, @Body request: UpdateRatingRequest): Completable

    /**
     * The count stays 0 when the reply omits it, so a 0 alone cannot tell a zero count from a
     * missing field.
     */
    @POST("business/{businessId}/getCredits")
    fun getCredits(@Path("businessId") businessId: String, @Body request: RequestBody): Single<CounterResponse>

    @POST("business/{businessId}/tags/{tagId}/getTagDetails")
    fun getTagDetails(@Path("businessId") businessId: String, @Path("tagId") tagId: String, @Body request: RequestBody): Single<GetTagDetailsResponse>

    @POST("business/{businessId}/tags/{tagId}/getTagShareLink")
    fun getTagShareLink(@Path("businessId") businessId: String, @Path("tagId") tagId: String, @Body request: RequestBody): Single<ShareIdResponse>

    /**
     * Both openChat and chatByClaimId reply with a ChatIdReponse whose chatId may be null.
     */
    @POST("business/{businessId}/openChat")
    fun openChat(@Path("businessId") businessId: String, @Body request: RequestBody): Single<ChatIdReponse>

    @POST("business/{businessId}/suggestEdit")
    fun suggestEdit(@Path("businessId") businessId: String, @Body request: RequestBody): Completable

    @POST("business/{businessId}/getEvents")
    fun getEvents(@Path("businessId") businessId: String, @Body request: RequestBody): Single<GetEventsResponse>

    @POST("business/{businessId}/updateEvent")
    fun updateEvent(@Path("businessId") businessId: String, @Body request: UpdateEventRequest): Completable

    @POST("business/{businessId}/removeFollower")
    fun removeFollower(@Path("businessId") entityId: String, @Body request: RequestBody): Completable

    /**
     * The followers reply uses GetConnectionResponse, the same type getInstituteList parses into.
     */
    @POST("business/{profileEntityId}/getFollowers")
    fun getFollowers(@Path("profileEntityId") entityId: String, @Body request: RequestBody): Single<GetConnectionResponse>

    @POST("business/{profile_businessId}/getFollowTags")
    fun getFollowTags(@Path("profile_businessId") entityId: String, @Body request: RequestBody): Single<GetBusinessFollowTagResponse>

    @POST("business/{profile_businessId}/updateTagsFollowStatus")
    fun updateTagsFollowStatus(
        @Path("profile_businessId") entityId: String,
        @Body request: UpdateTagsStatusRequest
    ): Completable

    @POST("business/{profile_businessId}/getItems")
    fun getItems(@Path("profile_businessId") entityId: String, @Body request: GetBusinessItemsRequest): Single<GetBusinessItemsResponse>

    @POST("business/{profile_businessId}/getReviews")
    fun getReviews(@Path("profile_businessId") entityId: String, @Body request: GetProfileReviewsRequest): Single<GetProfileReviewsResponse>

    @POST("business/{profile_businessId}/updateReview")
    fun updateReview(@Path("profile_businessId") entityId: String, @Body request: UpdateReviewRequest): Completable

    /**
     * Like status and flag status on a review both send UpdateLikeStatusRequest and differ only in
     * the final path segment.
     */
    @POST("business/{profile_businessId}/reviews/{reviewerId}/reviewLikeStatus")
    fun updateReviewLikeStatus(
        @Path("profile_businessId") entityId: String,
        @Path("reviewerId") reviewerId: String,
        @Body status: UpdateLikeStatusRequest
    ): Completable

    @POST("business/{businessId}/reviews/{reviewerId}/reviewFlagStatus")
    fun updateReviewFlagStatus(
        @Path("businessId") businessId: String,
        @Path("reviewerId") reviewerId: String,
        @Body status: UpdateLikeStatusRequest
    ): Completable

    @POST("business/{businessId}/getChats")
    fun getChats(@Path("businessId") entityId: String, @Body request: RequestBody): Single<GetMyChatGroups>

    @POST("business/{businessId}/chats/{chatId}/getMessages")
    fun getChatMessages(@Path("businessId") entityId: String, @Path("chatId") chatId: String, @Body request: RequestBody): Single<GetChatMessagesResponse>

    /**
     * The same request as getChatMessages, under the name the chat screen uses.
     */
    @POST("business/{businessId}/chats/{chatId}/getMessages")
    fun getMessages(@Path("businessId") entityId: String, @Path("chatId") chatId: String, @Body request: RequestBody): Single<GetChatMessagesResponse>

    @POST("business/{businessId}/updateMuteStatus")
    fun updateMuteStatus(@Path("businessId") businessId: String, @Body request: RequestBody): Completable

    @POST("business/{businessId}/chatByClaimId/{claimId}")
    fun chatByClaimId(
        @Path("businessId") businessId: String,
        @Path("claimId") claimId: String,
        @Body request: RequestBody
    ): Single<ChatIdReponse>

    /**
     * Posting a reply returns no message object, so the chat shows the new message only after
     * getChatMessages or getMessages is called again or the caller inserts it locally.
     */
    @POST("business/{businessId}/chats/{chatId}/replyMessage")
    fun replyMessage(@Path("businessId") entityId: String, @Path("chatId") chatId: String, @Body request: RequestBody): Completable

    /**
     * This path starts with entities/ instead of business/ and is still resolved relative to the
     * base URL.
     */
    @POST("entities/{entityId}/getImageURL")
    fun getImageURL(@Path("entityId") entityId: String, @Body request: RequestBody): Single<ImageURLResponse>

    /**
     * The entity type fills the segment that other calls fill with a business id. The reply
     * entries may be null.
     */
    @POST("business/{entityType}/getEnquiryStatusList")
    fun getEnquiryStatusList(@Path("entityType") entityType: String, @Body request: RequestBody?): Single<ArrayList<String?>>

    @POST("business/{profile_businessId}/getEnquiries")
    fun getEnquiries(
        @Path("profile_businessId") businessId: String,
        @Body request: GetEnquiryRequest
    ): Single<GetEnquiriesResponse>

    /**
     * Both flags in PromoteReviewResponse default to false, so a reply missing a flag reads as
     * disabled.
     */
    @POST("business/{businessId}/promoteReview/{reviewerId}")
    fun promoteReview(
        @Path("businessId") businessId: String,
        @Path("reviewerId") reviewerId: String,
        @Body request: RequestBody
    ): Single<PromoteReviewResponse>

    @POST("business/getInstituteList")
    fun getInstituteList(@Body request: RequestBody): Single<GetConnectionResponse>

    /**
     * The entity type is the last path segment here, unlike getEnquiryStatusList, where it follows
     * business/.
     */
    @POST("business/getItemSearchKeywords/{entityType}")
    fun getItemSearchKeywords(
        @Path("entityType") entityType: String,
        @Body request: RequestBody
    ): Single<SearchKeywordResponse>

    @POST("business/{businessId}/recommendTags")
    fun recommendTags(
        @Path("businessId") entityId: String,
        @Body request: RequestBody?
    ): Single<RecommendedTagsResponse>

    /**
     * The path is prefixed with async/ and joined to the base URL like every other call.
     */
    @POST("async/business/{businessId}/asyncBusinessFlagStatus")
    fun getAsyncFlagStatus(@Path("businessId") businessId: String, @Body body: RequestBody): Single<AsyncFlagResponse>

    /**
     * The same request as getAsyncFlagStatus, under the name the institute page uses.
     */
    @POST("async/business/{businessId}/asyncBusinessFlagStatus")
    fun asyncBusinessFlagStatus(@Path("businessId") businessId: String, @Body body: RequestBody): Single<AsyncFlagResponse>
}
