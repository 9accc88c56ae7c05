/*
 * Stand-in for the app's REST server: the endpoints of app.api.ItemApi (see StubServer.kt).
 * The job groups that call them add them here.
 */
package stubserver

object ItemRoutes {

    /** The program [itemId] as stored in its institute's "items" (fields of ItemNode, its "params" to rate), or HTTP 404. */
    fun businessItem(store: Store, businessId: String, itemId: String): com.google.gson.JsonObject =
        BusinessRoutes.business(store, businessId).getAsJsonArray("items")?.map { it.asJsonObject }
            ?.firstOrNull { it.get("itemId")?.asString == itemId } ?: throw HttpError(404, "no program $itemId of $businessId")

    fun register(server: StubServer) {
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
            null
        }

        // ItemApi.getRecommendations: the program's parameters with the caller's rating and the
        // averages of its members' (owners, admins) and others' ratings; connections are not kept.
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
                        param.addProperty("connectedRating", Double.NaN)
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
            val item = business.getAsJsonArray("items")?.map { it.asJsonObject }?.firstOrNull { it.get("itemId")?.asString == itemId }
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
    }
}
