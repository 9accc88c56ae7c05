/*
 * Declares the backend's HTTP endpoints as a Retrofit interface: a Retrofit instance generates the
 * implementation, and each method builds one request from its annotations. Every call returns an
 * RxJava Single, which emits the decoded response body, or a Completable, which only signals
 * success or failure. Both are cold, so nothing is sent until subscription, and each new
 * subscription sends the request again. @Path values are substituted into the relative URL against
 * Retrofit's base URL. @Body values are either OkHttp RequestBody objects sent as the caller built
 * them or model objects serialized by the registered converter. Every endpoint except two GETs is
 * a POST, including reads.
 */
package app.api

import com.zaldelor.enumeration.EntityTypeEnum
import com.zaldelor.enumeration.SkillTypeEnum
import com.zaldelor.model.ApplicationAuthInfo
import com.zaldelor.model.GetJobsResponse
import com.zaldelor.model.JobInfo
import com.zaldelor.model.`object`.BlogTokenResponse
import com.zaldelor.model.`object`.Country
import com.zaldelor.model.`object`.GetSkillsListResponse
import com.zaldelor.model.`object`.ProfileNode
import com.zaldelor.model.`object`.Skill
import com.zaldelor.model.`object`.SkillProfileInfo
import com.zaldelor.model.request.CreateActivityRequest
import com.zaldelor.model.request.SearchJobsRequest
import com.zaldelor.model.request.TrackerInfo
import com.zaldelor.model.request.search.SearchRequest
import com.zaldelor.model.response.EntranceExamsResponse
import com.zaldelor.model.response.ExamProfileInfo
import com.zaldelor.model.response.GetAlertsResponse
import com.zaldelor.model.response.GetConnectionResponse
import com.zaldelor.model.response.GetEventsResponse
import com.zaldelor.model.response.GetSkillCategoriesResponse
import com.zaldelor.model.response.GetTransactionResponse
import com.zaldelor.model.response.PromoteInfo
import com.zaldelor.model.response.SponsorResponse
import com.zaldelor.model.response.User
import com.zaldelor.model.response.VerifyOTPResponse
import com.zaldelor.model.response.activities.ActivitiesResponse
import com.zaldelor.model.response.activities.ActivityInfo
import com.zaldelor.model.response.activities.Article
import com.zaldelor.model.response.activities.GetArticlesResponse
import com.zaldelor.model.response.activities.GetCommentsResponse
import com.zaldelor.model.response.activities.SearchArticlesRequest
import com.zaldelor.model.response.business.BusinessProfileInfo
import com.zaldelor.model.response.business.GetItemFollowingResponse
import com.zaldelor.model.response.business.Item.ItemProfileInfo
import com.zaldelor.model.response.search.GetBusinessFollowingResponse
import com.zaldelor.model.response.tags.GetTagsLikedListResponse
import com.zaldelor.model.response.tags.HashTag

import app.info.ApplicationInfo
import app.model.response.ImageURLResponse

import io.reactivex.Completable
import io.reactivex.Single

import okhttp3.RequestBody

import org.json.JSONObject

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * A non-2xx status makes the returned Single or Completable fail with Retrofit's HttpException,
 * and a network failure makes it fail with an IOException. Both arrive through onError, so every
 * subscription needs an error handler.
 */
interface ApiService {

    // --------------------------------- Auth API
    @POST("auth/gocheckLogin")
    fun login(@Body request: RequestBody): Single<VerifyOTPResponse>

    @POST("auth/forceSignUp/{claimId}")
    fun skipClaim(
        @Path("claimId") claimId: String
    ): Single<VerifyOTPResponse>

    // --------------------------------- Share API
    @POST("share/e/{shareId}")
    fun getSharedExamProfile(
        @Path("shareId") shareId: String,
        @Body requestBody: RequestBody
    ): Single<ExamProfileInfo>

    /**
     * The share/ read endpoints from getSharedExamProfile to getSharedActivity differ only in the
     * single letter after share/ and in the model the response is decoded into. Adding another
     * kind therefore means a new letter and a new return type together.
     */
    @POST("share/u/{shareId}")
    fun getSharedUser(
        @Path("shareId") shareId: String,
        @Body requestBody: RequestBody
    ): Single<User>

    @POST("share/s/{shareId}")
    fun getSharedSkillProfile(
        @Path("shareId") shareId: String,
        @Body requestBody: RequestBody
    ): Single<SkillProfileInfo>

    @POST("share/i/{shareId}")
    fun getSharedItemProfile(
        @Path("shareId") shareId: String,
        @Body requestBody: RequestBody
    ): Single<ItemProfileInfo>

    @POST("share/b/{shareId}")
    fun getSharedBusinessProfile(
        @Path("shareId") shareId: String,
        @Body requestBody: RequestBody
    ): Single<BusinessProfileInfo>

    @POST("share/a/{shareId}")
    fun getSharedActivity(
        @Path("shareId") shareId: String,
        @Body requestBody: RequestBody
    ): Single<ActivityInfo>

    /**
     * Uses the same share/{letter}/{id} shape as the reads above but returns Completable, so any
     * response body is discarded.
     */
    @POST("share/t/{shareId}")
    fun shareTag(
        @Path("shareId") shareId: String,
        @Body requestBody: RequestBody
    ): Completable

    /**
     * shareExam and shareEvent put the id before the action name, the reverse of the
     * share/{letter}/{id} form, and both ignore the response body.
     */
    @POST("share/{examId}/shareExam")
    fun shareExam(
        @Path("examId") examId: String,
        @Body requestBody: RequestBody
    ): Completable

    @POST("share/{eventId}/shareEvent")
    fun shareEvent(
        @Path("eventId") eventId: String,
        @Body requestBody: RequestBody
    ): Completable

    /**
     * The user, item and business profile shares all take a parameter named shareId. Only the last
     * path segment tells them apart.
     */
    @POST("share/{shareId}/userProfile")
    fun shareUserProfile(
        @Path("shareId") shareId: String, @Body requestBody: RequestBody
    ): Completable

    @POST("share/{shareId}/itemProfile")
    fun shareItemProfile(
        @Path("shareId") shareId: String, @Body requestBody: RequestBody
    ): Completable

    @POST("share/{shareId}/businessProfile")
    fun shareBusinessProfile(
        @Path("shareId") shareId: String, @Body requestBody: RequestBody
    ): Completable

    // --------------------------------- Entity API
    @POST("entities/{entityId}/activities/{activityId}/addComment")
    fun addComment(
        @Path("entityId") entityId: String, @Path("activityId") activityId: String, @Body requestBody: RequestBody
    ): Completable

    /**
     * Kotlin sees three String path arguments here, so passing entityId, itemId and activityId in
     * the wrong order still compiles and sends a request to the wrong path.
     */
    @POST("entities/{entityId}/items/{itemId}/activities/{activityId}/addComment")
    fun addItemComment(
        @Path("entityId") entityId: String, @Path("itemId") itemId: String, @Path("activityId") activityId: String, @Body requestBody: RequestBody
    ): Completable

    /**
     * No path parameter: everything that selects the articles lives in the caller-built body.
     */
    @POST("entities/exploreArticles")
    fun exploreArticles(@Body requestBody: RequestBody): Single<GetArticlesResponse>

    /**
     * Sits under business/ rather than entities/, although it is grouped with the entity calls.
     */
    @POST("business/{businessId}/updateMuteStatus")
    fun updateMuteStatus(
        @Path("businessId") businessId: String, @Body requestBody: RequestBody
    ): Completable

    /**
     * A read done with POST: apart from the two ids in the path, whatever the server needs travels
     * in requestBody.
     */
    @POST("entities/{entityId}/activities/{activityId}/getComments")
    fun getComments(
        @Path("entityId") entityId: String, @Path("activityId") activityId: String, @Body requestBody: RequestBody
    ): Single<GetCommentsResponse>

    /**
     * The whole url goes into a single path segment. Retrofit URL-encodes path values by default,
     * so slashes in a full link become %2F instead of starting new segments.
     */
    @POST("entities/{entityId}/generateArticleInfo/{url}")
    fun generateArticleInfo(
        @Path("entityId") entityId: String, @Path("url") url: String, @Body requestBody: RequestBody
    ): Single<Article>

    /**
     * The CreateActivityRequest model is serialized by the converter rather than hand-built, so
     * the JSON field names follow that model.
     */
    @POST("entities/{entityId}/createActivity")
    fun createActivity(
        @Path("entityId") entityId: String, @Body updateRequest: CreateActivityRequest
    ): Completable

    /**
     * The body is the JobInfo model itself. getJobInfo decodes into the same type, so a fetched
     * job can be edited and sent back unchanged in shape.
     */
    @POST("entities/{entityId}/upsertJob")
    fun upsertJob(
        @Path("entityId") entityId: String, @Body updateRequest: JobInfo
    ): Completable

    @POST("entities/{profile_businessId}/items/{profile_itemId}/createActivity")
    fun createItemActivity(
        @Path("profile_businessId") businessId: String, @Path("profile_itemId") itemId: String, @Body updateRequest: CreateActivityRequest
    ): Completable

    /**
     * The activity id fills the entities/ slot here, while recordConversion addresses the activity
     * under activities/ instead.
     */
    @POST("entities/{activityId}/trackActivity")
    fun trackActivity(
        @Path("activityId") activityId: String, @Body requestBody: RequestBody
    ): Completable

    /**
     * Records a conversion (for example a CLICK from the job detail screen) on an activity such
     * as a job. The body carries conversionType, geoPoint and the session keys.
     */
    @POST("activities/{activityId}/recordConversion")
    fun recordConversion(
        @Path("activityId") activityId: String, @Body requestBody: RequestBody
    ): Completable

    /**
     * getPromoteInfo returns PromoteInfo for the entity, while promoteEntity below posts to the
     * same entity slot and reports only completion.
     */
    @POST("entities/{entityId}/getPromoteInfo")
    fun getPromoteInfo(
        @Path("entityId") entityId: String, @Body requestBody: RequestBody
    ): Single<PromoteInfo>

    /**
     * Decodes into ImageURLResponse from the app's own model package, the same type getImageUrl
     * returns.
     */
    @POST("entities/{entityId}/getNewsImageURL")
    fun getNewsImageURL(
        @Path("entityId") entityId: String, @Body requestBody: RequestBody
    ): Single<ImageURLResponse>

    @POST("entities/{entityId}/promoteEntity")
    fun promoteEntity(
        @Path("entityId") entityId: String, @Body requestBody: RequestBody
    ): Completable

    /**
     * getOtherActivities, getProfileActivities, both getPending calls and the item variant all
     * decode into ActivitiesResponse, so they share one parsing model.
     */
    @POST("entities/{entityId}/getOtherActivities")
    fun getOtherActivities(
        @Path("entityId") entityId: String, @Body requestBody: RequestBody
    ): Single<ActivitiesResponse>

    /**
     * Item-scoped counterpart of getProfileActivities: the item id is one extra segment under the
     * same entity.
     */
    @POST("entities/{entityId}/items/{itemId}/getProfileActivities")
    fun getItemProfileActivities(
            @Path("entityId") entityId: String, @Path("itemId") itemId: String, @Body requestBody: RequestBody
    ): Single<ActivitiesResponse>

    @POST("entities/{entityId}/getProfileActivities")
    fun getProfileActivities(
        @Path("entityId") entityId: String, @Body requestBody: RequestBody
    ): Single<ActivitiesResponse>

    /**
     * Item-scoped counterpart of getTagsLikedList; both decode GetTagsLikedListResponse.
     */
    @POST("entities/{entityId}/items/{itemId}/activities/{activityId}/getTagsLikedList")
    fun getNodeTagsLikedList(
        @Path("entityId") entityId: String, @Path("itemId") itemId: String, @Path("activityId") activityId: String, @Body requestBody: RequestBody
    ): Single<GetTagsLikedListResponse>

    @POST("entities/{entityId}/activities/{activityId}/getTagsLikedList")
    fun getTagsLikedList(
        @Path("entityId") entityId: String, @Path("activityId") activityId: String, @Body requestBody: RequestBody
    ): Single<GetTagsLikedListResponse>

    /**
     * Takes the Article model that generateArticleInfo returns, so a generated preview can be
     * posted as it is or after edits.
     */
    @POST("entities/{entityId}/upsertArticle")
    fun upsertArticle(
        @Path("entityId") entityId: String, @Body requestBody: Article
    ): Completable

    /**
     * The attendee and like lists decode into GetConnectionResponse, the same type searchPeople
     * and recommendedPeople return.
     */
    @POST("entities/{entityId}/activities/{activityId}/getAttendeesList")
    fun getAttendees(
        @Path("entityId") entityId: String, @Path("activityId") activityId: String, @Body requestBody: RequestBody
    ): Single<GetConnectionResponse>

    @POST("entities/{entityId}/activities/{activityId}/getLikedList")
    fun getLikedList(
        @Path("entityId") entityId: String, @Path("activityId") activityId: String, @Body requestBody: RequestBody
    ): Single<GetConnectionResponse>

    @POST("entities/{entityId}/activities/{activityId}/repostActivity")
    fun repostActivity(
        @Path("entityId") entityId: String, @Path("activityId") activityId: String, @Body requestBody: RequestBody
    ): Completable

    /**
     * Shares its URL with updateArticleStatus below. Changing this template alone would send the
     * two methods to different endpoints.
     */
    @POST("entities/{entityId}/activities/{activityId}/updateActivityStatus")
    fun updateActivityStatus(
        @Path("entityId") entityId: String, @Path("activityId") activityId: String, @Body requestBody: RequestBody
    ): Completable

    /**
     * The same request as updateActivityStatus, under the name the article report uses.
     */
    @POST("entities/{entityId}/activities/{activityId}/updateActivityStatus")
    fun updateArticleStatus(
        @Path("entityId") entityId: String, @Path("activityId") activityId: String, @Body requestBody: RequestBody
    ): Completable

    /**
     * updateLikeStatus, updateFlagStatus, hideActivity and updateGoingStatus share this
     * entity/activity shape and differ only in the final segment. Any status value travels in
     * requestBody.
     */
    @POST("entities/{entityId}/activities/{activityId}/updateLikeStatus")
    fun updateLikeStatus(
        @Path("entityId") entityId: String, @Path("activityId") activityId: String, @Body requestBody: RequestBody
    ): Completable

    @POST("entities/{entityId}/activities/{activityId}/updateFlagStatus")
    fun updateFlagStatus(
        @Path("entityId") entityId: String, @Path("activityId") activityId: String, @Body requestBody: RequestBody
    ): Completable

    @POST("entities/{entityId}/activities/{activityId}/hideActivity")
    fun hideActivity(
        @Path("entityId") entityId: String, @Path("activityId") activityId: String, @Body requestBody: RequestBody
    ): Completable

    @POST("entities/{entityId}/activities/{activityId}/updateGoingStatus")
    fun updateGoingStatus(
        @Path("entityId") entityId: String, @Path("activityId") activityId: String, @Body requestBody: RequestBody
    ): Completable

    /**
     * Item-scoped form of updateActivityStatus; the item id sits between entity and activity.
     */
    @POST("entities/{entityId}/items/{itemId}/activities/{activityId}/updateActivityStatus")
    fun updateItemActivityStatus(
        @Path("entityId") entityId: String, @Path("itemId") itemId: String, @Path("activityId") activityId: String, @Body requestBody: RequestBody
    ): Completable

    /**
     * Item-scoped form of hideActivity, with the same three-String ordering risk as
     * addItemComment.
     */
    @POST("entities/{entityId}/items/{itemId}/activities/{activityId}/hideActivity")
    fun hideItemActivity(
        @Path("entityId") entityId: String, @Path("itemId") itemId: String, @Path("activityId") activityId: String, @Body requestBody: RequestBody
    ): Completable

    /**
     * Decodes the response body into a single ProfileNode.
     */
    @POST("entities/{entityId}/getProfileNode")
    fun getProfileNode(
        @Path("entityId") entityId: String, @Body requestBody: RequestBody
    ): Single<ProfileNode>

    /**
     * Same response model as getNewsImageURL but a different action segment.
     */
    @POST("entities/{entityId}/getImageURL")
    fun getImageUrl(
        @Path("entityId") entityId: String, @Body requestBody: RequestBody
    ): Single<ImageURLResponse>

    /**
     * entityId may be null (GenericApis passes the one it was given); Retrofit rejects a null path value,
     * so the call then fails through onError.
     */
    @POST("entities/{entityId}/getTransactions")
    fun getTransactions(
        @Path("entityId") entityId: String?, @Body requestBody: RequestBody
    ): Single<GetTransactionResponse>

    /**
     * Item-scoped form of getPendingActivities, with the item id added after the entity.
     */
    @POST("entities/{entityId}/items/{itemId}/getPendingActivities")
    fun getPendingItemActivities(
        @Path("entityId") entityId: String, @Path("itemId") itemId: String, @Body requestBody: RequestBody
    ): Single<ActivitiesResponse>

    /**
     * Item-scoped form of getAppNotifications; both decode into GetAlertsResponse.
     */
    @POST("entities/{entityId}/items/{itemId}/getAppNotifications")
    fun getAppItemNotifications(
        @Path("entityId") entityId: String,
        @Path("itemId") itemId: String,
        @Body requestBody: RequestBody
    ): Single<GetAlertsResponse>

    /**
     * The response is a bare JSON array decoded straight into List<HashTag>, with no wrapper
     * object around it.
     */
    @POST("entities/{entityId}/getActivityHashTagList")
    fun getActivityHashTags(
        @Path("entityId") entityId: String,
        @Body requestBody: RequestBody
    ): Single<List<HashTag>>

    /**
     * businessId fills the entity slot, the same one getPendingItemActivities calls entityId.
     */
    @POST("entities/{businessId}/items/{itemId}/getActivityHashTagList")
    fun getActivityHashTagsByItem(
        @Path("businessId") businessId: String,
        @Path("itemId") itemId: String,
        @Body requestBody: RequestBody
    ): Single<List<HashTag>>

    /**
     * imageURL fills one path segment and is URL-encoded like url in generateArticleInfo, so a
     * full image link's slashes become %2F.
     */
    @POST("entities/{entityId}/items/{itemId}/images/{imageURL}/removeImage")
    fun removeItemImage(
        @Path("entityId") entityId: String,
        @Path("itemId") itemId: String,
        @Path("imageURL") imageURL: String,
        @Body requestBody: RequestBody
    ): Completable

    /**
     * Entity-level form of removeItemImage, without the item segment.
     */
    @POST("entities/{entityId}/images/{imageURL}/removeImage")
    fun removeEntityImage(
        @Path("entityId") entityId: String,
        @Path("imageURL") imageURL: String,
        @Body requestBody: RequestBody
    ): Completable

    /**
     * Entity-level pending list, decoded like the other activity listings.
     */
    @POST("entities/{entityId}/getPendingActivities")
    fun getPendingActivities(
        @Path("entityId") entityId: String,
        @Body requestBody: RequestBody
    ): Single<ActivitiesResponse>

    /**
     * A user id fills the entities/ slot, so users are addressed through the same entity path as
     * businesses.
     */
    @POST("entities/{userId}/clearNotifications")
    fun clearNotifications(
        @Path("userId") userId: String,
        @Body requestBody: RequestBody
    ): Completable

    /**
     * The literal segment events sits where other calls put an entity id, so only the event id is
     * variable here.
     */
    @POST("entities/events/{eventId}/dropEvent")
    fun dropEvent(@Path("eventId") eventId: String, @Body requestBody: RequestBody): Completable

    /**
     * Lives under business/ and needs both the business and event ids.
     */
    @POST("business/{businessId}/events/{eventId}/syncEvent")
    fun syncEvent(
        @Path("businessId") businessId: String,
        @Path("eventId") eventId: String,
        @Body requestBody: RequestBody
    ): Completable

    /**
     * A skill id fills the entities/ slot, and the response decodes into GetEventsResponse.
     */
    @POST("entities/{skillId}/getSkillEvents")
    fun getSkillEvents(
        @Path("skillId") skillId: String,
        @Body requestBody: RequestBody
    ): Single<GetEventsResponse>

    /**
     * The template ends in the plural syncEvents, while the Kotlin name is singular.
     */
    @POST("business/{businessId}/items/{itemId}/syncEvents")
    fun syncItemEvent(
        @Path("businessId") businessId: String,
        @Path("itemId") itemId: String,
        @Body requestBody: RequestBody
    ): Completable

    /**
     * Entity-level notification read; clearNotifications posts to the same entity slot.
     */
    @POST("entities/{entityId}/getAppNotifications")
    fun getAppNotifications(
        @Path("entityId") entityId: String,
        @Body requestBody: RequestBody
    ): Single<GetAlertsResponse>

    /**
     * Retrofit turns the Boolean into path text with its string converter, by default toString(),
     * so the URL ends in true or false.
     */
    @POST("entities/{entityId}/getBlogToken/{generateNew}")
    fun getBlogToken(
        @Path("entityId") entityId: String,
        @Path("generateNew") generateNew: Boolean,
        @Body requestBody: RequestBody
    ): Single<BlogTokenResponse>

    /**
     * Returns Completable, so only success or failure reaches the caller.
     */
    @POST("entities/{entityId}/trackProfileView")
    fun trackProfileView(
        @Path("entityId") entityId: String,
        @Body requestBody: RequestBody
    ): Completable

    // --------------------------------- application API

    @POST("application/getApplicationInfo")
    fun getApplicationInfo(
        @Body requestBody: ApplicationAuthInfo
    ): Single<ApplicationInfo>

    /**
     * Decodes into EntranceExamsResponse, the same type findExam returns.
     */
    @POST("search/recommendedExam")
    fun recommendExams(
        @Body requestBody: RequestBody
    ): Single<EntranceExamsResponse>

    // --------------------------------- Schema API
    @GET("pincode/{postalCode}")
    fun getPincodeInfo(
        @Path("postalCode") postalCode: String
    ): Single<JSONObject>

    /**
     * A GET with no body. The response is a JSON array decoded into List<Country>.
     */
    @GET("schema/countries")
    fun getCountries(): Single<List<Country>>

    // --------------------------------- Search API
    @POST("search/business/{entityType}")
    fun searchBusinesses(
        @Path("entityType") entityType: EntityTypeEnum,
        @Body requestBody: SearchRequest
    ): Single<GetBusinessFollowingResponse>

    /**
     * Enum path values are turned into text by the string converter, by default toString(), so an
     * enum that overrides toString changes the URL. searchToken adds one more encoded segment.
     */
    @POST("search/item/{entityType}/{searchToken}")
    fun searchItemsByToken(
        @Path("entityType") entityType: EntityTypeEnum,
        @Path("searchToken") searchToken: String,
        @Body requestBody: SearchRequest
    ): Single<GetItemFollowingResponse>

    /**
     * searchItems and searchItemsOfType declare the same template, parameters and return type, so
     * they send identical requests and are interchangeable as written.
     */
    @POST("search/item/{entityType}")
    fun searchItems(
        @Path("entityType") entityType: EntityTypeEnum,
        @Body requestBody: SearchRequest
    ): Single<GetItemFollowingResponse>

    @POST("search/item/{entityType}")
    fun searchItemsOfType(
        @Path("entityType") entityType: EntityTypeEnum,
        @Body requestBody: SearchRequest
    ): Single<GetItemFollowingResponse>

    /**
     * Takes the typed SearchRequest rather than a RequestBody, so the converter builds the JSON.
     */
    @POST("search/people")
    fun searchPeople(
        @Body requestBody: SearchRequest
    ): Single<GetConnectionResponse>

    /**
     * Uses its own SearchArticlesRequest body, not the SearchRequest shared by the other searches.
     */
    @POST("search/articles")
    fun searchArticles(
        @Body requestBody: SearchArticlesRequest
    ): Single<GetArticlesResponse>

    /**
     * Same body and response types as searchBusinesses, but with no entity type in the path.
     */
    @POST("search/recommendedBusiness")
    fun recommendedBusinesses(
        @Body requestBody: SearchRequest
    ): Single<GetBusinessFollowingResponse>

    /**
     * Extends the searchBusinesses path with /sponsoredAds and decodes into SponsorResponse
     * instead.
     */
    @POST("search/business/{entityType}/sponsoredAds")
    fun searchSponsoredAds(
        @Path("entityType") entityType: EntityTypeEnum,
        @Body requestBody: SearchRequest
    ): Single<SponsorResponse>

    /**
     * A sponsor id fills the entities/ slot, and the typed TrackerInfo body is serialized by the
     * converter.
     */
    @POST("entities/{sponsorId}/trackSponsorAd")
    fun trackSponsorAd(
        @Path("sponsorId") sponsorId: String,
        @Body requestBody: TrackerInfo
    ): Completable

    /**
     * Item counterpart of recommendedBusinesses, decoding into GetItemFollowingResponse.
     */
    @POST("search/recommendedItem")
    fun recommendedItems(@Body requestBody: SearchRequest): Single<GetItemFollowingResponse>

    /**
     * Shares GetSkillsListResponse with searchSkills, so both decode through one model.
     */
    @POST("search/suggestArticleSkills")
    fun suggestArticleSkills(@Body requestBody: RequestBody): Single<GetSkillsListResponse>

    /**
     * Two typed path values: the enum and the Boolean are each turned into text by the string
     * converter before substitution.
     */
    @POST("search/{skillType}/skillCategories/{filtered}")
    fun getSkillCategories(
        @Path("skillType") skillType: SkillTypeEnum,
        @Path("filtered") filtered: Boolean,
        @Body requestBody: RequestBody
    ): Single<GetSkillCategoriesResponse>

    /**
     * A free search whose criteria all travel in the raw body.
     */
    @POST("search/skills")
    fun searchSkills(
        @Body requestBody: RequestBody
    ): Single<GetSkillsListResponse>

    /**
     * Returns a bare JSON array decoded into List<Skill>, unlike searchSkills' wrapper response.
     */
    @POST("search/getSkills")
    fun getSkills(@Body requestBody: RequestBody): Single<List<Skill>>

    /**
     * Same response type as recommendExams.
     */
    @POST("search/findExam")
    fun findExam(@Body requestBody: RequestBody): Single<EntranceExamsResponse>

    /**
     * People counterpart of recommendedBusinesses, decoding into GetConnectionResponse.
     */
    @POST("search/recommendedPeople")
    fun recommendedPeople(@Body requestBody: SearchRequest): Single<GetConnectionResponse>

    // --------------------------------- Jobs/Career API
    @POST("search/jobs")
    fun searchJobs(
        @Body requestBody: SearchJobsRequest
    ): Single<GetJobsResponse>

    /**
     * jobId may be null (GenericApis passes the one it was given); Retrofit rejects a null path value,
     * so the call then fails through onError.
     */
    @POST("entities/{entityId}/jobs/{jobId}/getJobInfo")
    fun getJobInfo(
        @Path("entityId") entityId: String,
        @Path("jobId") jobId: String?,
        @Body requestBody: RequestBody
    ): Single<JobInfo>

    /**
     * The job id fills the activities/ slot, so the job is addressed as an activity here, while
     * getJobInfo uses a jobs/ segment.
     */
    @POST("entities/{entityId}/activities/{jobId}/updateApplyStatus")
    fun updateApplyStatus(
        @Path("entityId") entityId: String,
        @Path("jobId") jobId: String,
        @Body requestBody: RequestBody
    ): Completable
}
