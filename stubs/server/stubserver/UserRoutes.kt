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
            call.store.contacts[userId] = java.util.Collections.synchronizedList(book)
            null
        }

        // UserApi.getContacts: the uploaded contacts whose name holds searchText (fields of
        // ContactUser); a contact whose phone or e-mail a user signed up with carries that user's
        // id. syncContact asks the app to offer a sync while nothing was uploaded.
        server.route("POST", "users/{userId}/getContacts") { call ->
            val userId = call.caller("userId")
            val search = call.str("searchText") ?: ""
            val book = call.store.contacts[userId]?.let { synchronized(it) { it.toList() } }
            val invited = call.store.contactInvites[userId] ?: emptySet<String>()
            JsonObject().apply {
                addProperty("syncContact", book == null)
                addProperty("nextPageURL", "")
                add("contactUser", JsonArray().apply {
                    book.orEmpty().filter { it.get("name").asString.contains(search, true) }.forEach { c ->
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

        // UserApi.inviteContacts: invites the contact named in the request, or every uploaded
        // contact (isInviteAll).
        server.route("POST", "users/{userId}/inviteContacts") { call ->
            val userId = call.caller("userId")
            val book = call.store.contacts[userId]?.let { synchronized(it) { it.toList() } } ?: throw HttpError(400, "no contacts uploaded")
            val name = call.json.getAsJsonObject("contact")?.get("contactName")?.asString
            val all = call.json.get("isInviteAll")?.asBoolean == true
            val set = call.store.contactInvites.getOrPut(userId) { java.util.concurrent.ConcurrentHashMap.newKeySet() }
            book.filter { all || it.get("name").asString == name }.forEach { set.add(it.get("contactId").asString) }
            null
        }

        // UserApi.updateInviteStatus: the answer to a waiting invite (the InviteNodeInfo sent),
        // which leaves the user's invite list.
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

        // UserApi.createBusiness: a new business from the add screen's request, run by the caller.
        server.route("POST", "users/{userId}/createBusiness") { call ->
            val userId = call.caller("userId")
            val id = call.store.newId("b")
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
    }
}
