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
    fun getConnections(@Url apiEndIndex:String):Single<GetConnectionResponse>

    @GET
    fun getTagFollowers(@Url apiEndIndex:String):Single<GetTagFollowersResponse>

    @GET
    fun getBusinessFollowing(@Url apiEndIndex:String):
            Single<GetBusinessFollowingResponse>

    @GET
    fun getItemFollowing(@Url apiEndIndex:String):Single<GetItemFollowingResponse>

    @GET
    fun getMembers(@Url apiEndIndex:String):Single<GetMembersResponse>

    @GET
    fun getRemarks(@Url apiEndIndex:String):Single<GetRemarksResponse>

    @GET
    fun getEnquiries(@Url apiEndIndex:String):Single<GetEnquiriesResponse>

    @GET
    fun getProfileReviews(@Url apiEndIndex:String): Single<GetProfileReviewsResponse>

    @POST
    fun searchConnections(@Url apiEndIndex:String,
                          @Body requestBody: SearchRequest): Single<GetConnectionResponse>

    @POST
    fun searchBusinesses(@Url apiEndIndex:String,
                         @Body requestBody: SearchRequest):
            Single<GetBusinessFollowingResponse>

    @POST
    fun searchItemFollowing(@Url apiEndIndex:String,
                            @Body requestBody: SearchRequest):
            Single<GetItemFollowingResponse>

    @GET
    fun getArticles(@Url apiEndIndex:String) : Single<GetArticlesResponse>

    @GET
    fun getAlerts(@Url apiEndIndex:String) : Single<GetAlertsResponse>

    @GET
    fun getActivities(@Url apiEndIndex:String) : Single<ActivitiesResponse>

    @GET
    fun getTransactions(@Url apiEndIndex:String):
            Single<GetTransactionResponse>

    @GET
    fun getProspects(@Url apiEndIndex:String):
            Single<GetProspectsResponse>

    @GET
    fun getEntranceExams(@Url apiEndIndex:String):
            Single<EntranceExamsResponse>

    /**
     * searchJobs and getJobs decode into the same GetJobsResponse. Search results and the plain
     * list therefore share one parsing path.
     */
    @POST
    fun searchJobs(@Url apiEndIndex:String, @Body requestBody:SearchJobsRequest):
            Single<GetJobsResponse>

    @GET
    fun getJobs(@Url apiEndIndex:String):
            Single<GetJobsResponse>

    @GET
    fun getContactList(@Url apiEndIndex:String):
            Single<GetContactListResponse>

    @GET
    fun getContact(@Url apiEndIndex:String)
        :Single<GetContactResponse>

    @GET
    fun getInviteList(@Url apiEndIndex:String):
            Single<GetInviteListResponse>

    /**
     * Like every method here, this returns a cold Single. Nothing is fetched until
     * subscription, and each subscription fetches again.
     */
    @GET
    fun getMyChatGroups(@Url apiEndIndex:String):
            Single<GetMyChatGroups>

    @GET
    fun getChatMessages(@Url apiEndIndex:String):
            Single<GetChatMessagesResponse>

    @POST
    fun searchArticles(@Url apiEndIndex:String,@Body body:SearchArticlesRequest):
            Single<GetArticlesResponse>

    @GET
    fun getEvents(@Url apiEndIndex:String):Single<GetEventsResponse>

    @GET
    fun getSkillsList(@Url apiEndIndex:String):
            Single<GetSkillsListResponse>

    @GET
    fun getAssociatedItems(@Url apiEndIndex:String):
            Single<GetAssociatedItemResponse>

    @GET
    fun getBusinessItems(@Url apiEndIndex:String):
            Single<GetBusinessItemsResponse>

    @GET
    fun getTagReferrals(@Url apiEndIndex:String):
            Single<GetTagReferralResponse>

    @GET
    fun getClaimBusinessDetails(@Url apiEndIndex:String):
            Single<ClaimBusinessResponse>

}
