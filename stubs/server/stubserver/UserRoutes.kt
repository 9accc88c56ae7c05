/*
 * Stand-in for the app's REST server: the endpoints of app.api.UserApi (see StubServer.kt).
 */
package stubserver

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

    fun register(server: StubServer) {
        // UserApi.getSignupInfo: what the user sent at sign-up; before that, a SignupRequest built
        // from its profile with signupStatus false.
        server.route("POST", "users/{user_id}/getSignupInfo") { call ->
            val userId = call.caller("user_id")
            call.store.signups[userId]?.deepCopy() ?: JsonObject().apply {
                val user = call.store.users[userId]
                addProperty("name", user?.get("name")?.asString ?: "")
                addProperty("email", "")
                addProperty("phone", "")
                addProperty("signupStatus", false)
            }
        }

        // UserApi.updateSignupInfo: stores the sign-up (the user is EXISTING from now on) and
        // carries its name into the profile.
        server.route("POST", "users/{userId}/updateSignupInfo") { call ->
            val userId = call.caller("userId")
            val signup = withoutSession(call.json)
            call.store.signups[userId] = signup
            call.store.users[userId]?.let { user ->
                signup.get("name")?.takeUnless { it.isJsonNull }?.let { user.add("name", it) }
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
            val userId = call.caller("userId")
            val event = call.json.getAsJsonObject("eventInfo")?.deepCopy() ?: throw HttpError(400, "eventInfo is needed")
            val events = call.store.events.computeIfAbsent(userId) { java.util.Collections.synchronizedList(ArrayList()) }
            val id = event.get("eventId")?.takeUnless { it.isJsonNull }?.asString?.takeIf { it.isNotEmpty() }
            synchronized(events) {
                if (id != null) events.removeIf { it.get("eventId")?.asString == id }
                event.addProperty("eventId", id ?: call.store.newId("ev"))
                events.add(event)
            }
            null
        }

        // UserApi.getEvents: the user's events in the month (MONTH) or day (DAY) of filterDateTime
        // in the caller's timeZone, from then on for LATEST; by schedule.
        server.route("POST", "users/{userId}/getEvents") { call ->
            val userId = call.caller("userId")
            val zone = java.time.ZoneId.of(call.str("timeZone") ?: "UTC")
            val at = java.time.Instant.ofEpochMilli(call.json.get("filterDateTime")?.asLong ?: 0L).atZone(zone).toLocalDate()
            val all = call.store.events[userId]?.let { synchronized(it) { it.map { e -> e.deepCopy() } } } ?: emptyList()
            val found = all.filter { e ->
                val ms = e.get("eventSchedule")?.asLong ?: 0L
                val day = java.time.Instant.ofEpochMilli(ms).atZone(zone).toLocalDate()
                when (call.str("eventMode")) {
                    "MONTH" -> day.year == at.year && day.month == at.month
                    "DAY" -> day == at
                    else -> !day.isBefore(at)
                }
            }.sortedBy { it.get("eventSchedule")?.asLong ?: 0L }
            JsonObject().apply {
                addProperty("nextPageURL", "")
                add("events", com.google.gson.JsonArray().apply { found.forEach { add(it) } })
            }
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
                    addProperty("HAS_NOTIFICATION", !store.notifications[userId].isNullOrEmpty())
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
                    "USER_GENDER" to empty(user, "gender"),
                    "USER_DOB" to ((user.get("dob")?.takeUnless { it.isJsonNull }?.asLong ?: 0L) == 0L))
            val open = checks.filterValues { it }.keys
            JsonObject().apply {
                addProperty("progressPercentage", (checks.size - open.size) * 100 / checks.size)
                add("userTaskList", com.google.gson.JsonArray().apply { open.forEach { add(it) } })
            }
        }

        // UserApi.getProfileAlerts: the counters of a profile. For a business, those of
        // BusinessRoutes.alertsFor; for a user, what the store holds about it (parts add theirs).
        server.route("POST", "users/{profile_entityId}/getProfileAlerts") { call ->
            val userId = call.caller()
            val id = call.param("profile_entityId")
            if (call.store.businesses.containsKey(id)) {
                BusinessRoutes.alertsFor(call.store, id, userId)
            } else {
                if (!call.store.users.containsKey(id)) throw HttpError(404, "no profile $id")
                JsonObject().apply {
                    addProperty("followersCount", 0L)
                    addProperty("followingCount", call.store.businessFollowers.values.count { it.contains(id) }.toLong())
                    addProperty("inviteCount", (call.store.invites[id]?.size ?: 0).toLong())
                    addProperty("activityCount", synchronized(call.store.activities) {
                        call.store.activities.count { it.getAsJsonObject("activityOwner")?.get("id")?.asString == id }
                    }.toLong())
                }
            }
        }
    }
}
