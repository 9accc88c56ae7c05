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
                    addProperty("followStatus", call.store.userFollowers[id]?.contains(userId) == true)
                    addProperty("followersCount", (call.store.userFollowers[id]?.size ?: 0).toLong())
                    addProperty("followingCount", call.store.businessFollowers.values.count { it.contains(id) }.toLong())
                    addProperty("inviteCount", (call.store.invites[id]?.size ?: 0).toLong())
                    addProperty("activityCount", synchronized(call.store.activities) {
                        call.store.activities.count { it.getAsJsonObject("activityOwner")?.get("id")?.asString == id }
                    }.toLong())
                }
            }
        }
    
        // UserApi.getEducationPrograms / getProfessions: a profile's education and experience.
        server.route("POST", "users/{profileUserId}/getEducationPrograms") { call ->
            call.caller()
            copyOf(call.store.educations[call.param("profileUserId")])
        }
        server.route("POST", "users/{profile_userId}/getProfessions") { call ->
            call.caller()
            copyOf(call.store.professions[call.param("profile_userId")])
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
        // profile, its achievements, and its recommendations (none are stored yet).
        server.route("POST", "users/{profile_userId}/professions/{profile_professionId}/getProfessionProfileInfo") { call ->
            call.caller()
            val id = call.param("profile_professionId")
            call.store.professions[call.param("profile_userId")]?.let { l -> synchronized(l) { l.firstOrNull { it.get("professionId")?.asString == id }?.deepCopy() } }
                    ?: throw HttpError(404, "no profession $id")
        }
        server.route("POST", "users/{profile_userId}/professions/{profile_professionId}/getAchievements") { call ->
            call.caller()
            copyOf(call.store.achievements[call.param("profile_professionId")])
        }
        server.route("POST", "users/{profile_userId}/professions/{profile_professionId}/getRecommendations") { call ->
            call.caller()
            com.google.gson.JsonArray()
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

        // UserApi.getMyEnquiries, getShortListedJobs: no enquiries or shortlisted jobs are stored yet.
        server.route("POST", "users/{userId}/getMyEnquiries") { call ->
            call.caller("userId")
            JsonObject().apply { addProperty("count", 0); addProperty("nextPageURL", ""); add("itemEnquiries", com.google.gson.JsonArray()) }
        }
        server.route("POST", "users/{userId}/getShortListedJobs") { call ->
            call.caller("userId")
            JsonObject().apply { addProperty("count", 0); addProperty("nextPageURL", ""); add("jobs", com.google.gson.JsonArray()) }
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
                    }) }
                }
            }
        }

        // UserApi.getMySkills / updateMySkill: the catalogue skills a user has; status true adds one.
        server.route("POST", "users/{profile_userId}/getMySkills") { call ->
            call.caller()
            val ids = call.store.mySkills[call.param("profile_userId")]?.let { synchronized(it) { it.toList() } } ?: emptyList()
            JsonObject().apply {
                addProperty("count", ids.size); addProperty("nextPageURL", "")
                add("skills", com.google.gson.JsonArray().apply {
                    ids.mapNotNull { call.store.skillCatalogue[it] }.forEach { add(it.deepCopy().apply { addProperty("followStatus", true) }) }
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

        // UserApi.getCommonConnections: no connections are stored yet.
        server.route("POST", "users/{profile_entityId}/getCommonConnections") { call ->
            call.caller()
            JsonObject().apply { addProperty("count", 0); addProperty("nextPageURL", ""); add("connections", com.google.gson.JsonArray()) }
        }

        // UserApi.followUser / unFollowUser.
        server.route("POST", "users/{profileUserId}/followUser") { call ->
            val userId = call.caller()
            val id = call.param("profileUserId")
            if (!call.store.users.containsKey(id)) throw HttpError(404, "no such user")
            call.store.userFollowers.getOrPut(id) { java.util.Collections.synchronizedSet(HashSet()) }.add(userId)
            null
        }
        server.route("POST", "users/{profileUserId}/unFollowUser") { call ->
            call.store.userFollowers[call.param("profileUserId")]?.remove(call.caller())
            null
        }

        // UserApi.getFollowings (followingType USER): the users a profile follows whose name
        // holds the searchText, as FollowNodes.
        server.route("POST", "users/{profile_userId}/getFollowings") { call ->
            val userId = call.caller()
            val id = call.param("profile_userId")
            val text = call.str("searchText") ?: ""
            val followed = call.store.userFollowers.filterValues { id in it }.keys.mapNotNull { f -> call.store.users[f]?.let { f to it } }
                    .filter { (_, u) -> u.get("name").asString.contains(text, true) }
            JsonObject().apply {
                addProperty("count", followed.size); addProperty("nextPageURL", "")
                add("connections", com.google.gson.JsonArray().apply { followed.forEach { (f, u) -> add(JsonObject().apply {
                    addProperty("id", f); addProperty("nodeType", "user"); add("name", u.get("name"))
                    add("statusMessage", u.get("statusMessage")); add("profilePic", u.get("profilePic"))
                    addProperty("followStatus", call.store.userFollowers[f]?.contains(userId) == true)
                }) } })
            }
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
}
