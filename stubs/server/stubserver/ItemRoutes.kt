/*
 * Stand-in for the app's REST server: the endpoints of app.api.ItemApi (see StubServer.kt).
 */
package stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.Collections

object ItemRoutes {

    /** The stored program of that business, or HTTP 404. */
    fun program(store: Store, businessId: String, itemId: String): JsonObject =
        store.programs[itemId]?.takeIf { it.get("businessId")?.asString == businessId }
            ?: throw HttpError(404, "no program $itemId of $businessId")

    /** The caller's role on a program: that on its business, else FOLLOWER or VISITOR. */
    fun roleOf(store: Store, program: JsonObject, userId: String): String {
        val itemId = program.get("itemId").asString
        return store.businessRoles[program.get("businessId").asString]?.get(userId)
            ?: if (store.programAdmins[itemId]?.contains(userId) == true) "ADMIN"
            else if (store.programFollowers[itemId]?.contains(userId) == true) "FOLLOWER" else "VISITOR"
    }

    private fun isAdmin(role: String) = role == "OWNER" || role == "ADMIN"

    /** The program as [userId] sees it (ItemProfileInfo): the stored fields and the caller's. */
    fun profileFor(store: Store, program: JsonObject, userId: String): JsonObject {
        val profile = program.deepCopy()
        listOf("guidelines", "eligiblity", "entranceExam", "itemPriceDetails").forEach { profile.remove(it) }
        listOf("itemGalleryPhotos", "syllabus", "itemSkills", "companies").forEach {
            if (profile.get(it)?.isJsonArray != true) profile.add(it, JsonArray())
        }
        if (profile.get("itemFeatures")?.isJsonObject != true) profile.add("itemFeatures", JsonObject())
        // the contact fields come as "" when none were given
        listOf("itemPhone", "itemEmail", "itemWebLink").forEach { if (profile.get(it) == null) profile.addProperty(it, "") }
        profile.addProperty("itemFollowStatus", store.programFollowers[program.get("itemId").asString]?.contains(userId) == true)
        profile.addProperty("userRole", roleOf(store, program, userId))
        // the caller's own review, "" when none; the share link names the program by its id (share/i/{shareId})
        val itemId = program.get("itemId").asString
        profile.addProperty("userReview", store.itemReviews[itemId]?.get(userId)?.get("review")?.asString ?: "")
        profile.addProperty("itemShareId", itemId)
        // the rating over all users' ratings, NaN while nobody rated (the page shows "NR")
        val ratings = store.programRatings[itemId] ?: emptyMap<String, Double>()
        val given = ratings.values.filter { it > 0 }
        profile.addProperty("userRating", ratings[userId] ?: 0.0)
        profile.addProperty("userReview", store.itemReviews[program.get("itemId").asString]?.get(userId)?.get("review")?.asString ?: "")
        profile.addProperty("itemRating", if (given.isEmpty()) Double.NaN else given.average())
        profile.addProperty("ratingVotes", given.size)
        return profile
    }

    /** The program the path parameters name, when the caller is one of its admins (else HTTP 403): its id. */
    private fun adminOf(call: Call, businessParam: String, itemParam: String): String {
        val program = program(call.store, call.param(businessParam), call.param(itemParam))
        if (!isAdmin(roleOf(call.store, program, call.caller()))) throw HttpError(403, "not an admin")
        return call.param(itemParam)
    }

    /** The network {tagId} of the program the path parameters name, else HTTP 404. */
    private fun tagOf(call: Call, businessParam: String, itemParam: String): JsonObject {
        program(call.store, call.param(businessParam), call.param(itemParam))
        return call.store.tags[call.param("tagId")]?.takeIf { it.get("entityId")?.asString == call.param(itemParam) }
            ?: throw HttpError(404, "no such network")
    }

    /** The program [itemId] of the business (its "params" to rate), or HTTP 404. */
    fun businessItem(store: Store, businessId: String, itemId: String): com.google.gson.JsonObject = program(store, businessId, itemId)

    /** The stored programs of the business. */
    fun programsOf(store: Store, businessId: String): List<JsonObject> = store.programs.values.filter { it.get("businessId")?.asString == businessId }

    fun register(server: StubServer) {
        // ItemApi.getProfileInfo: the program page's data, for the caller.
        server.route("POST", "business/{profile_businessId}/items/{profile_itemId}/getProfileInfo") { call ->
            val userId = call.caller()
            profileFor(call.store, program(call.store, call.param("profile_businessId"), call.param("profile_itemId")), userId)
        }

        // ItemApi.followItem / unFollowItem: the caller joins or leaves the program's followers.
        server.route("POST", "business/{businessId}/items/{itemId}/followItem") { call ->
            val userId = call.caller()
            program(call.store, call.param("businessId"), call.param("itemId"))
            call.store.programFollowers.getOrPut(call.param("itemId")) { Collections.synchronizedSet(LinkedHashSet()) }.add(userId)
            null
        }
        server.route("POST", "business/{businessId}/items/{itemId}/unFollowItem") { call ->
            val userId = call.caller()
            program(call.store, call.param("businessId"), call.param("itemId"))
            call.store.programFollowers[call.param("itemId")]?.remove(userId)
            null
        }

        // ItemApi.updateMuteStatus: toggles the caller's mute of the program's notifications.
        server.route("POST", "business/{businessId}/items/{itemId}/updateMuteStatus") { call ->
            val userId = call.caller()
            program(call.store, call.param("businessId"), call.param("itemId"))
            val muted = call.store.programMutes.getOrPut(call.param("itemId")) { Collections.synchronizedSet(LinkedHashSet()) }
            if (!muted.remove(userId)) muted.add(userId)
            null
        }

        // ItemApi.suggestEdit: the caller's suggested change to the program, kept for its admins.
        server.route("POST", "business/{businessId}/items/{itemId}/suggestEdit") { call ->
            val userId = call.caller()
            program(call.store, call.param("businessId"), call.param("itemId"))
            val message = call.str("message") ?: throw HttpError(400, "missing message")
            call.store.programSuggestions.getOrPut(call.param("itemId")) { Collections.synchronizedList(ArrayList()) }
                .add(JsonObject().apply { addProperty("userId", userId); addProperty("message", message) })
            null
        }

        // ItemApi.getFollowTags: the program's networks (store.tags whose entityId is the program) and the caller's
        // standing in each; updateTagsFollowStatus joins (PROTECTED: asks to join) or leaves them.
        server.route("POST", "business/{profile_businessId}/items/{profile_itemId}/getFollowTags") { call ->
            val userId = call.caller()
            val itemId = call.param("profile_itemId")
            val program = program(call.store, call.param("profile_businessId"), itemId)
            JsonObject().apply {
                addProperty("itemId", itemId)
                add("itemType", program.get("itemType"))
                add("itemName", program.get("itemName"))
                add("itemTags", BusinessRoutes.followTagRows(call.store, itemId, userId))
            }
        }
        server.route("POST", "business/{profile_businessId}/items/{profile_itemId}/updateTagsFollowStatus") { call ->
            val itemId = call.param("profile_itemId")
            program(call.store, call.param("profile_businessId"), itemId)
            BusinessRoutes.updateTagsFollow(call, itemId)
        }

        // ItemApi.getMyItemTags: the program's networks (GetMyItemTagResponse), for its admins.
        server.route("POST", "business/{businessId}/items/{itemId}/getMyTags") { call ->
            val program = program(call.store, call.param("businessId"), call.param("itemId"))
            val role = roleOf(call.store, program, call.caller())
            if (!isAdmin(role)) throw HttpError(403, "not an admin")
            JsonObject().apply {
                addProperty("businessId", call.param("businessId"))
                addProperty("itemId", call.param("itemId"))
                listOf("itemType", "itemName", "businessName").forEach { add(it, program.get(it)) }
                add("itemTags", BusinessRoutes.myTagRows(call.store, call.param("itemId"), role))
            }
        }

        // ItemApi.createTag: its admins make a network of the program (kept in store.tags with the
        // program as its entityId); of one of its networks: getTagFollowers, getTagDetails,
        // updateTagModerators, dropTag, getTagReferrals, inviteTagReferrals, getTagShareLink and
        // updateTagFollowerStatus, the admins' alone changing it.
        server.route("POST", "business/{businessId}/items/{itemId}/createTag") { call ->
            BusinessRoutes.newTag(call, adminOf(call, "businessId", "itemId"), call.param("businessId"))
        }
        server.route("POST", "business/{tag_businessId}/items/{tag_itemId}/tags/{tagId}/getFollowers") { call ->
            call.caller()
            UserRoutes.tagFollowers(call.store, tagOf(call, "tag_businessId", "tag_itemId"))
        }
        server.route("POST", "business/{businessId}/item/{itemId}/tags/{tagId}/getTagDetails") { call ->
            call.caller()
            UserRoutes.tagDetails(call.store, tagOf(call, "businessId", "itemId"))
        }
        server.route("POST", "business/{businessId}/items/{itemId}/tags/{tagId}/updateTagModerators") { call ->
            adminOf(call, "businessId", "itemId")
            tagOf(call, "businessId", "itemId").add("tagModerator", call.json.getAsJsonArray("tagModerator") ?: throw HttpError(400, "missing tagModerator"))
            null
        }
        server.route("POST", "business/{businessId}/items/{itemId}/tags/{tagId}/dropTag") { call ->
            adminOf(call, "businessId", "itemId")
            call.store.tags.remove(tagOf(call, "businessId", "itemId").get("tagId").asString)
            null
        }
        server.route("POST", "business/{tag_businessId}/items/{tag_itemId}/tags/{tagId}/getReferrals") { call ->
            UserRoutes.referrals(call, tagOf(call, "tag_businessId", "tag_itemId"))
        }
        server.route("POST", "business/{tag_businessId}/items/{tag_itemId}/tags/{tagId}/inviteReferrals") { call ->
            UserRoutes.inviteReferrals(call, tagOf(call, "tag_businessId", "tag_itemId"))
        }
        server.route("POST", "business/{businessId}/items/{itemId}/tags/{tagId}/getTagShareLink") { call ->
            call.caller()
            UserRoutes.tagShareLink(call.store, tagOf(call, "businessId", "itemId"))
        }
        server.route("POST", "business/{tag_businessId}/items/{tag_itemId}/tags/{tagId}/updateTagFollowerStatus") { call ->
            adminOf(call, "tag_businessId", "tag_itemId")
            UserRoutes.updateTagFollowers(call, tagOf(call, "tag_businessId", "tag_itemId"))
        }

        // ItemApi.getChats, getMessages and replyMessage: the page's chat writes to the institute,
        // so the program's are the institute's chats, for its owners and admins (BusinessRoutes' chat routes).
        BusinessRoutes.chatRoutes(server, "business/{businessId}/items/{itemId}") { call ->
            program(call.store, call.param("businessId"), call.param("itemId"))
            BusinessRoutes.runBy(call)
        }

        // ItemApi.getItemTypes: the course types of the entity type whose name or keywords hold the
        // search text (GetItemTypesResponse), at most pageLimit of them.
        server.route("POST", "business/getItemType/{entityType}") { call ->
            call.caller()
            val q = call.str("searchText")?.lowercase() ?: ""
            val found = call.store.itemTypes[call.param("entityType")]?.let { l -> synchronized(l) { l.toList() } }.orEmpty().filter { t ->
                ApiServiceRoutes.text(t, "itemTypeName").lowercase().contains(q) ||
                    t.getAsJsonArray("itemTypeKeywords")?.any { it.asString.lowercase().contains(q) } == true
            }.take(call.json.get("pageLimit")?.asInt ?: 20)
            JsonObject().apply {
                addProperty("count", found.size)
                addProperty("nextPageURL", "")
                add("itemTypes", JsonArray().apply { found.forEach { add(it.deepCopy()) } })
            }
        }

        // ItemApi.getItemAdmins / addItemAdmins: the program's admins; owners and admins send the whole list.
        server.route("POST", "business/{businessId}/items/{itemId}/getItemAdmins") { call ->
            call.caller()
            program(call.store, call.param("businessId"), call.param("itemId"))
            JsonArray().apply { call.store.programAdmins[call.param("itemId")]?.toList()?.forEach { add(UserRoutes.userNode(call.store, it)) } }
        }
        server.route("POST", "business/{businessId}/items/{itemId}/addItemAdmins") { call ->
            val userId = call.caller()
            val program = program(call.store, call.param("businessId"), call.param("itemId"))
            if (!isAdmin(roleOf(call.store, program, userId))) throw HttpError(403, "not an admin")
            val admins = call.json.getAsJsonArray("admins")?.map { it.asString } ?: throw HttpError(400, "missing admins")
            admins.forEach { UserRoutes.userNode(call.store, it) }
            call.store.programAdmins[call.param("itemId")] = Collections.synchronizedSet(LinkedHashSet(admins))
            null
        }

        // ItemApi.removeAccess: owners and admins take an admin's access away.
        server.route("POST", "business/{businessId}/items/{itemId}/admins/{adminId}/removeAccess") { call ->
            val userId = call.caller()
            val program = program(call.store, call.param("businessId"), call.param("itemId"))
            if (!isAdmin(roleOf(call.store, program, userId))) throw HttpError(403, "not an admin")
            call.store.programAdmins[call.param("itemId")]?.remove(call.param("adminId"))
            null
        }

        // ItemApi.dropAdminAccess: a program admin gives up its admin access.
        server.route("POST", "business/{businessId}/items/{itemId}/dropAdminAccess") { call ->
            val userId = call.caller()
            program(call.store, call.param("businessId"), call.param("itemId"))
            if (call.store.programAdmins[call.param("itemId")]?.remove(userId) != true) throw HttpError(403, "not an admin of the program")
            null
        }

        // ItemApi.updateRating: the caller's rating of the program (0 clears it).
        server.route("POST", "business/{profile_businessId}/items/{profile_itemId}/updateRating") { call ->
            val userId = call.caller()
            program(call.store, call.param("profile_businessId"), call.param("profile_itemId"))
            val rating = call.json.get("rating")?.takeUnless { it.isJsonNull }?.asDouble
                ?: throw HttpError(400, "missing rating")
            call.store.programRatings.getOrPut(call.param("profile_itemId")) { java.util.concurrent.ConcurrentHashMap() }[userId] = rating
            null
        }

        // ItemApi.getAsyncItemFlagStatus: the owners' and admins' pending-work flags (AsyncFlagResponse).
        server.route("POST", "async/business/{businessId}/items/{itemId}/asyncItemFlagStatus") { call ->
            val userId = call.caller()
            val program = program(call.store, call.param("businessId"), call.param("itemId"))
            val flags = JsonObject()
            if (isAdmin(roleOf(call.store, program, userId))) {
                flags.addProperty("NO_GALLERY", program.getAsJsonArray("itemGalleryPhotos")?.size() ?: 0 == 0)
                flags.addProperty("UPDATE_EMAIL", ApiServiceRoutes.text(program, "itemEmail").isEmpty())
                flags.addProperty("UPDATE_WEB", ApiServiceRoutes.text(program, "itemWebLink").isEmpty())
                BusinessRoutes.newItemFlags(call.store, flags, call.param("businessId"), call.param("itemId"))
            }
            JsonObject().apply { add("profileNotifications", flags) }
        }

        // ItemApi.updatePhoneNo, updateEmailId, updateWebLink: owners and admins set the
        // program's contact details (itemPhone, itemEmail, itemWebLink of ItemProfileInfo).
        for ((field, stored) in listOf("phoneNo" to "itemPhone", "emailId" to "itemEmail", "webLink" to "itemWebLink")) {
            server.route("POST", "business/{businessId}/items/{itemId}/update" + field.replaceFirstChar { it.uppercase() }) { call ->
                program(call.store, call.param("businessId"), adminOf(call, "businessId", "itemId"))
                    .addProperty(stored, call.str(field) ?: throw HttpError(400, "missing $field"))
                null
            }
        }

        // ItemApi.getReviews: the users' reviews of the program (store.itemReviews), newest first, and their count;
        // its next pages (EntityQueryApi.getProfileReviews) by GET, the viewer and the tab in the path.
        for ((method, path) in listOf("POST" to "business/{profile_businessId}/items/{profile_itemId}/getReviews",
                "GET" to "business/{profile_businessId}/items/{profile_itemId}/getReviews/{viewerId}/{reviewType}")) server.route(method, path) { call ->
            val userId = call.params["viewerId"] ?: call.caller()
            val itemId = call.param("profile_itemId")
            program(call.store, call.param("profile_businessId"), itemId)
            BusinessRoutes.reviewsAnswer(call, call.store.itemReviews[itemId] ?: emptyMap(), userId)
        }

        // ItemApi.updateReviewLikeStatus: status true adds the caller to the review's likers, false removes it;
        // reviewFlagStatus: the caller reports the review as inappropriate.
        server.route("POST", "business/{profile_businessId}/items/{profile_itemId}/reviews/{reviewerId}/reviewLikeStatus") { call ->
            BusinessRoutes.likeReview(call) { review(call, call.param("profile_businessId"), call.param("profile_itemId")) }
        }
        server.route("POST", "business/{profile_businessId}/items/{profile_itemId}/reviews/{reviewerId}/reviewFlagStatus") { call ->
            BusinessRoutes.flagReview(call) { review(call, call.param("profile_businessId"), call.param("profile_itemId")) }
        }

        // ItemApi.updateOwnerResponse: the program's owners' and admins' answer to a review, kept with it.
        server.route("POST", "business/{profile_businessId}/items/{profile_itemId}/reviews/{reviewerId}/updateOwnerResponse") { call ->
            val userId = call.caller()
            val program = program(call.store, call.param("profile_businessId"), call.param("profile_itemId"))
            if (!isAdmin(roleOf(call.store, program, userId))) throw HttpError(403, "not an admin")
            val entry = review(call, call.param("profile_businessId"), call.param("profile_itemId"))
            entry.addProperty("ownerResponse", call.str("message") ?: throw HttpError(400, "missing message"))
            entry.addProperty("ownerResponseTime", System.currentTimeMillis())
            null
        }

        // ItemApi.promoteReview: promotion is for premium (paid) profiles; none is paid here,
        // so nothing is promoted and the answer says so.
        server.route("POST", "business/{businessId}/items/{itemId}/promoteReview/{reviewerId}") { call ->
            val userId = call.caller()
            val program = program(call.store, call.param("businessId"), call.param("itemId"))
            if (!isAdmin(roleOf(call.store, program, userId))) throw HttpError(403, "not an admin")
            review(call, call.param("businessId"), call.param("itemId"))
            JsonObject().apply { addProperty("promoteEnabled", false); addProperty("enquiryEnabled", false) }
        }

        // ItemApi.getEvents: none are stored for programs yet.
        server.route("POST", "business/{businessId}/items/{itemId}/getEvents") { call ->
            call.caller()
            program(call.store, call.param("businessId"), call.param("itemId"))
            JsonObject().apply { add("events", JsonArray()); addProperty("nextPageURL", "") }
        }

        // ItemApi.getSimilarBusinesses: the other businesses of the program's business's type.
        server.route("POST", "business/{businessId}/items/{itemId}/getSimilarBusinesses") { call ->
            val userId = call.caller()
            val id = call.param("businessId")
            program(call.store, id, call.param("itemId"))
            val type = call.store.businesses[id]?.get("entityType")?.asString
            val similar = call.store.businesses.values
                .filter { it.get("id").asString != id && it.get("entityType")?.asString == type }
                .map { BusinessRoutes.followNode(call.store, it, userId) }
            JsonObject().apply {
                addProperty("count", similar.size.toLong())
                addProperty("nextPageURL", "")
                addProperty("trackingId", call.store.newId("track"))
                add("businesses", JsonArray().apply { similar.forEach { add(it) } })
            }
        }

        // ItemApi.createItem: owners and admins add a program to their business; answers its id.
        server.route("POST", "business/{businessId}/createItem") { call ->
            val userId = call.caller()
            val businessId = call.param("businessId")
            val business = BusinessRoutes.business(call.store, businessId)
            if (!isAdmin(BusinessRoutes.roleOf(call.store, businessId, userId))) throw HttpError(403, "not an admin")
            val itemId = call.store.newId("")
            call.store.programs[itemId] = JsonObject().apply {
                addProperty("itemId", itemId)
                addProperty("businessId", businessId)
                add("businessName", business.get("displayName") ?: business.get("businessName"))
                add("businessLocation", business.get("location"))
                add("businessAddress", business.get("address"))
                add("businessLogo", business.get("profilePic"))
                add("businessType", business.get("entityType"))
                add("businessGeoPoint", business.get("geoPoint")?.takeIf { it.isJsonObject }
                    ?: JsonObject().apply { addProperty("lat", 0.0); addProperty("lon", 0.0) })
                listOf("itemName", "itemInfo", "itemType", "itemCategoryId", "itemSubCategoryId", "itemFeatures",
                    "priceCurrency", "itemDuration", "programMode").forEach { key ->
                    call.json.get(key)?.takeUnless { it.isJsonNull }?.let { add(key, it) }
                }
                call.json.get("programExamSystem")?.takeUnless { it.isJsonNull }?.let { add("programExamSystemEnum", it) }
                call.json.get("itemPrice")?.takeUnless { it.isJsonNull }?.let { addProperty("itemPrice", it.asString) }
                call.json.get("itemKeywords")?.takeUnless { it.isJsonNull }?.let { add("itemSearchKeywords", it) }
                add("itemSkills", ApiServiceRoutes.skillsOf(call.store, call.json.get("skillIds")))
                addProperty("publishStatus", true)
            }
            JsonObject().apply { addProperty("itemId", itemId) }
        }

        // ItemApi.updateItem: owners and admins change the program's details.
        server.route("POST", "business/{businessId}/items/{itemId}/updateItem") { call ->
            val userId = call.caller()
            val program = program(call.store, call.param("businessId"), call.param("itemId"))
            if (!isAdmin(roleOf(call.store, program, userId))) throw HttpError(403, "not an admin")
            synchronized(program) {
                listOf("itemName", "itemInfo", "itemType", "itemFeatures", "priceCurrency", "itemDuration", "programMode").forEach { key ->
                    call.json.get(key)?.takeUnless { it.isJsonNull }?.let { program.add(key, it) }
                }
                call.json.get("programExamSystem")?.takeUnless { it.isJsonNull }?.let { program.add("programExamSystemEnum", it) }
                call.json.get("itemPrice")?.takeUnless { it.isJsonNull }?.let { program.addProperty("itemPrice", it.asString) }
                call.json.get("itemKeywords")?.takeUnless { it.isJsonNull }?.let { program.add("itemSearchKeywords", it) }
                call.json.getAsJsonArray("skillIds")?.let { ids -> program.add("itemSkills", ApiServiceRoutes.skillsOf(call.store, ids)) }
            }
            null
        }

        // ItemApi.getImageUrl / insertProgramSyllabus: owners and admins add a photo to the program's
        // gallery, or a curriculum page at {position} of its syllabus; the image is kept and its URL answered.
        server.route("POST", "entities/{entityId}/items/{itemId}/getImageURL") { call ->
            val program = call.store.programs.getValue(adminOf(call, "entityId", "itemId"))
            val url = StubServer.keepImage(call.str("base64EncodedImageString") ?: throw HttpError(400, "missing image"))
            synchronized(program) { (program.getAsJsonArray("itemGalleryPhotos") ?: JsonArray().also { program.add("itemGalleryPhotos", it) }).add(url) }
            JsonObject().apply { addProperty("imageURL", url) }
        }
        server.route("POST", "business/{businessId}/items/{itemId}/insertProgramSyllabus/position/{position}") { call ->
            val program = call.store.programs.getValue(adminOf(call, "businessId", "itemId"))
            val url = StubServer.keepImage(call.str("base64EncodedImageString") ?: throw HttpError(400, "missing image"))
            synchronized(program) {
                val pages = program.getAsJsonArray("syllabus")?.toMutableList() ?: mutableListOf()
                pages.add(call.param("position").toInt().coerceIn(0, pages.size), com.google.gson.JsonPrimitive(url))
                program.add("syllabus", JsonArray().apply { pages.forEach { add(it) } })
            }
            JsonObject().apply { addProperty("imageURL", url) }
        }

        // ItemApi.getItemPrice / updateItemPrice: the program's fee, its currency and its breakup (PriceEntity rows).
        server.route("POST", "business/{profile_businessId}/items/{profile_itemId}/getItemPrice") { call ->
            call.caller()
            val program = program(call.store, call.param("profile_businessId"), call.param("profile_itemId"))
            JsonObject().apply {
                addProperty("itemPrice", program.get("itemPrice")?.asDouble ?: 0.0)
                add("priceCurrency", program.get("priceCurrency"))
                add("itemPriceDetails", program.get("itemPriceDetails")?.deepCopy() ?: JsonArray())
            }
        }
        server.route("POST", "business/{businessId}/items/{itemId}/updateItemPrice") { call ->
            val userId = call.caller()
            val program = program(call.store, call.param("businessId"), call.param("itemId"))
            if (!isAdmin(roleOf(call.store, program, userId))) throw HttpError(403, "not an admin")
            synchronized(program) {
                program.addProperty("itemPrice", call.json.get("itemPrice")?.takeUnless { it.isJsonNull }?.asString ?: throw HttpError(400, "missing itemPrice"))
                call.json.get("priceCurrency")?.takeUnless { it.isJsonNull }?.let { program.add("priceCurrency", it) }
                program.add("itemPriceDetails", call.json.getAsJsonArray("itemPriceDetails") ?: JsonArray())
            }
            null
        }

        // ItemApi.dropItem: the business's owner removes the program.
        server.route("POST", "business/{businessId}/items/{itemId}/dropItem") { call ->
            val userId = call.caller()
            val program = program(call.store, call.param("businessId"), call.param("itemId"))
            if (roleOf(call.store, program, userId) != "OWNER") throw HttpError(403, "not the owner")
            call.store.programs.remove(call.param("itemId"))
            null
        }

        // ItemApi.getItemGuidelines / updateItemGuidelines: the admission procedure text.
        server.route("POST", "business/{profile_businessId}/items/{profile_itemId}/getItemGuildelines") { call ->
            call.caller()
            val program = program(call.store, call.param("profile_businessId"), call.param("profile_itemId"))
            JsonObject().apply { add("guidelines", program.get("guidelines")) }
        }
        server.route("POST", "business/{businessId}/items/{itemId}/updateItemGuidelines") { call ->
            val userId = call.caller()
            val program = program(call.store, call.param("businessId"), call.param("itemId"))
            if (!isAdmin(roleOf(call.store, program, userId))) throw HttpError(403, "not an admin")
            program.addProperty("guidelines", call.str("guidelines") ?: throw HttpError(400, "missing guidelines"))
            null
        }

        // ItemApi.getItemTermsnCondition / updateItemTermsnCondition: eligibility and entrance exams.
        server.route("POST", "business/{profile_businessId}/items/{profile_itemId}/getItemTermsnCondition") { call ->
            call.caller()
            val program = program(call.store, call.param("profile_businessId"), call.param("profile_itemId"))
            JsonObject().apply {
                add("elibibility", program.get("eligiblity"))
                add("entranceExam", program.get("entranceExam")?.deepCopy() ?: JsonArray())
            }
        }
        server.route("POST", "business/{businessId}/items/{itemId}/updateItemTermsnCondition") { call ->
            val userId = call.caller()
            val program = program(call.store, call.param("businessId"), call.param("itemId"))
            if (!isAdmin(roleOf(call.store, program, userId))) throw HttpError(403, "not an admin")
            program.addProperty("eligiblity", call.str("eligiblity") ?: throw HttpError(400, "missing eligiblity"))
            program.add("entranceExam", call.json.get("entranceExam")?.takeIf { it.isJsonArray } ?: JsonArray())
            null
        }

        // UserApi.getAssociatedItems: the programs of the filter's business, matching the search text.
        server.route("POST", "users/{userId}/getAssociatedItems") { call ->
            call.caller("userId")
            val businessId = call.json.getAsJsonObject("filter")?.get("businessId")?.asString
            val text = call.str("searchText").orEmpty().lowercase()
            val items = call.store.programs.values
                .filter { it.get("businessId")?.asString == businessId && it.get("itemName").asString.lowercase().contains(text) }
                .map { p ->
                    JsonObject().apply {
                        listOf("itemId", "itemName", "itemWallPic", "programMode").forEach { add(it, p.get(it)) }
                        add("programDuration", p.get("itemDuration"))
                        add("itemTags", JsonArray())
                    }
                }
            JsonObject().apply { addProperty("nextPageURL", ""); add("items", JsonArray().apply { items.forEach { add(it) } }) }
        }

        // ItemApi.updateReview: the caller's rating and review of a program of the institute.
        server.route("POST", "business/{profile_businessId}/items/{profile_itemId}/updateReview") { call ->
            val userId = call.caller()
            val itemId = call.param("profile_itemId")
            businessItem(call.store, call.param("profile_businessId"), itemId)
            val entry = com.google.gson.JsonObject()
            call.json.get("rating")?.takeUnless { it.isJsonNull }?.let { entry.add("rating", it) }
            entry.addProperty("review", call.str("review") ?: throw HttpError(400, "missing review"))
            entry.addProperty("reviewType", call.str("reviewType") ?: "PUBLIC")
            entry.addProperty("reviewTime", System.currentTimeMillis())
            call.store.itemReviews.getOrPut(itemId) { java.util.concurrent.ConcurrentHashMap() }[userId] = entry
            // the review's rating is the caller's rating of the program
            entry.get("rating")?.let { call.store.programRatings.getOrPut(itemId) { java.util.concurrent.ConcurrentHashMap() }[userId] = it.asDouble }
            null
        }

        // ItemApi.getRecommendations: the program's parameters with the caller's rating and the
        // averages of its members' (owners, admins), others' and its connections' (raters the caller follows) ratings.
        server.route("POST", "business/{profile_businessId}/items/{profile_itemId}/getRecommendations") { call ->
            val userId = call.caller()
            val businessId = call.param("profile_businessId")
            val itemId = call.param("profile_itemId")
            val item = businessItem(call.store, businessId, itemId)
            val ratings = call.store.paramRatings[itemId] ?: emptyMap<String, com.google.gson.JsonObject>()
            val members = call.store.businessRoles[businessId]?.keys ?: emptySet<String>()
            com.google.gson.JsonObject().apply {
                addProperty("hasUserRated", ratings.containsKey(userId))
                add("params", com.google.gson.JsonArray().apply {
                    item.getAsJsonArray("params")?.forEach { p ->
                        val param = p.asJsonObject.deepCopy()
                        val id = param.get("paramId").asString
                        val given = ratings.mapNotNull { (u, r) -> r.get(id)?.asDouble?.let { u to it } }
                        fun avg(l: List<Double>) = if (l.isEmpty()) Double.NaN else l.average()
                        param.addProperty("paramVotes", given.size)
                        param.addProperty("userRating", ratings[userId]?.get(id)?.asDouble ?: 0.0)
                        param.addProperty("memberRating", avg(given.filter { it.first in members }.map { it.second }))
                        param.addProperty("nonMemberRating", avg(given.filter { it.first !in members }.map { it.second }))
                        param.addProperty("connectedRating", avg(given.filter { call.store.userFollowers[it.first]?.contains(userId) == true }.map { it.second }))
                        add(param)
                    }
                })
            }
        }

        // ItemApi.updateParamsRatings: the caller's ratings of the program's parameters.
        server.route("POST", "business/{profile_businessId}/items/{profile_itemId}/updateParamsRatings") { call ->
            val userId = call.caller()
            val itemId = call.param("profile_itemId")
            businessItem(call.store, call.param("profile_businessId"), itemId)
            val given = call.json.getAsJsonObject("paramRatings") ?: throw HttpError(400, "missing paramRatings")
            call.store.paramRatings.getOrPut(itemId) { java.util.concurrent.ConcurrentHashMap() }[userId] = given.deepCopy()
            null
        }

        // ItemApi.addEnquiry: the caller's application to a program of the business, kept with the business.
        server.route("POST", "business/{businessId}/items/{itemId}/addEnquiry") { call ->
            val userId = call.caller()
            val businessId = call.param("businessId")
            val business = BusinessRoutes.business(call.store, businessId)
            val itemId = call.param("itemId")
            val item = call.store.programs[itemId]?.takeIf { it.get("businessId")?.asString == businessId }
            val enquiry = com.google.gson.JsonObject().apply {
                addProperty("enquiryId", call.store.newId("e"))
                addProperty("userId", userId)
                addProperty("businessId", businessId)
                add("businessName", business.get("businessName"))
                add("businessLocation", business.get("location"))
                add("businessIcon", business.get("profilePic"))
                addProperty("itemId", itemId)
                addProperty("itemName", item?.get("itemName")?.asString ?: "")
                addProperty("enquiryName", call.str("name"))
                addProperty("enquiryPhone", call.str("phone"))
                addProperty("enquiryEmail", call.str("email"))
                addProperty("enquiryGender", call.str("gender"))
                addProperty("enquiryRemark", call.str("remark") ?: "")
                addProperty("enquiryTimeZoneId", call.str("timezoneId"))
                addProperty("admissionYear", call.str("admissionYear")?.toLongOrNull() ?: 0L)
                addProperty("enquiryStatus", "NEW")
                addProperty("enquiryTime", System.currentTimeMillis())
            }
            call.store.enquiries.getOrPut(businessId) { java.util.Collections.synchronizedList(ArrayList()) }.add(enquiry)
            null
        }

        // ItemApi.getEnquiries: the program's Applications screen, the institute's getEnquiries narrowed to the program.
        server.route("POST", "business/{profile_businessId}/items/{profile_itemId}/getEnquiries") { call ->
            program(call.store, call.param("profile_businessId"), call.param("profile_itemId"))
            BusinessRoutes.enquiries(call, call.param("profile_businessId"), call.param("profile_itemId"))
        }

        // ItemApi.getEnquiryRemarks: the remarks on an application, newest first, pageLimit a page
        // (nextPageURL names the rest, through the GET below), for the applicant and the business's owners and admins.
        val remarksPage = { call: Call ->
            if (call.method == "POST") {
                val userId = call.caller()
                if (enquiryOf(call, call.param("enquiry_id")).get("userId")?.asString != userId) BusinessRoutes.adminCaller(call, call.param("businessId"))
            }
            val remarks = call.store.enquiryRemarks[call.param("enquiry_id")]?.let { synchronized(it) { it.toList() } } ?: emptyList()
            val (page, next) = call.page(remarks, call.json.get("pageLimit")?.asInt ?: 0)
            JsonObject().apply {
                addProperty("count", remarks.size.toLong())
                addProperty("nextPageURL", next)
                add("remarks", JsonArray().apply { page.forEach { add(it.deepCopy()) } })
            }
        }
        server.route("POST", "business/{businessId}/items/{itemId}/enquiries/{enquiry_id}/getEnquiryRemarks", remarksPage)
        // EntityQueryApi.getRemarks: the next page of the remarks (AppliedApplicationActivity).
        server.route("GET", "business/{businessId}/items/{itemId}/enquiries/{enquiry_id}/getEnquiryRemarks", remarksPage)
        // ItemApi.addEnquiryRemark: the applicant's comment on its application to the program.
        server.route("POST", "business/{businessId}/items/{itemId}/addEnquiryRemark") { call ->
            val userId = call.caller()
            val enquiry = call.store.enquiries[call.param("businessId")]?.let { synchronized(it) { it.toList() } }.orEmpty()
                .lastOrNull { it.get("userId")?.asString == userId && it.get("itemId")?.asString == call.param("itemId") }
                ?: throw HttpError(404, "no application to ${call.param("itemId")}")
            addRemark(call.store, enquiry, JsonObject().apply {
                addProperty("id", userId); addProperty("nodeType", "user")
                add("name", enquiry.get("enquiryName")); add("statusMessage", enquiry.get("enquiryStatus")); add("profilePic", enquiry.get("enquiryPic"))
            }, call.str("comment") ?: throw HttpError(400, "missing comment"))
            null
        }
        // ItemApi.updateEnquiry: the business's owners and admins give an application its status
        // and remark; the remark goes to its remarks too, by the business.
        server.route("POST", "business/{businessId}/items/{itemId}/enquiry/{enquiryId}/updateEnquiry") { call ->
            val id = call.param("businessId")
            BusinessRoutes.adminCaller(call, id)
            val enquiry = enquiryOf(call, call.param("enquiryId"))
            call.str("enquiryStatus")?.takeIf { it.isNotEmpty() }?.let { enquiry.addProperty("enquiryStatus", it) }
            val remark = call.str("remark").orEmpty()
            if (remark.isNotEmpty()) {
                enquiry.addProperty("enquiryRemark", remark)
                addRemark(call.store, enquiry, BusinessRoutes.chatNode(call.store, id).apply {
                    add("statusMessage", BusinessRoutes.business(call.store, id).get("location"))
                }, remark)
            }
            null
        }
    }

    /** The application {businessId}'s [enquiryId], or HTTP 404. */
    private fun enquiryOf(call: Call, enquiryId: String): JsonObject =
        call.store.enquiries[call.param("businessId")]?.let { synchronized(it) { it.firstOrNull { e -> e.get("enquiryId")?.asString == enquiryId } } }
            ?: throw HttpError(404, "no application $enquiryId")

    /** A remark (RemarkInfo) by [by] on the application, first of its remarks. */
    private fun addRemark(store: Store, enquiry: JsonObject, by: JsonObject, text: String) {
        store.enquiryRemarks.getOrPut(enquiry.get("enquiryId").asString) { Collections.synchronizedList(ArrayList()) }.add(0, JsonObject().apply {
            add("remarkBy", by); addProperty("remark", text); addProperty("remarkDateTime", System.currentTimeMillis())
        })
    }

    /** The review by {reviewerId} of the program [itemId] of [businessId], or HTTP 404. */
    private fun review(call: Call, businessId: String, itemId: String): JsonObject {
        program(call.store, businessId, itemId)
        return call.store.itemReviews[itemId]?.get(call.param("reviewerId")) ?: throw HttpError(404, "no review")
    }

    /**
     * A program's counters (ProfileAlerts) as [userId] sees it; claimed, chatId and chatCount are
     * its institute's (BusinessRoutes.alertsFor), as the page's chat button writes to the institute;
     * a program whose institute is not stored has no chat and no claim.
     */
    fun alertsFor(store: Store, itemId: String, userId: String): JsonObject {
        val followers = store.programFollowers[itemId] ?: emptySet<String>()
        val businessId = store.programs.getValue(itemId).get("businessId")?.asString
        val institute = businessId?.takeIf { store.businesses.containsKey(it) }?.let { BusinessRoutes.alertsFor(store, it, userId) }
        return JsonObject().apply {
            addProperty("chatId", institute?.get("chatId")?.asString ?: "")
            institute?.let { add("claimed", it.get("claimed")); add("chatCount", it.get("chatCount")) }
            addProperty("followStatus", followers.contains(userId))
            addProperty("muteStatus", store.programMutes[itemId]?.contains(userId) == true)
            addProperty("flagStatus", store.programSuggestions[itemId]?.any { it.get("userId").asString == userId } == true)
            addProperty("canMessage", true)
            addProperty("followersCount", followers.size.toLong())
            addProperty("activityCount", ApiServiceRoutes.postCount(store, itemId))
            // the applications to the program (its Applications screen: getEnquiries of its itemId)
            addProperty("enquiryCount", businessId?.let { store.enquiries[it] }?.let { synchronized(it) { it.count { e -> e.get("itemId")?.asString == itemId } } }?.toLong() ?: 0L)
        }
    }
}
