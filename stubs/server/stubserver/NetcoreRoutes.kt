/*
 * Stand-in for the Netcore (Smartech) hosts the app's messaging SDK calls (app2.RequestBuilder,
 * app2.PushRegistrar, app.inapp.rules.InAppRuleFetcher, app2.InAppManager, app2.InAppUrlLoader,
 * in.netcore.smartechfcm.worker.SlavePushAmpWorker), which can't be had here. Those hosts take
 * form posts ("data=" followed by the JSON, not URL-encoded) and answer JSON, so they get a JDK HTTP
 * listener of their own on 127.0.0.1; its state lives in this file. NetcoreRoutes.start() starts it
 * once per JVM and points the app at it through the System property gocheck.netcore.url
 * (app.netcore.UrlBuilder.HOST_PROPERTY), which replaces every Netcore host the SDK names.
 *
 *   POST pn_register / pn_login / pn_logout / pn_reply / pn_deliver / pn_open / app_activity /
 *        profilePush   the SDK's requests: each is kept (requests) and applied to the devices,
 *                      campaigns and profiles it names
 *   GET  inappactivity/<appId>.json   the app's in-app rules ({"InAppRuleList": [...]})
 *   GET  inapp?<query>                the in-app pop-up page of the rule the query names
 *   GET  getnotifications?appid&guid&lts&...   push-amp: the app's campaigns this device has not
 *                      been sent yet, with the poll settings (pa_enable, pa_freq)
 */
package stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors

object NetcoreRoutes {

    /** The setting app.netcore.UrlBuilder reads. */
    const val URL_PROPERTY = "gocheck.netcore.url"

    /** Every request the SDK made, oldest first: the endpoint ("pn_register" ...) and the JSON it sent. */
    val requests: MutableList<Pair<String, JsonObject>> = Collections.synchronizedList(ArrayList())

    /** pushid -> the device as last registered (token, identity, appid ...) and whether it is logged in. */
    val devices = ConcurrentHashMap<String, JsonObject>()

    /** identity -> the profile attributes sent with profilePush, merged. */
    val profiles = ConcurrentHashMap<String, JsonObject>()

    /** trid -> the pushids the campaign was delivered to / opened on. */
    val delivered = ConcurrentHashMap<String, MutableSet<String>>()
    val opened = ConcurrentHashMap<String, MutableSet<String>>()

    /** appid -> the campaigns push-amp hands out (each the "data" object of a push, with its trid). */
    val campaigns = ConcurrentHashMap<String, MutableList<JsonObject>>()

    /** appid -> its in-app rules, in the shape of InAppManager's InAppRuleList entries. */
    val rules = ConcurrentHashMap<String, JsonArray>()

    /** in-app rule id -> the pop-up's HTML body. */
    val popups = ConcurrentHashMap<String, String>()

    /** appid -> push-amp settings (pa_enable 1/0, pa_freq minutes). */
    val pushAmp = ConcurrentHashMap<String, JsonObject>()

    /** While true the hosts are down: every request is answered 503 and nothing is kept. */
    @Volatile
    var unavailable = false

    private var baseUrl: String? = null

    /** Starts the listener once per JVM, sets gocheck.netcore.url to its base URL and returns it. */
    @JvmStatic
    @Synchronized
    fun start(): String {
        baseUrl?.let { System.setProperty(URL_PROPERTY, it); return it }
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        http.executor = Executors.newCachedThreadPool { r -> Thread(r, "stub-netcore").apply { isDaemon = true } }
        http.createContext("/") { exchange -> handle(exchange) }
        http.start()
        val url = "http://127.0.0.1:${http.address.port}/"
        baseUrl = url
        System.setProperty(URL_PROPERTY, url)
        return url
    }

    /** The bodies the SDK sent to one endpoint, oldest first. */
    fun sent(endpoint: String): List<JsonObject> =
        synchronized(requests) { requests.filter { it.first == endpoint }.map { it.second } }

    /** Adds a campaign that push-amp hands to the app's devices (data = the push's "data" object). */
    fun addCampaign(appId: String, data: JsonObject) {
        campaigns.getOrPut(appId) { Collections.synchronizedList(ArrayList()) }.add(data)
    }

    /** Adds an in-app rule for the app, and the HTML its pop-up shows. */
    fun addRule(appId: String, rule: JsonObject, html: String) {
        rules.getOrPut(appId) { JsonArray() }.add(rule)
        popups[rule.get("id").asString] = html
    }

    private fun handle(exchange: HttpExchange) {
        try {
            if (unavailable) return send(exchange, 503, error("unavailable"))
            val path = exchange.requestURI.rawPath.trim('/')
            val query = parseQuery(exchange.requestURI.rawQuery)
            val text = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            when {
                exchange.requestMethod == "POST" -> {
                    // "data=" and the JSON as it is (the SDK does not URL-encode it)
                    val raw = if (text.startsWith("data=")) text.substring(5) else text
                    val body = parse(raw)
                    if (!body.isJsonObject) return send(exchange, 400, error("body is not a JSON object"))
                    send(exchange, 200, post(path, body.asJsonObject).toString())
                }
                path.startsWith("inappactivity/") && path.endsWith(".json") -> {
                    val appId = path.removePrefix("inappactivity/").removeSuffix(".json")
                    val list = rules[appId]
                    // no rules: the SDK reads "[]" as "nothing to show"
                    send(exchange, 200, if (list == null || list.size() == 0) "[]"
                        else JsonObject().apply { add("InAppRuleList", list.deepCopy()) }.toString())
                }
                path == "inapp" -> send(exchange, 200, popupPage(query), "text/html; charset=utf-8")
                path == "getnotifications" -> send(exchange, 200, pushAmpPoll(query).toString())
                else -> send(exchange, 404, error("no route for ${exchange.requestMethod} $path"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            send(exchange, 500, error(e.toString()))
        }
    }

    private fun post(endpoint: String, body: JsonObject): JsonObject {
        requests.add(endpoint to body.deepCopy())
        val pushId = body.str("pushid")
        val answer = JsonObject().apply { addProperty("status", "success") }
        when (endpoint) {
            "pn_register" -> {
                if (pushId.isNullOrEmpty()) throw IllegalArgumentException("pushid is needed")
                val device = devices.getOrPut(pushId) { JsonObject() }
                for (key in listOf("appid", "token", "identity", "ostype", "appversion", "sdkversion")) {
                    body.get(key)?.let { device.add(key, it.deepCopy()) }
                }
                if (!device.has("loggedIn")) device.addProperty("loggedIn", false)
                // the panel is active for a known app id: SlaveNetworkWorker keeps it as expiredFlag
                answer.addProperty("panelStatus", 1)
            }
            "pn_login", "pn_logout" -> pushId?.let { id ->
                val device = devices.getOrPut(id) { JsonObject() }
                device.addProperty("loggedIn", endpoint == "pn_login")
                body.str("identity")?.let { device.addProperty("identity", it) }
            }
            "pn_deliver" -> body.str("trid")?.let { delivered.getOrPut(it) { ConcurrentHashMap.newKeySet() }.add(pushId ?: "") }
            "pn_open" -> body.str("trid")?.let { opened.getOrPut(it) { ConcurrentHashMap.newKeySet() }.add(pushId ?: "") }
            "profilePush" -> {
                val identity = body.str("identity") ?: ""
                val details = body.get("profileDetails")
                if (details != null && details.isJsonObject) {
                    val profile = profiles.getOrPut(identity) { JsonObject() }
                    details.asJsonObject.entrySet().forEach { (k, v) -> profile.add(k, v.deepCopy()) }
                }
            }
            "pn_reply", "app_activity" -> Unit
            else -> throw IllegalArgumentException("unknown endpoint $endpoint")
        }
        return answer
    }

    /** The app's campaigns not yet delivered to this device (guid = its pushid). */
    private fun pushAmpPoll(query: Map<String, String>): JsonObject {
        val appId = query["appid"] ?: ""
        val guid = query["guid"] ?: ""
        val settings = pushAmp[appId]
        val list = JsonArray()
        synchronized(campaigns) {
            campaigns[appId]?.toList()?.forEach { c ->
                val trid = c.get("trid")?.asString ?: return@forEach
                if (delivered[trid]?.contains(guid) != true) list.add(c.deepCopy())
            }
        }
        return JsonObject().apply {
            addProperty("pa_enable", settings?.get("pa_enable")?.asInt ?: 1)
            addProperty("pa_freq", settings?.get("pa_freq")?.asInt ?: 15)
            add("notifications", list)
        }
    }

    /** The pop-up page: the title InAppWebViewClient expects and the HTML of the rule named by id. */
    private fun popupPage(query: Map<String, String>): String {
        val html = query["id"]?.let { popups[it] } ?: ""
        return "<html><head><title>Smartech InAppEngage</title></head><body>$html</body></html>"
    }

    private fun parse(text: String): JsonElement =
        if (text.isBlank()) JsonNull.INSTANCE else try { JsonParser.parseString(text) } catch (e: Exception) { JsonNull.INSTANCE }

    private fun JsonObject.str(name: String): String? =
        get(name)?.takeUnless { it.isJsonNull }?.let { if (it.isJsonPrimitive) it.asString else it.toString() }

    private fun error(message: String) = JsonObject().apply { addProperty("message", message) }.toString()

    private fun send(exchange: HttpExchange, status: Int, body: String, type: String = "application/json; charset=utf-8") {
        val bytes = body.toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun parseQuery(raw: String?): Map<String, String> =
        raw?.split('&')?.filter { it.isNotEmpty() }?.associate {
            val i = it.indexOf('=')
            if (i < 0) URLDecoder.decode(it, "UTF-8") to ""
            else URLDecoder.decode(it.substring(0, i), "UTF-8") to URLDecoder.decode(it.substring(i + 1), "UTF-8")
        } ?: emptyMap()
}
