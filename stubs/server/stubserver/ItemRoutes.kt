/*
 * Stand-in for the app's REST server: the endpoints of app.api.ItemApi (see StubServer.kt).
 * The job groups that call them add them here.
 */
package stubserver

object ItemRoutes {

    fun register(server: StubServer) {
    }
}
