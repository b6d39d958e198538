// Part of the test stand-in for the app's backend (not the real server): favourites, notifications, profile editing,
// avatars, FAQ and task feedback.
package stubs

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.time.Instant

/*
 * Tables in [BackendStandIn.store] (users and sessions are the auth part's: "users" id -> user/me JSON, "sessions"
 * access token -> user id, "passwords" id -> password):
 *  - "favourites":    user id -> the ids of the users they marked, in marking order
 *  - "notifications": notification id -> notification JSON ("_id", "recipientId", "name", "type", "isRead",
 *                     "message" {"textTranslations" {en, ru, tr}, "values"}, "createdAt", "updatedAt", "referrerTo")
 *  - "faq":           FAQ id -> {"_id", "titleTranslations" {en, ru, tr}, "descriptionTranslations" {en, ru, tr}}
 *  - "feedback":      feedback id -> {"_id", "task", "reporter" {...}, "assessment", "text", "createdAt", "updatedAt"}
 *  - "avatarFiles":   user id -> size in bytes of the last uploaded avatar file
 *  - "staticPaths":   "avatars" -> {"female": [urls], "male": [urls]} (the default avatars the app offers)
 * A call without a known bearer token answers 401.
 */
fun BackendStandIn.serveProfileArea() {
    if (store.table<Boolean>("served").putIfAbsent("profileArea", true) != null) return
    serveFavourites()
    serveNotifications()
    serveProfileEditing()
    serveFaq()
    serveFeedback()
}

private fun BackendStandIn.storedUser(id: String): JsonObject? = store.table<JsonObject>("users")[id]

private fun unauthorized() = ApiResponse(401, JsonObject().apply { addProperty("errorMessage", "Unauthorized") })

private fun failure(status: Int, message: String) =
    ApiResponse(status, JsonObject().apply { addProperty("errorMessage", message) })

private fun JsonObject.string(name: String): String? = get(name)?.takeUnless(JsonElement::isJsonNull)?.asString

private fun now(): String = Instant.now().toString()

// ---- favourites -------------------------------------------------------------------------------------------------

/** The ids [userId] marked as favourites (a live list; the stand-in keeps it). */
fun BackendStandIn.favouritesOf(userId: String): MutableList<String> =
    store.table<MutableList<String>>("favourites").getOrPut(userId) { java.util.Collections.synchronizedList(mutableListOf()) }

private fun BackendStandIn.serveFavourites() {
    val pageSize = 10
    for (role in listOf("customer", "specialist")) {
        get("/api/v1/$role/favourites") { request ->
            val me = callerId(request) ?: return@get unauthorized()
            if (storedUser(me)?.string("role")?.lowercase() != role) return@get failure(403, "Not a $role")
            var users = favouritesOf(me).toList().mapNotNull { id -> storedUser(id)?.let { id to it } }
            if (request.query("byRating") == "true") {
                users = users.sortedByDescending { (_, u) -> u.string("rating")?.toDoubleOrNull() ?: 0.0 }
            }
            val page = request.query("page")?.toIntOrNull() ?: 0
            val items = JsonArray()
            users.drop(page * pageSize).take(pageSize).forEach { (_, user) ->
                items.add(user.deepCopy().apply { addProperty("isFavorite", true) })
            }
            ApiResponse.ok(JsonObject().apply {
                add("items", items)
                addProperty("totalCount", users.size)
            })
        }
    }
    post("/api/v1/user/add-remove-favorites") { request ->
        val me = callerId(request) ?: return@post unauthorized()
        val body = request.json.asJsonObject
        val userId = body.string("userId")
        if (userId.isNullOrBlank() || storedUser(userId) == null) return@post failure(404, "User not found")
        if (userId == me) return@post failure(400, "You can't mark yourself")
        val favourites = favouritesOf(me)
        val add = body.get("addOrRemove")?.asBoolean ?: false
        val message = synchronized(favourites) {
            if (add) {
                if (userId !in favourites) favourites.add(userId)
                "User added to favorites"
            } else {
                favourites.remove(userId)
                "User removed from favorites"
            }
        }
        ApiResponse.ok(JsonObject().apply { addProperty("message", message) })
    }
}

// ---- notifications ----------------------------------------------------------------------------------------------

/** Stores a notification for [recipientId] as the backend makes one when [name] happens; returns its id. */
fun BackendStandIn.addNotification(
    recipientId: String,
    name: String,
    text: String,
    type: String = "Information",
    referrerTo: String = "",
    createdAt: String = now(),
): String {
    val id = "notification${store.nextId()}"
    store.table<JsonObject>("notifications")[id] = JsonObject().apply {
        addProperty("_id", id)
        addProperty("recipientId", recipientId)
        addProperty("name", name)
        addProperty("type", type)
        addProperty("isRead", false)
        add("message", JsonObject().apply {
            add("textTranslations", JsonObject().apply {
                addProperty("en", text); addProperty("ru", text); addProperty("tr", text)
            })
            add("values", JsonArray())
        })
        addProperty("createdAt", createdAt)
        addProperty("updatedAt", createdAt)
        addProperty("referrerTo", referrerTo)
    }
    return id
}

private fun BackendStandIn.serveNotifications() {
    val notifications = store.table<JsonObject>("notifications")
    get("/api/v1/notification/list") { request ->
        val me = callerId(request) ?: return@get unauthorized()
        val limit = request.query("limit")?.toIntOrNull() ?: 20
        val items = JsonArray()
        notifications.values.filter { it.string("recipientId") == me }
            .sortedByDescending { it.string("createdAt") }
            .take(limit)
            .forEach { items.add(it) }
        ApiResponse.ok(JsonObject().apply { add("items", items) })
    }
    post("/api/v1/notification/read") { request ->
        val me = callerId(request) ?: return@post unauthorized()
        val ids = request.json.asJsonObject.getAsJsonArray("notificationsIds")?.map { it.asString }.orEmpty()
        val mine = ids.mapNotNull { notifications[it] }.filter { it.string("recipientId") == me }
        if (mine.isEmpty()) return@post failure(404, "Notification not found")
        mine.forEach {
            it.addProperty("isRead", true)
            it.addProperty("updatedAt", now())
        }
        ApiResponse.ok(JsonObject().apply { addProperty("message", "Notifications read: ${mine.size}") })
    }
}

// ---- profile editing and avatars --------------------------------------------------------------------------------

private val editableFields = listOf("firstName", "lastName", "city", "district", "address", "gender", "socialLinks", "birthday")

private fun BackendStandIn.serveProfileEditing() {
    val passwords = store.table<String>("passwords")
    for (role in listOf("customer", "specialist")) {
        put("/api/v1/$role") { request ->
            val me = callerId(request) ?: return@put unauthorized()
            val user = storedUser(me) ?: return@put failure(404, "User not found")
            if (user.string("role")?.lowercase() != role) return@put failure(403, "Not a $role")
            val body = request.json.asJsonObject
            val newPassword = body.string("newPassword")
            if (newPassword != null) {
                if (passwords[me] != body.string("oldPassword")) return@put failure(400, "Wrong old password")
            }
            if (body.string("firstName")?.isBlank() == true) return@put failure(400, "First name is required")
            synchronized(user) {
                editableFields.forEach { name -> body.get(name)?.takeUnless(JsonElement::isJsonNull)?.let { user.add(name, it) } }
                if (newPassword != null) passwords[me] = newPassword
            }
            ApiResponse.ok(user)
        }
    }
    post("/api/v1/user/avatar") { request ->
        val me = callerId(request) ?: return@post unauthorized()
        val user = storedUser(me) ?: return@post failure(404, "User not found")
        val parts = multipartParts(request)
        val file = parts["avatar"]
        val url = parts["avatarUrl"]
        when {
            file != null && file.isNotEmpty() -> {
                store.table<Int>("avatarFiles")[me] = file.length
                user.addProperty("avatar", "$apiBaseUrl/uploads/avatars/$me-${store.nextId()}.jpg")
            }
            url != null -> if (url.isBlank()) user.remove("avatar") else user.addProperty("avatar", url)
            else -> return@post failure(400, "No avatar given")
        }
        ApiResponse.ok(JsonObject().apply { addProperty("avatar", user.string("avatar")) })
    }
    get("/api/v1/static-paths") {
        val avatars = store.table<JsonObject>("staticPaths").getOrPut("avatars") {
            JsonObject().apply {
                add("female", JsonArray().apply { add("$apiBaseUrl/static/avatars/female-1.png"); add("$apiBaseUrl/static/avatars/female-2.png") })
                add("male", JsonArray().apply { add("$apiBaseUrl/static/avatars/male-1.png"); add("$apiBaseUrl/static/avatars/male-2.png") })
            }
        }
        ApiResponse.ok(JsonObject().apply { add("assets", JsonObject().apply { add("default_avatars", avatars) }) })
    }
}

/** The named parts of a multipart/form-data body, each as text (a file part's bytes as read from the body text). */
internal fun multipartParts(request: ApiRequest): Map<String, String> {
    val boundary = request.header("Content-Type")?.substringAfter("boundary=", "")?.trim('"')?.takeIf { it.isNotEmpty() }
        ?: return emptyMap()
    return request.bodyText.split("--$boundary").mapNotNull { part ->
        val headerEnd = part.indexOf("\r\n\r\n").takeIf { it >= 0 } ?: return@mapNotNull null
        val headers = part.substring(0, headerEnd)
        val name = Regex("name=\"?([^\";\r\n]+)\"?").find(headers)?.groupValues?.get(1) ?: return@mapNotNull null
        name to part.substring(headerEnd + 4).removeSuffix("\r\n")
    }.toMap()
}

// ---- FAQ --------------------------------------------------------------------------------------------------------

/** Stores a question and its answer (the same text for every language); returns its id. */
fun BackendStandIn.addFaq(question: String, answer: String): String {
    val id = "faq${store.nextId()}"
    fun translations(text: String) = JsonObject().apply { addProperty("en", text); addProperty("ru", text); addProperty("tr", text) }
    store.table<JsonObject>("faq")[id] = JsonObject().apply {
        addProperty("_id", id)
        add("titleTranslations", translations(question))
        add("descriptionTranslations", translations(answer))
    }
    return id
}

private fun BackendStandIn.serveFaq() {
    val faq = store.table<JsonObject>("faq")
    get("/api/v1/faq") {
        ApiResponse.ok(JsonObject().apply {
            add("items", JsonArray().apply { faq.values.sortedBy { it.string("_id")!!.removePrefix("faq").toLong() }.forEach { add(it) } })
        })
    }
    get("/api/v1/faq/{id}") { request ->
        faq[request.pathParam("id")]?.let { ApiResponse.ok(it) } ?: failure(404, "FAQ not found")
    }
}

// ---- task feedback ----------------------------------------------------------------------------------------------

private fun BackendStandIn.serveFeedback() {
    val feedback = store.table<JsonObject>("feedback")
    post("/api/v1/feedback/task/{taskId}") { request ->
        val me = callerId(request) ?: return@post unauthorized()
        val reporter = storedUser(me) ?: return@post failure(404, "User not found")
        val body = request.json.asJsonObject
        val assessment = body.get("assessment")?.takeUnless(JsonElement::isJsonNull)?.asInt
        if (assessment == null || assessment !in 1..5) return@post failure(400, "Assessment must be from 1 to 5")
        val taskId = request.pathParam("taskId")
        if (feedback.values.any { it.string("task") == taskId && it.getAsJsonObject("reporter")?.string("_id") == me }) {
            return@post failure(409, "Feedback already left")
        }
        val id = "feedback${store.nextId()}"
        val created = now()
        val entry = JsonObject().apply {
            addProperty("_id", id)
            addProperty("task", taskId)
            add("reporter", JsonObject().apply {
                listOf("_id", "firstName", "lastName", "city", "birthday", "avatar").forEach { reporter.get(it)?.let { v -> add(it, v) } }
            })
            addProperty("assessment", assessment)
            addProperty("text", body.string("text") ?: "")
            addProperty("createdAt", created)
            addProperty("updatedAt", created)
        }
        feedback[id] = entry
        ApiResponse.ok(entry)
    }
}
