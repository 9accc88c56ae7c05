/*
 * Stand-in for the app's REST server: the endpoints of app.api.BusinessApi (see StubServer.kt).
 */
package stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject

object BusinessRoutes {

    /**
     * The getReviews answer of a business or program (fields of the app's review list): the
     * [reviews] (reviewer id -> stored rating and review) that hold a text, newest first, as
     * [userId] sees them; one page of them, whose nextPageURL names the viewer and the tab in its path
     * (the GET .../getReviews/{viewerId}/{reviewType} routes).
     */
    fun reviewsAnswer(call: Call, reviews: Map<String, JsonObject>, userId: String): JsonObject {
        // a tab other than ALL lists the reviews of connected (followed by [userId]) or member (the business's
        // owners and admins) or verified (the stored user's verified flag) reviewers
        val tab = call.params["reviewType"] ?: call.str("reviewType") ?: "ALL"
        val members = call.store.businessRoles[call.param("profile_businessId")]?.keys ?: emptySet<String>()
        fun connected(reviewerId: String) = call.store.userFollowers[reviewerId]?.contains(userId) == true
        fun verified(reviewerId: String) = call.store.users[reviewerId]?.get("verified")?.asBoolean == true
        val rows = reviews.entries
            .filter { !it.value.get("review")?.takeUnless { r -> r.isJsonNull }?.asString.isNullOrEmpty()
                && when (tab) { "ALL" -> true; "VERIFIED" -> verified(it.key); "CONNECTED" -> connected(it.key); "MEMBER" -> it.key in members; else -> false } }
            .sortedByDescending { it.value.get("reviewTime")?.asLong ?: 0L }
            .map { (reviewerId, entry) ->
                val reviewer = call.store.users[reviewerId]
                JsonObject().apply {
                    addProperty("reviewType", entry.get("reviewType")?.asString ?: "PUBLIC")
                    addProperty("reviewerId", reviewerId)
                    addProperty("reviewerName", reviewer?.get("name")?.asString ?: "")
                    addProperty("reviewerProfilePic", reviewer?.get("profilePic")?.asString ?: "")
                    add("review", entry.get("review"))
                    addProperty("reviewTime", entry.get("reviewTime")?.asLong ?: 0L)
                    addProperty("likeCount", entry.getAsJsonArray("likes")?.size() ?: 0)
                    addProperty("likeStatus", entry.getAsJsonArray("likes")?.any { it.asString == userId } == true)
                    addProperty("ownerResponse", entry.get("ownerResponse")?.asString ?: "")
                    addProperty("ownerResponseTime", entry.get("ownerResponseTime")?.asLong ?: 0L)
                    addProperty("flagStatus", entry.getAsJsonArray("flags")?.any { it.asString == userId } == true)
                    addProperty("promoteEnabled", false)
                    addProperty("verified", verified(reviewerId))
                    addProperty("member", reviewerId in members)
                    addProperty("connected", connected(reviewerId))
                }
            }
        val limit = call.json.get("pageLimit")?.takeUnless { it.isJsonNull }?.asInt ?: rows.size
        val (page, next) = call.page(rows, limit, call.path.substringBefore("/getReviews") + "/getReviews/$userId/$tab")
        return JsonObject().apply {
            addProperty("count", rows.size)
            addProperty("nextPageURL", next)
            add("reviews", JsonArray().apply { page.forEach { add(it) } })
        }
    }

    /** The caller's like of the [review] (a business's or a program's): status true adds them to its likers, false removes them. */
    fun likeReview(call: Call, review: () -> JsonObject): Any? {
        val userId = call.caller()
        val entry = review()
        synchronized(entry) {
            val likes = entry.getAsJsonArray("likes") ?: JsonArray().also { entry.add("likes", it) }
            likes.remove(com.google.gson.JsonPrimitive(userId))
            if (call.json.get("status")?.asBoolean == true) likes.add(userId)
        }
        return null
    }

    /** The caller reports the [review] (a business's or a program's) as inappropriate. */
    fun flagReview(call: Call, review: () -> JsonObject): Any? {
        val userId = call.caller()
        val entry = review()
        synchronized(entry) {
            val flags = entry.getAsJsonArray("flags") ?: JsonArray().also { entry.add("flags", it) }
            if (call.json.get("status")?.asBoolean == true && flags.none { it.asString == userId }) flags.add(userId)
        }
        return null
    }

    /** The stored business, or HTTP 404. */
    fun business(store: Store, id: String): JsonObject =
        store.businesses[id] ?: throw HttpError(404, "no business $id")

    /** The caller's role on a business: OWNER/ADMIN when it runs it, else FOLLOWER or VISITOR. */
    fun roleOf(store: Store, businessId: String, userId: String): String =
        store.businessRoles[businessId]?.get(userId)
            ?: if (store.businessFollowers[businessId]?.contains(userId) == true) "FOLLOWER" else "VISITOR"

    /**
     * The business as [userId] sees it (BusinessProfileInfo): the stored fields plus the caller's
     * follow status, role, own rating and review, and the rating over all users' ratings (NaN
     * while nobody rated, which the page shows as "NR").
     */
    fun profileFor(store: Store, business: JsonObject, userId: String): JsonObject {
        val id = business.get("id").asString
        val profile = business.deepCopy()
        // the server always answers with the gallery, empty when no photos were added
        if (profile.get("photoGallery")?.isJsonArray != true) profile.add("photoGallery", JsonArray())
        // and with its contact fields, "" when none were given, and its features, {} when none
        listOf("emailId", "phoneNo", "webLink").forEach { if (profile.get(it)?.isJsonNull != false) profile.addProperty(it, "") }
        if (profile.get("entityFeatures")?.isJsonObject != true) profile.add("entityFeatures", JsonObject())
        profile.addProperty("followStatus", store.businessFollowers[id]?.contains(userId) == true)
        profile.addProperty("userRole", roleOf(store, id, userId))
        val mine = store.businessRatings[id]?.get(userId)
        profile.addProperty("userRating", mine?.get("rating")?.asDouble ?: 0.0)
        profile.addProperty("userReview", mine?.get("review")?.asString ?: "")
        val ratings = store.businessRatings[id]?.values?.mapNotNull { it.get("rating")?.asDouble }
            ?.filter { it > 0 } ?: emptyList()
        profile.addProperty("rating", if (ratings.isEmpty()) Double.NaN else ratings.average())
        profile.addProperty("ratingVotes", ratings.size)
        // the caller's own claim while the store holds it (users/{userId}/claimMyBusiness)
        profile.addProperty("claimed", business.getAsJsonObject("claimRequest")?.get("userId")?.asString == userId)
        // the share link names the business by its id when it has no shareId of its own (share/b/{shareId})
        if (profile.get("shareId") == null) profile.addProperty("shareId", id)
        return profile
    }

    /** The business's counters (ProfileAlerts) as [userId] sees them. */
    fun alertsFor(store: Store, businessId: String, userId: String): JsonObject {
        val business = business(store, businessId)
        val followers = store.businessFollowers[businessId] ?: emptySet<String>()
        return JsonObject().apply {
            addProperty("chatId", UserRoutes.chatIdOf(store, businessId, userId))
            addProperty("followStatus", followers.contains(userId))
            addProperty("muteStatus", store.businessMutes[businessId]?.contains(userId) == true)
            addProperty("flagStatus", false)
            addProperty("canMessage", true)
            addProperty("claimed", business.get("claimed")?.takeUnless { it.isJsonNull }?.asBoolean
                ?: !store.businessRoles[businessId].isNullOrEmpty())
            addProperty("followersCount", followers.size.toLong())
            addProperty("followingCount", 0L)
            addProperty("inviteCount", 0L)
            // the chats its Messages screen lists (getChats) and the applications it received (getEnquiries)
            addProperty("chatCount", UserRoutes.chatsOf(store, businessId, null).getAsJsonArray("chatHeaders").size().toLong())
            addProperty("activityCount", ApiServiceRoutes.postCount(store, businessId))
            addProperty("enquiryCount", (store.enquiries[businessId]?.size ?: 0).toLong())
            addProperty("threadCount", 0L)
            addProperty("itemCount", ItemRoutes.programsOf(store, businessId).size.toLong())
            addProperty("unreadMessageCount", 0L)
            addProperty("networkInviteCount", 0L)
        }
    }

    /** A business as a row of a list of businesses (BusinessFollowNode). */
    fun followNode(store: Store, business: JsonObject, userId: String): JsonObject {
        val id = business.get("id").asString
        val profile = profileFor(store, business, userId)
        return JsonObject().apply {
            addProperty("id", id)
            add("name", profile.get("displayName") ?: profile.get("businessName"))
            add("location", profile.get("location"))
            add("statusMessage", profile.get("statusMessage"))
            add("profilePic", profile.get("profilePic"))
            add("entityInfo", profile.get("entityInfo"))
            add("photoGallery", profile.get("photoGallery"))
            add("businessWallPic", profile.get("businessWallPic"))
            add("geoPoint", profile.get("geoPoint"))
            add("shareId", profile.get("shareId"))
            addProperty("followerCount", (store.businessFollowers[id]?.size ?: 0).toLong())
            // the followers' pictures, with the gallery (the rows read both together)
            add("followerPics", JsonArray().apply {
                store.businessFollowers[id]?.toList()?.forEach { add(store.users[it]?.get("profilePic")?.asString ?: "") }
            })
            add("rating", profile.get("rating"))
            add("followStatus", profile.get("followStatus"))
            add("userRole", profile.get("userRole"))
            // as its counters (alertsFor): it may be messaged, through the chat the caller has with it when there is one
            addProperty("canMessage", true)
            addProperty("chatId", UserRoutes.chatIdOf(store, id, userId))
            // its programs' names and count (the search rows show them, and Apply over Follow by the count)
            val programs = ItemRoutes.programsOf(store, id)
            add("itemNames", JsonArray().apply { programs.forEach { add(it.get("itemName")) } })
            addProperty("itemCount", programs.size.toLong())
        }
    }

    /** The caller, when it runs business [id] (OWNER or ADMIN); else HTTP 403. */
    fun adminCaller(call: Call, id: String): String {
        val userId = call.caller()
        business(call.store, id)
        if (roleOf(call.store, id, userId).let { it != "OWNER" && it != "ADMIN" }) throw HttpError(403, "not an admin")
        return userId
    }

    /** A stored user as a ProfileNode. */
    fun userNode(store: Store, userId: String): JsonObject = JsonObject().apply {
        val user = store.users[userId] ?: JsonObject()
        addProperty("id", userId)
        addProperty("nodeType", "USER")
        add("name", user.get("name"))
        add("profilePic", user.get("profilePic"))
        add("statusMessage", user.get("statusMessage"))
    }

    /** The array field [name] of a stored business, added empty when missing. */
    private fun list(business: JsonObject, name: String): JsonArray =
        business.getAsJsonArray(name) ?: JsonArray().also { business.add(name, it) }

    /**
     * The owners' and admins' new-item flags of the business [businessId] or, with [itemId], of
     * its program: the business's unread notifications and chats, the applications (a program's:
     * to it) with no status yet (NEW), the posts on it awaiting approval and its networks' asks to join.
     */
    fun newItemFlags(store: Store, flags: JsonObject, businessId: String, itemId: String? = null) {
        val owner = itemId ?: businessId
        flags.addProperty("HAS_NOTIFICATION", ApiServiceRoutes.hasUnreadAlert(store, businessId))
        flags.addProperty("HAS_MESSAGE", UserRoutes.chatsOf(store, businessId, null).getAsJsonArray("chatHeaders").any { it.asJsonObject.get("unReadCount").asLong > 0 })
        flags.addProperty("HAS_APPLICATION", store.enquiries[businessId]?.let { synchronized(it) { it.any { e ->
            ApiServiceRoutes.text(e, "enquiryStatus") == "NEW" && (itemId == null || ApiServiceRoutes.text(e, "itemId") == itemId) } } } == true)
        flags.addProperty("HAS_PENDING_ACTIVITIES", synchronized(store.activities) {
            store.activities.any { ApiServiceRoutes.text(it, "activityId") in store.pendingActivities && ApiServiceRoutes.ownerOf(it) == owner } })
        flags.addProperty("HAS_TAG_REQUEST", store.tags.values.any { ApiServiceRoutes.text(it, "entityId") == owner && (it.getAsJsonArray("pending")?.size() ?: 0) > 0 })
    }

    /** The stored institutes marked "sponsored" (the home tab's sponsored card, the search's sponsor row). */
    fun sponsored(store: Store): List<JsonObject> = store.businesses.values.filter { it.get("sponsored")?.asBoolean == true }.sortedBy { it.get("id").asString }

    fun register(server: StubServer) {
        // BusinessApi.getInstituteList (the institute suggestions of a search box): the stored
        // institutes whose name holds the search text, as FollowNode rows, pageLimit at most.
        server.route("POST", "business/getInstituteList") { call ->
            val userId = call.caller()
            val q = call.str("searchText")?.trim()?.lowercase() ?: ""
            val found = call.store.businesses.values.filter { ApiServiceRoutes.text(it, "businessName").lowercase().contains(q) }
                .sortedBy { it.get("id").asString }.take(call.json.get("pageLimit")?.asInt?.takeIf { it > 0 } ?: 20)
            JsonObject().apply {
                addProperty("count", found.size.toLong())
                addProperty("nextPageURL", "")
                add("connections", JsonArray().apply { found.forEach { add(followNode(call.store, it, userId).apply { addProperty("nodeType", "business") }) } })
            }
        }

        // ApiService.searchSponsoredAds (the institute search's sponsor row): the stored institutes
        // marked "sponsored", as a SponsorResponse whose sponsors open the institute's page.
        server.route("POST", "search/business/{entityType}/sponsoredAds") { call ->
            val userId = call.caller()
            val found = sponsored(call.store)
            JsonObject().apply {
                addProperty("count", found.size.toLong())
                addProperty("nextPageURL", "")
                addProperty("trackingId", call.store.newId("track"))
                add("sponsorEntities", JsonArray().apply {
                    found.map { followNode(call.store, it, userId) }.forEach { node ->
                        add(JsonObject().apply {
                            add("sponsorId", node.get("id"))
                            add("sponsorTitle", node.get("name"))
                            add("sponsorDescription", node.get("statusMessage"))
                            add("sponsorBanner", node.get("businessWallPic"))
                            addProperty("actionType", "BUSINESS")
                            add("actionValue", node.get("id"))
                            add("businessId", node.get("id"))
                            addProperty("sponsorEnabled", true)
                        })
                    }
                })
            }
        }

        // BusinessApi.getProfileInfo: the business page's data, for the caller.
        server.route("POST", "business/{businessId}/getProfileInfo") { call ->
            val userId = call.caller()
            profileFor(call.store, business(call.store, call.param("businessId")), userId)
        }

        // BusinessApi.followBusiness / unFollowBusiness: the caller joins or leaves the followers.
        server.route("POST", "business/{businessId}/followBusiness") { call ->
            val userId = call.caller()
            val id = call.param("businessId")
            business(call.store, id)
            call.store.businessFollowers.getOrPut(id) { java.util.Collections.synchronizedSet(LinkedHashSet()) }.add(userId)
            null
        }
        server.route("POST", "business/{businessId}/unFollowBusiness") { call ->
            val userId = call.caller()
            val id = call.param("businessId")
            business(call.store, id)
            call.store.businessFollowers[id]?.remove(userId)
            null
        }

        // BusinessApi.updateMuteStatus (and ApiService's, which a post's page sends for the user
        // who posted): toggles the caller's mute of the business's or user's notifications.
        server.route("POST", "business/{businessId}/updateMuteStatus") { call ->
            val userId = call.caller()
            val id = call.param("businessId")
            if (!call.store.users.containsKey(id)) business(call.store, id)
            val muted = call.store.businessMutes.getOrPut(id) { java.util.Collections.synchronizedSet(LinkedHashSet()) }
            if (!muted.remove(userId)) muted.add(userId)
            null
        }

        // BusinessApi.updateRating: the caller's rating (0 clears it), kept with its review.
        server.route("POST", "business/{profile_businessId}/updateRating") { call ->
            val userId = call.caller()
            val id = call.param("profile_businessId")
            business(call.store, id)
            val rating = call.json.get("rating")?.takeUnless { it.isJsonNull }?.asDouble
                ?: throw HttpError(400, "missing rating")
            val entry = call.store.businessRatings.getOrPut(id) { java.util.concurrent.ConcurrentHashMap() }
                .getOrPut(userId) { JsonObject() }
            entry.addProperty("rating", rating)
            null
        }

        // BusinessApi.getReviews: the users' reviews of the business, newest first, and their count;
        // its next pages (EntityQueryApi.getProfileReviews) by GET, the viewer and the tab in the path.
        for ((method, path) in listOf("POST" to "business/{profile_businessId}/getReviews",
                "GET" to "business/{profile_businessId}/getReviews/{viewerId}/{reviewType}")) server.route(method, path) { call ->
            val userId = call.params["viewerId"] ?: call.caller()
            val id = call.param("profile_businessId")
            business(call.store, id)
            reviewsAnswer(call, call.store.businessRatings[id] ?: emptyMap(), userId)
        }

        // BusinessApi.updateReview: the caller's rating and review of the business, kept with its time.
        server.route("POST", "business/{profile_businessId}/updateReview") { call ->
            val userId = call.caller()
            val id = call.param("profile_businessId")
            business(call.store, id)
            val review = call.str("review") ?: throw HttpError(400, "missing review")
            val entry = call.store.businessRatings.getOrPut(id) { java.util.concurrent.ConcurrentHashMap() }
                .getOrPut(userId) { JsonObject() }
            call.json.get("rating")?.takeUnless { it.isJsonNull }?.let { entry.add("rating", it) }
            entry.addProperty("review", review)
            entry.addProperty("reviewType", call.str("reviewType") ?: "PUBLIC")
            entry.addProperty("reviewTime", System.currentTimeMillis())
            null
        }

        // BusinessApi.updateReviewLikeStatus: status true adds the caller to the review's likers, false removes it.
        server.route("POST", "business/{profile_businessId}/reviews/{reviewerId}/reviewLikeStatus") { call ->
            likeReview(call) {
                call.store.businessRatings[call.param("profile_businessId")]?.get(call.param("reviewerId")) ?: throw HttpError(404, "no review")
            }
        }

        // BusinessApi.updateOwnerResponse: the owners' and admins' answer to a review, kept with it.
        server.route("POST", "business/{businessId}/reviews/{reviewerId}/updateOwnerResponse") { call ->
            val userId = call.caller()
            val id = call.param("businessId")
            if (roleOf(call.store, id, userId).let { it != "OWNER" && it != "ADMIN" }) throw HttpError(403, "not an admin")
            val entry = call.store.businessRatings[id]?.get(call.param("reviewerId")) ?: throw HttpError(404, "no review")
            entry.addProperty("ownerResponse", call.str("message") ?: throw HttpError(400, "missing message"))
            entry.addProperty("ownerResponseTime", System.currentTimeMillis())
            null
        }

        // BusinessApi.updateReviewFlagStatus: the caller reports the review as inappropriate.
        server.route("POST", "business/{businessId}/reviews/{reviewerId}/reviewFlagStatus") { call ->
            flagReview(call) {
                call.store.businessRatings[call.param("businessId")]?.get(call.param("reviewerId")) ?: throw HttpError(404, "no review")
            }
        }

        // BusinessApi.promoteReview: promotion is for premium (paid) profiles; none is paid here,
        // so nothing is promoted and the answer says so.
        server.route("POST", "business/{businessId}/promoteReview/{reviewerId}") { call ->
            val userId = call.caller()
            val id = call.param("businessId")
            if (roleOf(call.store, id, userId).let { it != "OWNER" && it != "ADMIN" }) throw HttpError(403, "not an admin")
            call.store.businessRatings[id]?.get(call.param("reviewerId")) ?: throw HttpError(404, "no review")
            JsonObject().apply { addProperty("promoteEnabled", false); addProperty("enquiryEnabled", false) }
        }

        // BusinessApi.getItems: the business's programs (store.programs; fields of the app's ItemNode).
        server.route("POST", "business/{profile_businessId}/getItems") { call ->
            business(call.store, call.param("profile_businessId"))
            val items = JsonArray().apply { ItemRoutes.programsOf(call.store, call.param("profile_businessId")).forEach { add(it.deepCopy()) } }
            JsonObject().apply {
                addProperty("count", items.size())
                addProperty("nextPageURL", "")
                add("items", items)
            }
        }

        // BusinessApi.getBusinessRankings: the rankings stored with the business.
        server.route("POST", "business/{businessId}/getBusinessRankings") { call ->
            call.caller()
            business(call.store, call.param("businessId")).getAsJsonArray("rankings") ?: JsonArray()
        }

        // BusinessApi.getBusinessFacilities: the facilities stored with the business, by type.
        server.route("POST", "business/{businessId}/getBusinessFacilities") { call ->
            call.caller()
            business(call.store, call.param("businessId")).getAsJsonArray("facilities") ?: JsonArray()
        }

        // BusinessApi.getSimilarBusinesses: the other businesses of the same type.
        server.route("POST", "business/{businessId}/getSimilarBusinesses") { call ->
            val userId = call.caller()
            val id = call.param("businessId")
            val type = business(call.store, id).get("entityType")?.asString
            val similar = call.store.businesses.values
                .filter { it.get("id").asString != id && it.get("entityType")?.asString == type }
                .map { followNode(call.store, it, userId) }
            JsonObject().apply {
                addProperty("count", similar.size.toLong())
                addProperty("nextPageURL", "")
                addProperty("trackingId", call.store.newId("track"))
                add("businesses", JsonArray().apply { similar.forEach { add(it) } })
            }
        }

        // BusinessApi.getAsyncFlagStatus: the owner's pending-work flags (AsyncFlagResponse).
        server.route("POST", "async/business/{businessId}/asyncBusinessFlagStatus") { call ->
            val userId = call.caller()
            val id = call.param("businessId")
            val business = business(call.store, id)
            val flags = JsonObject()
            if (roleOf(call.store, id, userId).let { it == "OWNER" || it == "ADMIN" }) {
                flags.addProperty("NO_GALLERY", business.getAsJsonArray("photoGallery")?.size() ?: 0 == 0)
                flags.addProperty("NO_ITEM", ItemRoutes.programsOf(call.store, id).isEmpty())
                newItemFlags(call.store, flags, id)
            }
            JsonObject().apply { add("profileNotifications", flags) }
        }

        // BusinessApi.getEvents: the business's calendar events (store.events under its id), in
        // the month, day or from the time asked, as UserApi.getEvents answers.
        server.route("POST", "business/{businessId}/getEvents") { call ->
            call.caller()
            val id = call.param("businessId")
            business(call.store, id)
            UserRoutes.eventsAnswer(call, call.store.events[id]?.let { synchronized(it) { it.map { e -> e.deepCopy() } } } ?: emptyList())
        }

        // BusinessApi.updateEvent: owners and admins keep an event in the business's calendar. The
        // calendar's own events are opened with the user as the "business", so the user's id
        // keeps it in the user's calendar.
        server.route("POST", "business/{businessId}/updateEvent") { call ->
            val userId = call.caller()
            val id = call.param("businessId")
            if (id != userId) adminCaller(call, id)
            UserRoutes.keepEvent(call, id)
        }

        // BusinessApi.getFollowTags: the business's networks (store.tags whose entityId is the
        // business) and the caller's standing in each; updateTagsFollowStatus joins (PROTECTED:
        // asks to join) or leaves them.
        server.route("POST", "business/{profile_businessId}/getFollowTags") { call ->
            val userId = call.caller()
            val id = call.param("profile_businessId")
            val business = business(call.store, id)
            JsonObject().apply {
                addProperty("businessId", id)
                add("businessName", business.get("businessName"))
                add("businessTags", followTagRows(call.store, id, userId))
            }
        }
        server.route("POST", "business/{profile_businessId}/updateTagsFollowStatus") { call ->
            val id = call.param("profile_businessId")
            business(call.store, id)
            updateTagsFollow(call, id)
        }

        // BusinessApi.suggestEdit: a suggested change, kept with the business.
        server.route("POST", "business/{businessId}/suggestEdit") { call ->
            val userId = call.caller()
            val business = business(call.store, call.param("businessId"))
            val message = call.str("message") ?: throw HttpError(400, "missing message")
            synchronized(business) {
                val list = business.getAsJsonArray("suggestions") ?: JsonArray().also { business.add("suggestions", it) }
                list.add(JsonObject().apply { addProperty("userId", userId); addProperty("message", message) })
            }
            null
        }

        // BusinessApi.dropClaimRequest: the caller withdraws its claim of the business.
        server.route("POST", "business/{businessId}/dropClaimRequest") { call ->
            call.caller()
            val business = business(call.store, call.param("businessId"))
            business.addProperty("requestStatus", "")
            business.remove("claimRequest")
            null
        }

        // BusinessApi.updateProfileInfo: owners and admins save the edit screen's fields.
        server.route("POST", "business/{businessId}/updateProfileInfo") { call ->
            val userId = call.caller()
            val id = call.param("businessId")
            val business = business(call.store, id)
            if (roleOf(call.store, id, userId).let { it != "OWNER" && it != "ADMIN" }) throw HttpError(403, "not an admin")
            listOf("businessName", "displayName", "statusMessage", "location", "address", "geoPoint", "entityType",
                "profilePic", "entityInfo", "emailId", "phoneNo", "webLink", "entityFeatures")
                .forEach { f -> call.json.get(f)?.takeUnless { it.isJsonNull }?.let { business.add(f, it) } }
            null
        }

        // BusinessApi.updateGeoPoint: owners and admins move the business on the map.
        server.route("POST", "business/{businessId}/updateGeoPoint") { call ->
            val userId = call.caller()
            val id = call.param("businessId")
            val business = business(call.store, id)
            if (roleOf(call.store, id, userId).let { it != "OWNER" && it != "ADMIN" }) throw HttpError(403, "not an admin")
            business.add("geoPoint", call.json.get("geoPoint") ?: throw HttpError(400, "missing geoPoint"))
            null
        }

        // BusinessApi.openChat: a user writes to the business; getChats, getMessages and
        // replyMessage are the business's side, for its owners and admins (UserRoutes' chat helpers).
        server.route("POST", "business/{businessId}/openChat") { call ->
            val userId = call.caller()
            val chat = UserRoutes.openChat(call.store, UserRoutes.userNode(call.store, userId), chatNode(call.store, call.param("businessId")), call.str("message"))
            JsonObject().apply { add("chatId", chat.get("chatId")) }
        }
        chatRoutes(server, "business/{businessId}") { runBy(it) }

        // BusinessApi.getMyTags: the business's networks (GetMyBusinessTagResponse); getFollowers,
        // getTagDetails of one of them; updateTagModerators and dropTag for its owners and admins.
        server.route("POST", "business/{businessId}/getMyTags") { call ->
            val id = call.param("businessId")
            val role = roleOf(call.store, id, call.caller())
            JsonObject().apply {
                addProperty("businessId", id); add("businessName", chatNode(call.store, id).get("name"))
                add("businessTags", myTagRows(call.store, id, role))
            }
        }
        server.route("POST", "business/{tag_businessId}/tags/{tagId}/getFollowers") { call ->
            call.caller()
            UserRoutes.tagFollowers(call.store, tagOf(call, call.param("tag_businessId")))
        }
        server.route("POST", "business/{businessId}/tags/{tagId}/getTagDetails") { call ->
            call.caller()
            UserRoutes.tagDetails(call.store, tagOf(call, call.param("businessId")))
        }
        server.route("POST", "business/{businessId}/tags/{tagId}/updateTagModerators") { call ->
            tagOf(call, runBy(call)).add("tagModerator", call.json.getAsJsonArray("tagModerator") ?: throw HttpError(400, "missing tagModerator"))
            null
        }
        server.route("POST", "business/{businessId}/tags/{tagId}/dropTag") { call ->
            call.store.tags.remove(tagOf(call, runBy(call)).get("tagId").asString)
            null
        }

        // BusinessApi.createTag: owners and admins make a network of the business (its answer the
        // request with the new tagId); getTagShareLink, updateTagFollowerStatus of its networks.
        server.route("POST", "business/{businessId}/createTag") { call ->
            newTag(call, runBy(call))
        }
        server.route("POST", "business/{businessId}/tags/{tagId}/getTagShareLink") { call ->
            call.caller()
            UserRoutes.tagShareLink(call.store, tagOf(call, call.param("businessId")))
        }
        server.route("POST", "business/{tag_businessId}/tags/{tagId}/updateTagFollowerStatus") { call ->
            val id = call.param("tag_businessId")
            if (roleOf(call.store, id, call.caller()).let { it != "OWNER" && it != "ADMIN" }) throw HttpError(403, "not an admin")
            UserRoutes.updateTagFollowers(call, tagOf(call, id))
        }

        // BusinessApi.updatePhoneNo, updateEmailId, updateWebLink: owners and admins set the
        // business's contact details (phoneNo, emailId, webLink of BusinessProfileInfo).
        for (field in listOf("phoneNo", "emailId", "webLink")) {
            server.route("POST", "business/{businessId}/update" + field.replaceFirstChar { it.uppercase() }) { call ->
                business(call.store, runBy(call)).addProperty(field, call.str(field) ?: throw HttpError(400, "missing $field"))
                null
            }
        }

        // BusinessApi.updateWallPic: owners and admins pick a gallery photo as the business's wallpaper
        // (businessWallPic of its profile and of its rows in lists).
        server.route("POST", "business/{businessId}/updateWallPic") { call ->
            business(call.store, runBy(call)).addProperty("businessWallPic", call.str("wallPic") ?: throw HttpError(400, "missing wallPic"))
            null
        }

        // BusinessApi.getEntityTimings / updateEntityTiming: the weekly working hours (DayTiming rows).
        server.route("POST", "business/{businessId}/getEntityTimings") { call ->
            call.caller()
            business(call.store, call.param("businessId")).getAsJsonArray("entityTimings") ?: JsonArray()
        }
        server.route("POST", "business/{businessId}/updateEntityTiming") { call ->
            val id = call.param("businessId")
            adminCaller(call, id)
            business(call.store, id).add("entityTimings", call.json.getAsJsonArray("entityTimings")
                ?: throw HttpError(400, "missing entityTimings"))
            null
        }

        // BusinessApi.getHolidays / addHoliday / removeHoliday: the holiday dates (millis).
        server.route("POST", "business/{businessId}/getHolidays") { call ->
            call.caller()
            business(call.store, call.param("businessId")).getAsJsonArray("holidays") ?: JsonArray()
        }
        server.route("POST", "business/{businessId}/addHoliday") { call ->
            val id = call.param("businessId")
            adminCaller(call, id)
            val date = call.json.get("holidayDate") ?: throw HttpError(400, "missing holidayDate")
            val holidays = list(business(call.store, id), "holidays")
            synchronized(holidays) { if (!holidays.contains(date)) holidays.add(date) }
            null
        }
        server.route("POST", "business/{businessId}/removeHoliday") { call ->
            val id = call.param("businessId")
            adminCaller(call, id)
            val holidays = list(business(call.store, id), "holidays")
            synchronized(holidays) { holidays.remove(call.json.get("holidayDate") ?: throw HttpError(400, "missing holidayDate")) }
            null
        }

        // BusinessApi.updateBusinessFacilities: the facilities sent are available, the others not.
        server.route("POST", "business/{businessId}/updateBusinessFacilities") { call ->
            val id = call.param("businessId")
            adminCaller(call, id)
            val available = call.json.getAsJsonArray("businessFacilities")?.map { it.asJsonObject.get("facility").asString }?.toSet()
                ?: throw HttpError(400, "missing businessFacilities")
            list(business(call.store, id), "facilities").forEach { group ->
                group.asJsonObject.getAsJsonArray("facilities")?.forEach {
                    val f = it.asJsonObject
                    f.addProperty("available", f.get("facility").asString in available)
                }
            }
            null
        }

        // BusinessApi.getBusinessAdmins: the people given ADMIN on the business (ProfileNodes).
        server.route("POST", "business/{businessId}/getBusinessAdmins") { call ->
            call.caller()
            val id = call.param("businessId")
            business(call.store, id)
            JsonArray().apply {
                call.store.businessRoles[id]?.filterValues { it == "ADMIN" }?.keys?.forEach { add(userNode(call.store, it)) }
            }
        }
        // BusinessApi.addBusinessAdmins: the users of "admins" become ADMIN.
        server.route("POST", "business/{businessId}/addBusinessAdmins") { call ->
            val id = call.param("businessId")
            adminCaller(call, id)
            val roles = call.store.businessRoles.getOrPut(id) { java.util.concurrent.ConcurrentHashMap() }
            (call.json.getAsJsonArray("admins") ?: throw HttpError(400, "missing admins")).forEach {
                if (roles[it.asString] != "OWNER") roles[it.asString] = "ADMIN"
            }
            null
        }
        // BusinessApi.removeAccess: an admin loses its role.
        server.route("POST", "business/{businessId}/admins/{adminId}/removeAccess") { call ->
            val id = call.param("businessId")
            adminCaller(call, id)
            call.store.businessRoles[id]?.remove(call.param("adminId"), "ADMIN")
            null
        }
        // BusinessApi.transferOwnership: the owner hands the business to one of its admins and stays an admin.
        server.route("POST", "business/{businessId}/moderators/{moderatorId}/transferOwnership") { call ->
            val userId = call.caller()
            val id = call.param("businessId")
            val roles = call.store.businessRoles[id]
            if (roles?.get(userId) != "OWNER") throw HttpError(403, "not the owner")
            val to = call.param("moderatorId")
            if (roles[to] != "ADMIN") throw HttpError(400, "not an admin")
            roles[to] = "OWNER"
            roles[userId] = "ADMIN"
            null
        }

        // BusinessApi.getBusinessMembers / addBusinessMembers: the team (Member rows); a member
        // sent again replaces the stored one of the same user.
        server.route("POST", "business/{businessId}/getBusinessMembers") { call ->
            call.caller()
            val members = business(call.store, call.param("businessId")).getAsJsonArray("members") ?: JsonArray()
            JsonObject().apply {
                addProperty("count", members.size().toLong())
                addProperty("nextPageURL", "")
                add("members", members.deepCopy())
            }
        }
        server.route("POST", "business/{businessId}/addBusinessMembers") { call ->
            val id = call.param("businessId")
            adminCaller(call, id)
            val members = list(business(call.store, id), "members")
            (call.json.getAsJsonArray("members") ?: throw HttpError(400, "missing members")).forEach { m ->
                val userId = m.asJsonObject.getAsJsonObject("memberNode").get("id").asString
                synchronized(members) {
                    val at = members.indexOfFirst { it.asJsonObject.getAsJsonObject("memberNode").get("id").asString == userId }
                    if (at >= 0) members.set(at, m) else members.add(m)
                }
            }
            null
        }
        // BusinessApi.updateBrochure: the uploaded PDF (base64) is kept and becomes the business's brochure; the answer is its URL.
        server.route("POST", "business/{businessId}/updateBrochure") { call ->
            val id = call.param("businessId")
            adminCaller(call, id)
            val file = call.str("base64EncodedImageString")?.takeIf { it.isNotEmpty() } ?: throw HttpError(400, "missing file")
            val url = StubServer.keepFile(file, "brochures", "$id-${call.store.newId("")}.pdf")
            business(call.store, id).addProperty("businessBrochure", url)
            JsonObject().apply { addProperty("imageURL", url) }
        }
        // BusinessApi.getCredits: the business's credit balance (a CounterResponse).
        server.route("POST", "business/{businessId}/getCredits") { call ->
            val id = call.param("businessId")
            adminCaller(call, id)
            JsonObject().apply { addProperty("count", call.store.credits[id] ?: 0L) }
        }
        // BusinessApi.getEnquiries: the applications the business received (ItemEnquiry rows),
        // newest first, narrowed by program, name, status (verificationStatus, the name of the
        // enquiryStatus), time range and admission year when sent.
        server.route("POST", "business/{profile_businessId}/getEnquiries") { call ->
            enquiries(call, call.param("profile_businessId"), call.str("itemId"))
        }
        // BusinessApi.getEnquiryStatusList: the statuses the businesses of an entity type give applications.
        server.route("POST", "business/{entityType}/getEnquiryStatusList") { call ->
            call.caller()
            JsonArray().apply { call.store.enquiryStatuses[call.param("entityType")]?.forEach { add(it) } }
        }
        // BusinessApi.getBusinessProspects: the leads of the business, the users whose preferences
        // (of its kind: EDUCATION for an institute, else CAREER) ask for assistance, newest first;
        // the contact details only once the business has claimed the lead; pageLimit a page, nextPageURL
        // naming the rest (through the GET below).
        val prospects = { call: Call ->
            val id = call.str("businessId") ?: throw HttpError(400, "missing businessId")
            if (call.method == "POST") adminCaller(call, id)
            val type = call.str("prospectType") ?: "ALL"
            val exam = call.str("examFilter").orEmpty()
            val program = call.str("programFilter").orEmpty()
            val place = call.json.getAsJsonObject("locationFilter")?.get("place")?.takeUnless { it.isJsonNull }?.asString.orEmpty()
            val found = prospectsOf(call.store, id).filter { p ->
                val claimed = p.get("claimed").asBoolean
                (type == "ALL" || claimed == (type == "CLAIMED"))
                    && (exam.isEmpty() || p.getAsJsonArray("preferredExams")?.any { it.asJsonObject.get("skillId")?.asString == exam } == true)
                    && (program.isEmpty() || p.getAsJsonObject("preferredProgram")?.get("skillId")?.asString == program)
                    && (place.isEmpty() || p.getAsJsonObject("preferredLocation")?.get("place")?.asString == place)
            }.sortedByDescending { it.get("prospectDateTime").asLong }
            val (page, next) = call.page(found, call.json.get("pageLimit")?.asInt ?: 0, call.searchPath("business/getBusinessProspects"))
            JsonObject().apply {
                addProperty("count", found.size.toLong())
                addProperty("nextPageURL", next)
                add("prospects", JsonArray().apply { page.forEach { add(it) } })
            }
        }
        server.route("POST", "business/getBusinessProspects", prospects)
        // EntityQueryApi.getProspects: the next page of the leads (LoadMoreListener), the asking (its
        // body but the token) the path's last part.
        server.route("GET", "business/getBusinessProspects/{search}") { call ->
            prospects(call.withSearch("search"))
        }
        // BusinessApi.claimProspect: the business spends the lead's claimCharges from its credits
        // and then sees the lead's contact; without the credits the lead comes back unclaimed.
        server.route("POST", "business/{businessId}/claimProspect/{claimId}") { call ->
            val id = call.param("businessId")
            adminCaller(call, id)
            val lead = prospectsOf(call.store, id).firstOrNull { it.get("claimId").asString == call.param("claimId") }
                ?: throw HttpError(404, "no lead ${call.param("claimId")}")
            if (lead.get("claimed").asBoolean) return@route lead
            synchronized(call.store.credits) {
                val balance = call.store.credits[id] ?: 0L
                if (balance < call.store.leadClaimCharges) return@route lead
                call.store.credits[id] = balance - call.store.leadClaimCharges
                call.store.prospectClaims.getOrPut(id) { java.util.Collections.synchronizedSet(LinkedHashSet()) }.add(call.param("claimId"))
            }
            prospectsOf(call.store, id).first { it.get("claimId").asString == call.param("claimId") }
        }
        // BusinessApi.dropAdminAccess: an admin gives up its role on the business.
        server.route("POST", "business/{businessId}/dropAdminAccess") { call ->
            val userId = call.caller()
            val id = call.param("businessId")
            business(call.store, id)
            if (call.store.businessRoles[id]?.remove(userId, "ADMIN") != true) throw HttpError(403, "not an admin")
            null
        }
        // BusinessApi.getImageURL (and ApiService.getImageUrl): the uploaded image is kept and its
        // URL answered; a business's gallery (imageType GALLERY) or logo takes it.
        server.route("POST", "entities/{entityId}/getImageURL") { call ->
            val id = call.param("entityId")
            if (call.store.businesses.containsKey(id)) adminCaller(call, id) else call.caller()
            val url = StubServer.keepImage(call.str("base64EncodedImageString") ?: throw HttpError(400, "missing image"))
            call.store.businesses[id]?.let { b ->
                if (call.str("imageType") == "GALLERY") synchronized(b) { list(b, "photoGallery").add(url) } else b.addProperty("profilePic", url)
            }
            JsonObject().apply { addProperty("imageURL", url) }
        }
        // BusinessApi.dropBusiness: the owner takes the business off; it and its roles and followers go.
        server.route("POST", "business/{businessId}/dropBusiness") { call ->
            val userId = call.caller()
            val id = call.param("businessId")
            business(call.store, id)
            if (roleOf(call.store, id, userId) != "OWNER") throw HttpError(403, "not the owner")
            call.store.businesses.remove(id)
            call.store.businessRoles.remove(id)
            call.store.businessFollowers.remove(id)
            null
        }
        // BusinessApi.getFollowers: the business's followers (FollowNodes) whose name holds searchText.
        server.route("POST", "business/{profileEntityId}/getFollowers") { call ->
            call.caller()
            val id = call.param("profileEntityId")
            business(call.store, id)
            val text = call.str("searchText")?.lowercase() ?: ""
            val found = call.store.businessFollowers[id]?.toList().orEmpty().map { userNode(call.store, it) }
                .filter { (it.get("name")?.takeUnless { n -> n.isJsonNull }?.asString ?: "").lowercase().contains(text) }
            JsonObject().apply {
                addProperty("count", found.size.toLong())
                addProperty("nextPageURL", "")
                add("connections", JsonArray().apply { found.forEach { add(it) } })
            }
        }
        // BusinessApi.removeBusinessMember: a member taken off the team.
        server.route("POST", "business/{businessId}/members/{memberId}/removeBusinessMember") { call ->
            val id = call.param("businessId")
            adminCaller(call, id)
            val members = list(business(call.store, id), "members")
            val gone = synchronized(members) {
                members.removeAll { it.asJsonObject.getAsJsonObject("memberNode").get("id").asString == call.param("memberId") }
            }
            if (!gone) throw HttpError(404, "no member ${call.param("memberId")}")
            null
        }

        // BusinessApi.getItemSearchKeywords: the search keywords stored with programs that hold the typed text.
        server.route("POST", "business/getItemSearchKeywords/{entityType}") { call ->
            call.caller()
            val text = call.str("searchText").orEmpty().lowercase()
            val found = call.store.programs.values.flatMap { p -> p.getAsJsonArray("itemSearchKeywords")?.map { it.asString } ?: emptyList() }
                .filter { it.lowercase().contains(text) }.distinct()
            JsonObject().apply {
                addProperty("count", found.size.toLong())
                addProperty("nextPageURL", "")
                add("keywords", JsonArray().apply { found.forEach { add(it) } })
            }
        }
    }

    /** The getEnquiries answer (GetEnquiriesResponse) of business [id] to its owners and admins, of the program [itemId] when given. */
    fun enquiries(call: Call, id: String, itemId: String?): JsonObject {
        adminCaller(call, id)
        val num = { f: String -> call.json.get(f)?.takeUnless { it.isJsonNull }?.asLong ?: 0L }
        val text = call.str("searchText")?.lowercase() ?: ""
        val found = (call.store.enquiries[id]?.let { synchronized(it) { it.toList() } } ?: emptyList()).filter { e ->
            val time = e.get("enquiryTime")?.asLong ?: 0L
            (itemId.isNullOrEmpty() || e.get("itemId")?.asString == itemId)
                && (e.get("enquiryName")?.asString ?: "").lowercase().contains(text)
                && (call.str("verificationStatus") == null || e.get("enquiryStatus")?.asString == call.str("verificationStatus"))
                && (num("enquiryStart") == 0L || time >= num("enquiryStart"))
                && (num("enquiryEnd") == 0L || time <= num("enquiryEnd"))
                && (num("admissionYear") == 0L || e.get("admissionYear")?.asLong == num("admissionYear"))
        }.sortedByDescending { it.get("enquiryTime")?.asLong ?: 0L }
        return JsonObject().apply {
            addProperty("count", found.size.toLong())
            addProperty("nextPageURL", "")
            add("itemEnquiries", JsonArray().apply { found.forEach { add(it.deepCopy()) } })
        }
    }

    /**
     * The leads of business [id] (Prospect rows): the users whose stored preferences of its kind
     * ask for assistance; claimId is the user's id, claimed whether the business claimed it.
     */
    fun prospectsOf(store: Store, id: String): List<JsonObject> {
        val type = if (business(store, id).get("entityType")?.asString == "EDUCATION") "EDUCATION" else "CAREER"
        val claims = store.prospectClaims[id] ?: emptySet<String>()
        return store.preferences.entries.filter { it.key.endsWith(":$type") && it.value.get("enableAssistance")?.asBoolean == true }.map { (key, info) ->
            val userId = key.substringBeforeLast(':')
            val claimed = claims.contains(userId)
            info.deepCopy().apply {
                listOf("enableAssistance", "verificationStatus", "lastUpdateTimeStamp").forEach { remove(it) }
                if (!claimed) listOf("preferredMobile", "preferredEmail").forEach { remove(it) }
                addProperty("prospectId", userId)
                add("prospectName", store.users[userId]?.get("name"))
                add("prospectPic", store.users[userId]?.get("profilePic"))
                addProperty("prospectDateTime", info.get("lastUpdateTimeStamp")?.asLong ?: 0L)
                addProperty("verified", info.get("verificationStatus")?.asString == "VERIFIED")
                addProperty("claimId", userId)
                addProperty("claimCharges", store.leadClaimCharges)
                addProperty("claimed", claimed)
                addProperty("chatId", "")
            }
        }
    }

    /** getChats, getMessages and replyMessage under [prefix], as the business that [businessOf] gives for the call. */
    fun chatRoutes(server: StubServer, prefix: String, businessOf: (Call) -> String) {
        server.route("POST", "$prefix/getChats") { call ->
            UserRoutes.chatsOf(call.store, businessOf(call), call.str("searchText"))
        }
        server.route("POST", "$prefix/chats/{chatId}/getMessages") { call ->
            val id = businessOf(call)
            UserRoutes.messagesOf(UserRoutes.chatOf(call.store, call.param("chatId"), id), id)
        }
        server.route("POST", "$prefix/chats/{chatId}/replyMessage") { call ->
            val id = businessOf(call)
            UserRoutes.addMessage(UserRoutes.chatOf(call.store, call.param("chatId"), id), chatNode(call.store, id), call.str("message") ?: "")
            null
        }
    }

    /** The business {businessId} when the caller owns or runs it, else HTTP 403. */
    fun runBy(call: Call): String {
        val id = call.param("businessId")
        if (roleOf(call.store, id, call.caller()).let { it != "OWNER" && it != "ADMIN" }) throw HttpError(403, "not an admin")
        return id
    }

    /**
     * A network of [entityId] (a business, or a program with its businessId) from the call's
     * CreateBusinessTagRequest, kept in store.tags; the answer is the request with its new tagId.
     */
    fun newTag(call: Call, entityId: String, businessId: String? = null): JsonObject {
        val tag = JsonObject().apply {
            // digits only: the app reads a network's id as a number (a post's tagSet)
            addProperty("tagId", call.store.newId(""))
            addProperty("tagName", call.str("tagName")?.takeIf { it.isNotBlank() } ?: throw HttpError(400, "missing tagName"))
            addProperty("tagType", call.str("tagType") ?: "PUBLIC")
            addProperty("tagCategory", call.str("tagCategory") ?: "")
            addProperty("itemId", call.str("itemId") ?: "")
        }
        call.store.tags[tag.get("tagId").asString] = tag.deepCopy().apply {
            remove("itemId")
            addProperty("tagGrade", "CUSTOM")
            addProperty("entityId", entityId)
            businessId?.let { addProperty("businessId", it) }
            add("tagModerator", call.json.get("tagModerator")?.takeIf { it.isJsonArray } ?: JsonArray())
            add("followers", JsonArray())
        }
        return tag
    }

    /** The networks of [entityId] as MyTagInfo rows of their admins, of the caller's [role]. */
    fun myTagRows(store: Store, entityId: String, role: String) = JsonArray().apply {
        store.tags.values.filter { it.get("entityId").asString == entityId }.forEach { t ->
            val followers = t.getAsJsonArray("followers")
            add(JsonObject().apply {
                listOf("tagId", "tagName", "tagType", "tagGrade").forEach { add(it, t.get(it)) }
                addProperty("followerCount", followers.size().toLong()); addProperty("newFollowerCount", 0L)
                add("followerPics", JsonArray().apply { followers.forEach { add(store.users[it.asString]?.get("profilePic") ?: com.google.gson.JsonPrimitive("")) } })
                addProperty("userRole", role)
            })
        }
    }

    /** The networks of [entityId] as FollowTagInfo rows, with [userId]'s standing in each. */
    fun followTagRows(store: Store, entityId: String, userId: String) = JsonArray().apply {
        store.tags.values.filter { it.get("entityId")?.asString == entityId }.forEach { t ->
            val followers = t.getAsJsonArray("followers") ?: JsonArray()
            add(JsonObject().apply {
                add("tagId", t.get("tagId")); add("tagName", t.get("tagName")); add("tagType", t.get("tagType"))
                addProperty("followerCount", followers.size().toLong())
                add("followerPics", JsonArray().apply { followers.forEach { add(store.users[it.asString]?.let { u -> ApiServiceRoutes.text(u, "profilePic") } ?: "") } })
                addProperty("followStatus", when {
                    followers.any { it.asString == userId } -> "CONNECTED"
                    t.getAsJsonArray("pending")?.any { it.asString == userId } == true -> "PENDING"
                    else -> "NOT_CONNECTED"
                })
            })
        }
    }

    /** An UpdateTagsStatusRequest of the caller on networks of [entityId]: joins (PROTECTED: asks to join) or leaves each. */
    fun updateTagsFollow(call: Call, entityId: String): Any? {
        val userId = call.caller()
        call.json.getAsJsonArray("tags")?.forEach { e ->
            val change = e.asJsonObject
            val tag = call.store.tags[change.get("tagId").asString]?.takeIf { it.get("entityId")?.asString == entityId }
                ?: throw HttpError(404, "no network ${change.get("tagId")} of $entityId")
            synchronized(tag) {
                val list = if (tag.get("tagType")?.asString == "PROTECTED") "pending" else "followers"
                val was = listOf("followers", "pending").map { k -> tag.getAsJsonArray(k)?.remove(com.google.gson.JsonPrimitive(userId)) == true }.any { it }
                if (change.get("followStatus").asBoolean) {
                    (tag.getAsJsonArray(list) ?: JsonArray().also { tag.add(list, it) }).add(userId)
                    // a user's network's owner hears of a new join (a change of a standing is none)
                    if (!was) UserRoutes.joinAlert(call.store, tag, userId)
                }
            }
        }
        return null
    }

    /** The network {tagId} of the business [id], else HTTP 404. */
    private fun tagOf(call: Call, id: String): JsonObject =
        call.store.tags[call.param("tagId")]?.takeIf { it.get("entityId").asString == id } ?: throw HttpError(404, "no such network")

    /** The business as a chat's side (ProfileNode). */
    fun chatNode(store: Store, id: String): JsonObject = business(store, id).let { b ->
        JsonObject().apply {
            addProperty("id", id)
            add("name", b.get("displayName") ?: b.get("businessName"))
            addProperty("nodeType", "business")
            add("profilePic", b.get("profilePic"))
        }
    }
}
