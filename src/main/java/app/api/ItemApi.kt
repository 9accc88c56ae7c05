/*
 * Declares Retrofit endpoints that act on one item belonging to a business, covering its media,
 * tags, reviews, members, admins, chats, enquiries, events, prices and program documents. Every
 * call is a POST to a relative path whose business and item ids, and for some calls a tag,
 * reviewer, member, chat, enquiry or admin id, are filled in from @Path arguments. Calls that only
 * change something on the server return Completable, and lookups return a Single holding one
 * parsed response. The interface keeps no state between calls.
 */
package app.api

import app.model.response.ChatIdReponse
import app.model.response.CreateItemResponse
import app.model.response.ImageURLResponse
import app.model.response.ProgramGuidelinesResponse
import app.model.response.PromoteReviewResponse
import app.model.response.ShareIdResponse

import com.zaldelor.enumeration.EntityTypeEnum
import com.zaldelor.model.`object`.ProfileNode
import com.zaldelor.model.request.GetEnquiryRequest
import com.zaldelor.model.request.UpdateEventRequest
import com.zaldelor.model.request.UpdateFollowerStatusRequest
import com.zaldelor.model.request.UpdateItemPriceRequest
import com.zaldelor.model.request.UpdateItemRequest
import com.zaldelor.model.request.business.CreateBusinessItemRequest
import com.zaldelor.model.request.business.CreateBusinessTagRequest
import com.zaldelor.model.request.business.GetProfileReviewsRequest
import com.zaldelor.model.request.business.ProgramEligiblityRequest
import com.zaldelor.model.request.business.RateParametersRequest
import com.zaldelor.model.request.business.UpdateLikeStatusRequest
import com.zaldelor.model.request.business.UpdateReviewRequest
import com.zaldelor.model.request.followtag.UpdateTagsStatusRequest
import com.zaldelor.model.response.AsyncFlagResponse
import com.zaldelor.model.response.GetConnectionResponse
import com.zaldelor.model.response.GetEventsResponse
import com.zaldelor.model.response.GetFollowItemInfo
import com.zaldelor.model.response.GetRemarksResponse
import com.zaldelor.model.response.GetTagDetailsResponse
import com.zaldelor.model.response.RecommendedTagsResponse
import com.zaldelor.model.response.business.GetItemTypesResponse
import com.zaldelor.model.response.business.GetMembersResponse
import com.zaldelor.model.response.business.GetProfileReviewsResponse
import com.zaldelor.model.response.business.Item.GetEnquiriesResponse
import com.zaldelor.model.response.business.Item.GetItemPriceResponse
import com.zaldelor.model.response.business.Item.GetItemRecommendationsResponse
import com.zaldelor.model.response.business.Item.ItemProfileInfo
import com.zaldelor.model.response.business.Item.ProgramEligiblityResponse
import com.zaldelor.model.response.chats.GetChatMessagesResponse
import com.zaldelor.model.response.chats.GetMyChatGroups
import com.zaldelor.model.response.search.GetBusinessFollowingResponse
import com.zaldelor.model.response.tags.GetMyItemTagResponse
import com.zaldelor.model.response.tags.GetTagFollowersResponse
import com.zaldelor.model.response.tags.GetTagReferralResponse

import io.reactivex.Completable
import io.reactivex.Single

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Retrofit requires the base URL to end in a slash. Because none of these paths starts with one,
 * each is appended after the base URL's own path instead of replacing it.
 */
interface ItemApi {


    /**
     * A raw okhttp3 RequestBody bypasses the converter and is sent as built, with its own content
     * type, so the caller decides the encoding, such as a multipart file. The reply is parsed into
     * ImageURLResponse.
     */
    @POST("business/{businessId}/items/{itemId}/updateBrochure")
    fun updateBrochure(@Path("businessId") businessId: String,
                       @Path("itemId") itemId: String,
                       @Body requestBody: RequestBody):
            Single<ImageURLResponse>




    /**
     * Unlike the business/ calls, this one addresses the item under entities/{entityId}, yet reads
     * back the same ImageURLResponse as updateBrochure.
     */
    @POST("entities/{entityId}/items/{itemId}/getImageURL")
    fun getImageUrl(@Path("entityId") entityId: String,
                    @Path("itemId") itemId: String,
                    @Body requestBody: RequestBody):
            Single<ImageURLResponse>


    /**
     * A Completable carries no value. It completes when the server answers with a 2xx status,
     * whatever body it sends, and errors otherwise, so callers learn only success or failure.
     */
    @POST("business/{businessId}/items/{itemId}/removeFollower")
    fun removeFollower(@Path("businessId") businessId: String,
                       @Path("itemId") itemId: String,
                       @Body requestBody: RequestBody): Completable

    @POST("business/{businessId}/items/{itemId}/suggestEdit")
    fun suggestEdit(@Path("businessId") businessId: String,
                    @Path("itemId") itemId: String,
                    @Body requestBody: RequestBody): Completable

    /**
     * The lookup is a POST, so whatever the caller puts in requestBody is sent along with the ids
     * in the path, and the parsed GetEventsResponse arrives as the Single's one value.
     */
    @POST("business/{businessId}/items/{itemId}/getEvents")
    fun getEvents(@Path("businessId") businessId: String,
                  @Path("itemId") itemId: String, @Body requestBody: RequestBody):
            Single<GetEventsResponse>

    /**
     * A typed body such as UpdateEventRequest is serialized by the converter on the Retrofit
     * instance. The raw RequestBody parameters elsewhere are sent exactly as the caller built
     * them.
     */
    @POST("business/{businessId}/items/{itemId}/updateEvent")
    fun updateEvent(@Path("businessId") businessId: String,
                    @Path("itemId") itemId: String, @Body requestBody: UpdateEventRequest): Completable

    /**
     * The only call addressed by type rather than by business and item. Retrofit turns entityType
     * into its path segment through the converter's string conversion, which by default is
     * toString(), so an enum constant without an override gives its name.
     */
    @POST("business/getItemType/{entityType}")
    fun getItemTypes(@Path("entityType") entityType: EntityTypeEnum,
                     @Body requestBody: RequestBody):
            Single<GetItemTypesResponse>

    @POST("business/{profile_businessId}/items/{profile_itemId}/updateRating")
    fun updateRating(@Path("profile_businessId") profileBusinessId: String,
                     @Path("profile_itemId") profileItemId: String,
                     @Body requestBody: RequestBody): Completable

    /**
     * The review is addressed by reviewerId under the item, so the path carries three ids. The
     * same shape is used by updateReviewLikeStatus and reviewFlagStatus.
     */
    @POST("business/{profile_businessId}/items/{profile_itemId}/reviews/{reviewerId}/updateOwnerResponse")
    fun updateOwnerResponse(@Path("profile_businessId") profileBusinessId: String,
                            @Path("profile_itemId") profileItemId: String,
                            @Path("reviewerId") reviewerId: String,
                            @Body requestBody: RequestBody): Completable

    @POST("business/{businessId}/items/{itemId}/admins/{adminId}/removeAccess")
    fun removeAccess(@Path("businessId") businessId: String,
                          @Path("itemId") itemId: String,
                          @Path("adminId") adminId: String,
                          @Body requestBody: RequestBody): Completable

    /**
     * The tag_ placeholder names differ from dropTag's, but both fill the same
     * business/…/items/…/tags/… shape; only the names inside the template change.
     */
    @POST("business/{tag_businessId}/items/{tag_itemId}/tags/{tagId}/getReferrals")
    fun getTagReferrals(@Path("tag_businessId") businessId: String,
                        @Path("tag_itemId") itemId: String,
                        @Path("tagId") tagId: String,
                        @Body requestBody: RequestBody):
            Single<GetTagReferralResponse>

    @POST("business/{tag_businessId}/items/{tag_itemId}/tags/{tagId}/getFollowers")
    fun getTagFollowers(@Path("tag_businessId") businessId: String,
                        @Path("tag_itemId") itemId: String,
                        @Path("tagId") tagId: String,
                        @Body requestBody: RequestBody):
            Single<GetTagFollowersResponse>

    @POST("business/{businessId}/items/{itemId}/tags/{tagId}/dropTag")
    fun dropTag(@Path("businessId") businessId: String,
                @Path("itemId") itemId: String,
                @Path("tagId") tagId: String,
                @Body requestBody: RequestBody): Completable

    /**
     * dropAdminAccess names no admin in the path, unlike removeAccess, which puts adminId under
     * admins/.
     */
    @POST("business/{businessId}/items/{itemId}/dropAdminAccess")
    fun dropAdminAccess(@Path("businessId") businessId: String,
                        @Path("itemId") itemId: String,
                        @Body requestBody: RequestBody): Completable

    /**
     * Reviews are fetched with a typed GetProfileReviewsRequest body and written with
     * UpdateReviewRequest, both serialized by the converter.
     */
    @POST("business/{profile_businessId}/items/{profile_itemId}/getReviews")
    fun getReviews(@Path("profile_businessId") businessId: String,
                   @Path("profile_itemId") itemId: String,
                   @Body requestBody: GetProfileReviewsRequest):
            Single<GetProfileReviewsResponse>

    @POST("business/{profile_businessId}/items/{profile_itemId}/updateReview")
    fun updateReview(@Path("profile_businessId") businessId: String,
                     @Path("profile_itemId") itemId: String,
                     @Body requestBody: UpdateReviewRequest): Completable

    /**
     * Chat groups of this item come back as GetMyChatGroups, the type
     * EntityQueryApi.getMyChatGroups also returns for a caller-built URL.
     */
    @POST("business/{businessId}/items/{itemId}/getChats")
    fun getChats(@Path("businessId") businessId: String,
                 @Path("itemId") itemId: String,
                 @Body requestBody: RequestBody):
            Single<GetMyChatGroups>

    /**
     * The only item call whose path has no itemId. Everything describing the item travels in
     * CreateBusinessItemRequest, and the server's reply is parsed into CreateItemResponse.
     */
    @POST("business/{businessId}/createItem")
    fun createItem(@Path("businessId") businessId: String,
                   @Body requestBody: CreateBusinessItemRequest):
            Single<CreateItemResponse>

    @POST("business/{businessId}/items/{itemId}/updateEmailId")
    fun updateEmailId(@Path("businessId") businessId: String,
                      @Path("itemId") itemId: String,
                      @Body requestBody: RequestBody): Completable

    @POST("business/{businessId}/items/{itemId}/createTag")
    fun createTag(@Path("businessId") businessId: String,
                  @Path("itemId") itemId: String,
                  @Body requestBody: CreateBusinessTagRequest):
            Single<CreateBusinessTagRequest>

    @POST("business/{businessId}/items/{itemId}/tags/{tagId}/updateTagModerators")
    fun updateTagModerators(@Path("businessId") businessId: String,
                            @Path("itemId") itemId: String,
                            @Path("tagId") tagId: String,
                            @Body requestBody: RequestBody): Completable

    @POST("business/{profile_businessId}/items/{profile_itemId}/reviews/{reviewerId}/reviewLikeStatus")
    fun updateReviewLikeStatus(@Path("profile_businessId") businessId: String,
                               @Path("profile_itemId") itemId: String,
                               @Path("reviewerId") reviewerId: String,
                               @Body requestBody: UpdateLikeStatusRequest): Completable

    /**
     * getFollowTags reads the item's follow tags as GetFollowItemInfo. updateTagsFollowStatus
     * below writes them back with a typed UpdateTagsStatusRequest, and both use the profile_
     * placeholders.
     */
    @POST("business/{profile_businessId}/items/{profile_itemId}/getFollowTags")
    fun getFollowTags(@Path("profile_businessId") businessId: String,
                      @Path("profile_itemId") itemId: String,
                      @Body requestBody: RequestBody):
            Single<GetFollowItemInfo>

    @POST("business/{profile_businessId}/items/{profile_itemId}/updateTagsFollowStatus")
    fun updateTagsFollowStatus(@Path("profile_businessId") businessId: String,
                      @Path("profile_itemId") itemId: String,
                               @Body requestBody: UpdateTagsStatusRequest): Completable

    @POST("business/{businessId}/items/{itemId}/getSimilarBusinesses")
    fun getSimilarBusinesses(@Path("businessId") businessId: String,
                             @Path("itemId") itemId: String,
                             @Body requestBody: RequestBody):
            Single<GetBusinessFollowingResponse>


    @POST("business/{businessId}/items/{itemId}/recommendTags")
    fun recommendTags(@Path("businessId") businessId: String,
                      @Path("itemId") itemId: String,
                      @Body requestBody: RequestBody):
            Single<RecommendedTagsResponse>

    /**
     * Members are listed, added and removed through three paths. Removal names the member in the
     * path, while additions go in the raw body.
     */
    @POST("business/{businessId}/items/{itemId}/getItemMembers")
    fun getItemMembers(@Path("businessId") businessId: String,
                       @Path("itemId") itemId: String,
                       @Body requestBody: RequestBody): Single<GetMembersResponse>

    @POST("business/{businessId}/items/{itemId}/addItemMembers")
    fun addItemMembers(@Path("businessId") businessId: String,
                       @Path("itemId") itemId: String,
                       @Body requestBody: RequestBody): Completable

    @POST("business/{businessId}/items/{itemId}/members/{memberId}/removeItemMember")
    fun removeItemMember(@Path("businessId") businessId: String,
                         @Path("itemId") itemId: String,
                         @Path("memberId") memberId: String,
                         @Body requestBody: RequestBody): Completable

    /**
     * The body is parsed straight into Set<ProfileNode> with no wrapper type, so the converter
     * must build a Set. Whether duplicate nodes collapse depends on how ProfileNode defines
     * equality.
     */
    @POST("business/{businessId}/items/{itemId}/getItemAdmins")
    fun getItemAdmins(@Path("businessId") businessId: String,
                         @Path("itemId") itemId: String,
                         @Body requestBody: RequestBody): Single<Set<ProfileNode>>

    @POST("business/{businessId}/items/{itemId}/addItemAdmins")
    fun addItemAdmins(@Path("businessId") businessId: String,
                       @Path("itemId") itemId: String,
                       @Body requestBody: RequestBody): Completable

    @POST("business/{profile_businessId}/items/{profile_itemId}/getRecommendations")
    fun getRecommendations(@Path("profile_businessId") businessId: String,
                           @Path("profile_itemId") itemId: String,
                           @Body requestBody: RequestBody):
            Single<GetItemRecommendationsResponse>


    /**
     * The enquiry is named in the path here, whereas getEnquiries and addEnquiry stay at item
     * level with their details in the body.
     */
    @POST("business/{businessId}/items/{itemId}/enquiry/{enquiryId}/updateEnquiry")
    fun updateEnquiry(@Path("businessId") businessId: String,
                      @Path("itemId") itemId: String,
                      @Path("enquiryId") enquiryId: String,
                      @Body body: RequestBody): Completable

    /**
     * getEnquiries is one of the few lookups with a typed body, GetEnquiryRequest, rather than a
     * raw RequestBody.
     */
    @POST("business/{profile_businessId}/items/{profile_itemId}/getEnquiries")
    fun getEnquiries(@Path("profile_businessId") businessId: String,
                     @Path("profile_itemId") itemId: String,
                     @Body requestBody: GetEnquiryRequest):
            Single<GetEnquiriesResponse>

    @POST("business/{businessId}/items/{itemId}/getMyTags")
    fun getMyItemTags(@Path("businessId") businessId: String,
                  @Path("itemId") itemId: String,
                  @Body requestBody: RequestBody):
            Single<GetMyItemTagResponse>

    /**
     * Followers of the item come back as GetConnectionResponse, the same type
     * EntityQueryApi.getConnections and searchConnections produce.
     */
    @POST("business/{profileEntityId}/items/{profileItemId}/getFollowers")
    fun getFollowers(@Path("profileEntityId") profileEntityId: String,
                     @Path("profileItemId") profileItemId: String,
                     @Body requestBody: RequestBody):
            Single<GetConnectionResponse>


    /**
     * Messages are read from chats/{chatId}/getMessages and written to the sibling replyMessage
     * path, so both need the chat id alongside the business and item ids.
     */
    @POST("business/{businessId}/items/{itemId}/chats/{chatId}/getMessages")
    fun getChatMessages(@Path("businessId") businessId: String,
                        @Path("itemId") itemId: String,
                        @Path("chatId") chatId: String,
                        @Body body: RequestBody):
            Single<GetChatMessagesResponse>

    /**
     * The same request as getChatMessages, under the name the chat screen uses.
     */
    @POST("business/{businessId}/items/{itemId}/chats/{chatId}/getMessages")
    fun getMessages(@Path("businessId") businessId: String,
                        @Path("itemId") itemId: String,
                        @Path("chatId") chatId: String,
                        @Body body: RequestBody):
            Single<GetChatMessagesResponse>

    @POST("business/{businessId}/items/{itemId}/chats/{chatId}/replyMessage")
    fun replyMessage(@Path("businessId") businessId: String,
                     @Path("itemId") itemId: String, @Path("chatId") chatId: String,
                      @Body body: RequestBody): Completable

    /**
     * The async/ prefix puts this status check under a separate branch of the base URL while
     * keeping the business and item ids as path segments.
     */
    @POST("async/business/{businessId}/items/{itemId}/asyncItemFlagStatus")
    fun getAsyncItemFlagStatus(@Path("businessId") businessId: String, @Path("itemId") itemId: String,
                                  @Body body: RequestBody):
            Single<AsyncFlagResponse>

    @POST("business/{profile_businessId}/items/{profile_itemId}/reviews/{reviewerId}/reviewFlagStatus")
    fun reviewFlagStatus(@Path("profile_businessId") businessId: String,
                         @Path("profile_itemId") itemId: String,
                         @Path("reviewerId") reviewerId: String,
                         @Body body: RequestBody):
            Completable

    /**
     * Unlike the other chat calls, openChat takes no chatId. It returns a Single so the caller
     * receives a ChatIdReponse rather than bare completion.
     */
    @POST("business/{businessId}/items/{itemId}/openChat")
    fun openChat(@Path("businessId") businessId: String,
                 @Path("itemId") itemId: String,
                 @Body body: RequestBody): Single<ChatIdReponse>


    /**
     * The full item update is a typed UpdateItemRequest. Single fields such as the e-mail, phone
     * number, web link and wall picture each have their own raw-body call.
     */
    @POST("business/{businessId}/items/{itemId}/updateItem")
    fun updateItem(@Path("businessId") businessId: String,
                   @Path("itemId") itemId: String,
                   @Body body: UpdateItemRequest):
            Completable


    @POST("business/{businessId}/items/{itemId}/updateMuteStatus")
    fun updateMuteStatus(@Path("businessId") businessId: String,
                         @Path("itemId") itemId: String,
                         @Body body: RequestBody): Completable

    /**
     * The share link comes back inside ShareIdResponse, the Single's one value.
     */
    @POST("business/{businessId}/items/{itemId}/tags/{tagId}/getTagShareLink")
    fun getTagShareLink(@Path("businessId") businessId: String,
                        @Path("itemId") itemId: String,
                        @Path("tagId") tagId: String,
                        @Body body: RequestBody): Single<ShareIdResponse>

    /**
     * updateParamsRatings sends a typed RateParametersRequest, whereas updateRating earlier sends
     * a raw body; both address the item through the profile_ placeholders.
     */
    @POST("business/{profile_businessId}/items/{profile_itemId}/updateParamsRatings")
    fun updateParamsRatings(@Path("profile_businessId") businessId: String,
                            @Path("profile_itemId") itemId: String,
                            @Body body: RateParametersRequest):
            Completable

    /**
     * Referral invitations share the tag_ path shape of getTagReferrals, which reads referrals
     * back as GetTagReferralResponse.
     */
    @POST("business/{tag_businessId}/items/{tag_itemId}/tags/{tagId}/inviteReferrals")
    fun inviteTagReferrals(@Path("tag_businessId") businessId: String,
                           @Path("tag_itemId") itemId: String,
                           @Path("tagId") tagId: String,
                           @Body body: RequestBody): Completable

    /**
     * Returns ItemProfileInfo itself as the Single's value, with no response wrapper type around
     * it.
     */
    @POST("business/{profile_businessId}/items/{profile_itemId}/getProfileInfo")
    fun getProfileInfo(@Path("profile_businessId") businessId: String,
                       @Path("profile_itemId") itemId: String,
                       @Body body: RequestBody): Single<ItemProfileInfo>

    /**
     * Guidelines are read here as ProgramGuidelinesResponse and written by updateItemGuidelines
     * below as a raw body.
     */
    @POST("business/{profile_businessId}/items/{profile_itemId}/getItemGuildelines")
    fun getItemGuidelines(@Path("profile_businessId") businessId: String,
                          @Path("profile_itemId") itemId: String, @Body body: RequestBody):
            Single<ProgramGuidelinesResponse>

    @POST("business/{businessId}/items/{itemId}/updateItemGuidelines")
    fun updateItemGuidelines(@Path("businessId") businessId: String,
                             @Path("itemId") itemId: String, @Body body: RequestBody):
            Completable

    /**
     * Terms are read as ProgramEligiblityResponse and written by updateItemTermsnCondition with
     * the typed ProgramEligiblityRequest. The write goes through the converter, while the read
     * sends a raw body.
     */
    @POST("business/{profile_businessId}/items/{profile_itemId}/getItemTermsnCondition")
    fun getItemTermsnCondition(@Path("profile_businessId") businessId: String,
                                  @Path("profile_itemId") itemId: String, @Body body: RequestBody):
            Single<ProgramEligiblityResponse>

    @POST("business/{businessId}/items/{itemId}/updateItemTermsnCondition")
    fun updateItemTermsnCondition(@Path("businessId") businessId: String,
                                     @Path("itemId") itemId: String, @Body body: ProgramEligiblityRequest):
            Completable

    @POST("business/{businessId}/items/{itemId}/updateWebLink")
    fun updateWebLink(@Path("businessId") businessId: String,
                      @Path("itemId") itemId: String,
                      @Body body: RequestBody): Completable

    @POST("business/{businessId}/item/{itemId}/tags/{tagId}/getTagDetails")
    fun getTagDetails(@Path("businessId") businessId: String,
                      @Path("itemId") itemId: String,
                      @Path("tagId") tagId: String,
                      @Body body: RequestBody): Single<GetTagDetailsResponse>


    /**
     * Here reviewerId is the last path segment after promoteReview, unlike the
     * reviews/{reviewerId}/… calls, and the reply is parsed into PromoteReviewResponse.
     */
    @POST("business/{businessId}/items/{itemId}/promoteReview/{reviewerId}")
    fun promoteReview(@Path("businessId") businessId: String,
                      @Path("itemId") itemId: String,
                      @Path("reviewerId") reviewerId: String,
                      @Body body: RequestBody): Single<PromoteReviewResponse>

    @POST("business/{businessId}/items/{itemId}/getEnquiry")
    fun getEnquiry(@Path("businessId") businessId: String,
                   @Path("itemId") itemId: String,
                   @Body body: RequestBody): Completable

    @POST("business/{businessId}/items/{itemId}/addEnquiry")
    fun addEnquiry(@Path("businessId") businessId: String,
                   @Path("itemId") itemId: String,
                   @Body body: RequestBody): Completable

    /**
     * Remarks for one enquiry are read from its own path and come back as GetRemarksResponse.
     * addEnquiryRemark posts at item level, with no enquiry id in its path.
     */
    @POST("business/{businessId}/items/{itemId}/enquiries/{enquiry_id}/getEnquiryRemarks")
    fun getEnquiryRemarks(@Path("businessId") businessId: String,
                          @Path("itemId") itemId: String,
                          @Path("enquiry_id") enquiryId: String,
                          @Body body: RequestBody): Single<GetRemarksResponse>

    @POST("business/{businessId}/items/{itemId}/addEnquiryRemark")
    fun addEnquiryRemark(@Path("businessId") businessId: String,
                         @Path("itemId") itemId: String,
                         @Body body: RequestBody): Completable

    /**
     * Price is read under the profile_ placeholders as GetItemPriceResponse and written by
     * updateItemPrice with a typed UpdateItemPriceRequest.
     */
    @POST("business/{profile_businessId}/items/{profile_itemId}/getItemPrice")
    fun getItemPrice(@Path("profile_businessId") profileEntityId: String,
                     @Path("profile_itemId") profileItemId: String,
                     @Body body: RequestBody): Single<GetItemPriceResponse>

    @POST("business/{businessId}/items/{itemId}/updatePhoneNo")
    fun updatePhoneNo(@Path("businessId") businessId: String, @Path("itemId") itemId: String,
                      @Body body: RequestBody): Completable

    @POST("business/{businessId}/items/{itemId}/updateItemPrice")
    fun updateItemPrice(@Path("businessId") businessId: String, @Path("itemId") itemId: String,
                        @Body body: UpdateItemPriceRequest): Completable

    /**
     * The path stops at the tag, so anything identifying a follower can only travel in
     * UpdateFollowerStatusRequest.
     */
    @POST("business/{tag_businessId}/items/{tag_itemId}/tags/{tagId}/updateTagFollowerStatus")
    fun updateTagFollowerStatus(@Path("tag_businessId") businessId: String,
                                @Path("tag_itemId") itemId: String,
                                @Path("tagId") tagId: String,
                                @Body body: UpdateFollowerStatusRequest): Completable


    @POST("business/{businessId}/items/{itemId}/dropProgramSyllabus/{imageURL}")
    fun dropProgramSyllabus(@Path("businessId") businessId: String, @Path("itemId") itemId: String,
                            @Path("imageURL") imageURL: String, @Body body: RequestBody):
            Completable

    /**
     * An Int path value becomes its decimal text, so position 2 gives
     * …/insertProgramSyllabus/position/2. The reply is parsed into ImageURLResponse.
     */
    @POST("business/{businessId}/items/{itemId}/insertProgramSyllabus/position/{position}")
    fun insertProgramSyllabus(@Path("businessId") businessId: String, @Path("itemId") itemId: String,
                              @Path("position") position: Int, @Body body: RequestBody):
            Single<ImageURLResponse>

    @POST("business/{businessId}/items/{itemId}/updateWallPic")
    fun updateWallPic(@Path("businessId") businessId: String, @Path("itemId") itemId: String, @Body body: RequestBody): Completable

    /**
     * followItem and unFollowItem differ only in the last path segment, so the server tells the
     * two actions apart by path, not by body.
     */
    @POST("business/{businessId}/items/{itemId}/followItem")
    fun followItem(@Path("businessId") businessId: String, @Path("itemId") itemId: String, @Body body: RequestBody): Completable

    @POST("business/{businessId}/items/{itemId}/unFollowItem")
    fun unFollowItem(@Path("businessId") businessId: String, @Path("itemId") itemId: String, @Body body: RequestBody): Completable

    /**
     * Its Completable reports only success or failure, so a caller needing the item's state
     * afterwards has to fetch it again, for example through getProfileInfo.
     */
    @POST("business/{businessId}/items/{itemId}/dropItem")
    fun dropItem(@Path("businessId") businessId: String, @Path("itemId") itemId: String,
                 @Body body: RequestBody): Completable

}
