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
            accountProfile(call, type)?.let { store.accountProfiles[key] = it }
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

        // ApiService.updateLikeStatus: status true adds the caller to the activity's likers (and
        // its owner's alert), false removes it.
        server.route("POST", "entities/{entityId}/activities/{activityId}/updateLikeStatus") { call ->
            val userId = call.caller()
            val liked = call.store.activityLikes[call.param("activityId")]?.contains(userId) == true
            toggle(call.store.activityLikes, call.param("activityId"), userId, call.json.get("status")?.asBoolean ?: false)
            if (!liked && call.json.get("status")?.asBoolean == true) activityAlert(call.store, call.param("activityId"), userId, "POST_LIKE", "liked your post")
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
        // given; newest first, pageLimit a page (nextPageURL names the rest, through the GET below),
        // each with the caller's like/shortlist/apply status.
        val searchJobs = { call: Call ->
            val userId = if (call.method == "GET") call.str("userId") ?: "" else call.caller()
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
            val (page, next) = call.page(found, call.json.get("pageLimit")?.asInt ?: 0, call.searchPath("search/jobs"))
            jobsPage(call.store, userId, page, found.size).apply { addProperty("nextPageURL", next) }
        }
        server.route("POST", "search/jobs", searchJobs)
        // EntityQueryApi.getJobs: the next page of a job search (JobSearchActivity, JobListFragment),
        // the search (its body but the token) the path's last part.
        server.route("GET", "search/jobs/{search}") { call ->
            searchJobs(call.withSearch("search"))
        }

        // ApiService.upsertJob: owners and admins of the business post (no jobId yet) or edit its
        // job; the stand-in keeps no moderation, so their jobs are APPROVED at once.
        server.route("POST", "entities/{entityId}/upsertJob") { call ->
            val userId = call.caller()
            val businessId = call.param("entityId")
            BusinessRoutes.business(call.store, businessId)
            if (BusinessRoutes.roleOf(call.store, businessId, userId).let { it != "OWNER" && it != "ADMIN" }) throw HttpError(403, "not an admin")
            val job = call.json.deepCopy()
            listOf("userId", "userToken", "activityStatus", "activityStatistics").forEach { job.remove(it) }
            // a job keeps the app it was posted from; the main app sends an empty appId (R.string.app_id)
            if (text(job, "appId").isEmpty()) job.addProperty("appId", "main")
            val id = call.str("jobId")?.takeIf { it.isNotEmpty() && call.store.jobs[it]?.get("businessId")?.asString == businessId }
                ?: call.store.newId("j")
            job.addProperty("jobId", id)
            job.addProperty("businessId", businessId)
            job.addProperty("jobPublishStatus", "APPROVED")
            call.store.jobs[id] = job
            // it is also the business's job activity, its id the job's (the feed shows it, share/a and
            // repostActivity find it), drawn as JobInfo.getActivity draws a job: the business named by
            // the role, with its name as the status; an edit redraws it in place
            val node = node(call.store, businessId, "business").apply { addProperty("name", text(job, "jobRole")); addProperty("statusMessage", text(job, "businessName")) }
            val a = JsonObject().apply {
                addProperty("activityId", id); addProperty("shareId", id); addProperty("jobId", id)
                addProperty("nodeId", businessId.filter(Char::isDigit).toLongOrNull() ?: 0L)
                addProperty("activityType", "job")
                addProperty("activityTitle", text(job, "jobRole"))
                addProperty("activityDescription", text(job, "jobDescription"))
                addProperty("activityShortDescription", text(job, "jobShortDescription"))
                addProperty("activityTimeStamp", job.get("jobPublishStartDate")?.asLong ?: System.currentTimeMillis())
                add("activityOwner", node); add("activityActor", node)
                add("activityStatistics", JsonObject()); add("activityStatus", JsonObject()); add("otherDetails", JsonObject())
                job.get("jobEventDetail")?.takeIf { it.isJsonObject }?.let { add("activityEventDetail", it.deepCopy()) }
                add("activitySkillIds", job.get("jobSkillIds")?.deepCopy() ?: JsonArray())
                add("activityJobDetail", JsonObject().apply {
                    listOf("jobMinExp", "jobMaxExp", "jobMinSalary", "jobMaxSalary", "jobSector", "jobRole", "jobType", "businessId", "businessLogo",
                        "businessName", "businessLocation", "businessInfo").forEach { f -> job.get(f)?.let { add(f, it.deepCopy()) } }
                })
            }
            synchronized(call.store.activities) {
                call.store.activities.indexOfFirst { text(it, "activityId") == id }.let { if (it < 0) call.store.activities.add(0, a) else call.store.activities[it] = a }
            }
            null
        }

        // ApiService.getJobInfo: the stored job (by its id, or by a repost of its activity) as a
        // JobInfo with the caller's like, shortlist and apply status.
        server.route("POST", "entities/{entityId}/jobs/{jobId}/getJobInfo") { call ->
            val userId = call.caller()
            val id = call.param("jobId")
            val job = call.store.jobs[id] ?: synchronized(call.store.activities) { call.store.activities.firstOrNull { text(it, "activityId") == id } }
                ?.let { call.store.jobs[text(it, "jobId")] } ?: throw HttpError(404, "no job $id")
            jobsPage(call.store, userId, listOf(job), 1).getAsJsonArray("jobs")[0]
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
        // given), posted by the caller, with a shareId for its share links; its photos are kept
        // and served (StubServer.keepImage), the first link of its text carries the page's preview
        // (activityLinkInfo). One made on another's business (not a share) awaits its owners' approval:
        // only that one names its creator (activityCreator), which the feed shows as pending.
        for (path in listOf("entities/{entityId}/createActivity", "entities/{entityId}/items/{itemId}/createActivity")) {
            server.route("POST", path) { call ->
                val userId = call.caller()
                val store = call.store
                val id = store.newId("act")
                val shared = call.params["itemId"] ?: call.param("entityId")
                val json = call.json
                val type = (call.str("activityType") ?: "POST").lowercase()
                // a share (RePostActivity) is the sharer's own post on the shared id, of the user or institute
                // share/u and share/b find by it; it shows as ShareDialog shapes it: on the sharer's nodeId, a
                // program's institute named as the program, the program's id under item_id, an exam named as
                // itself; stored as a repost is, the sharer's text its activityAnnotation, the shared one's info its description
                val owner = when (type) { "share_user_profile" -> store.users.values.firstOrNull { text(it, "userName") == shared }
                    "share_business_profile" -> store.businesses.values.firstOrNull { text(it, "shareId") == shared }; else -> null }?.let { text(it, "id") } ?: shared
                val share = type.startsWith("share_")
                val program = store.programs[owner]?.takeIf { type == "share_item_profile" }
                val info = when (type) { "share_user_profile" -> store.users[owner]?.let { text(it, "info") }; "share_business_profile" -> store.businesses[owner]?.let { text(it, "entityInfo") }
                    "share_item_profile" -> program?.let { text(it, "itemInfo") }; "share_exam_detail" -> store.exams[owner]?.let { text(it, "examInfo") }; else -> null }
                val pending = !share && !call.params.containsKey("itemId") && store.businesses.containsKey(owner) && BusinessRoutes.roleOf(store, owner, userId).let { it != "OWNER" && it != "ADMIN" }
                val a = JsonObject().apply {
                    addProperty("activityId", id)
                    // the app reads nodeId as a number: the digits of the owner's id (a share's: the sharer's)
                    addProperty("nodeId", (if (share) userId else owner).filter(Char::isDigit).toLongOrNull() ?: 0L)
                    addProperty("activityType", type)
                    addProperty("activityTitle", call.str("activityTitle") ?: "")
                    addProperty("activityDescription", if (share) info ?: "" else call.str("activityDescription") ?: "")
                    if (share) addProperty("activityAnnotation", call.str("activityDescription") ?: "")
                    addProperty("activityTimeStamp", System.currentTimeMillis())
                    add("activityOwner", program?.let { node(store, text(it, "businessId"), "business").apply { add("name", it.get("itemName")) } }
                        ?: store.exams[owner]?.takeIf { type == "share_exam_detail" }?.let { node(store, owner, "entrance_exam").apply { add("name", it.get("examName")) } }
                        ?: node(store, owner, if (call.params.containsKey("itemId")) "item" else if (store.users.containsKey(owner)) "user" else "business"))
                    add("activityActor", node(store, userId, "user"))
                    if (pending) add("activityCreator", node(store, userId, "user"))
                    // a share's card shares again what it shows (ShareDialog: the shared id)
                    addProperty("shareId", if (share) shared else store.newToken())
                    add("activityStatistics", JsonObject())
                    add("activityStatus", JsonObject())
                    add("otherDetails", JsonObject().apply { if (program != null) addProperty("item_id", owner) })
                    add("activityGalleryURLs", JsonArray().apply {
                        json.getAsJsonArray("activityPhotos")?.forEach { add(StubServer.keepImage(it.asString)) }
                    })
                    linkInfo(call.str("activityDescription") ?: "")?.let { add("activityLinkInfo", it) }
                    json.get("activityEventDetail")?.takeUnless { it.isJsonNull }?.let { add("activityEventDetail", it.deepCopy()) }
                    add("tagSet", json.get("tagSet")?.deepCopy() ?: JsonArray())
                    add("contactSet", json.get("contactSet")?.deepCopy() ?: JsonArray())
                    add("activitySkillIds", json.get("activitySkillIds")?.deepCopy() ?: JsonArray())
                }
                if (pending) store.pendingActivities.add(id)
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
        // (status true: it shows from then on, no longer naming its creator) or rejected (dropped).
        for (path in listOf("entities/{entityId}/activities/{activityId}/updateActivityStatus", "entities/{entityId}/items/{itemId}/activities/{activityId}/updateActivityStatus")) {
            server.route("POST", path) { call ->
                call.caller()
                val id = call.param("activityId")
                if (call.store.pendingActivities.remove(id) && call.json.get("status")?.asBoolean != true) call.store.activities.removeIf { text(it, "activityId") == id }
                synchronized(call.store.activities) { call.store.activities.firstOrNull { text(it, "activityId") == id } }?.remove("activityCreator")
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

        // ApiService.addComment / addItemComment: the caller's comment, newest first (and its
        // owner's alert).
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
                activityAlert(call.store, call.param("activityId"), userId, "POST_COMMENT", "commented on your post")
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
        // activity takes the new title, text, picture, source and skills (articleSkillIds).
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
            a.add("activitySkillIds", call.json.get("articleSkillIds")?.takeIf { it.isJsonArray }?.deepCopy() ?: JsonArray())
            null
        }

        // ApiService.generateArticleInfo: an article drawn from the page the URL (sent encoded
        // in the path) names, read as a post's link is (readPage): its title, description,
        // picture and site. A page that can't be read is answered 404 (the write screen then
        // keeps its fields).
        server.route("POST", "entities/{entityId}/generateArticleInfo/{url}") { call ->
            call.caller()
            val url = java.net.URLDecoder.decode(call.param("url"), "UTF-8")
            val uri = try { java.net.URI(url) } catch (e: java.net.URISyntaxException) { throw HttpError(400, "not a URL: $url") }
            val host = uri.host?.removePrefix("www.") ?: throw HttpError(400, "not a URL: $url")
            val page = readPage(url) ?: throw HttpError(404, "can't read $url")
            fun meta(name: String) = page.selectFirst("meta[name='$name'], meta[property='$name']")?.attr("content")
            val title = meta("og:title") ?: page.title().trim()
            val body = meta("description") ?: meta("og:description") ?: page.select("p").joinToString("\n") { it.text() }
            JsonObject().apply {
                addProperty("articleId", "")
                addProperty("articleTitle", title)
                addProperty("articleShortDescription", body.take(200))
                addProperty("articleDescription", body)
                addProperty("articleImage", meta("og:image") ?: "")
                addProperty("articleSource", meta("og:site_name") ?: host)
                addProperty("articleSourceLink", url)
                addProperty("articleSourceIcon", "")
                addProperty("articleSourceId", call.param("entityId"))
                addProperty("articlePublishDate", System.currentTimeMillis())
                add("articleSkills", JsonArray()); add("articleSkillIds", JsonArray())
            }
        }

        // ApiService.suggestArticleSkills: the catalogue skills whose name the article's text
        // holds (any case), by name.
        server.route("POST", "search/suggestArticleSkills") { call ->
            call.caller()
            val article = call.str("article")?.lowercase() ?: ""
            val found = call.store.skillCatalogue.values.filter { s -> text(s, "skillName").let { it.isNotBlank() && article.contains(it.lowercase()) } }
                .sortedBy { text(it, "skillName") }
            JsonObject().apply {
                addProperty("count", found.size.toLong())
                addProperty("nextPageURL", "")
                add("skills", JsonArray().apply { found.forEach { add(it.deepCopy()) } })
            }
        }

        // ApiService.dropEvent: the event taken out of the calendar that holds it, by the user
        // whose calendar it is or an admin of the business whose it is.
        server.route("POST", "entities/events/{eventId}/dropEvent") { call ->
            val userId = call.caller()
            val id = call.param("eventId")
            val (owner, events) = call.store.events.entries.firstOrNull { (_, l) -> synchronized(l) { l.any { text(it, "eventId") == id } } }
                ?: throw HttpError(404, "no event $id")
            if (owner != userId && BusinessRoutes.roleOf(call.store, owner, userId).let { it != "OWNER" && it != "ADMIN" }) throw HttpError(403, "not an admin")
            synchronized(events) { events.removeIf { text(it, "eventId") == id } }
            null
        }

        // ApiService.trackActivity: a view of the activity (its page opened); kept in the request log.
        server.route("POST", "entities/{activityId}/trackActivity") { call ->
            call.caller()
            null
        }

        // ApiService.searchBusinesses: the stored businesses of the entity type whose name or place
        // holds the search text (any case; an empty text lists them all), in the place
        // filter.location names, when given, and, when filter.mustSkills names skills or exams,
        // whose "skills" (ids, kept by the store) hold them all, whose programs fit the filter's
        // program and skill choices (fits), as BusinessFollowNode rows for the caller, pageLimit a
        // page; sortby POPULARITY puts the most followed first, DISTANCE the nearest to
        // searchCoordinate, CONNECTION those most followed by people the caller follows.
        server.route("POST", "search/business/{entityType}") { call ->
            val userId = call.caller()
            val type = call.param("entityType")
            val text = call.str("searchText")?.trim()?.lowercase() ?: ""
            val must = strings(call.json.get("filter") as? JsonObject ?: JsonObject(), "mustSkills")
            val place = ApiServiceRoutes.text(call.json.get("filter") as? JsonObject ?: JsonObject(), "location").lowercase()
            val from = call.json.get("searchCoordinate")?.takeIf { it.isJsonObject }?.asJsonObject
            val followed = call.store.userFollowers.filterValues { userId in it }.keys
            val found = call.store.businesses.values
                .filter { b -> must.isEmpty() || strings(b, "skills").containsAll(must) }
                .filter { place.isEmpty() || ApiServiceRoutes.text(it, "location").lowercase().contains(place) }
                .filter { it.get("entityType")?.takeUnless { t -> t.isJsonNull }?.asString == type }
                .filter { b -> fits(call.json.get("filter") as? JsonObject ?: JsonObject(), ItemRoutes.programsOf(call.store, ApiServiceRoutes.text(b, "id")), strings(b, "skills")) }
                .filter { b ->
                    text.isEmpty() || listOf("businessName", "displayName", "location").any { f ->
                        b.get(f)?.takeUnless { it.isJsonNull }?.asString?.lowercase()?.contains(text) == true
                    }
                }
                .sortedBy { it.get("id").asString }
                .let { list ->
                    val followers = { b: JsonObject -> call.store.businessFollowers[ApiServiceRoutes.text(b, "id")] ?: emptySet<String>() }
                    when (call.str("sortby")) {
                        "POPULARITY" -> list.sortedByDescending { followers(it).size }
                        "DISTANCE" -> list.sortedBy { b -> b.get("geoPoint")?.takeIf { it.isJsonObject && from != null }?.let { UserRoutes.km(from!!, it.asJsonObject) } ?: Double.MAX_VALUE }
                        "CONNECTION" -> list.sortedByDescending { b -> followers(b).count { it in followed } }
                        else -> list
                    }
                }
            val limit = call.json.get("pageLimit")?.takeUnless { it.isJsonNull }?.asInt?.takeIf { it > 0 } ?: found.size
            val (rows, next) = call.page(found, limit)
            JsonObject().apply {
                addProperty("count", found.size)
                addProperty("nextPageURL", next)
                addProperty("trackingId", call.store.newId("track"))
                add("businesses", JsonArray().apply { rows.forEach { add(BusinessRoutes.followNode(call.store, it, userId)) } })
            }
        }

        // ApiService.getAppNotifications: the entity's notifications (fields of AlertInfo), newest
        // first, pageLimit a page; unReadCount counts those not yet read, and those served are then read.
        // ApiService.getAppItemNotifications (a program page's bell) answers the same, with its business's.
        // nextPageURL names the next page, which EntityQueryApi.getAlerts asks for by GET on the same path.
        val appNotifications = { call: Call ->
            if (call.method == "POST") call.caller()
            val all = call.store.notifications[call.param("entityId")]?.let { synchronized(it) { it.toList() } } ?: emptyList()
            val limit = call.json.get("pageLimit")?.takeUnless { it.isJsonNull }?.asInt?.takeIf { it > 0 } ?: all.size
            val (rows, next) = call.page(all, limit)
            JsonObject().apply {
                add("alerts", JsonArray().apply { rows.forEach { add(it.deepCopy()) } })
                addProperty("nextPageURL", next)
                addProperty("unReadCount", all.count(::unread).toLong())
            }.also { rows.forEach { it.addProperty("readStatus", true) } }
        }
        server.route("POST", "entities/{entityId}/getAppNotifications", appNotifications)
        server.route("POST", "entities/{entityId}/items/{itemId}/getAppNotifications", appNotifications)
        server.route("GET", "entities/{entityId}/getAppNotifications", appNotifications)
        server.route("GET", "entities/{entityId}/items/{itemId}/getAppNotifications", appNotifications)

        // ApiService.getProfileNode: the user, business or program {entityId} as a ProfileNode (a
        // program's is its business's, with the program as its sub-node).
        server.route("POST", "entities/{entityId}/getProfileNode") { call ->
            call.caller()
            val id = call.param("entityId")
            val program = call.store.programs[id]
            when {
                call.store.users.containsKey(id) -> UserRoutes.userNode(call.store, id)
                call.store.businesses.containsKey(id) -> BusinessRoutes.chatNode(call.store, id)
                program != null -> BusinessRoutes.chatNode(call.store, text(program, "businessId")).apply {
                    addProperty("subNodeId", id); addProperty("subNodeName", text(program, "itemName"))
                }
                else -> throw HttpError(404, "no profile $id")
            }
        }

        // ApiService.clearNotifications: the user's "Clear all" drops its notifications.
        server.route("POST", "entities/{userId}/clearNotifications") { call ->
            call.store.notifications.remove(call.caller("userId"))
            null
        }

        // ApiService.getCountries: the countries the app offers for phone prefixes.
        server.route("GET", "schema/countries") { call -> JsonArray().apply { call.store.countries.forEach { add(it) } } }

        // ApiService.getPincodeInfo (GenericApis points it here with the setting gocheck.pincode.url
        // instead of the outside postal host): the stored post offices of the pincode.
        server.route("GET", "pincode/{postalCode}") { call ->
            val offices = call.store.postOffices[call.param("postalCode")].orEmpty()
            JsonObject().apply {
                addProperty("Message", "Number of Post office(s) found: ${offices.size}")
                addProperty("Status", if (offices.isEmpty()) "Error" else "Success")
                add("PostOffice", JsonArray().apply { offices.forEach { add(it.deepCopy()) } })
            }
        }

        // ApiService.trackProfileView: one more view of the profile (a business page's opening).
        server.route("POST", "entities/{entityId}/trackProfileView") { call ->
            call.caller()
            call.store.profileViews.merge(call.param("entityId"), 1L, Long::plus)
            null
        }

        // ApiService.trackSponsorAd: a sponsored row shown or opened; kept with the sponsor's id.
        server.route("POST", "entities/{sponsorId}/trackSponsorAd") { call ->
            call.caller()
            call.store.sponsorTracks.add(call.json.deepCopy().apply { addProperty("sponsorId", call.param("sponsorId")) })
            null
        }

        // ApiService.getTransactions: the entity's credit transactions (a GetTransactionResponse),
        // pageLimit at a time from the newest; nextPageURL names the next page, which
        // EntityQueryApi.getTransactions asks for by GET on the same path.
        val transactions = { call: Call ->
            if (call.method == "POST") call.caller()
            val all = call.store.transactions[call.param("entityId")]?.let { synchronized(it) { it.toList() } } ?: emptyList()
            val (rows, next) = call.page(all, call.json.get("pageLimit")?.asInt ?: 5)
            JsonObject().apply {
                add("transactions", JsonArray().apply { rows.forEach { add(it.deepCopy()) } })
                addProperty("nextPageURL", next)
            }
        }
        server.route("POST", "entities/{entityId}/getTransactions", transactions)
        server.route("GET", "entities/{entityId}/getTransactions", transactions)

        // ApiService.getSharedUser: the profile of the user a share link names by user name.
        server.route("POST", "share/u/{shareId}") { call ->
            call.caller()
            call.store.users.values.firstOrNull { it.get("userName")?.asString == call.param("shareId") }?.deepCopy()
                    ?: throw HttpError(404, "no user ${call.param("shareId")}")
        }

        // ApiService.getSharedBusinessProfile / getSharedItemProfile / getSharedExamProfile: the
        // business, program or exam a share link names (by its shareId, else its id), as its page
        // reads it for the caller.
        server.route("POST", "share/b/{shareId}") { call ->
            val userId = call.caller()
            val id = call.param("shareId")
            BusinessRoutes.profileFor(call.store, call.store.businesses.values.firstOrNull { text(it, "shareId") == id } ?: BusinessRoutes.business(call.store, id), userId)
        }
        server.route("POST", "share/i/{shareId}") { call ->
            val userId = call.caller()
            val id = call.param("shareId")
            val program = call.store.programs.values.firstOrNull { text(it, "itemShareId") == id } ?: call.store.programs[id] ?: throw HttpError(404, "no program $id")
            ItemRoutes.profileFor(call.store, program, userId)
        }
        server.route("POST", "share/e/{shareId}") { call ->
            val userId = call.caller()
            exam(call.store, call.store.exams[call.param("shareId")] ?: throw HttpError(404, "no exam ${call.param("shareId")}"), userId)
        }

        // ApiService.shareTag: the caller joins the network a share link names (the shareId
        // UserRoutes.tagShareLink gave it); a user's network's owner gets the alert.
        server.route("POST", "share/t/{shareId}") { call ->
            val userId = call.caller()
            val tag = call.store.tags.values.firstOrNull { text(it, "shareId") == call.param("shareId") } ?: throw HttpError(404, "no network ${call.param("shareId")}")
            UserRoutes.join(call.store, tag, userId)
            null
        }

        // ApiService.getLikedList and getAttendees: the users who like an activity or go to it
        // (GetConnectionResponse), pageLimit a page. nextPageURL names the next page, which
        // EntityQueryApi.getConnections asks for by GET on the same route with the caller's id as
        // {entityId} (the rows carry the caller's follow status).
        for ((path, table) in listOf("getLikedList" to Store::activityLikes, "getAttendeesList" to Store::activityGoing)) {
            val connections = { call: Call ->
                val userId = if (call.method == "POST") call.caller() else call.param("entityId")
                val users = table.get(call.store)[call.param("activityId")]?.let { synchronized(it) { it.toList() } } ?: emptyList()
                val (rows, next) = call.page(users, call.json.get("pageLimit")?.asInt ?: 20, "entities/$userId/activities/${call.param("activityId")}/$path")
                JsonObject().apply {
                    add("connections", JsonArray().apply {
                        rows.forEach { add(UserRoutes.followNode(call.store, it, userId)) }
                    })
                    addProperty("count", users.size.toLong())
                    addProperty("nextPageURL", next)
                }
            }
            server.route("POST", "entities/{entityId}/activities/{activityId}/$path", connections)
            server.route("GET", "entities/{entityId}/activities/{activityId}/$path", connections)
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

        // ApiService.getSharedActivity: the activity a share link names (its shareId; an alert
        // names it by its activityId), as the feed shapes it for the caller.
        server.route("POST", "share/a/{shareId}") { call ->
            val userId = call.caller()
            val id = call.param("shareId")
            val found = synchronized(call.store.activities) { call.store.activities.firstOrNull { it.get("shareId")?.asString == id }
                    ?: call.store.activities.firstOrNull { text(it, "activityId") == id } }
                ?: throw HttpError(404, "no shared activity $id")
            val activityId = text(found, "activityId")
            feedPage(call.store, userId, 0, 1, activityId in call.store.pendingActivities) { text(it, "activityId") == activityId }
                .getAsJsonArray("activities").firstOrNull() ?: found.deepCopy()
        }

        // ApiService.repostActivity: the caller reposts an activity with a text of its own: counted
        // with it, and stored first as the caller's copy of it (a new id and share link, the text as
        // its activityAnnotation, the caller its actor), which the feed draws as a repost of its owner's.
        server.route("POST", "entities/{entityId}/activities/{activityId}/repostActivity") { call ->
            val userId = call.caller("entityId")
            val store = call.store
            store.activityReposts.computeIfAbsent(call.param("activityId")) { ConcurrentHashMap() }[userId] = call.str("activityDescription") ?: ""
            synchronized(store.activities) { store.activities.firstOrNull { text(it, "activityId") == call.param("activityId") } }?.deepCopy()?.let { a ->
                a.addProperty("activityId", store.newId("act")); a.addProperty("shareId", store.newToken())
                a.addProperty("activityAnnotation", call.str("activityDescription") ?: ""); a.add("activityActor", node(store, userId, "user"))
                a.addProperty("activityTimeStamp", System.currentTimeMillis())
                store.activities.add(0, a)
            }
            null
        }
        // ApiService.searchItems: the stored programs whose name, institute or place holds the
        // search text (any case; empty lists them all), of the institute filter.businessId names
        // and in the place filter.location names, when given, and whose itemSkills hold all the
        // skills filter.mustSkills names, that fit the filter's level, program and skill choices
        // (fits); pageLimit a page.
        server.route("POST", "search/item/{entityType}") { call ->
            val userId = call.caller()
            val filter = call.json.get("filter") as? JsonObject ?: JsonObject()
            val businessId = text(filter, "businessId")
            val place = text(filter, "location").lowercase()
            val must = strings(filter, "mustSkills")
            val found = call.store.programs.values
                .filter { businessId.isEmpty() || text(it, "businessId") == businessId }
                .filter { p -> (p.get("itemSkills")?.takeIf { it.isJsonArray }?.asJsonArray?.mapNotNull { (it as? JsonObject)?.let { o -> text(o, "skillId") } } ?: emptyList()).containsAll(must) }
                .filter { place.isEmpty() || text(it, "businessLocation").lowercase().contains(place) }
                .filter { fits(filter, listOf(it)) }
                .filter { matches(call, it, "itemName", "businessName", "businessLocation") }
                .sortedBy { text(it, "itemId") }
            itemsAnswer(call.store, found, userId, call.json.get("pageLimit")?.asInt ?: 0, call)
        }

        // ApiService.getSkillCategories: the stored categories of the skill type; with a level sent
        // (skillCategoryFilter), those the stored exams (subItemCategories) and programs
        // (itemSubCategoryId) of that level (itemCategories, itemCategoryId) stand under.
        server.route("POST", "search/{skillType}/skillCategories/{filtered}") { call ->
            call.caller()
            val type = call.param("skillType")
            val level = call.str("skillCategoryFilter") ?: ""
            val under = call.store.exams.values.filter { level in strings(it, "itemCategories") }.flatMap { strings(it, "subItemCategories") } +
                call.store.programs.values.filter { text(it, "itemCategoryId") == level }.map { text(it, "itemSubCategoryId") }
            JsonObject().apply {
                add("skillCategories", JsonArray().apply {
                    synchronized(call.store.skillCategories) { call.store.skillCategories.filter { text(it, "skillType") == type && (level.isEmpty() || text(it, "skillCategoryId") in under) } }
                        .forEach { add(it.deepCopy()) }
                })
            }
        }

        // ApiService.searchPeople / recommendedPeople: the stored users other than the caller whose
        // name or status holds the search text and who have all the skills filter.mustSkills
        // names, as FollowNode rows (recommended: those not followed).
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
                addProperty("trackingId", call.store.newId("track"))
                add("businesses", JsonArray().apply { found.forEach { add(BusinessRoutes.followNode(call.store, it, userId)) } })
            }
        }

        // ApiService.searchArticles: the stored articles, reposts aside (of the source entityId names, when
        // given) whose title or description holds the search text, having one of the skills
        // asked for (none asked: all), newest first.
        server.route("POST", "search/articles") { call ->
            val userId = call.caller()
            val skills = strings(call.json, "skills")
            val written = synchronized(call.store.activities) { call.store.activities.filter { it.get("activityType")?.asString == "article" && !it.has("activityAnnotation") } }.map { article(call.store, it) }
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
                                addProperty("comment_count", (call.store.activityComments[text(a, "articleId")]?.size ?: 0).toLong())
                                addProperty("repost_count", (call.store.activityReposts[text(a, "articleId")]?.size ?: 0).toLong())
                            })
                        })
                    }
                })
            }
        }

        // ApiService.findExam / recommendExams: the stored exams whose name or category holds the
        // search text and whose education levels and streams hold the level and stream sent, if any
        // (recommended: those the caller doesn't follow), with the caller's follow status; a search
        // gives pageLimit a page (nextPageURL names the rest, through the GET below).
        val findExam = { call: Call ->
            val userId = if (call.method == "GET") call.str("userId") ?: "" else call.caller()
            examsAnswer(call.store, call.store.exams.values.filter { matches(call, it, "examName", "examCategory") &&
                listOf("itemCategoryId" to "itemCategories", "subItemCategoryId" to "subItemCategories")
                    .all { (f, l) -> call.str(f).isNullOrEmpty() || call.str(f) in strings(it, l) } }, userId, call)
        }
        server.route("POST", "search/findExam", findExam)
        // EntityQueryApi.getEntranceExams: the next page of an exam search, the search (its body but
        // the token) the path's last part.
        server.route("GET", "search/findExam/{search}") { call ->
            findExam(call.withSearch("search"))
        }
        server.route("POST", "search/recommendedExam") { call ->
            val userId = call.caller()
            examsAnswer(call.store, call.store.exams.values.filter { call.store.examFollowers[text(it, "examId")]?.contains(userId) != true }, userId)
        }

        // ApiService.searchSkills: catalogue skills of the types asked whose name holds the
        // searchText (a hashtag's without its '#') and, with a skillCategoryId sent, whose
        // skillCategories hold that category; followStatus tells, for statusType MYSKILL,
        // whether the caller has the skill, for FOLLOW whether the caller follows it.
        server.route("POST", "search/skills") { call ->
            val userId = call.caller()
            val text = call.str("searchText")?.removePrefix("#") ?: ""
            val types = call.json.getAsJsonArray("skillType")?.map { it.asString }
            val category = call.str("skillCategoryId") ?: ""
            val mine = call.store.mySkills[userId] ?: emptySet<String>()
            val found = call.store.skillCatalogue.values.filter { s ->
                (types == null || s.get("skillType")?.asString in types) && s.get("skillName").asString.contains(text, true) &&
                    (category.isEmpty() || s.get("skillCategories")?.takeIf { it.isJsonArray }?.asJsonArray?.any { (it as? JsonObject)?.get("skillCategoryId")?.asString == category } == true)
            }.sortedBy { it.get("skillName").asString }
            JsonObject().apply {
                addProperty("count", found.size); addProperty("nextPageURL", "")
                add("skills", JsonArray().apply { found.forEach { s -> add(s.deepCopy().apply {
                    addProperty("followStatus", if (call.str("statusType") == "MYSKILL") s.get("skillId").asString in mine
                        else call.store.skillFollowers[s.get("skillId").asString]?.contains(userId) == true)
                }) } })
            }
        }

        // ApiService.getSkills: the catalogue skills of the ids sent (skillIds; a search link's
        // skills come comma-joined), a bare list of Skill.
        server.route("POST", "search/getSkills") { call ->
            call.caller()
            JsonArray().apply {
                call.json.getAsJsonArray("skillIds")?.flatMap { it.asString.split(',') }?.mapNotNull { call.store.skillCatalogue[it.trim()] }
                    ?.forEach { add(it.deepCopy()) }
            }
        }

        // ApiService.getSharedSkillProfile: the catalogue skill, its lists present, with whether
        // the caller follows it.
        server.route("POST", "share/s/{shareId}") { call ->
            val userId = call.caller()
            val s = call.store.skillCatalogue[call.param("shareId")]?.deepCopy() ?: throw HttpError(404, "no skill")
            listOf("skillCategories", "skillParents", "skillSynonyms", "skillKeywords", "programEligibilitySkills", "skillSourceURLs", "similarSkills")
                .forEach { if (s.get(it) == null) s.add(it, JsonArray()) }
            s.apply { addProperty("followStatus", call.store.skillFollowers[call.param("shareId")]?.contains(userId) == true) }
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

    /** Whether the alert [n] is not yet read: getAppNotifications marks those it serves read. */
    fun unread(n: JsonObject): Boolean = n.get("readStatus")?.asBoolean != true

    /** Whether the user or business [entityId] has an unread alert: its HAS_NOTIFICATION flag. */
    fun hasUnreadAlert(store: Store, entityId: String): Boolean =
        store.notifications[entityId]?.let { synchronized(it) { it.any(::unread) } } == true

    fun text(o: JsonObject, field: String): String =
        o.get(field)?.takeUnless { it.isJsonNull }?.let { if (it.isJsonPrimitive) it.asString else null } ?: ""

    /** The strings of the array [field] of [o] (none when absent). */
    fun strings(o: JsonObject, field: String): List<String> =
        o.get(field)?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asString } ?: emptyList()

    /**
     * Whether [programs] (a program, or an institute's programs) fit a search filter: each choice
     * given is one of theirs: the education level (itemCategoryId), the stream (itemSubCategoryId),
     * the program (subEntityType, the chosen program skill's name, which a program keeps as its
     * itemType), and one of the skills (among their itemSkills or [skills], an institute's own).
     */
    fun fits(filter: JsonObject, programs: List<JsonObject>, skills: List<String> = emptyList()): Boolean {
        val types = strings(filter, "subEntityType")
        val wanted = strings(filter, "skills")
        val held = skills + programs.flatMap { p -> p.getAsJsonArray("itemSkills")?.mapNotNull { (it as? JsonObject)?.let { s -> text(s, "skillId") } } ?: emptyList() }
        return listOf("itemCategoryId", "itemSubCategoryId").all { f -> text(filter, f).let { v -> v.isEmpty() || programs.any { text(it, f) == v } } }
            && (types.isEmpty() || programs.any { text(it, "itemType") in types })
            && (wanted.isEmpty() || held.any { it in wanted })
    }

    /** Whether one of [fields] of [o] holds the call's searchText (any case); an empty text matches all. */
    fun matches(call: Call, o: JsonObject, vararg fields: String): Boolean {
        val q = call.str("searchText")?.trim()?.lowercase() ?: ""
        return q.isEmpty() || fields.any { text(o, it).lowercase().contains(q) }
    }

    /** A GetItemFollowingResponse of [found] for [userId], [limit] a page (0: all), the page [call] asks for when given. */
    fun itemsAnswer(store: Store, found: List<JsonObject>, userId: String, limit: Int, call: Call? = null) = JsonObject().apply {
        val (rows, next) = call?.page(found, limit) ?: (found.take(if (limit > 0) limit else found.size) to "")
        addProperty("count", found.size)
        addProperty("nextPageURL", next)
        addProperty("trackingId", store.newId("track"))
        add("items", JsonArray().apply {
            rows.forEach { stored ->
                val id = text(stored, "itemId")
                add(stored.deepCopy().apply {
                    for (list in listOf("itemGalleryPhotos", "itemFollowerPics", "itemSearchKeywords")) if (!has(list)) add(list, JsonArray())
                    addProperty("itemFollowStatus", store.programFollowers[id]?.contains(userId) == true)
                    addProperty("itemFollowerCount", store.programFollowers[id]?.size ?: 0)
                    addProperty("userRole", ItemRoutes.roleOf(store, stored, userId))
                })
            }
        })
    }

    /** An EntranceExamsResponse of [found] for [userId]: all of them, or the page the exam [search] asks for. */
    fun examsAnswer(store: Store, found: Collection<JsonObject>, userId: String, search: Call? = null) = JsonObject().apply {
        val sorted = found.sortedBy { text(it, "examId") }
        val (rows, next) = search?.page(sorted, search.json.get("pageLimit")?.asInt ?: 0, search.searchPath("search/findExam")) ?: (sorted to "")
        addProperty("count", found.size.toLong())
        addProperty("nextPageURL", next)
        add("entranceExams", JsonArray().apply {
            rows.forEach { add(exam(store, it, userId)) }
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
        addProperty("commonConnectionCount", UserRoutes.commonConnections(store, id, viewer).size.toLong())
    }

    private fun people(call: Call, recommended: Boolean): JsonObject {
        val userId = call.caller()
        val store = call.store
        val must = strings(call.json.get("filter") as? JsonObject ?: JsonObject(), "mustSkills")
        val found = store.users.values
            .filter { text(it, "id") != userId && text(it, "name").isNotEmpty() }
            .filter { store.mySkills[text(it, "id")]?.containsAll(must) ?: must.isEmpty() }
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

    /** A GetJobsResponse of [jobs] as [userId] sees them (its like, shortlist and apply status, its role in their business). */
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
                    addProperty("userRole", BusinessRoutes.roleOf(store, text(stored, "businessId"), userId))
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
                    // whether the caller muted the author, its owner (the post page's menu offers to unmute then)
                    a.addProperty("muteStatus", store.businessMutes[a.getAsJsonObject("activityOwner")?.get("id")?.asString ?: ownerOf(stored)]?.contains(userId) == true)
                    // the feed always carries an event detail (the app's rows read it for every
                    // activity that is neither a link nor a job); empty for a plain post
                    if (a.get("activityEventDetail") == null || a.get("activityEventDetail").isJsonNull) a.add("activityEventDetail", JsonObject())
                    // an event's detail carries the pictures of the users going
                    (a.get("activityEventDetail") as JsonObject).takeIf { a.get("activityType")?.asString == "event" }?.add("eventAttendeePics", JsonArray().apply {
                        synchronized(going) { going.toList() }.forEach { u -> add(store.users[u]?.get("profilePic")?.asString ?: "") }
                    })
                    // its skills, from the catalogue by the ids it was posted with
                    if (a.get("activitySkills") == null) a.add("activitySkills", skillsOf(store, a.get("activitySkillIds")))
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

    /**
     * The activityLinkInfo of the first link in [text], from the page as the create screen reads
     * it (og: title, description, site name and image, else the page's title, description meta
     * and host; its .ico icon); link and host only when the page can't be had; null without a link.
     */
    private fun linkInfo(text: String): JsonObject? {
        val link = Regex("https?://\\S+").find(text)?.value ?: return null
        val host = runCatching { java.net.URL(link).host }.getOrDefault("")
        val page = readPage(link)
        fun og(name: String) = page?.head()?.selectFirst("meta[property='og:$name']")?.attr("content")?.takeIf { it.isNotEmpty() }
        return JsonObject().apply {
            addProperty("link", link)
            addProperty("domainURL", host)
            addProperty("linkSource", og("site_name") ?: host)
            addProperty("linkTitle", og("title") ?: page?.title() ?: "")
            addProperty("linkDescription", og("description") ?: page?.select("meta[name=description]")?.attr("content") ?: "")
            addProperty("linkImage", og("image") ?: "")
            addProperty("linkIcon", page?.head()?.selectFirst("link[href~=.*\\.ico]")?.attr("href") ?: "")
        }
    }

    /** An article activity (upsertArticle) in the fields of the app's Article. */
    private fun article(store: Store, a: JsonObject) = JsonObject().apply {
        addProperty("articleId", text(a, "activityId"))
        listOf("Title", "ShortDescription", "Description", "Source", "SourceLink", "SourceIcon").forEach { addProperty("article$it", text(a, "activity$it")) }
        addProperty("articleSourceId", ownerOf(a))
        addProperty("articlePublishDate", a.get("activityFromDate")?.asLong ?: 0L)
        addProperty("articleImage", a.getAsJsonArray("activityGalleryURLs")?.firstOrNull()?.asString ?: "")
        add("articleSkillIds", a.get("activitySkillIds")?.takeIf { it.isJsonArray }?.deepCopy() ?: JsonArray())
        add("articleSkills", skillsOf(store, a.get("activitySkillIds")))
    }

    /** The catalogue skills of the ids in [ids] (a JSON array; anything else: none). */
    fun skillsOf(store: Store, ids: com.google.gson.JsonElement?) = JsonArray().apply {
        ids?.takeIf { it.isJsonArray }?.asJsonArray?.mapNotNull { store.skillCatalogue[it.asString] }?.forEach { add(it.deepCopy()) }
    }

    /** The page [url] names (generateArticleInfo, a post's link), null when it can't be read. */
    private fun readPage(url: String): org.jsoup.nodes.Document? =
        try { org.jsoup.Jsoup.connect(url).timeout(5000).get() } catch (e: Exception) { null }

    /** The id of the entity an activity was posted on (its owner's, a repost's reposter's; nodeId of older records). */
    fun ownerOf(a: JsonObject): String? = a.getAsJsonObject(if (a.has("activityAnnotation")) "activityActor" else "activityOwner")?.get("id")?.asString ?: a.get("nodeId")?.asString

    /** How many stored activities [ownerOf] gives to [owner]: a profile's, an institute's or a program's post count. */
    fun postCount(store: Store, owner: String): Long = synchronized(store.activities) { store.activities.count { ownerOf(it) == owner } }.toLong()

    /**
     * Adds to the notifications of [to], newest first, the alert (fields of the app's AlertInfo)
     * that user [from] did [type]; none for one's own doing.
     */
    fun alert(store: Store, to: String, from: String, type: String, body: String, data: JsonObject = JsonObject()) {
        if (to == from) return
        val user = store.users[from] ?: JsonObject()
        store.notifications.computeIfAbsent(to) { java.util.Collections.synchronizedList(ArrayList()) }.add(0, JsonObject().apply {
            addProperty("notificationId", store.newId("n"))
            addProperty("notificationFrom", from.toLongOrNull() ?: 0L)
            addProperty("notificationTo", to.toLongOrNull() ?: 0L)
            addProperty("notificationType", type)
            addProperty("notificationTitle", text(user, "name"))
            addProperty("notificationBody", body)
            addProperty("notificationIcon", text(user, "profilePic"))
            addProperty("fromEntityType", "user")
            addProperty("readStatus", false)
            addProperty("many", false)
            addProperty("notificationDate", System.currentTimeMillis())
            add("notificationData", data)
            add("notificationBodyIcons", JsonArray())
            add("notificationIds", JsonArray())
        })
    }

    /** The alert of the owner of activity [activityId] (its ACTIVITY_ID, and BUSINESS_ID on a business's) that [from] did [type] on it. */
    private fun activityAlert(store: Store, activityId: String, from: String, type: String, body: String) {
        val owner = synchronized(store.activities) { store.activities.firstOrNull { text(it, "activityId") == activityId } }?.let(::ownerOf) ?: return
        alert(store, owner, from, type, body, JsonObject().apply {
            addProperty("ACTIVITY_ID", activityId)
            if (store.businesses.containsKey(owner)) addProperty("BUSINESS_ID", owner)
        })
    }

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
            // numeric, as the app reads user ids (PushNotificationActivity, ShareDialog: toLong)
            val id = store.newId("")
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

    /**
     * The name, e-mail and phone of the sign-in account as its provider tells the server: the
     * profile Facebook gives for the token, the claims of a Google id token (a JWT), the signed
     * Truecaller profile (payload); null when the provider tells none.
     */
    private fun accountProfile(call: Call, type: String): JsonObject? {
        val code = call.str("authorisationCode") ?: ""
        fun decoded(base64: String) = StubServer.gson.fromJson(String(java.util.Base64.getMimeDecoder().decode(base64.replace('-', '+').replace('_', '/'))), JsonObject::class.java)
        return when (type) {
            "FACEBOOK" -> com.facebook.login.LoginManager.getInstance().profileOf(com.facebook.AccessToken(code))?.let {
                JsonObject().apply { addProperty("name", it.optString("name")); addProperty("email", it.optString("email")) }
            }
            "GOOGLE" -> code.split('.').takeIf { it.size == 3 }?.let { runCatching { decoded(it[1]) }.getOrNull() }
            "TRUECALLER" -> call.str("payload")?.let(::decoded)?.let { t ->
                JsonObject().apply {
                    addProperty("name", listOf("firstName", "lastName").map { text(t, it) }.filter { it.isNotEmpty() }.joinToString(" "))
                    addProperty("email", text(t, "email"))
                    addProperty("phone", text(t, "phoneNumber"))
                }
            }
            else -> null
        }
    }
}
