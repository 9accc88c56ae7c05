/*
 * Stand-in for the app's REST server (the Retrofit interfaces in app/api, base URL in
 * app.api.RetrofitFactory), which can't be had here. A plain JDK HTTP server on 127.0.0.1 with an
 * in-memory store: every answer is computed from what the app sent and what earlier calls stored,
 * in the JSON shapes the app's models read. Compiled with the tests; the start and the tests call
 * StubServer.start(), which points the app at it through the System property gocheck.api.url
 * (and the pincode lookup through gocheck.pincode.url).
 *
 * Routes live in one file per Retrofit interface (ApiServiceRoutes = app.api.ApiService,
 * UserRoutes = app.api.UserApi, BusinessRoutes, ItemRoutes, EntityQueryRoutes); each reads and
 * writes StubServer.store.
 */
package stubserver

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.concurrent.Executors

object StubServer {

    /** The setting app.api.RetrofitFactory reads for its base URL. */
    const val URL_PROPERTY = "gocheck.api.url"

    /** The setting GenericApis.getPincodeInfo reads for the pincode lookup's base URL. */
    const val PINCODE_URL_PROPERTY = "gocheck.pincode.url"

    /** The versioned segment the app's base URL ends with; routes are matched below it. */
    const val PREFIX = "/v1/"

    @JvmStatic
    val store = Store()

    val gson: Gson = GsonBuilder().serializeNulls().create()

    /**
     * Requests whose path (below /v1/) starts with this are recorded and answered HTTP 500, as a
     * server failing for a while; null (the default) fails none.
     */
    @Volatile
    var failing: String? = null

    private val routes = mutableListOf<Route>()
    private var server: HttpServer? = null
    private var baseUrl: String? = null

    init {
        ApiServiceRoutes.register(this)
        UserRoutes.register(this)
        BusinessRoutes.register(this)
        ItemRoutes.register(this)
        EntityQueryRoutes.register(this)
    }

    /**
     * Starts the server once per JVM (later calls give the same URL), sets gocheck.api.url to its
     * base URL and returns it (ending with '/'). Each call sets the properties again, as a test in
     * another Robolectric sandbox has its own server and sets them to that.
     */
    @JvmStatic
    @Synchronized
    fun start(): String {
        baseUrl?.let { publish(it); return it }
        NetcoreRoutes.start()
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        http.executor = Executors.newCachedThreadPool { r -> Thread(r, "stub-server").apply { isDaemon = true } }
        http.createContext("/") { exchange -> handle(exchange) }
        // the image NetworkSpeedChecker downloads to measure the connection (setting gocheck.cdn.url)
        http.createContext("/base-image/") { exchange -> send(exchange, 200, "x".repeat(64 * 1024)) }
        // the images and brochures the app uploaded (keepImage, keepFile)
        for ((folder, type) in listOf("images" to "image/jpeg", "brochures" to "application/pdf")) {
            http.createContext("/$folder/") { exchange ->
                val bytes = store.images[exchange.requestURI.path.substringAfterLast('/')]
                if (bytes == null) send(exchange, 404, "{}") else {
                    exchange.responseHeaders.add("Content-Type", type)
                    exchange.sendResponseHeaders(200, bytes.size.toLong())
                    exchange.responseBody.use { it.write(bytes) }
                }
            }
        }
        http.start()
        server = http
        val url = "http://127.0.0.1:${http.address.port}$PREFIX"
        baseUrl = url
        publish(url)
        return url
    }

    private fun publish(url: String) {
        System.setProperty(URL_PROPERTY, url)
        System.setProperty("gocheck.cdn.url", url.removeSuffix(PREFIX) + "/")
        // the pincode lookup (GenericApis.getPincodeInfo), answered by ApiServiceRoutes
        System.setProperty(PINCODE_URL_PROPERTY, url)
    }

    /** Keeps an image the app sent as Base64 and gives the absolute URL it is served under. */
    fun keepImage(base64: String): String = keepFile(base64, "images", store.newId("img") + ".jpg")

    /** Keeps a file the app sent as Base64 as [name] and gives its absolute URL under /[folder]/ (images, brochures). */
    fun keepFile(base64: String, folder: String, name: String): String {
        store.images[name] = java.util.Base64.getMimeDecoder().decode(base64)
        return baseUrl!!.removeSuffix(PREFIX) + "/$folder/" + name
    }

    /** Adds a route: method "POST"/"GET", path like "users/{userId}/getSignupInfo" (below /v1/). */
    fun route(method: String, path: String, handler: (Call) -> Any?) {
        synchronized(routes) { routes.add(Route(method, path, handler)) }
    }

    private fun handle(exchange: HttpExchange) {
        val status: Int
        val answer: String
        try {
            val raw = exchange.requestURI.rawPath
            val text = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            val body: JsonElement = if (text.isBlank()) JsonNull.INSTANCE else try {
                JsonParser.parseString(text)
            } catch (e: Exception) {
                throw HttpError(400, "body is not JSON")
            }
            val query = parseQuery(exchange.requestURI.rawQuery)
            val relative = if (raw.startsWith(PREFIX)) raw.substring(PREFIX.length) else raw.trimStart('/')
            val segments = relative.split('/').map { URLDecoder.decode(it.replace("+", "%2B"), "UTF-8") }
            val found = synchronized(routes) { routes.toList() }.firstNotNullOfOrNull { r ->
                r.match(exchange.requestMethod, segments)?.let { r to it }
            } ?: throw HttpError(404, "no route for ${exchange.requestMethod} $relative")
            val call = Call(exchange.requestMethod, relative, found.second, query, body, store)
            val fail = failing?.let { relative.startsWith(it) } == true
            store.record(call)
            if (fail) throw HttpError(500, "failing for a while")
            val result = found.first.handler(call)
            status = 200
            answer = when (result) {
                null, Unit -> "{}"
                is JsonElement -> result.toString()
                is String -> result
                else -> gson.toJson(result)
            }
        } catch (e: HttpError) {
            send(exchange, e.status, JsonObject().apply { addProperty("message", e.message) }.toString())
            return
        } catch (e: Exception) {
            e.printStackTrace()
            send(exchange, 500, JsonObject().apply { addProperty("message", e.toString()) }.toString())
            return
        }
        send(exchange, status, answer)
    }

    private fun send(exchange: HttpExchange, status: Int, json: String) {
        val bytes = json.toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun parseQuery(raw: String?): Map<String, String> =
        raw?.split('&')?.filter { it.isNotEmpty() }?.associate {
            val i = it.indexOf('=')
            if (i < 0) URLDecoder.decode(it, "UTF-8") to ""
            else URLDecoder.decode(it.substring(0, i), "UTF-8") to URLDecoder.decode(it.substring(i + 1), "UTF-8")
        } ?: emptyMap()

    private class Route(val method: String, path: String, val handler: (Call) -> Any?) {
        val parts = path.trim('/').split('/')
        fun match(m: String, segments: List<String>): Map<String, String>? {
            if (m != method || segments.size != parts.size) return null
            val params = HashMap<String, String>()
            for (i in parts.indices) {
                val p = parts[i]
                if (p.startsWith("{") && p.endsWith("}")) params[p.substring(1, p.length - 1)] = segments[i]
                else if (p != segments[i]) return null
            }
            return params
        }
    }
}

/** An HTTP error answer (401 when the caller's userToken doesn't match, 404 for an unknown id ...). */
class HttpError(val status: Int, message: String) : RuntimeException(message)

/** One request as a route sees it: path parameters, query, and the JSON body the app sent. */
class Call(
    val method: String,
    val path: String,
    val params: Map<String, String>,
    val query: Map<String, String>,
    val body: JsonElement,
    val store: Store
) {
    val json: JsonObject get() = if (body.isJsonObject) body.asJsonObject else JsonObject()

    fun param(name: String): String = params[name] ?: throw HttpError(400, "missing path parameter $name")

    /** A string field of the body, or null when absent or JSON null. */
    fun str(name: String): String? = json.get(name)?.takeUnless { it.isJsonNull }?.let {
        if (it.isJsonPrimitive) it.asString else it.toString()
    }

    /**
     * One page of [rows] for a paged route: from the query's `from` on, the query's `limit` (else
     * [limit]; all when not above 0) of them, and the nextPageURL that names the rest: [next] (a path
     * below /v1/, the call's own unless given) with `from` and `limit`, or "" when nothing remains.
     */
    fun <T> page(rows: List<T>, limit: Int, next: String = path): Pair<List<T>, String> {
        val from = minOf(query["from"]?.toIntOrNull() ?: 0, rows.size)
        val size = (query["limit"]?.toIntOrNull() ?: limit).takeIf { it > 0 } ?: rows.size
        val end = minOf(rows.size, from + size)
        return rows.subList(from, end) to if (end < rows.size) "$next?from=$end&limit=$size" else ""
    }

    /** [base] with the body sent (but the token) as its last part: a GET next page's path that keeps the search. */
    fun searchPath(base: String): String =
        "$base/" + URLEncoder.encode(json.deepCopy().apply { remove("userToken") }.toString(), "UTF-8").replace("+", "%20")

    /** This call with the search that its path part [name] carries (see [searchPath]) as its body. */
    fun withSearch(name: String) = Call(method, path, params, query, JsonParser.parseString(param(name)), store)

    /**
     * The signed-in caller: the user id (from the path parameter named, else the body's userId)
     * whose stored token is the body's userToken. Anything else is answered with HTTP 401.
     */
    fun caller(pathParam: String? = null): String {
        val userId = pathParam?.let { params[it] } ?: str("userId")
        val token = str("userToken")
        if (userId.isNullOrEmpty() || token.isNullOrEmpty() || store.tokens[userId] != token) {
            throw HttpError(401, "not signed in")
        }
        return userId
    }
}
