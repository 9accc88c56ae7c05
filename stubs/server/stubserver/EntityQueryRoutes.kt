/*
 * Stand-in for the app's REST server: the endpoints of app.api.EntityQueryApi (see StubServer.kt).
 */
package stubserver

object EntityQueryRoutes {

    fun register(server: StubServer) {
        // EntityQueryApi.getActivities: the next Updates page named by getOtherActivities' nextPageURL.
        server.route("GET", "entities/{entityId}/otherActivities") { call ->
            ApiServiceRoutes.feedPage(call.store, call.param("entityId"),
                    call.query["from"]?.toIntOrNull() ?: 0, call.query["limit"]?.toIntOrNull() ?: 15)
        }
    }
}
