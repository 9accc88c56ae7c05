/*
 * Stand-in for the app's REST server: the endpoints of app.api.ApiService (see StubServer.kt).
 */
package stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.concurrent.ConcurrentHashMap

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

        // ApiService.addComment: the caller's comment on the activity, newest first.
        server.route("POST", "entities/{entityId}/activities/{activityId}/addComment") { call ->
            val userId = call.caller()
            val text = call.str("comment")?.takeIf { it.isNotBlank() } ?: throw HttpError(400, "comment is needed")
            call.store.activityComments.computeIfAbsent(call.param("activityId")) { java.util.Collections.synchronizedList(ArrayList()) }.add(0, JsonObject().apply {
                addProperty("commentId", call.store.newId("cm"))
                addProperty("comment", text)
                addProperty("commentTimeStamp", System.currentTimeMillis())
                add("commentedBy", UserRoutes.userNode(call.store, userId))
                addProperty("replyCount", 0L)
            })
            null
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

        // ApiService.searchArticles (the home tab's articles): the stored articles, newest first,
        // pageLimit a page, each with the caller's like status and the counts.
        server.route("POST", "search/articles") { call ->
            val userId = call.caller()
            val found = synchronized(call.store.articles) { call.store.articles.toList() }.sortedByDescending { it.get("articlePublishDate")?.asLong ?: 0L }
            JsonObject().apply {
                addProperty("count", found.size.toLong())
                addProperty("nextPageURL", "")
                add("articles", JsonArray().apply {
                    found.take(call.json.get("pageLimit")?.asInt?.takeIf { it > 0 } ?: found.size).forEach { a ->
                        val id = a.get("articleId")?.asString ?: ""
                        val likes = call.store.activityLikes[id] ?: emptySet<String>()
                        add(a.deepCopy().apply {
                            add("activityStatus", JsonObject().apply { addProperty("like_status", userId in likes) })
                            add("activityStatistics", JsonObject().apply {
                                addProperty("like_count", likes.size.toLong())
                                addProperty("comment_count", (call.store.activityComments[id]?.size ?: 0).toLong())
                                addProperty("repost_count", (call.store.activityReposts[id]?.size ?: 0).toLong())
                            })
                        })
                    }
                })
            }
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
    }

    private fun toggle(table: java.util.concurrent.ConcurrentHashMap<String, MutableSet<String>>, activityId: String, userId: String, on: Boolean) {
        val set = table.computeIfAbsent(activityId) { java.util.Collections.synchronizedSet(LinkedHashSet()) }
        if (on) set.add(userId) else set.remove(userId)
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
                    stats.addProperty("comment_count", (store.activityComments[id]?.size ?: 0).toLong())
                    stats.addProperty("repost_count", (store.activityReposts[id]?.size ?: 0).toLong())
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
