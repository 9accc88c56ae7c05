/*
 * Stand-in for the app's REST server: its in-memory store (see StubServer.kt). Records are kept as
 * JSON objects in the shapes the app sends and reads; route files add their own tables here.
 */
package stubserver

import com.google.gson.JsonObject
import java.util.Collections
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

class Store {
    private val ids = AtomicLong(1000)

    /** A fresh id with a readable prefix ("u1001", ...). */
    fun newId(prefix: String): String = prefix + ids.incrementAndGet()

    fun newToken(): String = UUID.randomUUID().toString()

    /** Every request the app made, oldest first: "METHOD path" and the body it sent. */
    val requests: MutableList<Pair<String, JsonObject>> = Collections.synchronizedList(ArrayList())

    fun record(call: Call) {
        requests.add("${call.method} ${call.path}" to call.json.deepCopy())
    }

    /** The bodies sent to paths ending with [suffix] (e.g. "registerNotificationToken"). */
    fun sent(suffix: String): List<JsonObject> =
        synchronized(requests) { requests.filter { it.first.endsWith(suffix) }.map { it.second } }

    // --- accounts (UserRoutes, ApiServiceRoutes)

    /** name -> the bytes of an image or brochure the app uploaded (Base64 in its request), served under /images/ or /brochures/. */
    val images = ConcurrentHashMap<String, ByteArray>()

    /** userId -> the user's profile, in the fields of com.zaldelor.model.response.User. */
    val users = ConcurrentHashMap<String, JsonObject>()

    /** userId -> the token of its current session (auth/gocheckLogin hands it out). */
    val tokens = ConcurrentHashMap<String, String>()

    /** "loginType:authorisationCode" -> userId: the sign-in account a user was created for. */
    val logins = ConcurrentHashMap<String, String>()

    /** userId -> the sign-up info the app sent (fields of com.zaldelor.model.SignupRequest). */
    val signups = ConcurrentHashMap<String, JsonObject>()

    /** userId -> {notificationToken, playerId} from users/registerNotificationToken. */
    val notificationTokens = ConcurrentHashMap<String, JsonObject>()

    /** userId -> the share id of the referral it reported (users/updateReferralDetail). */
    val referrals = ConcurrentHashMap<String, JsonObject>()

    /** userId -> its notifications (fields of the app's AlertInfo). */
    val notifications = ConcurrentHashMap<String, MutableList<JsonObject>>()

    /** userId -> invites waiting for its answer. */
    val invites = ConcurrentHashMap<String, MutableList<JsonObject>>()

    /**
     * "loginType:authorisationCode" -> pre-created profiles (fields of the app's ProfileNode) the
     * account may claim; while a login has some and no user yet, the login answer offers them.
     */
    val claimables = ConcurrentHashMap<String, MutableList<JsonObject>>()

    /** claimId -> the login key it was handed out for (auth/forceSignUp/{claimId}). */
    val claims = ConcurrentHashMap<String, String>()

    /**
     * "loginType:authorisationCode" -> the account's {name, email, phone} as its provider gives them
     * to the server (Facebook's profile of the token, the claims of a Google id token, the
     * Truecaller payload); getSignupInfo answers them until the user signs up.
     */
    val accountProfiles = ConcurrentHashMap<String, JsonObject>()

    // --- activity feed (ApiServiceRoutes: getOtherActivities, updateLikeStatus, updateGoingStatus)

    /** The posted activities, newest first, in the fields of the app's ActivityInfo; parts that post add to it. */
    val activities: MutableList<JsonObject> = Collections.synchronizedList(ArrayList())

    /** activityId -> the users who like it. */
    val activityLikes = ConcurrentHashMap<String, MutableSet<String>>()

    /** activityId -> the users who hid it from their feed (hideActivity). */
    val activityHidden = ConcurrentHashMap<String, MutableSet<String>>()

    /** activityId -> the users who flagged it as inappropriate (updateFlagStatus). */
    val activityFlags = ConcurrentHashMap<String, MutableSet<String>>()

    /** ids of the activities posted on a business by others than its owners and admins, awaiting their approval. */
    val pendingActivities: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** activityId -> the users going to it (events). */
    val activityGoing = ConcurrentHashMap<String, MutableSet<String>>()

    /** userId or businessId -> its calendar events (fields of the app's EventInfo; UserRoutes, BusinessRoutes). */
    val events = ConcurrentHashMap<String, MutableList<JsonObject>>()

    /** activityId -> its comments (fields of the app's CommentInfo), newest first. */
    val activityComments = ConcurrentHashMap<String, MutableList<JsonObject>>()

    // --- institutes (BusinessRoutes; the institute page, search and management parts read and add)

    /**
     * businessId -> the business as stored, in the fields of the app's BusinessProfileInfo
     * (id, businessName, displayName, location, address, entityType, photoGallery ...; "skills", the
     * ids of the skills and exams it prepares for, is the store's own), without
     * the per-caller fields (followStatus, userRole, userRating, userReview), which the answers
     * compute.
     */
    val businesses = ConcurrentHashMap<String, JsonObject>()

    /** businessId -> (userId -> role name, OWNER or ADMIN) of the people who run it. */
    val businessRoles = ConcurrentHashMap<String, MutableMap<String, String>>()

    /** businessId -> the users who follow it. */
    val businessFollowers = ConcurrentHashMap<String, MutableSet<String>>()

    /** businessId -> (userId -> {rating, review, reviewTime}) the users' ratings and reviews. */
    val businessRatings = ConcurrentHashMap<String, MutableMap<String, JsonObject>>()

    /** businessId (or the userId of a post's author) -> the users who muted its notifications. */
    val businessMutes = ConcurrentHashMap<String, MutableSet<String>>()

    /** The countries of schema/countries, in the fields of the app's Country. */
    val countries: List<JsonObject> = listOf(
        arrayOf("9", "IN", "10", "10", "India", "+91"), arrayOf("2", "US", "10", "10", "United States", "+1")
    ).map { c ->
        JsonObject().apply {
            listOf("countryBeginWith", "countryCode", "countryMaxDigit", "countryMinDigit", "countryName", "countryPrefix")
                .forEachIndexed { i, f -> addProperty(f, c[i]) }
        }
    }

    /** entityId -> its promotion {enablePromote, promoteDateTime} (entities/{id}/promoteEntity). */
    val promotions = ConcurrentHashMap<String, JsonObject>()

    /** entityId -> the blog token its admins generated (entities/{id}/getBlogToken). */
    val blogTokens = ConcurrentHashMap<String, String>()

    /** businessId -> the applications (enquiries) sent to it, oldest first, in the fields of the app's ItemEnquiry. */
    val enquiries = ConcurrentHashMap<String, MutableList<JsonObject>>()

    /** enquiryId -> the remarks on an application (fields of the app's RemarkInfo), newest first. */
    val enquiryRemarks = ConcurrentHashMap<String, MutableList<JsonObject>>()

    /** entityType -> the statuses its businesses give applications (getEnquiryStatusList); the status filter matches these names. */
    val enquiryStatuses = ConcurrentHashMap<String, List<String>>()

    /** businessId -> the claimIds of the leads (prospects) it claimed. */
    val prospectClaims = ConcurrentHashMap<String, MutableSet<String>>()

    /** The credits a business spends to claim a lead (Prospect.claimCharges). */
    var leadClaimCharges: Long = 1L

    /** itemId -> (userId -> {rating, review, reviewType, reviewTime}) the users' reviews of a program of an institute. */
    val itemReviews = ConcurrentHashMap<String, MutableMap<String, JsonObject>>()

    /** itemId -> (userId -> {paramId: rating}) the users' ratings of a program's parameters ("recommendations"). */
    val paramRatings = ConcurrentHashMap<String, MutableMap<String, JsonObject>>()

    /** jobId -> the job as posted, in the fields of the app's JobInfo, without the per-caller status. */
    val jobs = ConcurrentHashMap<String, JsonObject>()

    /** jobId -> the users who applied to it (their like and shortlist are in activityLikes / activityGoing). */
    val jobApplicants = ConcurrentHashMap<String, MutableSet<String>>()

    /** businessId -> how many times its page was viewed (entities/{id}/trackProfileView). */
    val profileViews = ConcurrentHashMap<String, Long>()

    // --- invites, credits, feedback (UserRoutes, ApiServiceRoutes: the invite, rewards and settings part)

    /** userId -> its uploaded address book: {contactId, name, values (phones and e-mails)}. */
    val addressBooks = ConcurrentHashMap<String, MutableList<JsonObject>>()

    /** userId -> the contactIds of its address book it has invited. */
    val contactInvites = ConcurrentHashMap<String, MutableSet<String>>()

    /** userId -> its answers to invites: the InviteNodeInfo it answered with "accepted". */
    val inviteAnswers = ConcurrentHashMap<String, MutableList<JsonObject>>()

    /** userId -> its credit balance. */
    val credits = ConcurrentHashMap<String, Long>()

    /** entityId -> its credit transactions, newest first, in the fields of the app's Transaction. */
    val transactions = ConcurrentHashMap<String, MutableList<JsonObject>>()

    /** The redeem requests: {userId, credits}. */
    val redeemRequests: MutableList<JsonObject> = Collections.synchronizedList(ArrayList())

    /** The feedback the users sent: {userId, message}. */
    val feedback: MutableList<JsonObject> = Collections.synchronizedList(ArrayList())

    /** userId -> the programs suggested to it (fields of the app's ItemFollowNode); the parts that suggest add to it. */
    val suggestedPrograms = ConcurrentHashMap<String, MutableList<JsonObject>>()

    /** businessId -> the users near it when its geofence alert was shown (users/updateVisitorDetail). */
    val businessVisitors = ConcurrentHashMap<String, MutableSet<String>>()

    /** userId -> its last location {lat, lon} (users/{userId}/updateUserGeoPoint). */
    val userGeoPoints = ConcurrentHashMap<String, JsonObject>()

    /** pincode -> its post offices {Name, District, State, Country} (the pincode lookup, ApiServiceRoutes); the tests add them. */
    val postOffices = ConcurrentHashMap<String, List<JsonObject>>()

    // --- chats (UserRoutes, BusinessRoutes: openChat, getChats, getMessages, replyMessage)

    /**
     * chatId -> {chatId, nodes: the two ProfileNodes it is between, messages: ChatMessages oldest
     * first, unread: node id -> messages that node has not read}.
     */
    val chats = ConcurrentHashMap<String, JsonObject>()

    // --- networks (UserRoutes: createTag, getMyTags, recommendTags) and reposts (ApiServiceRoutes)

    /**
     * tagId -> a network as created (CreateTagResponse fields), its tagGrade, its entityId (the
     * user, business or program whose it is; a program's also its businessId), tagModerator,
     * followers, pending (asks to join), invited and shareId.
     */
    val tags = ConcurrentHashMap<String, JsonObject>()

    /** activityId -> (userId -> the text the user reposted it with). */
    val activityReposts = ConcurrentHashMap<String, MutableMap<String, String>>()

    /** userId -> the users who follow it (UserRoutes: followUser, unFollowUser). */
    val userFollowers = ConcurrentHashMap<String, MutableSet<String>>()

    // --- search (ApiServiceRoutes search/*, UserRoutes followings; the search part reads and adds)

    /** examId -> an entrance exam, in the fields of the app's ExamProfileInfo (examId, examName, examCategory ...). */
    val exams = ConcurrentHashMap<String, JsonObject>()

    /** examId -> the users who follow the exam. */
    val examFollowers = ConcurrentHashMap<String, MutableSet<String>>()

    /** The published articles, in the fields of the app's Article. */
    val articles: MutableList<JsonObject> = Collections.synchronizedList(ArrayList())

    /** The skill categories (streams, education levels): SkillCategoryInfo fields, skillType a SkillTypeEnum name. */
    val skillCategories: MutableList<JsonObject> = Collections.synchronizedList(ArrayList())

    /** The trackSponsorAd calls (a sponsored row shown or opened): the TrackerInfo sent, with the sponsorId of its path. */
    val sponsorTracks: MutableList<JsonObject> = Collections.synchronizedList(ArrayList())

    // --- programs (ItemRoutes; the program page and the program management parts read and add)

    /**
     * itemId -> the program as stored, in the fields of the app's ItemProfileInfo (itemId,
     * businessId, itemName, itemInfo, itemPrice, itemFeatures, businessGeoPoint ...) and its
     * "guidelines", "eligiblity", "entranceExam" and "itemPriceDetails" (the fee breakup), without the per-caller fields.
     */
    val programs = ConcurrentHashMap<String, JsonObject>()

    /** itemId -> the users who follow the program. */
    val programFollowers = ConcurrentHashMap<String, MutableSet<String>>()

    /** itemId -> (userId -> rating) the users' ratings of the program. */
    val programRatings = ConcurrentHashMap<String, MutableMap<String, Double>>()

    /** itemId -> the users the owner made admins of the program (ManageInstituteAdminActivity). */
    val programAdmins = ConcurrentHashMap<String, MutableSet<String>>()

    /** itemId -> the users who muted the program's notifications. */
    val programMutes = ConcurrentHashMap<String, MutableSet<String>>()

    /** itemId -> the edits users suggested for the program ({userId, message}). */
    val programSuggestions = ConcurrentHashMap<String, MutableList<JsonObject>>()

    /** entityType (EDUCATION ...) -> the course types the course pickers suggest, in the fields of the app's ItemTypeInfo. */
    val itemTypes = ConcurrentHashMap<String, MutableList<JsonObject>>()

    // --- profiles (UserRoutes: education, experience, following users)

    /** userId -> its education entries, in the fields of the app's ProgramInfo (id given by the server). */
    val educations = ConcurrentHashMap<String, MutableList<JsonObject>>()

    /** userId -> its work experience, in the fields of the app's ProfessionInfo (professionId given by the server). */
    val professions = ConcurrentHashMap<String, MutableList<JsonObject>>()

    /** professionId -> its achievements, in the fields of the app's AchievementInfo. */
    val achievements = ConcurrentHashMap<String, MutableList<JsonObject>>()

    /** professionId -> the recommendations others wrote of the job, newest first (fields of the app's ProfessionRecommendation). */
    val recommendations = ConcurrentHashMap<String, MutableList<JsonObject>>()

    /** "userId:EDUCATION|CAREER" -> the user's preferences (fields of the app's PreferrenceInfo). */
    val preferences = ConcurrentHashMap<String, JsonObject>()

    /** skillId -> a skill of the catalogue the pickers search, in the fields of the app's Skill. */
    val skillCatalogue = ConcurrentHashMap<String, JsonObject>()

    /** userId -> the ids of the skills it has (users/{userId}/skills/{id}/updateMySkill). */
    val mySkills = ConcurrentHashMap<String, MutableSet<String>>()

    /** skillId -> the users who follow the skill (users/{userId}/skills/{id}/follow/{status}). */
    val skillFollowers = ConcurrentHashMap<String, MutableSet<String>>()

    /** "userId:skillId" -> the users who like that user's skill (users/{userId}/skills/{id}/updateLikeStatus/{status}). */
    val skillLikes = ConcurrentHashMap<String, MutableSet<String>>()

    /** userId -> its e-mail and mobile accounts (fields of the app's Contact); at first those given at sign-up. */
    val contacts = ConcurrentHashMap<String, MutableList<JsonObject>>()
}
