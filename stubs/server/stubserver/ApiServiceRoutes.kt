/*
 * Stand-in for the app's REST server: the endpoints of app.api.ApiService (see StubServer.kt).
 */
package stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject

object ApiServiceRoutes {

    fun register(server: StubServer) {
        // ApiService.login: the sign-in account (loginType + the provider's authorisationCode) is
        // looked up; a first login creates the user. Each login starts a new session token. The
        // user is NEW until its sign-up info has been sent (users/{userId}/updateSignupInfo).
        server.route("POST", "auth/gocheckLogin") { call ->
            val type = call.str("loginType")
            val code = call.str("authorisationCode")
            if (type.isNullOrEmpty() || code.isNullOrEmpty()) throw HttpError(400, "loginType and authorisationCode are needed")
            val key = "$type:$code"
            val store = call.store
            val claimable = store.claimables[key]
            if (store.logins[key] == null && !claimable.isNullOrEmpty()) {
                val claimId = store.newId("c")
                store.claims[claimId] = key
                JsonObject().apply {
                    addProperty("otpStatus", "SUCCESS")
                    addProperty("userStatus", "NEW")
                    addProperty("userId", "")
                    addProperty("userToken", "")
                    addProperty("claimId", claimId)
                    add("claimableProfiles", JsonArray().apply { claimable.forEach { add(it.deepCopy()) } })
                }
            } else {
                signIn(call, key)
            }
        }

        // ApiService.skipClaim: the account declined the offered profiles; it gets a user of its own.
        server.route("POST", "auth/forceSignUp/{claimId}") { call ->
            val key = call.store.claims.remove(call.param("claimId")) ?: throw HttpError(404, "unknown claim")
            signIn(call, key)
        }

        // ApiService.getOtherActivities (the Updates tab): the stored activities of other entities
        // than the caller, newest first, pageLimit a page; each carries the caller's like/going
        // status and the current counts. nextPageURL (EntityQueryApi.getActivities) names the next page.
        server.route("POST", "entities/{entityId}/getOtherActivities") { call ->
            val userId = call.caller("entityId")
            val limit = call.json.get("pageLimit")?.asInt ?: 15
            feedPage(call.store, userId, 0, limit)
        }

        // ApiService.updateLikeStatus: status true adds the caller to the activity's likers, false removes it.
        server.route("POST", "entities/{entityId}/activities/{activityId}/updateLikeStatus") { call ->
            val userId = call.caller()
            toggle(call.store.activityLikes, call.param("activityId"), userId, call.json.get("status")?.asBoolean ?: false)
            null
        }

        // ApiService.updateGoingStatus: status true marks the caller as going, false removes it.
        server.route("POST", "entities/{entityId}/activities/{activityId}/updateGoingStatus") { call ->
            val userId = call.caller()
            toggle(call.store.activityGoing, call.param("activityId"), userId, call.json.get("status")?.asBoolean ?: false)
            null
        }

        // ApiService.searchJobs: the stored jobs of the asked status, of one business when entityId
        // is given, whose role holds the search text, of the job type and sharing a skill when
        // given; newest first, pageLimit a page, each with the caller's like/shortlist/apply status.
        server.route("POST", "search/jobs") { call ->
            val userId = call.caller()
            val business = call.str("entityId") ?: ""
            val text = call.str("searchText")?.trim()?.lowercase() ?: ""
            val type = call.str("jobType")
            val skills = call.json.getAsJsonArray("skills")?.map { it.asString } ?: emptyList()
            val found = call.store.jobs.values
                .filter { (business.isEmpty() || it.get("businessId")?.asString == business)
                    && it.get("jobPublishStatus")?.asString == (call.str("jobStatus") ?: "APPROVED")
                    && it.get("jobRole")?.asString.orEmpty().lowercase().contains(text)
                    && (type == null || it.get("jobType")?.asString == type)
                    && (skills.isEmpty() || it.getAsJsonArray("jobSkillIds")?.any { s -> s.asString in skills } == true) }
                .sortedByDescending { it.get("jobPublishStartDate")?.asLong ?: 0L }
            val limit = call.json.get("pageLimit")?.asInt?.takeIf { it > 0 } ?: found.size
            jobsPage(call.store, userId, found.take(limit), found.size)
        }

        // ApiService.upsertJob: owners and admins of the business post (no jobId yet) or edit its
        // job; the stand-in keeps no moderation, so their jobs are APPROVED at once.
        server.route("POST", "entities/{entityId}/upsertJob") { call ->
            val userId = call.caller()
            val businessId = call.param("entityId")
            BusinessRoutes.business(call.store, businessId)
            if (BusinessRoutes.roleOf(call.store, businessId, userId).let { it != "OWNER" && it != "ADMIN" }) throw HttpError(403, "not an admin")
            val job = call.json.deepCopy()
            listOf("appId", "userId", "userToken", "activityStatus", "activityStatistics").forEach { job.remove(it) }
            val id = call.str("jobId")?.takeIf { it.isNotEmpty() && call.store.jobs[it]?.get("businessId")?.asString == businessId }
                ?: call.store.newId("j")
            job.addProperty("jobId", id)
            job.addProperty("businessId", businessId)
            job.addProperty("jobPublishStatus", "APPROVED")
            call.store.jobs[id] = job
            null
        }

        // ApiService.recordConversion: a view (CLICK) of an activity or job, counted with it.
        server.route("POST", "activities/{activityId}/recordConversion") { call ->
            call.caller()
            call.store.jobs[call.param("activityId")]?.let { job ->
                synchronized(job) { job.addProperty("jobViews", (job.get("jobViews")?.asLong ?: 0L) + 1) }
            }
            null
        }

        // ApiService.updateApplyStatus: status true adds the caller to the job's applicants.
        server.route("POST", "entities/{entityId}/activities/{jobId}/updateApplyStatus") { call ->
            val userId = call.caller()
            toggle(call.store.jobApplicants, call.param("jobId"), userId, call.json.get("status")?.asBoolean ?: false)
            null
        }

        // ApiService.searchBusinesses: the stored businesses of the entity type whose name or place
        // holds the search text (any case; an empty text lists them all), as BusinessFollowNode
        // rows for the caller, pageLimit a page.
        server.route("POST", "search/business/{entityType}") { call ->
            val userId = call.caller()
            val type = call.param("entityType")
            val text = call.str("searchText")?.trim()?.lowercase() ?: ""
            val found = call.store.businesses.values
                .filter { it.get("entityType")?.takeUnless { t -> t.isJsonNull }?.asString == type }
                .filter { b ->
                    text.isEmpty() || listOf("businessName", "displayName", "location").any { f ->
                        b.get(f)?.takeUnless { it.isJsonNull }?.asString?.lowercase()?.contains(text) == true
                    }
                }
                .sortedBy { it.get("id").asString }
            val limit = call.json.get("pageLimit")?.takeUnless { it.isJsonNull }?.asInt?.takeIf { it > 0 } ?: found.size
            JsonObject().apply {
                addProperty("count", found.size)
                addProperty("nextPageURL", "")
                addProperty("trackingId", "")
                add("businesses", JsonArray().apply { found.take(limit).forEach { add(BusinessRoutes.followNode(call.store, it, userId)) } })
            }
        }

        // ApiService.getAppNotifications: the entity's notifications (fields of AlertInfo), newest
        // first, pageLimit a page; unReadCount counts those not yet read.
        server.route("POST", "entities/{entityId}/getAppNotifications") { call ->
            call.caller()
            val all = call.store.notifications[call.param("entityId")]?.let { synchronized(it) { it.toList() } } ?: emptyList()
            val limit = call.json.get("pageLimit")?.takeUnless { it.isJsonNull }?.asInt?.takeIf { it > 0 } ?: all.size
            JsonObject().apply {
                add("alerts", JsonArray().apply { all.take(limit).forEach { add(it.deepCopy()) } })
                addProperty("nextPageURL", "")
                addProperty("unReadCount", all.count { it.get("readStatus")?.asBoolean != true }.toLong())
            }
        }

        // ApiService.getCountries: the countries the app offers for phone prefixes.
        server.route("GET", "schema/countries") { call -> JsonArray().apply { call.store.countries.forEach { add(it) } } }

        // ApiService.trackProfileView: one more view of the profile (a business page's opening).
        server.route("POST", "entities/{entityId}/trackProfileView") { call ->
            call.caller()
            call.store.profileViews.merge(call.param("entityId"), 1L, Long::plus)
            null
        }

        // ApiService.getTransactions: the entity's credit transactions (a GetTransactionResponse),
        // pageLimit at a time from the newest.
        server.route("POST", "entities/{entityId}/getTransactions") { call ->
            call.caller()
            val all = call.store.transactions[call.param("entityId")]?.let { synchronized(it) { it.toList() } } ?: emptyList()
            JsonObject().apply {
                add("transactions", JsonArray().apply { all.take(call.json.get("pageLimit")?.asInt ?: 5).forEach { add(it.deepCopy()) } })
                addProperty("nextPageURL", "")
            }
        }

        // ApiService.getSharedUser: the profile of the user a share link names by user name.
        server.route("POST", "share/u/{shareId}") { call ->
            call.caller()
            call.store.users.values.firstOrNull { it.get("userName")?.asString == call.param("shareId") }?.deepCopy()
                    ?: throw HttpError(404, "no user ${call.param("shareId")}")
        }
    }

    fun toggle(table: java.util.concurrent.ConcurrentHashMap<String, MutableSet<String>>, activityId: String, userId: String, on: Boolean) {
        val set = table.computeIfAbsent(activityId) { java.util.Collections.synchronizedSet(LinkedHashSet()) }
        if (on) set.add(userId) else set.remove(userId)
    }

    /** A GetJobsResponse of [jobs] as [userId] sees them (its like, shortlist and apply status). */
    fun jobsPage(store: Store, userId: String, jobs: List<JsonObject>, count: Int): JsonObject = JsonObject().apply {
        addProperty("count", count.toLong())
        addProperty("nextPageURL", "")
        add("jobs", JsonArray().apply {
            jobs.forEach { stored ->
                val id = stored.get("jobId").asString
                add(stored.deepCopy().apply {
                    add("activityStatus", JsonObject().apply {
                        addProperty("like_status", store.activityLikes[id]?.contains(userId) == true)
                        addProperty("going_status", store.activityGoing[id]?.contains(userId) == true)
                        addProperty("apply_status", store.jobApplicants[id]?.contains(userId) == true)
                    })
                    add("activityStatistics", JsonObject().apply {
                        addProperty("like_count", (store.activityLikes[id]?.size ?: 0).toLong())
                        addProperty("going_count", (store.activityGoing[id]?.size ?: 0).toLong())
                    })
                })
            }
        })
    }

    /** One feed page for [userId] as an ActivitiesResponse, starting at [from]. */
    fun feedPage(store: Store, userId: String, from: Int, limit: Int): JsonObject {
        val others = synchronized(store.activities) { store.activities.filter { it.get("nodeId")?.asString != userId } }
        val page = others.drop(from).take(limit)
        return JsonObject().apply {
            add("activities", JsonArray().apply {
                page.forEach { stored ->
                    val a = stored.deepCopy()
                    val id = a.get("activityId")?.asString ?: ""
                    val likes = store.activityLikes[id] ?: emptySet<String>()
                    val going = store.activityGoing[id] ?: emptySet<String>()
                    val stats = (a.get("activityStatistics") as? JsonObject) ?: JsonObject()
                    stats.addProperty("like_count", likes.size.toLong())
                    stats.addProperty("going_count", going.size.toLong())
                    if (!stats.has("comment_count")) stats.addProperty("comment_count", 0L)
                    if (!stats.has("repost_count")) stats.addProperty("repost_count", 0L)
                    a.add("activityStatistics", stats)
                    val status = (a.get("activityStatus") as? JsonObject) ?: JsonObject()
                    status.addProperty("like_status", userId in likes)
                    status.addProperty("going_status", userId in going)
                    a.add("activityStatus", status)
                    // the feed always carries an event detail (the app's rows read it for every
                    // activity that is neither a link nor a job); empty for a plain post
                    if (a.get("activityEventDetail") == null || a.get("activityEventDetail").isJsonNull) a.add("activityEventDetail", JsonObject())
                    // and its lists, empty when the activity has none (the app caches them as they come)
                    listOf("activitySkills", "nodeTagSet", "activityGalleryURLs").forEach { f ->
                        if (a.get(f) == null || a.get(f).isJsonNull) a.add(f, JsonArray())
                    }
                    // the pictures of the users who like it
                    a.add("likeFollowerPics", JsonArray().apply {
                        synchronized(likes) { likes.toList() }.forEach { u -> add(store.users[u]?.get("profilePic")?.asString ?: "") }
                    })
                    add(a)
                }
            })
            addProperty("nextPageURL", if (from + limit < others.size) "entities/$userId/otherActivities?from=${from + limit}&limit=$limit" else "")
            addProperty("unreadCount", 0L)
            addProperty("userRole", "USER")
        }
    }

    /** Finds or creates the user of a sign-in account and opens a session: a VerifyOTPResponse. */
    private fun signIn(call: Call, key: String): JsonObject {
        val store = call.store
        val userId = store.logins.computeIfAbsent(key) {
            val id = store.newId("u")
            store.users[id] = UserRoutes.newUser(id, call.str("timeZoneId"))
            id
        }
        val token = store.newToken()
        store.tokens[userId] = token
        return JsonObject().apply {
            addProperty("otpStatus", "SUCCESS")
            addProperty("userStatus", if (store.signups.containsKey(userId)) "EXISTING" else "NEW")
            addProperty("userId", userId)
            addProperty("userToken", token)
        }
    }
}
