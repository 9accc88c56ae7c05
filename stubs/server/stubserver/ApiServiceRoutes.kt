/*
 * Stand-in for the app's REST server: the endpoints of app.api.ApiService (see StubServer.kt).
 */
package stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.concurrent.ConcurrentHashMap

object ApiServiceRoutes {

    fun register(server: StubServer) {
        // ApiService.getPromoteInfo / promoteEntity: the entity's promotion (on or off, from when).
        server.route("POST", "entities/{entityId}/getPromoteInfo") { call ->
            val id = call.param("entityId")
            BusinessRoutes.adminCaller(call, id)
            call.store.promotions[id]?.deepCopy()
                ?: JsonObject().apply { addProperty("enablePromote", false); addProperty("promoteDateTime", 0L) }
        }
        server.route("POST", "entities/{entityId}/promoteEntity") { call ->
            val id = call.param("entityId")
            BusinessRoutes.adminCaller(call, id)
            call.store.promotions[id] = JsonObject().apply {
                add("enablePromote", call.json.get("enablePromote") ?: throw HttpError(400, "missing enablePromote"))
                add("promoteDateTime", call.json.get("promoteSchedule"))
            }
            null
        }

        // ApiService.removeEntityImage: a photo taken out of a business's gallery by its admins (the
        // app sends the URL form-encoded inside the path segment).
        server.route("POST", "entities/{entityId}/images/{imageURL}/removeImage") { call ->
            val id = call.param("entityId")
            BusinessRoutes.adminCaller(call, id)
            val url = java.net.URLDecoder.decode(call.param("imageURL"), "UTF-8")
            val gallery = BusinessRoutes.business(call.store, id).getAsJsonArray("photoGallery")
            if (gallery == null || !gallery.remove(com.google.gson.JsonPrimitive(url))) throw HttpError(404, "no image $url")
            null
        }

        // ApiService.getBlogToken: the entity's blog token for its admins, a new one when asked
        // (generateNew) or while it has none.
        server.route("POST", "entities/{entityId}/getBlogToken/{generateNew}") { call ->
            val id = call.param("entityId")
            BusinessRoutes.adminCaller(call, id)
            val token = if (call.param("generateNew") == "true") call.store.newToken().also { call.store.blogTokens[id] = it }
                else call.store.blogTokens.getOrPut(id) { call.store.newToken() }
            JsonObject().apply { addProperty("entityId", id); addProperty("blogToken", token) }
        }

        // ApiService.login: the sign-in account (loginType + the provider's authorisationCode) is
        // looked up; a first login creates the user. Each login starts a new session token. The
        // user is NEW until its sign-up info has been sent (users/{userId}/updateSignupInfo).
        server.route("POST", "auth/gocheckLogin") { call ->
            val type = call.str("loginType")
            // a Truecaller login sends no code but the signed profile (payload, the Base64 of its JSON): its phone number is the account
            val code = if (type != "TRUECALLER") call.str("authorisationCode") else call.str("payload")?.let {
                StubServer.gson.fromJson(String(java.util.Base64.getDecoder().decode(it)), JsonObject::class.java).get("phoneNumber")?.asString }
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

        // ApiService.createActivity / createItemActivity: the post or event (a CreateActivityRequest)
        // is stored first in store.activities as an ActivityInfo of the entity (the item when
        // given), posted by the caller; its photos stand as addresses on the server.
        for (path in listOf("entities/{entityId}/createActivity", "entities/{entityId}/items/{itemId}/createActivity")) {
            server.route("POST", path) { call ->
                val userId = call.caller()
                val store = call.store
                val id = store.newId("act")
                val owner = call.params["itemId"] ?: call.param("entityId")
                val json = call.json
                val a = JsonObject().apply {
                    addProperty("activityId", id)
                    // the app reads nodeId as a number: the digits of the owner's id
                    addProperty("nodeId", owner.filter(Char::isDigit).toLongOrNull() ?: 0L)
                    addProperty("activityType", (call.str("activityType") ?: "POST").lowercase())
                    addProperty("activityTitle", call.str("activityTitle") ?: "")
                    addProperty("activityDescription", call.str("activityDescription") ?: "")
                    addProperty("activityTimeStamp", System.currentTimeMillis())
                    add("activityOwner", node(store, owner, if (call.params.containsKey("itemId")) "item" else if (owner == userId) "user" else "business"))
                    add("activityActor", node(store, userId, "user"))
                    add("activityCreator", node(store, userId, "user"))
                    add("activityStatistics", JsonObject())
                    add("activityStatus", JsonObject())
                    add("otherDetails", JsonObject())
                    add("activityGalleryURLs", JsonArray().apply {
                        json.getAsJsonArray("activityPhotos")?.forEachIndexed { i, _ -> add("/images/$id-$i.jpg") }
                    })
                    json.get("activityEventDetail")?.takeUnless { it.isJsonNull }?.let { add("activityEventDetail", it.deepCopy()) }
                    add("tagSet", json.get("tagSet")?.deepCopy() ?: JsonArray())
                    add("contactSet", json.get("contactSet")?.deepCopy() ?: JsonArray())
                    add("activitySkillIds", json.get("activitySkillIds")?.deepCopy() ?: JsonArray())
                }
                if (!call.params.containsKey("itemId") && store.businesses.containsKey(owner) && BusinessRoutes.roleOf(store, owner, userId).let { it != "OWNER" && it != "ADMIN" }) store.pendingActivities.add(id)
                store.activities.add(0, a)
                null
            }
        }

        // ApiService.getActivityHashTags / getActivityHashTagsByItem: the entity's own networks, the
        // tags a post on it may carry (a bare list of the app's HashTag).
        for (path in listOf("entities/{entityId}/getActivityHashTagList", "entities/{entityId}/items/{itemId}/getActivityHashTagList")) {
            server.route("POST", path) { call ->
                call.caller()
                val owner = call.params["itemId"] ?: call.param("entityId")
                JsonArray().apply {
                    call.store.tags.values.filter { text(it, "entityId") == owner }.forEach { t ->
                        val followers = t.getAsJsonArray("followers").map { it.asString }
                        add(JsonObject().apply {
                            add("tagId", t.get("tagId")); add("tagName", t.get("tagName")); add("tagType", t.get("tagType"))
                            addProperty("displayTagName", "#" + text(t, "tagName"))
                            addProperty("tagRole", "MY_TAG")
                            addProperty("followerCount", followers.size.toLong())
                            add("followerPics", JsonArray().apply { followers.forEach { add(call.store.users[it]?.let { u -> text(u, "profilePic") } ?: "") } })
                        })
                    }
                }
            }
        }

        // ApiService.getPendingActivities / getPendingItemActivities: the entity's activities awaiting approval.
        for (path in listOf("entities/{entityId}/getPendingActivities", "entities/{entityId}/items/{itemId}/getPendingActivities")) {
            server.route("POST", path) { call ->
                val owner = call.params["itemId"] ?: call.param("entityId")
                feedPage(call.store, call.caller(), 0, call.json.get("pageLimit")?.asInt ?: 20, pending = true) { ownerOf(it) == owner }
            }
        }

        // ApiService.updateActivityStatus / updateItemActivityStatus: a pending activity approved
        // (status true: it shows from then on) or rejected (dropped).
        for (path in listOf("entities/{entityId}/activities/{activityId}/updateActivityStatus", "entities/{entityId}/items/{itemId}/activities/{activityId}/updateActivityStatus")) {
            server.route("POST", path) { call ->
                call.caller()
                val id = call.param("activityId")
                if (call.store.pendingActivities.remove(id) && call.json.get("status")?.asBoolean != true) call.store.activities.removeIf { text(it, "activityId") == id }
                null
            }
        }

        // ApiService.getProfileActivities / getItemProfileActivities: the entity's own activities
        // (My activities, a profile's posts), as the feed shapes them for the caller.
        for (path in listOf("entities/{entityId}/getProfileActivities", "entities/{entityId}/items/{itemId}/getProfileActivities")) {
            server.route("POST", path) { call ->
                val userId = call.caller()
                val owner = call.params["itemId"] ?: call.param("entityId")
                feedPage(call.store, userId, 0, call.json.get("pageLimit")?.asInt ?: 20) { ownerOf(it) == owner }.apply {
                    // the caller's role on the entity: its pages offer owners and admins to delete a post
                    addProperty("userRole", if (owner == userId) "OWNER" else call.store.businessRoles[owner]?.get(userId) ?: "USER")
                }
            }
        }

        // ApiService.addComment / addItemComment: the caller's comment, newest first.
        for (path in listOf("entities/{entityId}/activities/{activityId}/addComment", "entities/{entityId}/items/{itemId}/activities/{activityId}/addComment")) {
            server.route("POST", path) { call ->
                val userId = call.caller()
                val text = call.str("comment")?.takeIf { it.isNotBlank() } ?: throw HttpError(400, "comment is needed")
                call.store.activityComments.computeIfAbsent(call.param("activityId")) { java.util.Collections.synchronizedList(ArrayList()) }.add(0, JsonObject().apply {
                    addProperty("commentId", call.store.newId("cm"))
                    addProperty("comment", text)
                    addProperty("commentTimeStamp", System.currentTimeMillis())
                    add("commentedBy", node(call.store, userId, "user"))
                    addProperty("replyCount", 0L)
                })
                null
            }
        }

        // ApiService.getComments: the activity's comments, newest first (GetCommentsResponse).
        server.route("POST", "entities/{entityId}/activities/{activityId}/getComments") { call ->
            call.caller()
            val all = call.store.activityComments[call.param("activityId")]?.let { synchronized(it) { it.map { c -> c.deepCopy() } } } ?: emptyList()
            JsonObject().apply {
                addProperty("commentCount", all.size.toLong())
                add("comments", JsonArray().apply { all.forEach { add(it) } })
                addProperty("nextPageURL", "")
            }
        }

        // ApiService.upsertArticle: an article (the app's Article) without an id is stored first in
        // store.activities as an article activity of the entity; with one, that article's
        // activity takes the new title, text, picture and source.
        server.route("POST", "entities/{entityId}/upsertArticle") { call ->
            val userId = call.caller()
            val store = call.store
            val owner = call.param("entityId")
            val id = call.str("articleId").takeUnless { it.isNullOrEmpty() }
            val a = id?.let { i -> synchronized(store.activities) { store.activities.firstOrNull { it.get("activityId")?.asString == i } } ?: throw HttpError(404, "unknown article") }
                ?: JsonObject().apply {
                    addProperty("activityId", store.newId("art"))
                    addProperty("nodeId", owner.filter(Char::isDigit).toLongOrNull() ?: 0L)
                    addProperty("activityType", "article")
                    addProperty("activityTimeStamp", System.currentTimeMillis())
                    add("activityOwner", node(store, owner, if (owner == userId) "user" else "business"))
                    add("activityActor", node(store, userId, "user"))
                    add("activityStatistics", JsonObject()); add("activityStatus", JsonObject()); add("otherDetails", JsonObject())
                    store.activities.add(0, this)
                }
            a.addProperty("activityTitle", call.str("articleTitle") ?: "")
            a.addProperty("activityShortDescription", call.str("articleShortDescription") ?: "")
            a.addProperty("activityDescription", call.str("articleDescription") ?: "")
            a.addProperty("activitySource", call.str("articleSource") ?: "")
            a.addProperty("activitySourceLink", call.str("articleSourceLink") ?: "")
            a.addProperty("activitySourceIcon", call.str("articleSourceIcon") ?: "")
            a.addProperty("activityFromDate", call.json.get("articlePublishDate")?.takeUnless { it.isJsonNull }?.asLong ?: 0L)
            a.add("activityGalleryURLs", JsonArray().apply { call.str("articleImage")?.takeIf { it.isNotEmpty() }?.let { add(it) } })
            null
        }

        // ApiService.trackActivity: a view of the activity (its page opened); kept in the request log.
        server.route("POST", "entities/{activityId}/trackActivity") { call ->
            call.caller()
            null
        }

        // ApiService.searchBusinesses: the stored businesses of the entity type whose name or place
        // holds the search text (any case; an empty text lists them all) and, when filter.mustSkills
        // names skills or exams, whose "skills" (ids, kept by the store) hold them all, as
        // BusinessFollowNode rows for the caller, pageLimit a page.
        server.route("POST", "search/business/{entityType}") { call ->
            val userId = call.caller()
            val type = call.param("entityType")
            val text = call.str("searchText")?.trim()?.lowercase() ?: ""
            val must = (call.json.get("filter") as? JsonObject)?.get("mustSkills")?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asString } ?: emptyList()
            val found = call.store.businesses.values
                .filter { b -> must.isEmpty() || (b.get("skills")?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asString } ?: emptyList()).containsAll(must) }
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

        // ApiService.getSharedItemProfile: the program a share link names (its itemShareId, the program's id).
        server.route("POST", "share/i/{shareId}") { call ->
            val userId = call.caller()
            ItemRoutes.profileFor(call.store, call.store.programs[call.param("shareId")] ?: throw HttpError(404, "no program ${call.param("shareId")}"), userId)
        }

        // ApiService.getLikedList and getAttendees: the users who like an activity or go to it
        // (GetConnectionResponse), pageLimit a page.
        for ((path, table) in listOf("getLikedList" to Store::activityLikes, "getAttendeesList" to Store::activityGoing)) {
            server.route("POST", "entities/{entityId}/activities/{activityId}/$path") { call ->
                val userId = call.caller()
                val users = table.get(call.store)[call.param("activityId")]?.let { synchronized(it) { it.toList() } } ?: emptyList()
                JsonObject().apply {
                    add("connections", JsonArray().apply {
                        users.take(call.json.get("pageLimit")?.asInt ?: 20).forEach { add(UserRoutes.followNode(call.store, it, userId)) }
                    })
                    addProperty("count", users.size.toLong())
                    addProperty("nextPageURL", "")
                }
            }
        }

        // ApiService.hideActivity / hideItemActivity (status true) and updateFlagStatus: the caller
        // hides the activity from its feed, or flags it as inappropriate.
        for ((path, table) in listOf("activities/{activityId}/hideActivity" to Store::activityHidden, "items/{itemId}/activities/{activityId}/hideActivity" to Store::activityHidden,
                "activities/{activityId}/updateFlagStatus" to Store::activityFlags)) {
            server.route("POST", "entities/{entityId}/$path") { call ->
                toggle(table.get(call.store), call.param("activityId"), call.caller(), call.json.get("status")?.asBoolean ?: true)
                null
            }
        }

        // ApiService.getSharedActivity: the activity a share link names (its shareId), as stored.
        server.route("POST", "share/a/{shareId}") { call ->
            call.caller()
            val id = call.param("shareId")
            synchronized(call.store.activities) { call.store.activities.firstOrNull { it.get("shareId")?.asString == id } }?.deepCopy()
                ?: throw HttpError(404, "no shared activity $id")
        }

        // ApiService.repostActivity: the caller reposts an activity with a text of its own.
        server.route("POST", "entities/{entityId}/activities/{activityId}/repostActivity") { call ->
            val userId = call.caller("entityId")
            call.store.activityReposts.computeIfAbsent(call.param("activityId")) { ConcurrentHashMap() }[userId] = call.str("activityDescription") ?: ""
            null
        }
        // ApiService.searchItems: the stored programs whose name, institute or place holds the
        // search text (any case; empty lists them all), of the institute filter.businessId names
        // and in the place filter.location names, when given; pageLimit a page.
        server.route("POST", "search/item/{entityType}") { call ->
            val userId = call.caller()
            val filter = call.json.get("filter") as? JsonObject ?: JsonObject()
            val businessId = text(filter, "businessId")
            val place = text(filter, "location").lowercase()
            val found = call.store.programs.values
                .filter { businessId.isEmpty() || text(it, "businessId") == businessId }
                .filter { place.isEmpty() || text(it, "businessLocation").lowercase().contains(place) }
                .filter { matches(call, it, "itemName", "businessName", "businessLocation") }
                .sortedBy { text(it, "itemId") }
            itemsAnswer(call.store, found, userId, call.json.get("pageLimit")?.asInt ?: 0)
        }

        // ApiService.getSkillCategories: the stored categories of the skill type.
        server.route("POST", "search/{skillType}/skillCategories/{filtered}") { call ->
            call.caller()
            val type = call.param("skillType")
            JsonObject().apply {
                add("skillCategories", JsonArray().apply {
                    synchronized(call.store.skillCategories) { call.store.skillCategories.filter { text(it, "skillType") == type } }
                        .forEach { add(it.deepCopy()) }
                })
            }
        }

        // ApiService.searchPeople / recommendedPeople: the stored users other than the caller whose
        // name or status holds the search text, as FollowNode rows (recommended: those not followed).
        server.route("POST", "search/people") { call -> people(call, false) }
        server.route("POST", "search/recommendedPeople") { call -> people(call, true) }

        // ApiService.recommendedBusinesses: the stored institutes the caller doesn't follow.
        server.route("POST", "search/recommendedBusiness") { call ->
            val userId = call.caller()
            val found = call.store.businesses.values.filter { call.store.businessFollowers[text(it, "id")]?.contains(userId) != true }
                .sortedBy { text(it, "id") }
            JsonObject().apply {
                addProperty("count", found.size)
                addProperty("nextPageURL", "")
                addProperty("trackingId", "")
                add("businesses", JsonArray().apply { found.forEach { add(BusinessRoutes.followNode(call.store, it, userId)) } })
            }
        }

        // ApiService.searchArticles: the stored articles (of the source entityId names, when
        // given) whose title or description holds the search text, having one of the skills
        // asked for (none asked: all), newest first.
        server.route("POST", "search/articles") { call ->
            val userId = call.caller()
            val skills = call.json.get("skills")?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asString } ?: emptyList()
            val written = synchronized(call.store.activities) { call.store.activities.filter { it.get("activityType")?.asString == "article" } }.map(::article)
            val found = (synchronized(call.store.articles) { call.store.articles.toList() } + written)
                .filter { call.str("entityId").isNullOrEmpty() || text(it, "articleSourceId") == call.str("entityId") }
                .filter { matches(call, it, "articleTitle", "articleShortDescription") }
                .filter { a -> skills.isEmpty() || a.get("articleSkillIds")?.asJsonArray?.any { it.asString in skills } == true }
                .sortedByDescending { it.get("articlePublishDate")?.asLong ?: 0L }
            JsonObject().apply {
                addProperty("count", found.size.toLong())
                addProperty("nextPageURL", "")
                add("articles", JsonArray().apply {
                    found.forEach { a ->
                        // with the caller's like status and the counts, as the feed's activities
                        val likes = call.store.activityLikes[text(a, "articleId")] ?: emptySet<String>()
                        add(a.deepCopy().apply {
                            add("activityStatus", JsonObject().apply { addProperty("like_status", userId in likes) })
                            add("activityStatistics", JsonObject().apply {
                                addProperty("like_count", likes.size.toLong())
                                addProperty("comment_count", 0L)
                                addProperty("repost_count", 0L)
                            })
                        })
                    }
                })
            }
        }

        // ApiService.findExam / recommendExams: the stored exams whose name or category holds the
        // search text (recommended: those the caller doesn't follow), with the caller's follow status.
        server.route("POST", "search/findExam") { call ->
            val userId = call.caller()
            examsAnswer(call.store, call.store.exams.values.filter { matches(call, it, "examName", "examCategory") }, userId)
        }
        server.route("POST", "search/recommendedExam") { call ->
            val userId = call.caller()
            examsAnswer(call.store, call.store.exams.values.filter { call.store.examFollowers[text(it, "examId")]?.contains(userId) != true }, userId)
        }

        // ApiService.searchSkills: catalogue skills of the types asked whose name holds the
        // searchText; followStatus tells, for statusType MYSKILL, whether the caller has the skill.
        server.route("POST", "search/skills") { call ->
            val userId = call.caller()
            val text = call.str("searchText") ?: ""
            val types = call.json.getAsJsonArray("skillType")?.map { it.asString }
            val mine = call.store.mySkills[userId] ?: emptySet<String>()
            val found = call.store.skillCatalogue.values.filter { s ->
                (types == null || s.get("skillType")?.asString in types) && s.get("skillName").asString.contains(text, true)
            }.sortedBy { it.get("skillName").asString }
            JsonObject().apply {
                addProperty("count", found.size); addProperty("nextPageURL", "")
                add("skills", JsonArray().apply { found.forEach { s -> add(s.deepCopy().apply {
                    addProperty("followStatus", call.str("statusType") == "MYSKILL" && s.get("skillId").asString in mine)
                }) } })
            }
        }

        // ApiService.getSharedSkillProfile: the catalogue skill, its lists present; no skill
        // follows are stored yet, so followStatus is false.
        server.route("POST", "share/s/{shareId}") { call ->
            call.caller()
            val s = call.store.skillCatalogue[call.param("shareId")]?.deepCopy() ?: throw HttpError(404, "no skill")
            listOf("skillCategories", "skillParents", "skillSynonyms", "skillKeywords", "programEligibilitySkills", "skillSourceURLs", "similarSkills")
                .forEach { if (s.get(it) == null) s.add(it, JsonArray()) }
            s.apply { addProperty("followStatus", false) }
        }

        // ApiService.getSkillEvents: the users' stored events of the skill scheduled from
        // filterDateTime on, by schedule.
        server.route("POST", "entities/{skillId}/getSkillEvents") { call ->
            call.caller()
            val from = call.json.get("filterDateTime")?.asLong ?: 0L
            val found = call.store.events.values.flatMap { l -> synchronized(l) { l.map { it.deepCopy() } } }
                .filter { e -> e.get("eventSkillIds")?.takeIf { it.isJsonArray }?.asJsonArray?.any { it.asString == call.param("skillId") } == true }
                .filter { (it.get("eventSchedule")?.asLong ?: 0L) >= from }
                .sortedBy { it.get("eventSchedule")?.asLong ?: 0L }
            JsonObject().apply {
                addProperty("nextPageURL", "")
                add("events", JsonArray().apply { found.forEach { add(it) } })
            }
        }
    }

    fun text(o: JsonObject, field: String): String =
        o.get(field)?.takeUnless { it.isJsonNull }?.let { if (it.isJsonPrimitive) it.asString else null } ?: ""

    /** Whether one of [fields] of [o] holds the call's searchText (any case); an empty text matches all. */
    private fun matches(call: Call, o: JsonObject, vararg fields: String): Boolean {
        val q = call.str("searchText")?.trim()?.lowercase() ?: ""
        return q.isEmpty() || fields.any { text(o, it).lowercase().contains(q) }
    }

    /** A GetItemFollowingResponse of [found] for [userId], [limit] a page (0: all). */
    fun itemsAnswer(store: Store, found: List<JsonObject>, userId: String, limit: Int) = JsonObject().apply {
        addProperty("count", found.size)
        addProperty("nextPageURL", "")
        addProperty("trackingId", "")
        add("items", JsonArray().apply {
            found.take(if (limit > 0) limit else found.size).forEach { stored ->
                val id = text(stored, "itemId")
                add(stored.deepCopy().apply {
                    for (list in listOf("itemGalleryPhotos", "itemFollowerPics", "itemSearchKeywords")) if (!has(list)) add(list, JsonArray())
                    addProperty("itemFollowStatus", store.programFollowers[id]?.contains(userId) == true)
                    addProperty("itemFollowerCount", store.programFollowers[id]?.size ?: 0)
                })
            }
        })
    }

    /** An EntranceExamsResponse of [found] for [userId]. */
    fun examsAnswer(store: Store, found: Collection<JsonObject>, userId: String) = JsonObject().apply {
        addProperty("count", found.size.toLong())
        addProperty("nextPageURL", "")
        add("entranceExams", JsonArray().apply {
            found.sortedBy { text(it, "examId") }.forEach { add(exam(store, it, userId)) }
        })
    }

    /** The stored exam with the caller's follow status and the follower count. */
    fun exam(store: Store, stored: JsonObject, userId: String): JsonObject = stored.deepCopy().apply {
        val followers = store.examFollowers[text(stored, "examId")] ?: emptySet<String>()
        addProperty("followStatus", userId in followers)
        addProperty("followCount", followers.size.toLong())
        // its lists, empty when the exam has none
        listOf("examMode", "examKeywords", "itemCategories", "itemTypes", "subItemCategories", "importantDates",
            "examSkillIds", "examSkills", "similarSkills").forEach { if (get(it) == null || get(it).isJsonNull) add(it, JsonArray()) }
    }

    /** A user as the FollowNode row [viewer] sees. */
    fun userNode(store: Store, user: JsonObject, viewer: String) = JsonObject().apply {
        val id = text(user, "id")
        addProperty("id", id)
        addProperty("nodeType", "user")
        addProperty("name", text(user, "name"))
        addProperty("statusMessage", text(user, "statusMessage"))
        addProperty("profilePic", text(user, "profilePic"))
        addProperty("followStatus", store.userFollowers[id]?.contains(viewer) == true)
        addProperty("canMessage", false)
        addProperty("chatId", "")
        addProperty("commonConnectionCount", 0L)
    }

    private fun people(call: Call, recommended: Boolean): JsonObject {
        val userId = call.caller()
        val store = call.store
        val found = store.users.values
            .filter { text(it, "id") != userId && text(it, "name").isNotEmpty() }
            .filter { !recommended || store.userFollowers[text(it, "id")]?.contains(userId) != true }
            .filter { matches(call, it, "name", "statusMessage") }
            .sortedBy { text(it, "id") }
        return JsonObject().apply {
            addProperty("count", found.size.toLong())
            addProperty("nextPageURL", "")
            add("connections", JsonArray().apply { found.forEach { add(userNode(store, it, userId)) } })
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

    /** One feed page for [userId] as an ActivitiesResponse, starting at [from]; of the activities awaiting approval when [pending]. */
    fun feedPage(store: Store, userId: String, from: Int, limit: Int, pending: Boolean = false, of: (JsonObject) -> Boolean = { ownerOf(it) != userId }): JsonObject {
        val others = synchronized(store.activities) {
            store.activities.filter { of(it) && store.activityHidden[text(it, "activityId")]?.contains(userId) != true && (text(it, "activityId") in store.pendingActivities) == pending }
        }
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
                    stats.addProperty("comment_count", (store.activityComments[id]?.size ?: 0).toLong())
                    stats.addProperty("repost_count", (store.activityReposts[id]?.size ?: 0).toLong())
                    a.add("activityStatistics", stats)
                    val status = (a.get("activityStatus") as? JsonObject) ?: JsonObject()
                    status.addProperty("like_status", userId in likes)
                    status.addProperty("going_status", userId in going)
                    a.add("activityStatus", status)
                    // whether the caller muted the author (the post page's menu offers to unmute then)
                    a.addProperty("muteStatus", store.businessMutes[ownerOf(stored)]?.contains(userId) == true)
                    // the feed always carries an event detail (the app's rows read it for every
                    // activity that is neither a link nor a job); empty for a plain post
                    if (a.get("activityEventDetail") == null || a.get("activityEventDetail").isJsonNull) a.add("activityEventDetail", JsonObject())
                    // an event's detail carries the pictures of the users going
                    (a.get("activityEventDetail") as JsonObject).takeIf { a.get("activityType")?.asString == "event" }?.add("eventAttendeePics", JsonArray().apply {
                        synchronized(going) { going.toList() }.forEach { u -> add(store.users[u]?.get("profilePic")?.asString ?: "") }
                    })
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

    /** An article activity (upsertArticle) in the fields of the app's Article. */
    private fun article(a: JsonObject) = JsonObject().apply {
        addProperty("articleId", text(a, "activityId"))
        listOf("Title", "ShortDescription", "Description", "Source", "SourceLink", "SourceIcon").forEach { addProperty("article$it", text(a, "activity$it")) }
        addProperty("articleSourceId", ownerOf(a))
        addProperty("articlePublishDate", a.get("activityFromDate")?.asLong ?: 0L)
        addProperty("articleImage", a.getAsJsonArray("activityGalleryURLs")?.firstOrNull()?.asString ?: "")
    }

    /** The id of the entity an activity was posted on (its owner's; nodeId of older records). */
    private fun ownerOf(a: JsonObject): String? = a.getAsJsonObject("activityOwner")?.get("id")?.asString ?: a.get("nodeId")?.asString

    /** A ProfileNode for [id]: a stored user's or business's name and picture. */
    fun node(store: Store, id: String, type: String): JsonObject {
        val known = store.users[id] ?: store.businesses[id]
        return JsonObject().apply {
            addProperty("id", id)
            addProperty("name", known?.get("name")?.takeUnless { it.isJsonNull }?.asString ?: known?.get("businessName")?.takeUnless { it.isJsonNull }?.asString ?: "")
            addProperty("nodeType", type)
            addProperty("profilePic", known?.get("profilePic")?.takeUnless { it.isJsonNull }?.asString ?: "")
            addProperty("statusMessage", known?.get("statusMessage")?.takeUnless { it.isJsonNull }?.asString ?: "")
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
