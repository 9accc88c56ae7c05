/*
 * Stand-in for the app's REST server: the endpoints of app.api.ItemApi (see StubServer.kt).
 * The job groups that call them add them here.
 */
package stubserver

object ItemRoutes {

    fun register(server: StubServer) {
        // ItemApi.followItem: the caller follows the program, or stops following it when it did.
        server.route("POST", "business/{businessId}/items/{itemId}/followItem") { call ->
            val userId = call.caller()
            val id = call.param("itemId")
            if (!call.store.items.containsKey(id)) throw HttpError(404, "no program")
            val set = call.store.itemFollowers.computeIfAbsent(id) { java.util.Collections.synchronizedSet(LinkedHashSet()) }
            if (!set.remove(userId)) set.add(userId)
            null
        }
    }
}
