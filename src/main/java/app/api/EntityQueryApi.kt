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

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Body
import retrofit2.http.Url

interface EntityQueryApi {

    @GET
    fun getConnections(@Url apiEndIndex:String):Observable<GetConnectionResponse>

    @GET
    fun getTagFollowers(@Url apiEndIndex:String):Observable<GetTagFollowersResponse>

    @GET
    fun getBusinessFollowing(@Url apiEndIndex:String):
            Observable<GetBusinessFollowingResponse>

    @GET
    fun getItemFollowing(@Url apiEndIndex:String):Observable<GetItemFollowingResponse>

    @GET
    fun getMembers(@Url apiEndIndex:String):Observable<GetMembersResponse>

    @GET
    fun getRemarks(@Url apiEndIndex:String):Observable<GetRemarksResponse>

    @GET
    fun getEnquiries(@Url apiEndIndex:String):Observable<GetEnquiriesResponse>

    @GET
    fun getProfileReviews(@Url apiEndIndex:String): Observable<GetProfileReviewsResponse>

    @POST
    fun searchConnections(@Url apiEndIndex:String,
                          @Body requestBody: SearchRequest): Observable<GetConnectionResponse>

    @POST
    fun searchBusinesses(@Url apiEndIndex:String,
                         @Body requestBody: SearchRequest):
            Observable<GetBusinessFollowingResponse>

    @POST
    fun searchItemFollowing(@Url apiEndIndex:String,
                            @Body requestBody: SearchRequest):
            Observable<GetItemFollowingResponse>

    @GET
    fun getArticles(@Url apiEndIndex:String) : Observable<GetArticlesResponse>

    @GET
    fun getAlerts(@Url apiEndIndex:String) : Observable<GetAlertsResponse>

    @GET
    fun getActivities(@Url apiEndIndex:String) : Observable<ActivitiesResponse>

    @GET
    fun getTransactions(@Url apiEndIndex:String):
            Observable<GetTransactionResponse>

    @GET
    fun getProspects(@Url apiEndIndex:String):
            Observable<GetProspectsResponse>

    @GET
    fun getEntranceExams(@Url apiEndIndex:String):
            Observable<EntranceExamsResponse>

    /**
     * searchJobs and getJobs decode into the same GetJobsResponse. Search results and the plain
     * list therefore share one parsing path.
     */
    @POST
    fun searchJobs(@Url apiEndIndex:String, @Body requestBody:SearchJobsRequest):
            Observable<GetJobsResponse>

    @GET
    fun getJobs(@Url apiEndIndex:String):
            Observable<GetJobsResponse>

    @GET
    fun getContactList(@Url apiEndIndex:String):
            Observable<GetContactListResponse>

    @GET
    fun getContact(@Url apiEndIndex:String)
        :Observable<GetContactResponse>

    @GET
    fun getInviteList(@Url apiEndIndex:String):
            Observable<GetInviteListResponse>

    /**
     * Like every method here, this returns a cold Observable. Nothing is fetched until
     * subscription, and each subscription fetches again.
     */
    @GET
    fun getMyChatGroups(@Url apiEndIndex:String):
            Observable<GetMyChatGroups>

    @GET
    fun getChatMessages(@Url apiEndIndex:String):
            Observable<GetChatMessagesResponse>

    @POST
    fun searchArticles(@Url apiEndIndex:String,@Body body:SearchArticlesRequest):
            Observable<GetArticlesResponse>

    @GET
    fun getEvents(@Url apiEndIndex:String):Observable<GetEventsResponse>

    @GET
    fun getSkillsList(@Url apiEndIndex:String):
            Observable<GetSkillsListResponse>

    @GET
    fun getAssociatedItems(@Url apiEndIndex:String):
            Observable<GetAssociatedItemResponse>

    @GET
    fun getBusinessItems(@Url apiEndIndex:String):
            Observable<GetBusinessItemsResponse>

    @GET
    fun getTagReferrals(@Url apiEndIndex:String):
            Observable<GetTagReferralResponse>

    @GET
    fun getClaimBusinessDetails(@Url apiEndIndex:String):
            Observable<ClaimBusinessResponse>

}
