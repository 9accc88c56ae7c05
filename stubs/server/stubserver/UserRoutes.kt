/*
 * Stand-in for the app's REST server: the endpoints of app.api.UserApi (see StubServer.kt).
 */
package stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject

object UserRoutes {

    /** The fields the app sends to identify itself; they are not part of what gets stored. */
    private val SESSION_FIELDS = setOf("userId", "userToken", "appId", "deviceId")

    /** A new user's profile, in the fields of com.zaldelor.model.response.User. */
    fun newUser(id: String, timezoneId: String?): JsonObject = JsonObject().apply {
        addProperty("id", id)
        addProperty("name", "")
        addProperty("userName", "")
        addProperty("statusMessage", "")
        addProperty("profilePic", "")
        addProperty("dob", 0L)
        addProperty("location", "")
        addProperty("info", "")
        addProperty("gender", "")
        addProperty("timezoneId", timezoneId ?: "")
        addProperty("verified", false)
        addProperty("dobVisible", false)
        addProperty("lastActive", System.currentTimeMillis())
        addProperty("educationPreferrence", false)
        addProperty("careerPreferrence", false)
    }

    private fun withoutSession(json: JsonObject): JsonObject {
        val copy = json.deepCopy()
        SESSION_FIELDS.forEach { copy.remove(it) }
        return copy
    }

    // --- chats (the user's own here; BusinessRoutes answers a business's with the same helpers)

    private fun text(o: JsonObject, f: String): String = o.get(f)?.takeUnless { it.isJsonNull }?.asString ?: ""

    fun ids(chat: JsonObject): List<String> = chat.getAsJsonArray("nodes").map { it.asJsonObject.get("id").asString }

    /** The id of the chat between [a] and [b], "" when they have none. */
    fun chatIdOf(store: Store, a: String, b: String): String =
        store.chats.values.firstOrNull { ids(it).toSet() == setOf(a, b) }?.get("chatId")?.asString ?: ""

    /** The people who follow [userId] or whom [userId] follows. */
    private fun peopleOf(store: Store, userId: String): List<String> =
        ((store.userFollowers[userId] ?: emptySet<String>()) + store.userFollowers.filterValues { userId in it }.keys)
            .filter { it != userId && store.users.containsKey(it) }

    /** The followers of a network (GetTagFollowersResponse). */
    fun tagFollowers(store: Store, tag: JsonObject): JsonObject {
        val followers = tag.getAsJsonArray("followers").map { it.asString }
        return JsonObject().apply {
            add("tagId", tag.get("tagId")); add("tagName", tag.get("tagName")); add("tagType", tag.get("tagType"))
            addProperty("tagFollowersCount", followers.size.toLong())
            add("followers", JsonArray().apply {
                followers.forEach { add(userNode(store, it).apply { addProperty("followerType", "user"); addProperty("followStatus", "APPROVED") }) }
            })
            addProperty("nextPageURL", "")
        }
    }

    /**
     * An UpdateFollowerStatusRequest on [tag]: its followers APPROVED join it (from its pending
     * ones, the asks to join a PROTECTED network), DECLINED leave it (or their ask is turned down).
     */
    fun updateTagFollowers(call: Call, tag: JsonObject): Any? {
        val status = call.str("followStatus") ?: throw HttpError(400, "missing followStatus")
        synchronized(tag) {
            call.json.getAsJsonArray("followers")?.forEach { id ->
                val pending = tag.getAsJsonArray("pending")
                val followers = tag.getAsJsonArray("followers") ?: JsonArray().also { tag.add("followers", it) }
                when (status) {
                    "APPROVED" -> if (pending?.remove(id) == true && !followers.contains(id)) followers.add(id)
                    "DECLINED" -> { followers.remove(id); pending?.remove(id) }
                }
            }
        }
        return null
    }

    /** The caller's contacts not in [tag], invited to it or not (GetTagReferralResponse). */
    fun referrals(call: Call, tag: JsonObject): JsonObject {
        val userId = call.caller()
        val invited = tag.getAsJsonArray("invited")?.map { it.asString } ?: emptyList()
        val members = tag.getAsJsonArray("followers").map { it.asString }
        return JsonObject().apply {
            addProperty("nextPageURL", "")
            add("referrals", JsonArray().apply { peopleOf(call.store, userId).filter { it !in members }.forEach {
                add(userNode(call.store, it).apply { addProperty("tagInviteStatus", it in invited) }) } })
        }
    }

    /** The call's referralIds invited to [tag], kept on it; each new one gets the caller's invite to it (InviteNodeInfo). */
    fun inviteReferrals(call: Call, tag: JsonObject): Any? {
        val from = userNode(call.store, call.caller())
        val invited = tag.getAsJsonArray("invited") ?: JsonArray().also { tag.add("invited", it) }
        call.json.getAsJsonArray("referralIds")?.forEach { if (!invited.contains(it)) {
            invited.add(it)
            call.store.invites.computeIfAbsent(it.asString) { java.util.Collections.synchronizedList(mutableListOf()) }.add(JsonObject().apply {
                add("entityId", from.get("id")); addProperty("entityNodeType", "user"); add("inviteeName", from.get("name")); add("profilePic", from.get("profilePic"))
                addProperty("inviteStatusMessage", "invites you to " + text(tag, "tagName")); addProperty("subEntityId", ""); addProperty("subEntityName", "")
                add("tagId", tag.get("tagId")); add("tagName", tag.get("tagName"))
            })
        } }
        return null
    }

    /**
     * Keeps the calendar event of the call's UpdateEventRequest among [ownerId]'s events: one
     * without an id is added with a new id, one with an id replaces that event.
     */
    fun keepEvent(call: Call, ownerId: String): Any? {
        val event = call.json.getAsJsonObject("eventInfo")?.deepCopy() ?: throw HttpError(400, "eventInfo is needed")
        val events = call.store.events.computeIfAbsent(ownerId) { java.util.Collections.synchronizedList(ArrayList()) }
        val id = event.get("eventId")?.takeUnless { it.isJsonNull }?.asString?.takeIf { it.isNotEmpty() }
        synchronized(events) {
            if (id != null) events.removeIf { it.get("eventId")?.asString == id }
            event.addProperty("eventId", id ?: call.store.newId("ev"))
            events.add(event)
        }
        return null
    }

    /**
     * A GetEventsResponse of the events of [all] in the month (MONTH) or day (DAY) of the call's
     * filterDateTime in its timeZone, from then on for LATEST; by schedule.
     */
    fun eventsAnswer(call: Call, all: List<JsonObject>): JsonObject {
        val zone = java.time.ZoneId.of(call.str("timeZone") ?: "UTC")
        val at = java.time.Instant.ofEpochMilli(call.json.get("filterDateTime")?.asLong ?: 0L).atZone(zone).toLocalDate()
        val found = all.filter { e ->
            val ms = e.get("eventSchedule")?.asLong ?: 0L
            val day = java.time.Instant.ofEpochMilli(ms).atZone(zone).toLocalDate()
            when (call.str("eventMode")) {
                "MONTH" -> day.year == at.year && day.month == at.month
                "DAY" -> day == at
                else -> !day.isBefore(at)
            }
        }.sortedBy { it.get("eventSchedule")?.asLong ?: 0L }
        return JsonObject().apply {
            addProperty("nextPageURL", "")
            add("events", com.google.gson.JsonArray().apply { found.forEach { add(it) } })
        }
    }

    /** The share id of [tag] (ShareIdResponse), given to it the first time it is asked for. */
    fun tagShareLink(store: Store, tag: JsonObject): JsonObject = JsonObject().apply {
        synchronized(tag) { if (tag.get("shareId") == null) tag.addProperty("shareId", store.newId("t")) }
        add("shareId", tag.get("shareId"))
    }

    /** The alert (FOLLOW_USER with the network) of the owner of a user's network [tag] that [userId] joined it or asked to. */
    fun joinAlert(store: Store, tag: JsonObject, userId: String) {
        val owner = tag.get("entityId").asString
        if (!store.users.containsKey(owner)) return
        val asked = tag.getAsJsonArray("pending")?.contains(com.google.gson.JsonPrimitive(userId)) == true
        ApiServiceRoutes.alert(store, owner, userId, "FOLLOW_USER", (if (asked) "asks to join your network " else "joined your network ") + text(tag, "tagName"),
            JsonObject().apply { add("TAG_ID", tag.get("tagId")); add("TAG_NAME", tag.get("tagName")) })
    }

    /** [userId] joins [tag] unless a follower already; its owner gets the join alert. */
    fun join(store: Store, tag: JsonObject, userId: String) = synchronized(tag) {
        val followers = tag.getAsJsonArray("followers") ?: JsonArray().also { tag.add("followers", it) }
        if (!followers.contains(com.google.gson.JsonPrimitive(userId))) { followers.add(userId); joinAlert(store, tag, userId) }
    }

    /** A network with its moderators as ProfileNodes (GetTagDetailsResponse). */
    fun tagDetails(store: Store, tag: JsonObject) = JsonObject().apply {
        listOf("tagId", "tagName", "tagType", "tagGrade", "tagCategory").forEach { add(it, tag.get(it)) }
        add("tagModerator", JsonArray().apply { tag.getAsJsonArray("tagModerator").forEach { m -> store.users[m.asString]?.let { add(userNode(store, m.asString)) } } })
    }

    /** A user as a ProfileNode (a chat's side, a message's sender). */
    fun userNode(store: Store, id: String): JsonObject {
        val user = store.users[id] ?: throw HttpError(404, "no such user")
        return JsonObject().apply {
            addProperty("id", id)
            addProperty("name", text(user, "name"))
            addProperty("nodeType", "user")
            addProperty("profilePic", text(user, "profilePic"))
            addProperty("statusMessage", text(user, "statusMessage"))
        }
    }

    /** The chat between [from] and [to] (a new one when none), with [message] from [from] added. */
    fun openChat(store: Store, from: JsonObject, to: JsonObject, message: String?): JsonObject {
        val pair = setOf(from.get("id").asString, to.get("id").asString)
        val chat = synchronized(store.chats) {
            store.chats.values.firstOrNull { ids(it).toSet() == pair } ?: JsonObject().apply {
                val id = store.newId("c")
                addProperty("chatId", id)
                add("nodes", JsonArray().apply { add(from); add(to) })
                add("messages", JsonArray())
                add("unread", JsonObject())
                store.chats[id] = this
            }
        }
        if (!message.isNullOrEmpty()) addMessage(chat, from, message)
        return chat
    }

    /** Adds [message] from [from] to [chat]; the other side has one more unread. */
    fun addMessage(chat: JsonObject, from: JsonObject, message: String) = synchronized(chat) {
        chat.getAsJsonArray("messages").add(JsonObject().apply {
            add("chatId", chat.get("chatId"))
            add("user", from)
            addProperty("messageTime", System.currentTimeMillis())
            addProperty("message", message)
        })
        val unread = chat.getAsJsonObject("unread")
        ids(chat).filter { it != from.get("id").asString }.forEach { unread.addProperty(it, (unread.get(it)?.asLong ?: 0L) + 1) }
    }

    /** The chat [chatId] when [nodeId] is one of its sides, else HTTP 404. */
    fun chatOf(store: Store, chatId: String, nodeId: String): JsonObject =
        store.chats[chatId]?.takeIf { nodeId in ids(it) } ?: throw HttpError(404, "no chat $chatId")

    /** The chats of [nodeId] (GetMyChatGroups), latest first: the other side, last message, unread count. */
    fun chatsOf(store: Store, nodeId: String, search: String?): JsonObject {
        val headers = store.chats.values.filter { nodeId in ids(it) }.mapNotNull { chat ->
            synchronized(chat) {
                val other = chat.getAsJsonArray("nodes").map { it.asJsonObject }.first { it.get("id").asString != nodeId }
                val last = chat.getAsJsonArray("messages").lastOrNull()?.asJsonObject
                if (last == null || !text(other, "name").contains(search ?: "", true)) null else JsonObject().apply {
                    add("chatId", chat.get("chatId"))
                    add("user", other)
                    add("latestMessage", last.get("message"))
                    add("latestMessageTime", last.get("messageTime"))
                    addProperty("unReadCount", chat.getAsJsonObject("unread").get(nodeId)?.asLong ?: 0L)
                }
            }
        }.sortedByDescending { it.get("latestMessageTime").asLong }
        return JsonObject().apply {
            add("chatHeaders", JsonArray().apply { headers.forEach { add(it) } })
            addProperty("nextPageURL", "")
        }
    }

    /** The messages of [chat] for [nodeId] (GetChatMessagesResponse), latest first; all are read now. */
    fun messagesOf(chat: JsonObject, nodeId: String): JsonObject = synchronized(chat) {
        chat.getAsJsonObject("unread").addProperty(nodeId, 0L)
        JsonObject().apply {
            add("chatMessages", JsonArray().apply { chat.getAsJsonArray("messages").reversed().forEach { add(it.deepCopy()) } })
            addProperty("nextPageURL", "")
        }
    }

    /**
     * A user as a row of a list of people (FollowNode) for [callerId]: anyone may be messaged,
     * through the chat they have when there is one.
     */
    fun followNode(store: Store, id: String, callerId: String): JsonObject = userNode(store, id).apply {
        addProperty("followStatus", store.userFollowers[id]?.contains(callerId) == true)
        addProperty("canMessage", true)
        addProperty("chatId", chatIdOf(store, id, callerId))
        addProperty("commonConnectionCount", commonConnections(store, id, callerId).size.toLong())
    }

    /** The followers of [profileId] whom [callerId] follows (getCommonConnections). */
    fun commonConnections(store: Store, profileId: String, callerId: String): List<JsonObject> =
        (store.userFollowers[profileId] ?: emptySet<String>()).toList()
            .filter { store.userFollowers[it]?.contains(callerId) == true }.mapNotNull { store.users[it] }

    fun register(server: StubServer) {
        // UserApi.getSignupInfo: what the user sent at sign-up; before that, a SignupRequest built
        // from its profile and the name, e-mail and phone its login's provider gave, with
        // signupStatus false.
        server.route("POST", "users/{user_id}/getSignupInfo") { call ->
            val userId = call.caller("user_id")
            call.store.signups[userId]?.deepCopy() ?: JsonObject().apply {
                val user = call.store.users[userId]
                val account = call.store.logins.entries.firstOrNull { it.value == userId }?.let { call.store.accountProfiles[it.key] }
                addProperty("name", user?.get("name")?.asString?.takeIf { it.isNotEmpty() } ?: account?.get("name")?.asString ?: "")
                addProperty("email", account?.get("email")?.asString ?: "")
                addProperty("phone", account?.get("phone")?.asString ?: "")
                addProperty("signupStatus", false)
            }
        }

        // UserApi.updateSignupInfo: stores the sign-up as done (the sign-up screen sends it on
        // completing, its request still saying false; the user is EXISTING from now on), carries
        // its name into the profile and gives a user without one a user name (its share links').
        server.route("POST", "users/{userId}/updateSignupInfo") { call ->
            val userId = call.caller("userId")
            val signup = withoutSession(call.json)
            signup.addProperty("signupStatus", true)
            call.store.signups[userId] = signup
            call.store.users[userId]?.let { user ->
                signup.get("name")?.takeUnless { it.isJsonNull }?.let { user.add("name", it) }
                if (text(user, "userName").isEmpty()) user.addProperty("userName", text(user, "name").lowercase().filter(Char::isLetterOrDigit) + userId)
            }
            null
        }

        // UserApi.getUserProfileInfo: any signed-in user may read a profile.
        server.route("POST", "users/{profileUserId}/getUserProfileInfo") { call ->
            call.caller()
            call.store.users[call.param("profileUserId")]?.deepCopy() ?: throw HttpError(404, "no such user")
        }

        // UserApi.updateUserProfileInfo: the fields sent replace the stored ones.
        server.route("POST", "users/{userId}/updateUserProfileInfo") { call ->
            val userId = call.caller("userId")
            val user = call.store.users[userId] ?: throw HttpError(404, "no such user")
            for ((name, value) in withoutSession(call.json).entrySet()) {
                if (name != "id") user.add(name, value)
            }
            null
        }

        // UserApi.updateEvent: the user's calendar event (UpdateEventRequest.eventInfo); one
        // without an id is added with a new id, one with an id replaces that event.
        server.route("POST", "users/{userId}/updateEvent") { call ->
            keepEvent(call, call.caller("userId"))
        }

        // UserApi.getEvents: the user's events in the month (MONTH) or day (DAY) of filterDateTime
        // in the caller's timeZone, from then on for LATEST (with the stored activities of type
        // event: the home tab's upcoming events); by schedule.
        server.route("POST", "users/{userId}/getEvents") { call ->
            val userId = call.caller("userId")
            eventsAnswer(call, (call.store.events[userId]?.let { synchronized(it) { it.map { e -> e.deepCopy() } } } ?: emptyList()) +
                    (if (call.str("eventMode") in setOf("MONTH", "DAY")) emptyList() else eventActivities(call.store)))
        }

        // UserApi.registerNotificationToken: the push ids of the signed-in user.
        server.route("POST", "users/registerNotificationToken") { call ->
            val userId = call.caller()
            call.store.notificationTokens[userId] = JsonObject().apply {
                addProperty("notificationToken", call.str("notificationToken"))
                addProperty("playerId", call.str("playerId"))
            }
            null
        }

        // UserApi.updateReferralDetail: the share link the user came in through.
        server.route("POST", "users/updateReferralDetail/{id}") { call ->
            val userId = call.caller()
            call.store.referrals[userId] = withoutSession(call.json).apply { addProperty("id", call.param("id")) }
            null
        }

        // UserApi.asyncUserFlagStatus: the badges of the menu, computed from the store
        // (an AsyncFlagResponse: NotificationFlag -> Boolean).
        server.route("POST", "async/users/{userId}/asyncUserFlagStatus") { call ->
            val userId = call.caller("userId")
            val store = call.store
            val user = store.users[userId]
            val signup = store.signups[userId]
            JsonObject().apply {
                add("profileNotifications", JsonObject().apply {
                    addProperty("HAS_NOTIFICATION", ApiServiceRoutes.hasUnreadAlert(store, userId))
                    addProperty("HAS_INVITE", !store.invites[userId].isNullOrEmpty())
                    addProperty("UPDATE_PROFILE", user == null || user.get("name")?.asString.isNullOrEmpty())
                    addProperty("ENTER_EMAIL", signup?.get("email")?.takeUnless { it.isJsonNull }?.asString.isNullOrEmpty())
                })
            }
        }

        // UserApi.getInviteList: the invites waiting for the user's answer (fields of InviteNodeInfo).
        server.route("POST", "users/{userId}/getInviteList") { call ->
            val userId = call.caller("userId")
            val invites = call.store.invites[userId]?.let { synchronized(it) { it.toList() } } ?: emptyList()
            JsonObject().apply {
                addProperty("count", invites.size)
                addProperty("nextPageURL", "")
                add("invites", com.google.gson.JsonArray().apply { invites.forEach { add(it.deepCopy()) } })
            }
        }

        // UserApi.getUserProgressStatus: the profile tasks still open (UserTask names) from the
        // stored profile and sign-up, and the share of tasks done in percent. Parts that store
        // education, profession and skills add those tasks here.
        server.route("POST", "users/{userId}/userProgressStatus") { call ->
            val userId = call.caller("userId")
            val user = call.store.users[userId] ?: throw HttpError(404, "no such user")
            val signup = call.store.signups[userId]
            fun empty(o: JsonObject?, f: String) = o?.get(f)?.takeUnless { it.isJsonNull }?.asString.isNullOrEmpty()
            val checks = linkedMapOf(
                    "PROFILE_NAME" to empty(user, "name"),
                    "PROFILE_PIC" to empty(user, "profilePic"),
                    "PROFILE_INFO" to empty(user, "info"),
                    "USER_MOBILE" to empty(signup, "phone"),
                    "USER_EMAIL" to empty(signup, "email"),
                    "USER_EDUCATION" to call.store.educations[userId].isNullOrEmpty(),
                    "USER_GENDER" to empty(user, "gender"),
                    "USER_DOB" to ((user.get("dob")?.takeUnless { it.isJsonNull }?.asLong ?: 0L) == 0L),
                    "USER_PROFESSION" to call.store.professions[userId].isNullOrEmpty())
            val open = checks.filterValues { it }.keys
            JsonObject().apply {
                addProperty("progressPercentage", (checks.size - open.size) * 100 / checks.size)
                add("userTaskList", com.google.gson.JsonArray().apply { open.forEach { add(it) } })
            }
        }

        // UserApi.updateUserGeoPoint: the user's last reported location.
        server.route("POST", "users/{userId}/updateUserGeoPoint") { call ->
            val userId = call.caller("userId")
            call.store.userGeoPoints[userId] = call.json.getAsJsonObject("geoPoint") ?: throw HttpError(400, "no geoPoint")
            null
        }

        // UserApi.getGeofencingInfo: the stored institutes within GEOFENCE_KM of the point sent
        // (fields of GeofencingInfo).
        server.route("POST", "users/{userId}/getGeofencingInfo") { call ->
            call.caller("userId")
            val at = call.json.getAsJsonObject("geoPoint") ?: throw HttpError(400, "no geoPoint")
            com.google.gson.JsonArray().apply {
                for ((id, b) in call.store.businesses) {
                    val point = b.get("geoPoint")?.takeIf { it.isJsonObject }?.asJsonObject ?: continue
                    if (km(at, point) > GEOFENCE_KM) continue
                    add(JsonObject().apply {
                        addProperty("businessId", id)
                        addProperty("businessName", b.get("businessName")?.asString ?: "")
                        addProperty("businessLogo", b.get("profilePic")?.takeUnless { it.isJsonNull }?.asString ?: "")
                        addProperty("businessWallPaper", b.getAsJsonArray("photoGallery")?.firstOrNull()?.asString ?: "")
                        addProperty("businessPlace", b.get("location")?.takeUnless { it.isJsonNull }?.asString ?: "")
                        add("geoPoint", point.deepCopy())
                    })
                }
            }
        }

        // UserApi.updateVisitors: the user was near the institute (a geofence alert was shown).
        server.route("POST", "users/updateVisitorDetail/{business_id}") { call ->
            val userId = call.caller()
            call.store.businessVisitors.getOrPut(call.param("business_id")) { java.util.Collections.synchronizedSet(LinkedHashSet()) }.add(userId)
            null
        }

        // UserApi.getProfileAlerts: the counters of a profile. For a business, those of
        // BusinessRoutes.alertsFor; for a user, what the store holds about it (parts add theirs).
        server.route("POST", "users/{profile_entityId}/getProfileAlerts") { call ->
            val userId = call.caller()
            val id = call.param("profile_entityId")
            if (call.store.businesses.containsKey(id)) {
                BusinessRoutes.alertsFor(call.store, id, userId)
            } else if (call.store.programs.containsKey(id)) {
                ItemRoutes.alertsFor(call.store, id, userId)
            } else {
                if (!call.store.users.containsKey(id)) throw HttpError(404, "no profile $id")
                JsonObject().apply {
                    addProperty("followStatus", call.store.userFollowers[id]?.contains(userId) == true)
                    // as followNode: anyone else may be messaged, through the chat they have when there is one
                    addProperty("canMessage", id != userId)
                    addProperty("chatId", chatIdOf(call.store, id, userId))
                    addProperty("followersCount", (call.store.userFollowers[id]?.size ?: 0).toLong())
                    addProperty("followingCount", call.store.businessFollowers.values.count { it.contains(id) }.toLong())
                    addProperty("inviteCount", (call.store.invites[id]?.size ?: 0).toLong())
                    addProperty("activityCount", ApiServiceRoutes.postCount(call.store, id))
                    addProperty("unreadMessageCount", chatsOf(call.store, id, null).getAsJsonArray("chatHeaders").sumOf { it.asJsonObject.get("unReadCount").asLong })
                    add("networkInviteCount", get("inviteCount"))
                }
            }
        }

        // UserApi.addFeedback: the feedback text a user sends (from settings, search ...).
        server.route("POST", "users/{userId}/addFeedback") { call ->
            val userId = call.caller("userId")
            call.store.feedback.add(JsonObject().apply {
                addProperty("userId", userId)
                addProperty("message", call.str("message"))
            })
            null
        }

        // UserApi.uploadContacts: the phone's address book (UploadUserContactsRequest) replaces the
        // stored one; each contact keeps its phone numbers and e-mails as values.
        server.route("POST", "users/{userId}/uploadContacts") { call ->
            val userId = call.caller("userId")
            val book = mutableListOf<JsonObject>()
            call.json.getAsJsonArray("contactsources")?.forEach { source ->
                source.asJsonObject.getAsJsonArray("userAddressBook")?.forEach { c ->
                    val contact = c.asJsonObject
                    book.add(JsonObject().apply {
                        addProperty("contactId", "c" + (book.size + 1))
                        add("name", contact.get("contactName"))
                        add("values", JsonArray().apply {
                            contact.getAsJsonArray("contactTypes")?.forEach { t -> t.asJsonObject.getAsJsonArray("contactValues")?.forEach { add(it) } }
                        })
                    })
                }
            }
            call.store.addressBooks[userId] = java.util.Collections.synchronizedList(book)
            null
        }

        // UserApi.getContacts: the uploaded contacts whose name holds searchText (fields of
        // ContactUser); a contact whose phone or e-mail a user signed up with carries that user's
        // id. syncContact asks the app to offer a sync while nothing was uploaded.
        server.route("POST", "users/{userId}/getContacts") { call ->
            val userId = call.caller("userId")
            val book = call.store.addressBooks[userId]?.let { synchronized(it) { it.toList() } }
            val invited = call.store.contactInvites[userId] ?: emptySet<String>()
            JsonObject().apply {
                addProperty("syncContact", book == null)
                addProperty("nextPageURL", "")
                add("contactUser", JsonArray().apply {
                    book.orEmpty().filter { ApiServiceRoutes.matches(call, it, "name") }.forEach { c ->
                        val values = c.getAsJsonArray("values").map { it.asString }
                        val member = call.store.signups.entries.firstOrNull { (_, s) ->
                            listOf("phone", "email").any { f -> s.get(f)?.takeUnless { it.isJsonNull }?.asString?.let { it.isNotEmpty() && it in values } == true }
                        }?.key
                        add(JsonObject().apply {
                            add("contactId", c.get("contactId"))
                            addProperty("id", member ?: "")
                            add("name", c.get("name"))
                            addProperty("profilePicURL", member?.let { call.store.users[it]?.get("profilePic")?.asString } ?: "")
                            addProperty("statusMessage", values.joinToString(", "))
                            addProperty("inviteStatus", c.get("contactId").asString in invited)
                        })
                    }
                })
            }
        }

        // UserApi.getContactList: the app's users among the uploaded contacts (those who signed up
        // with one of a contact's phones or e-mails) and the people who follow the caller or whom
        // the caller follows, whose name holds searchText, as ProfileNodes.
        server.route("POST", "users/{userId}/getContactList") { call ->
            val userId = call.caller("userId")
            val search = call.str("searchText") ?: ""
            val values = call.store.addressBooks[userId]?.let { synchronized(it) { it.toList() } }.orEmpty()
                .flatMap { c -> c.getAsJsonArray("values").map { it.asString } }.toSet()
            val members = call.store.signups.entries.filter { (id, s) ->
                id != userId && listOf("phone", "email").any { f -> s.get(f)?.takeUnless { it.isJsonNull }?.asString?.let { it.isNotEmpty() && it in values } == true }
            }.map { it.key }.union(peopleOf(call.store, userId)).map { BusinessRoutes.userNode(call.store, it) }
                .filter { (it.get("name")?.takeUnless { n -> n.isJsonNull }?.asString ?: "").contains(search, true) }
            JsonObject().apply {
                addProperty("contactCount", members.size.toLong())
                addProperty("nextPageURL", "")
                add("contactUser", JsonArray().apply { members.forEach { add(it) } })
            }
        }

        // UserApi.inviteContacts: invites the contact named in the request, or every uploaded
        // contact (isInviteAll).
        server.route("POST", "users/{userId}/inviteContacts") { call ->
            val userId = call.caller("userId")
            val book = call.store.addressBooks[userId]?.let { synchronized(it) { it.toList() } } ?: throw HttpError(400, "no contacts uploaded")
            val name = call.json.getAsJsonObject("contact")?.get("contactName")?.asString
            val all = call.json.get("isInviteAll")?.asBoolean == true
            val set = call.store.contactInvites.getOrPut(userId) { java.util.concurrent.ConcurrentHashMap.newKeySet() }
            book.filter { all || it.get("name").asString == name }.forEach { set.add(it.get("contactId").asString) }
            null
        }

        // UserApi.updateInviteStatus: the answer to a waiting invite (the InviteNodeInfo sent),
        // which leaves the user's invite list; an accepted network's invite joins that network.
        server.route("POST", "users/{userId}/updateInviteStatus/{status}") { call ->
            val userId = call.caller("userId")
            val node = call.json.getAsJsonObject("inviteNodeInfo") ?: throw HttpError(400, "no inviteNodeInfo")
            val key = listOf("entityId", "subEntityId", "tagId").map { node.get(it)?.takeUnless { it.isJsonNull }?.asString ?: "" }
            val invites = call.store.invites[userId] ?: throw HttpError(404, "no invites")
            val removed = synchronized(invites) {
                invites.removeIf { i -> listOf("entityId", "subEntityId", "tagId").map { i.get(it)?.takeUnless { it.isJsonNull }?.asString ?: "" } == key }
            }
            if (!removed) throw HttpError(404, "no such invite")
            call.store.inviteAnswers.getOrPut(userId) { java.util.Collections.synchronizedList(mutableListOf()) }
                    .add(node.deepCopy().apply { addProperty("accepted", call.param("status").toBoolean()) })
            if (call.param("status").toBoolean()) call.store.tags[text(node, "tagId")]?.let { tag ->
                synchronized(tag) {
                    tag.getAsJsonArray("pending")?.remove(com.google.gson.JsonPrimitive(userId))
                    join(call.store, tag, userId)
                }
            }
            null
        }

        // UserApi.getMyEnquiries: the applications the caller sent, newest first.
        server.route("POST", "users/{userId}/getMyEnquiries") { call ->
            val userId = call.caller("userId")
            val mine = call.store.enquiries.values.flatMap { l -> synchronized(l) { l.toList() } }
                .filter { it.get("userId")?.asString == userId }.sortedByDescending { it.get("enquiryTime").asLong }
            JsonObject().apply {
                addProperty("count", mine.size.toLong())
                addProperty("nextPageURL", "")
                add("itemEnquiries", JsonArray().apply { mine.forEach { add(it.deepCopy()) } })
            }
        }

        // UserApi.getShortListedJobs: the jobs the caller shortlisted (bookmarked), as a GetJobsResponse.
        server.route("POST", "users/{userId}/getShortListedJobs") { call ->
            val userId = call.caller("userId")
            val jobs = call.store.jobs.values.filter { call.store.activityGoing[it.get("jobId").asString]?.contains(userId) == true }
            ApiServiceRoutes.jobsPage(call.store, userId, jobs, jobs.size)
        }

        // UserApi.getCredits: the user's credit balance (a CounterResponse).
        server.route("POST", "users/{userId}/getCredits") { call ->
            val userId = call.caller("userId")
            JsonObject().apply { addProperty("count", call.store.credits[userId] ?: 0L) }
        }

        // UserApi.requestRedeemCredits: files a redeem request for the balance (100 credits at least).
        server.route("POST", "users/{userId}/requestRedeemCredits") { call ->
            val userId = call.caller("userId")
            val balance = call.store.credits[userId] ?: 0L
            if (balance < 100) throw HttpError(400, "need 100 credits")
            call.store.redeemRequests.add(JsonObject().apply {
                addProperty("userId", userId)
                addProperty("credits", balance)
            })
            null
        }

        // UserApi.getSuggestedPrograms: the programs suggested to the signed-in aspirant.
        server.route("POST", "users/getSuggestedPrograms/{aspirant_id}") { call ->
            val userId = call.caller("aspirant_id")
            JsonArray().apply { call.store.suggestedPrograms[userId]?.let { synchronized(it) { it.forEach { p -> add(p.deepCopy()) } } } }
        }

        // UserApi.findMyBusiness: the stored businesses of the type asked for whose name holds the
        // search text (else the new business's name), as claim rows (ClaimBusinessResponse).
        server.route("POST", "users/{userId}/findMyBusiness") { call ->
            call.caller("userId")
            val text = (call.str("searchText")?.takeIf { it.isNotBlank() } ?: call.str("businessName") ?: "").lowercase()
            val found = call.store.businesses.values.filter {
                it.get("entityType")?.asString == call.str("businessType") &&
                    (it.get("businessName")?.asString ?: "").lowercase().contains(text)
            }
            JsonObject().apply {
                addProperty("nextPageURL", "")
                addProperty("count", found.size)
                add("businesses", com.google.gson.JsonArray().apply {
                    found.forEach { b ->
                        add(JsonObject().apply {
                            b.get("id").asString.toLongOrNull()?.let { addProperty("businessId", it) }
                            add("displayName", b.get("displayName"))
                            add("profilePicURL", b.get("profilePic"))
                            add("businessLocation", b.get("location"))
                            add("businessAddress", b.get("address"))
                            addProperty("followerCount", (call.store.businessFollowers[b.get("id").asString]?.size ?: 0).toLong())
                        })
                    }
                })
            }
        }

        // UserApi.claimMyBusiness: the caller's claim of a stored business, kept with it until verified.
        server.route("POST", "users/{userId}/claimMyBusiness") { call ->
            val userId = call.caller("userId")
            val business = BusinessRoutes.business(call.store, call.str("businessId") ?: throw HttpError(400, "missing businessId"))
            business.add("claimRequest", call.json.deepCopy().apply { remove("userToken"); addProperty("userId", userId) })
            business.addProperty("requestStatus", "Your claim request is yet to be verified")
            null
        }

        // UserApi.createBusiness: a new business from the add screen's request, run by the caller.
        server.route("POST", "users/{userId}/createBusiness") { call ->
            val userId = call.caller("userId")
            // numeric, as the app reads business ids (BusinessClaimInfo.businessId, ClaimBusinessRequest.businessId)
            val id = call.store.newId("")
            val name = call.str("businessName") ?: throw HttpError(400, "missing businessName")
            call.store.businesses[id] = JsonObject().apply {
                addProperty("id", id)
                addProperty("businessName", name)
                addProperty("displayName", call.str("businessDisplayName")?.takeIf { it.isNotEmpty() } ?: name)
                addProperty("entityType", call.str("businessType"))
                addProperty("statusMessage", "")
                addProperty("location", call.str("locality") ?: "")
                addProperty("address", listOfNotNull(call.str("addressLine1"), call.str("addressLine2"))
                    .filter { it.isNotEmpty() }.joinToString(", "))
                addProperty("phoneNo", call.str("phoneNo") ?: "")
                addProperty("emailId", call.str("emailId") ?: "")
                addProperty("webLink", call.str("webLink") ?: "")
                addProperty("countryCode", call.str("countryCode") ?: "")
                call.json.get("geoPoint")?.takeUnless { it.isJsonNull }?.let { add("geoPoint", it) }
                add("entityFeatures", JsonObject())
                addProperty("publishStatus", false)
            }
            call.store.businessRoles.getOrPut(id) { java.util.concurrent.ConcurrentHashMap() }[userId] = "OWNER"
            JsonObject().apply { addProperty("businessId", id) }
        }

        // UserApi.openChat: the caller writes to the user {profile_userId} (ChatIdReponse).
        server.route("POST", "users/{profile_userId}/openChat") { call ->
            val userId = call.caller()
            val chat = openChat(call.store, userNode(call.store, userId), userNode(call.store, call.param("profile_userId")), call.str("message"))
            JsonObject().apply { add("chatId", chat.get("chatId")) }
        }

        // UserApi.getChats, getMessages, replyMessage: the user's own chats.
        server.route("POST", "users/{userId}/getChats") { call ->
            chatsOf(call.store, call.caller("userId"), call.str("searchText"))
        }
        server.route("POST", "users/{userId}/chats/{chatId}/getMessages") { call ->
            val userId = call.caller("userId")
            messagesOf(chatOf(call.store, call.param("chatId"), userId), userId)
        }
        server.route("POST", "users/{userId}/chats/{chatId}/replyMessage") { call ->
            val userId = call.caller("userId")
            addMessage(chatOf(call.store, call.param("chatId"), userId), userNode(call.store, userId), call.str("message") ?: "")
            null
        }

        // UserApi.createTag: a network of the user's own (CreateTagResponse).
        server.route("POST", "users/{userId}/createTag") { call ->
            val userId = call.caller("userId")
            val tag = JsonObject().apply {
                // digits only: the app reads a network's id as a number (a post's tagSet)
                addProperty("tagId", call.store.newId(""))
                addProperty("tagName", call.str("tagName")?.takeIf { it.isNotBlank() } ?: throw HttpError(400, "missing tagName"))
                addProperty("tagType", call.str("tagType") ?: "PUBLIC")
                addProperty("professionId", call.str("professionId") ?: "")
                addProperty("tagCategory", call.str("tagCategory") ?: "")
            }
            call.store.tags[tag.get("tagId").asString] = tag.deepCopy().apply {
                // a network a user made is of the CUSTOM grade (the others come with the server)
                addProperty("tagGrade", "CUSTOM")
                addProperty("entityId", userId)
                add("tagModerator", call.json.get("tagModerator") ?: JsonArray())
                add("followers", JsonArray())
            }
            tag
        }

        // UserApi.getMyTags: the user's networks with their followers (GetMyTagResponse).
        server.route("POST", "users/{userId}/getMyTags") { call ->
            val userId = call.caller("userId")
            val user = userNode(call.store, userId)
            JsonObject().apply {
                addProperty("userId", userId)
                add("userName", user.get("name"))
                add("userStatusMessage", user.get("statusMessage"))
                add("userProfilePic", user.get("profilePic"))
                add("personal", JsonArray().apply {
                    call.store.tags.values.filter { it.get("entityId").asString == userId }.forEach { t ->
                        val followers = t.getAsJsonArray("followers").map { it.asString }
                        add(JsonObject().apply {
                            add("tagId", t.get("tagId")); add("tagName", t.get("tagName")); add("tagType", t.get("tagType")); add("tagGrade", t.get("tagGrade"))
                            addProperty("followerCount", followers.size.toLong())
                            add("followerPics", JsonArray().apply { followers.forEach { add(call.store.users[it]?.let { u -> text(u, "profilePic") } ?: "") } })
                            addProperty("newFollowerCount", 0L)
                            addProperty("userRole", "OWNER")
                        })
                    }
                })
                add("profession", JsonArray())
                addProperty("hasDerivedTag", false)
            }
        }

        // UserApi.recommendTags: the public networks of other users in the same category
        // (RecommendedTagsResponse).
        server.route("POST", "schema/{userId}/recommendTags") { call ->
            val userId = call.caller("userId")
            val category = call.str("tagCategory") ?: ""
            JsonObject().apply {
                addProperty("tagCategory", category)
                add("recommendedTags", JsonArray().apply {
                    call.store.tags.values.filter { it.get("entityId").asString != userId && it.get("tagType").asString == "PUBLIC" && it.get("tagCategory").asString == category }
                        .forEach { t -> add(JsonObject().apply { add("tagName", t.get("tagName")); add("tagType", t.get("tagType")) }) }
                })
                add("standardTags", JsonArray())
            }
        }

        // UserApi.followUser, unFollowUser: the caller follows {profileUserId} (who gets its alert,
        // which opens the caller's profile) or stops.
        for (path in listOf("followUser", "unFollowUser")) {
            server.route("POST", "users/{profileUserId}/$path") { call ->
                val userId = call.caller()
                val id = call.param("profileUserId")
                if (!call.store.users.containsKey(id)) throw HttpError(404, "no such user")
                val followers = call.store.userFollowers.computeIfAbsent(id) { java.util.Collections.synchronizedSet(LinkedHashSet()) }
                if (path != "followUser") followers.remove(userId)
                else if (followers.add(userId)) ApiServiceRoutes.alert(call.store, id, userId, "USER_INFO", "started following you")
                null
            }
        }

        // UserApi.getFollowTags: the profile's networks (store.tags whose entityId is the user) and the
        // caller's standing in each (GetUserFollowTagResponse); updateTagsFollowStatus joins
        // (PROTECTED: asks to join) or leaves them; the owner gets the alert of each joined.
        server.route("POST", "users/{profile_userId}/getFollowTags") { call ->
            val userId = call.caller()
            val id = call.param("profile_userId")
            val user = userNode(call.store, id)
            JsonObject().apply {
                addProperty("userId", id)
                add("userName", user.get("name"))
                add("userStatusMessage", user.get("statusMessage"))
                add("userProfilePic", user.get("profilePic"))
                add("personal", BusinessRoutes.followTagRows(call.store, id, userId))
                add("profession", JsonArray())
            }
        }
        server.route("POST", "users/{profile_userId}/updateTagsFollowStatus") { call ->
            BusinessRoutes.updateTagsFollow(call, call.param("profile_userId"))
        }

        // UserApi.getTagFollowers: the followers of a user's network (GetTagFollowersResponse).
        server.route("POST", "users/{tag_userId}/tags/{tagId}/getFollowers") { call ->
            call.caller()
            val tag = call.store.tags[call.param("tagId")]?.takeIf { it.get("entityId").asString == call.param("tag_userId") }
                ?: throw HttpError(404, "no such network")
            tagFollowers(call.store, tag)
        }

        // UserApi.getTagDetails: a network with its moderators; dropTag: its owner deletes it, a
        // moderator (of a user's or a business's network) gives up the role.
        server.route("POST", "users/{userId}/tags/{tagId}/getTagDetails") { call ->
            call.caller("userId")
            tagDetails(call.store, call.store.tags[call.param("tagId")] ?: throw HttpError(404, "no such network"))
        }
        server.route("POST", "users/{userId}/tags/{tagId}/dropTag") { call ->
            val userId = call.caller()
            val tag = call.store.tags[call.param("tagId")] ?: throw HttpError(404, "no such network")
            if (tag.get("entityId").asString == userId) call.store.tags.remove(call.param("tagId"))
            else tag.getAsJsonArray("tagModerator").remove(com.google.gson.JsonPrimitive(userId))
            null
        }

        // UserApi.updateTagFollowerStatus: the owner of a user's network approves its followers
        // (APPROVED) or takes them off it (DECLINED); getTagShareLink: the network's share id.
        server.route("POST", "users/{tag_userId}/tags/{tagId}/updateTagFollowerStatus") { call ->
            val tag = call.store.tags[call.param("tagId")]?.takeIf { it.get("entityId").asString == call.caller("tag_userId") }
                ?: throw HttpError(404, "no such network")
            updateTagFollowers(call, tag)
        }
        server.route("POST", "users/{tag_userId}/tags/{tagId}/getTagShareLink") { call ->
            call.caller()
            tagShareLink(call.store, call.store.tags[call.param("tagId")]?.takeIf { it.get("entityId").asString == call.param("tag_userId") }
                ?: throw HttpError(404, "no such network"))
        }

        // UserApi.getReferrals, inviteReferrals (BusinessApi's alike): the caller's contacts not in
        // the network, invited or not (GetTagReferralResponse); the invited are kept on the network.
        for (side in listOf("users", "business")) {
            server.route("POST", "$side/{tag_entityId}/tags/{tagId}/getReferrals") { call ->
                referrals(call, call.store.tags[call.param("tagId")]?.takeIf { it.get("entityId").asString == call.param("tag_entityId") } ?: throw HttpError(404, "no such network"))
            }
            server.route("POST", "$side/{tag_entityId}/tags/{tagId}/inviteReferrals") { call ->
                inviteReferrals(call, call.store.tags[call.param("tagId")]?.takeIf { it.get("entityId").asString == call.param("tag_entityId") } ?: throw HttpError(404, "no such network"))
            }
        }

        // UserApi.getSponsoredInstitutes: the stored institutes marked "sponsored".
        server.route("POST", "users/{userId}/getSponsoredInstitutes") { call ->
            val userId = call.caller("userId")
            val found = BusinessRoutes.sponsored(call.store)
            JsonObject().apply {
                addProperty("count", found.size)
                addProperty("nextPageURL", "")
                addProperty("trackingId", call.store.newId("track"))
                add("businesses", com.google.gson.JsonArray().apply { found.forEach { add(BusinessRoutes.followNode(call.store, it, userId)) } })
            }
        }

        // UserApi.getItemsFollowing / getExamsFollowing: the programs / exams the profile follows
        // whose name holds the search text.
        server.route("POST", "users/{profile_userId}/getItemsFollowing") { call ->
            val userId = call.caller()
            val id = call.param("profile_userId")
            ApiServiceRoutes.itemsAnswer(call.store, call.store.programs.values.filter { call.store.programFollowers[it.get("itemId").asString]?.contains(id) == true && ApiServiceRoutes.matches(call, it, "itemName") }, userId, 0)
        }
        server.route("POST", "users/{profile_userId}/getExamsFollowing") { call ->
            val userId = call.caller()
            val id = call.param("profile_userId")
            ApiServiceRoutes.examsAnswer(call.store, call.store.exams.values.filter { call.store.examFollowers[it.get("examId").asString]?.contains(id) == true && ApiServiceRoutes.matches(call, it, "examName") }, userId)
        }

        // UserApi.getFollowings: the users (followingType USER) or institutes (BUSINESS) the profile
        // follows whose name holds the search text, as FollowNode rows.
        server.route("POST", "users/{profile_userId}/getFollowings") { call ->
            val userId = call.caller()
            val id = call.param("profile_userId")
            val nodes = if (call.str("followingType") == "BUSINESS")
                call.store.businesses.values.filter { call.store.businessFollowers[it.get("id").asString]?.contains(id) == true }
                    .map { BusinessRoutes.followNode(call.store, it, userId) }
            else call.store.userFollowers.filterValues { id in it }.keys.mapNotNull { call.store.users[it] }
                .map { ApiServiceRoutes.userNode(call.store, it, userId) }
            val found = nodes.filter { ApiServiceRoutes.matches(call, it, "name") }
            JsonObject().apply {
                addProperty("count", found.size.toLong())
                addProperty("nextPageURL", "")
                add("connections", com.google.gson.JsonArray().apply { found.forEach { add(it) } })
            }
        }

        // UserApi.getExamProfileInfo: a stored exam for the caller.
        server.route("POST", "users/exams/{examId}/getExamProfieInfo") { call ->
            val userId = call.caller()
            val exam = call.store.exams[call.param("examId")] ?: throw HttpError(404, "no exam")
            ApiServiceRoutes.exam(call.store, exam, userId)
        }

        // UserApi.followExam: status true adds the caller to the exam's followers, false removes it.
        server.route("POST", "users/{userId}/exams/{exam_id}/followExam") { call ->
            val userId = call.caller("userId")
            val id = call.param("exam_id")
            if (!call.store.exams.containsKey(id)) throw HttpError(404, "no exam")
            val set = call.store.examFollowers.computeIfAbsent(id) { java.util.Collections.synchronizedSet(LinkedHashSet()) }
            if (call.json.get("status")?.asBoolean == true) set.add(userId) else set.remove(userId)
            null
        }
    
        // UserApi.getEducationPrograms / getProfessions: a profile's education and experience.
        server.route("POST", "users/{profileUserId}/getEducationPrograms") { call ->
            call.caller()
            copyOf(call.store.educations[call.param("profileUserId")])
        }
        server.route("POST", "users/{profile_userId}/getProfessions") { call ->
            call.caller()
            JsonArray().apply { call.store.professions[call.param("profile_userId")]?.let { l -> synchronized(l) { l.forEach { add(professionFor(call.store, it)) } } } }
        }

        // UserApi.updateEducation: the programInfo sent; an empty id adds an entry, else replaces it.
        server.route("POST", "users/{userId}/updateEducationProgram") { call ->
            val userId = call.caller("userId")
            val program = call.json.getAsJsonObject("programInfo") ?: throw HttpError(400, "no programInfo")
            upsert(call.store.educations, userId, program, "id", call.store)
            null
        }
        server.route("POST", "users/{userId}/programs/{programId}/removeEducationProgram") { call ->
            val userId = call.caller("userId")
            call.store.educations[userId]?.removeIf { it.get("id")?.asString == call.param("programId") }
            null
        }

        // UserApi.createProfession / updateProfession: an UpsertProfessionRequest, kept as the
        // user's ProfessionInfo.
        server.route("POST", "users/{userId}/createProfession") { call ->
            val userId = call.caller("userId")
            upsert(call.store.professions, userId, profession(call, userId, ""), "professionId", call.store)
            null
        }
        server.route("POST", "users/{userId}/professions/{professionId}/updateProfessionInfo") { call ->
            val userId = call.caller("userId")
            upsert(call.store.professions, userId, profession(call, userId, call.param("professionId")), "professionId", call.store)
            null
        }

        // UserApi.getProfessionProfileInfo, getAchievements, getRecommendations: one job of a
        // profile (with how many recommend it), its achievements, and the recommendations others wrote of it (addRecommendation).
        server.route("POST", "users/{profile_userId}/professions/{profile_professionId}/getProfessionProfileInfo") { call ->
            call.caller()
            val id = call.param("profile_professionId")
            call.store.professions[call.param("profile_userId")]?.let { l -> synchronized(l) { l.firstOrNull { it.get("professionId")?.asString == id }?.let { professionFor(call.store, it) } } }
                    ?: throw HttpError(404, "no profession $id")
        }
        server.route("POST", "users/{profile_userId}/professions/{profile_professionId}/getAchievements") { call ->
            call.caller()
            copyOf(call.store.achievements[call.param("profile_professionId")])
        }
        server.route("POST", "users/{profile_userId}/professions/{profile_professionId}/getRecommendations") { call ->
            call.caller()
            copyOf(call.store.recommendations[call.param("profile_professionId")])
        }
        server.route("POST", "users/{profile_userId}/professions/{profile_professionId}/addRecommendation") { call ->
            val userId = call.caller()
            val professionId = call.param("profile_professionId")
            if (call.store.professions[call.param("profile_userId")]?.any { it.get("professionId")?.asString == professionId } != true) throw HttpError(404, "no profession $professionId")
            val text = call.str("recommendation")?.takeIf { it.isNotEmpty() } ?: throw HttpError(400, "missing recommendation")
            val me = userNode(call.store, userId)
            call.store.recommendations.getOrPut(professionId) { java.util.Collections.synchronizedList(ArrayList()) }.add(0, JsonObject().apply {
                addProperty("recommenderId", userId)
                add("recommenderName", me.get("name"))
                add("recommenderProfilePic", me.get("profilePic"))
                add("recommenderStatusMessage", me.get("statusMessage"))
                addProperty("recommendation", text)
                addProperty("recommendationTime", System.currentTimeMillis())
            })
            null
        }

        // UserApi.updateAchievement / removeAchievement: the achievementInfo sent, kept under the
        // caller's own job.
        server.route("POST", "users/{userId}/professions/{professionId}/updateAchievement") { call ->
            val userId = call.caller("userId")
            val professionId = call.param("professionId")
            if (call.store.professions[userId]?.any { it.get("professionId")?.asString == professionId } != true) throw HttpError(404, "no profession $professionId")
            val achievement = call.json.getAsJsonObject("achievementInfo") ?: throw HttpError(400, "no achievementInfo")
            upsert(call.store.achievements, professionId, achievement, "id", call.store)
            null
        }
        server.route("POST", "users/{userId}/professions/{professionId}/achievements/{achievementId}/removeAchievement") { call ->
            call.caller("userId")
            call.store.achievements[call.param("professionId")]?.removeIf { it.get("id")?.asString == call.param("achievementId") }
            null
        }

        // UserApi.getPreferrence / updatePreferrence: the preferences of one enquiry type (only
        // the type until the user saves some).
        server.route("POST", "users/{userId}/getPreferrence/{enquiryType}") { call ->
            val userId = call.caller("userId")
            val type = call.param("enquiryType")
            call.store.preferences["$userId:$type"]?.deepCopy() ?: JsonObject().apply { addProperty("enquiryType", type) }
        }
        server.route("POST", "users/{userId}/updatePreferrence") { call ->
            val userId = call.caller("userId")
            val info = call.json.getAsJsonObject("preferrenceInfo") ?: throw HttpError(400, "no preferrenceInfo")
            val type = info.get("enquiryType")?.takeUnless { it.isJsonNull }?.asString ?: throw HttpError(400, "no enquiryType")
            call.store.preferences["$userId:$type"] = info
            null
        }

        // UserApi.getPersonalContacts / assignPrimaryContact / removePersonalContact: the user's
        // e-mail and mobile accounts; one primary of each type.
        server.route("POST", "users/{userId}/getPersonalContacts") { call ->
            val userId = call.caller("userId")
            JsonObject().apply { add("personalContacts", copyOf(contactsOf(call.store, userId))) }
        }
        server.route("POST", "users/{userId}/contacts/{contactId}/assignPrimaryContact") { call ->
            val list = contactsOf(call.store, call.caller("userId"))
            synchronized(list) {
                val chosen = list.firstOrNull { it.get("contactId").asString == call.param("contactId") } ?: throw HttpError(404, "no such contact")
                list.filter { it.get("contactType") == chosen.get("contactType") }.forEach { it.addProperty("primary", it === chosen) }
            }
            null
        }
        server.route("POST", "users/{userId}/contacts/{contactId}/removePersonalContact") { call ->
            contactsOf(call.store, call.caller("userId")).removeIf { it.get("contactId").asString == call.param("contactId") }
            null
        }

        // UserApi.getAssociatedBusinesses: the businesses the user runs (fields of AssociatedBusinessNode).
        server.route("POST", "users/{profile_userId}/getAssociatedBusinesses") { call ->
            call.caller()
            val id = call.param("profile_userId")
            com.google.gson.JsonArray().apply {
                call.store.businessRoles.forEach { (businessId, roles) ->
                    val business = call.store.businesses[businessId] ?: return@forEach
                    roles[id]?.let { role -> add(JsonObject().apply {
                        addProperty("id", businessId); addProperty("nodeType", "BUSINESS"); addProperty("userRole", role)
                        add("name", business.get("businessName")); addProperty("publishStatus", true)
                        // the business's networks (MyTagInfo rows), which its programs' screen opens
                        add("businessTags", JsonArray().apply {
                            call.store.tags.values.filter { it.get("entityId").asString == businessId }.forEach { t ->
                                val followers = t.getAsJsonArray("followers")
                                add(JsonObject().apply {
                                    listOf("tagId", "tagName", "tagType", "tagGrade").forEach { f -> add(f, t.get(f)) }
                                    addProperty("followerCount", followers.size().toLong()); addProperty("newFollowerCount", 0L)
                                    add("followerPics", JsonArray().apply { followers.forEach { add(call.store.users[it.asString]?.get("profilePic") ?: com.google.gson.JsonPrimitive("")) } })
                                    addProperty("userRole", role)
                                })
                            }
                        })
                    }) }
                }
            }
        }

        // UserApi.getMySkills / updateMySkill: the catalogue skills a user has whose name holds the
        // search text, with who likes each (updateSkillLikeStatus); status true adds one.
        server.route("POST", "users/{profile_userId}/getMySkills") { call ->
            val userId = call.caller()
            val id = call.param("profile_userId")
            val ids = (call.store.mySkills[id]?.let { synchronized(it) { it.toList() } } ?: emptyList())
                .filter { call.store.skillCatalogue[it]?.let { s -> ApiServiceRoutes.matches(call, s, "skillName") } == true }
            JsonObject().apply {
                addProperty("count", ids.size); addProperty("nextPageURL", "")
                add("skills", com.google.gson.JsonArray().apply {
                    ids.mapNotNull { call.store.skillCatalogue[it] }.forEach { s -> add(s.deepCopy().apply {
                        addProperty("followStatus", true)
                        val likes = call.store.skillLikes["$id:${text(s, "skillId")}"]?.let { synchronized(it) { it.toList() } } ?: emptyList()
                        addProperty("likeStatus", userId in likes)
                        addProperty("likeCount", likes.size)
                        add("likeProfilePics", JsonArray().apply { likes.forEach { add(call.store.users[it]?.let { u -> text(u, "profilePic") } ?: "") } })
                    }) }
                })
            }
        }
        server.route("POST", "users/{userId}/skills/{skill_id}/updateMySkill/{status}") { call ->
            val userId = call.caller("userId")
            val skillId = call.param("skill_id")
            if (!call.store.skillCatalogue.containsKey(skillId)) throw HttpError(404, "no skill $skillId")
            val mine = call.store.mySkills.getOrPut(userId) { java.util.Collections.synchronizedSet(LinkedHashSet()) }
            if (call.param("status") == "true") mine.add(skillId) else mine.remove(skillId)
            null
        }

        // UserApi.updateSkillLikeStatus: status true adds the caller to those who like a skill the
        // profile has, false removes it.
        server.route("POST", "users/{profile_userId}/skills/{skillId}/updateLikeStatus/{status}") { call ->
            val userId = call.caller()
            val id = call.param("profile_userId")
            val skillId = call.param("skillId")
            if (call.store.mySkills[id]?.contains(skillId) != true) throw HttpError(404, "no skill $skillId of $id")
            ApiServiceRoutes.toggle(call.store.skillLikes, "$id:$skillId", userId, call.param("status") == "true")
            null
        }

        // UserApi.updateSkillFollowStatus: status true adds the caller to the skill's followers, false removes it.
        server.route("POST", "users/{userId}/skills/{skill_id}/follow/{status}") { call ->
            val userId = call.caller("userId")
            val skillId = call.param("skill_id")
            if (!call.store.skillCatalogue.containsKey(skillId)) throw HttpError(404, "no skill $skillId")
            ApiServiceRoutes.toggle(call.store.skillFollowers, skillId, userId, call.param("status") == "true")
            null
        }

        // UserApi.getSkillsFollowing / getBusinessFollowing: the catalogue skills / the institutes
        // the profile follows whose name holds the search text, with the caller's follow status.
        server.route("POST", "users/{profile_userId}/getSkillsFollowing") { call ->
            val userId = call.caller()
            val id = call.param("profile_userId")
            val found = call.store.skillCatalogue.values
                .filter { call.store.skillFollowers[text(it, "skillId")]?.contains(id) == true && ApiServiceRoutes.matches(call, it, "skillName") }
                .sortedBy { text(it, "skillName") }
            JsonObject().apply {
                addProperty("count", found.size); addProperty("nextPageURL", "")
                add("skills", JsonArray().apply { found.forEach { s -> add(s.deepCopy().apply {
                    addProperty("followStatus", call.store.skillFollowers[text(s, "skillId")]?.contains(userId) == true)
                }) } })
            }
        }
        server.route("POST", "users/{profile_userId}/getBusinessFollowing") { call ->
            val userId = call.caller()
            val id = call.param("profile_userId")
            val found = call.store.businesses.values
                .filter { call.store.businessFollowers[text(it, "id")]?.contains(id) == true && ApiServiceRoutes.matches(call, it, "businessName") }
                .sortedBy { text(it, "id") }
            JsonObject().apply {
                addProperty("count", found.size); addProperty("nextPageURL", ""); addProperty("trackingId", call.store.newId("track"))
                add("businesses", JsonArray().apply { found.forEach { add(BusinessRoutes.followNode(call.store, it, userId)) } })
            }
        }

        // UserApi.getCommonConnections: the profile's followers whom the caller follows.
        server.route("POST", "users/{profile_entityId}/getCommonConnections") { call ->
            val userId = call.caller()
            val found = commonConnections(call.store, call.param("profile_entityId"), userId)
            JsonObject().apply { addProperty("count", found.size); addProperty("nextPageURL", "")
                add("connections", com.google.gson.JsonArray().apply { found.forEach { add(ApiServiceRoutes.userNode(call.store, it, userId)) } }) }
        }

        // UserApi.hasUserName: status true while no other user has the name (the app reads true as free).
        server.route("POST", "users/{userId}/hasUserName") { call ->
            val userId = call.caller("userId")
            val name = call.str("nameCheck") ?: ""
            JsonObject().apply {
                addProperty("status", call.store.users.none { (id, u) -> id != userId && u.get("userName")?.takeUnless { it.isJsonNull }?.asString.equals(name, true) })
            }
        }
    }

    /** The user's accounts; at first the e-mail and mobile given at sign-up, verified and primary. */
    private fun contactsOf(store: Store, userId: String) = store.contacts.getOrPut(userId) {
        val signup = store.signups[userId]
        java.util.Collections.synchronizedList(listOf("EMAIL" to "email", "MOBILE" to "phone").mapNotNull { (type, field) ->
            signup?.get(field)?.takeUnless { it.isJsonNull || it.asString.isEmpty() }?.let { v -> JsonObject().apply {
                addProperty("contactId", "$userId-$field"); add("contactValue", v); addProperty("contactType", type)
                addProperty("primary", true); addProperty("verified", true)
            } }
        }.toMutableList())
    }

    private fun copyOf(list: MutableList<JsonObject>?) = com.google.gson.JsonArray().apply {
        list?.let { synchronized(it) { it.forEach { e -> add(e.deepCopy()) } } }
    }

    /** A ProfessionInfo from the UpsertProfessionRequest of [call]. */
    private fun profession(call: Call, userId: String, professionId: String) = withoutSession(call.json).apply {
        remove("tags"); remove("professionSkillIds")
        addProperty("professionId", professionId)
        addProperty("userId", userId)
        add("userName", call.store.users[userId]?.get("name"))
        add("professionalSkills", com.google.gson.JsonArray())
        add("followersPics", com.google.gson.JsonArray())
    }

    /** A stored job (ProfessionInfo) as answered, with the count of the recommendations written of it. */
    private fun professionFor(store: Store, job: JsonObject) = job.deepCopy().apply {
        addProperty("recommendsCount", (store.recommendations[text(job, "professionId")]?.size ?: 0).toLong())
    }

    /** Puts [entry] in the user's list: a new id when its [idField] is empty, else in place of the one with that id. */
    private fun upsert(table: MutableMap<String, MutableList<JsonObject>>, userId: String, entry: JsonObject, idField: String, store: Store) {
        val list = table.getOrPut(userId) { java.util.Collections.synchronizedList(ArrayList()) }
        val id = entry.get(idField)?.takeUnless { it.isJsonNull }?.asString
        synchronized(list) {
            if (id.isNullOrEmpty()) {
                entry.addProperty(idField, store.newId("p"))
                list.add(entry)
            } else {
                val at = list.indexOfFirst { it.get(idField)?.asString == id }
                if (at < 0) throw HttpError(404, "no entry $id")
                list[at] = entry
            }
        }
    }

    /** The stored activities of type event (not reposts), as EventInfo (an EVENT_REMINDER at the event's time and place). */
    private fun eventActivities(store: Store): List<JsonObject> =
        synchronized(store.activities) { store.activities.filter { it.get("activityType")?.asString == "event" && !it.has("activityAnnotation") } }.mapNotNull { a ->
            val d = a.get("activityEventDetail") as? JsonObject ?: return@mapNotNull null
            JsonObject().apply {
                add("eventId", a.get("activityId"))
                add("eventSourceId", a.getAsJsonObject("activityOwner")?.get("id"))
                add("eventTitle", a.get("activityTitle"))
                add("eventDescription", a.get("activityDescription"))
                add("eventSchedule", d.get("eventTimeStamp"))
                add("eventVenueTitle", d.get("eventPlaceName"))
                add("eventVenueAddress", d.get("eventPlaceAddress"))
                add("eventGeoPoint", JsonObject().apply { add("lat", d.get("eventPlaceLat")); add("lon", d.get("eventPlaceLng")) })
                addProperty("eventType", "EVENT_REMINDER")
                add("additionalData", JsonObject())
                add("eventSkillIds", JsonArray())
                add("eventSkills", JsonArray())
            }
        }

    /** How near (km) a stored institute must be to the user's point for getGeofencingInfo. */
    private const val GEOFENCE_KM = 10.0

    /** The great-circle distance in km between two {lat, lon} points. */
    fun km(a: JsonObject, b: JsonObject): Double {
        val (la1, la2) = Math.toRadians(a.get("lat").asDouble) to Math.toRadians(b.get("lat").asDouble)
        val dLon = Math.toRadians(b.get("lon").asDouble - a.get("lon").asDouble)
        val h = Math.pow(Math.sin((la2 - la1) / 2), 2.0) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(dLon / 2), 2.0)
        return 2 * 6371.0 * Math.asin(Math.sqrt(h))
    }
}
