/*
 * Declares a Retrofit service whose methods take their whole address from the caller through @Url,
 * so the interface fixes only the HTTP method, the request body type and the type the response is
 * parsed into. Most calls are GETs that yield one parsed response in a Single. The POST calls send
 * a search request object, serialized by the converter registered on the Retrofit instance, and
 * return the same response types as the matching GET lists. No state is kept here.
 */
package app.api

import com.zaldelor.model.GetJobsResponse
import com.zaldelor.model.`object`.GetSkillsListResponse
import com.zaldelor.model.request.SearchJobsRequest
import com.zaldelor.model.request.search.SearchRequest
import com.zaldelor.model.response.EntranceExamsResponse
import com.zaldelor.model.response.GetAlertsResponse
import com.zaldelor.model.response.GetAssociatedItemResponse
import com.zaldelor.model.response.GetConnectionResponse
import com.zaldelor.model.response.GetContactListResponse
import com.zaldelor.model.response.GetContactResponse
import com.zaldelor.model.response.GetEventsResponse
import com.zaldelor.model.response.GetInviteListResponse
import com.zaldelor.model.response.GetProspectsResponse
import com.zaldelor.model.response.GetRemarksResponse
import com.zaldelor.model.response.GetTransactionResponse
import com.zaldelor.model.response.activities.ActivitiesResponse
import com.zaldelor.model.response.activities.GetArticlesResponse
import com.zaldelor.model.response.activities.SearchArticlesRequest
import com.zaldelor.model.response.business.ClaimBusinessResponse
import com.zaldelor.model.response.business.GetBusinessItemsResponse
import com.zaldelor.model.response.business.GetItemFollowingResponse
import com.zaldelor.model.response.business.GetMembersResponse
import com.zaldelor.model.response.business.GetProfileReviewsResponse
import com.zaldelor.model.response.business.Item.GetEnquiriesResponse
import com.zaldelor.model.response.chats.GetChatMessagesResponse
import com.zaldelor.model.response.chats.GetMyChatGroups
import com.zaldelor.model.response.search.GetBusinessFollowingResponse
import com.zaldelor.model.response.tags.GetTagFollowersResponse
import com.zaldelor.model.response.tags.GetTagReferralResponse

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Body
import retrofit2.http.Url

interface EntityQueryApi {

    @GET
    fun getConnections(@Url url:String):Single<GetConnectionResponse>

    @GET
    fun getTagFollowers(@Url url:String):Single<GetTagFollowersResponse>

    @GET
    fun getBusinessFollowing(@Url url:String):
            Single<GetBusinessFollowingResponse>

    @GET
    fun getItemFollowing(@Url url:String):Single<GetItemFollowingResponse>

    @GET
    fun getMembers(@Url url:String):Single<GetMembersResponse>

    @GET
    fun getRemarks(@Url url:String):Single<GetRemarksResponse>

    @GET
    fun getEnquiries(@Url url:String):Single<GetEnquiriesResponse>

    @GET
    fun getProfileReviews(@Url url:String): Single<GetProfileReviewsResponse>

    /**
     * Returns GetConnectionResponse, the same type as getConnections, so a search result and a
     * plain list reach the caller in one shape. The body object goes through the converter, not as
     * raw bytes.
     */
    @POST
    fun searchConnections(@Url url:String,
                          @Body requestBody: SearchRequest): Single<GetConnectionResponse>

    @POST
    fun searchBusinesses(@Url url:String,
                         @Body requestBody: SearchRequest):
            Single<GetBusinessFollowingResponse>

    @POST
    fun searchItemFollowing(@Url url:String,
                            @Body requestBody: SearchRequest):
            Single<GetItemFollowingResponse>

    @GET
    fun getArticles(@Url url:String) : Single<GetArticlesResponse>

    @GET
    fun getAlerts(@Url url:String) : Single<GetAlertsResponse>

    @GET
    fun getActivities(@Url url:String) : Single<ActivitiesResponse>

    /**
     * Retrofit can return Single only through the RxJava2 call adapter, which delivers an HTTP
     * status outside 2xx to the subscriber as an error instead of as a parsed response.
     */
    @GET
    fun getTransactions(@Url url:String):
            Single<GetTransactionResponse>

    @GET
    fun getProspects(@Url url:String):
            Single<GetProspectsResponse>

    @GET
    fun getEntranceExams(@Url url:String):
            Single<EntranceExamsResponse>

    /**
     * searchJobs takes SearchJobsRequest rather than the shared SearchRequest used by the other
     * searches, yet yields the same GetJobsResponse as getJobs.
     */
    @POST
    fun searchJobs(@Url url:String, @Body requestBody:SearchJobsRequest):
            Single<GetJobsResponse>

    @GET
    fun getJobs(@Url url:String):
            Single<GetJobsResponse>

    @GET
    fun getContactList(@Url url:String):
            Single<GetContactListResponse>

    @GET
    fun getContact(@Url url:String)
        :Single<GetContactResponse>

    @GET
    fun getInviteList(@Url url:String):
            Single<GetInviteListResponse>

    /**
     * Like every method here, this returns a cold Single. Nothing is fetched until
     * subscription, and each subscription fetches again.
     */
    @GET
    fun getMyChatGroups(@Url url:String):
            Single<GetMyChatGroups>

    @GET
    fun getChatMessages(@Url url:String):
            Single<GetChatMessagesResponse>

    /**
     * searchArticles pairs with getArticles the same way, with SearchArticlesRequest as its body.
     */
    @POST
    fun searchArticles(@Url url:String,@Body body:SearchArticlesRequest):
            Single<GetArticlesResponse>

    @GET
    fun getEvents(@Url url:String):Single<GetEventsResponse>

    @GET
    fun getSkillsList(@Url url:String):
            Single<GetSkillsListResponse>

    @GET
    fun getAssociatedItems(@Url url:String):
            Single<GetAssociatedItemResponse>

    @GET
    fun getBusinessItems(@Url url:String):
            Single<GetBusinessItemsResponse>

    @GET
    fun getTagReferrals(@Url url:String):
            Single<GetTagReferralResponse>

    @GET
    fun getClaimBusinessDetails(@Url url:String):
            Single<ClaimBusinessResponse>

}
