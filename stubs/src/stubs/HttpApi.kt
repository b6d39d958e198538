// Part of the test stand-in for the app's backend (not the real server): REST routing over HTTPS.
package stubs

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpHandler
import java.net.URLDecoder
import java.util.concurrent.CopyOnWriteArrayList

/** The one Gson the stand-in reads and writes JSON with. */
object StandInJson {
    val gson: Gson = Gson()
}

typealias RouteHandler = (ApiRequest) -> ApiResponse

/** One request as a route handler sees it. */
class ApiRequest(
    val method: String,
    val path: String,
    /** Values of the pattern's {name} segments, URL-decoded. */
    val pathParams: Map<String, String>,
    /** Query parameters, URL-decoded; a name given twice keeps all its values. */
    val queryParams: Map<String, List<String>>,
    /** Request headers, names lower-cased. */
    val headers: Map<String, List<String>>,
    /** The raw request body ("" when there is none). */
    val bodyText: String,
) {
    fun pathParam(name: String): String = pathParams[name] ?: error("No path parameter {$name} in $path")
    fun query(name: String): String? = queryParams[name]?.firstOrNull()
    fun header(name: String): String? = headers[name.lowercase()]?.firstOrNull()

    /** The Authorization header as sent, e.g. "Bearer abc". */
    val authorization: String? get() = header("Authorization")

    /** The token of a "Bearer <token>" Authorization header. */
    val bearerToken: String? get() = authorization?.takeIf { it.startsWith("Bearer ", ignoreCase = true) }?.substring(7)?.trim()

    /** The body parsed as JSON; JsonNull when empty. */
    val json: JsonElement by lazy { if (bodyText.isBlank()) JsonNull.INSTANCE else JsonParser.parseString(bodyText) }

    /** The body read into [T] with Gson. */
    inline fun <reified T> body(): T = StandInJson.gson.fromJson(bodyText, object : TypeToken<T>() {}.type)
}

/**
 * What a handler answers: a status and a body that Gson writes as JSON (a JsonElement is written as
 * it is). A null body sends no body.
 */
class ApiResponse(val status: Int, val body: Any? = null, val headers: Map<String, String> = emptyMap()) {
    companion object {
        fun ok(body: Any? = null) = ApiResponse(200, body)
        fun json(status: Int, body: Any?) = ApiResponse(status, body)
        fun noContent() = ApiResponse(204)
        fun error(status: Int, message: String) = ApiResponse(status, JsonObject().apply { addProperty("error", message) })
    }
}

/**
 * Routes by method and path pattern. A pattern is a path whose segments are literal or {name}, e.g.
 * "/api/v1/chats/{chatId}/messages"; query parameters are not part of the pattern (read them with
 * [ApiRequest.query]). A trailing "/" is ignored. The route added last wins when several match, so a
 * test can override an earlier one. A request no route matches gets 404 {"error": "..."}; a handler
 * that throws gets 500 {"error": "..."}.
 */
internal class Router : HttpHandler {
    private class Route(val method: String, val segments: List<String>, val handler: RouteHandler)

    private val routes = CopyOnWriteArrayList<Route>()

    fun add(method: String, pattern: String, handler: RouteHandler) {
        routes.add(Route(method.uppercase(), split(pattern), handler))
    }

    override fun handle(exchange: HttpExchange) {
        try {
            val response = try {
                dispatch(exchange)
            } catch (e: Exception) {
                e.printStackTrace()
                ApiResponse.error(500, "Stand-in handler failed: $e")
            }
            write(exchange, response)
        } finally {
            exchange.close()
        }
    }

    private fun dispatch(exchange: HttpExchange): ApiResponse {
        val method = exchange.requestMethod.uppercase()
        val path = exchange.requestURI.rawPath ?: "/"
        val segments = split(path)
        for (route in routes.reversed()) {
            if (route.method != method) continue
            val params = match(route.segments, segments) ?: continue
            val request = ApiRequest(
                method = method,
                path = decode(path),
                pathParams = params,
                queryParams = parseQuery(exchange.requestURI.rawQuery),
                headers = exchange.requestHeaders.entries.associate { (k, v) -> k.lowercase() to v.toList() },
                bodyText = exchange.requestBody.readBytes().toString(Charsets.UTF_8),
            )
            return route.handler(request)
        }
        return ApiResponse.error(404, "No stand-in route for $method $path")
    }

    private fun write(exchange: HttpExchange, response: ApiResponse) {
        response.headers.forEach { (k, v) -> exchange.responseHeaders.set(k, v) }
        if (response.body == null || response.status == 204 || response.status == 304) {
            exchange.sendResponseHeaders(response.status, -1)
            return
        }
        val text = (response.body as? JsonElement)?.toString() ?: StandInJson.gson.toJson(response.body)
        val bytes = text.toByteArray(Charsets.UTF_8)
        if (!exchange.responseHeaders.containsKey("Content-Type")) {
            exchange.responseHeaders.set("Content-Type", "application/json; charset=utf-8")
        }
        exchange.sendResponseHeaders(response.status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun split(path: String): List<String> = path.split('/').filter { it.isNotEmpty() }

    private fun match(pattern: List<String>, actual: List<String>): Map<String, String>? {
        if (pattern.size != actual.size) return null
        val params = mutableMapOf<String, String>()
        for ((p, a) in pattern.zip(actual)) {
            if (p.startsWith("{") && p.endsWith("}")) params[p.substring(1, p.length - 1)] = decode(a)
            else if (p != decode(a)) return null
        }
        return params
    }

    private fun parseQuery(raw: String?): Map<String, List<String>> {
        if (raw.isNullOrEmpty()) return emptyMap()
        return raw.split('&').filter { it.isNotEmpty() }.map {
            val i = it.indexOf('=')
            if (i < 0) decodeQuery(it) to "" else decodeQuery(it.substring(0, i)) to decodeQuery(it.substring(i + 1))
        }.groupBy({ it.first }, { it.second })
    }

    /** Path segments: "+" stays "+". */
    private fun decode(s: String): String = URLDecoder.decode(s.replace("+", "%2B"), Charsets.UTF_8)

    /** Query parts: "+" is a space, as in forms. */
    private fun decodeQuery(s: String): String = URLDecoder.decode(s, Charsets.UTF_8)
}
