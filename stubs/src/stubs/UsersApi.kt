// Part of the test stand-in for the app's backend (not the real server): users, sign-in and sessions.
package stubs

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.util.UUID

/*
 * Tables in [BackendStandIn.store]:
 *  - "users":         user id -> the user JSON exactly as GET /api/v1/user/me answers it ("_id", "firstName", "email",
 *                     "phone" {number, isoCode, dialCode, flag}, "role" CUSTOMER|SPECIALIST, "isBanned", "isDeleted", ...)
 *  - "passwords":     user id -> password
 *  - "sessions":      access token -> user id
 *  - "refreshTokens": refresh token -> user id
 * A failed call answers {"errorMessage": "..."} (what the app's error mapper reads).
 */

/** The answer the app reads from a failed call. */
fun apiError(status: Int, message: String) = ApiResponse(status, JsonObject().apply { addProperty("errorMessage", message) })

/**
 * GET user/me's 401 carries the bearer challenge (RFC 6750) a JWT backend sends with it: the app's Auth feature refreshes
 * the session only on a 401 that names its scheme (a client first used as guest keeps the empty token it loaded).
 */
private fun unauthorized() = ApiResponse(
    401,
    JsonObject().apply { addProperty("errorMessage", "Unauthorized") },
    mapOf("WWW-Authenticate" to "Bearer realm=\"api\", error=\"invalid_token\""),
)

/**
 * Registers the users and sessions routes (once per stand-in; [addUser] calls it too):
 * POST /api/v1/auth/login, POST /api/v1/auth/refresh-token, DELETE /api/v1/auth/logout, GET and DELETE /api/v1/user/me.
 */
fun BackendStandIn.serveUsers() {
    if (store.table<Boolean>("served").putIfAbsent("users", true) != null) return
    val users = store.table<JsonObject>("users")
    val passwords = store.table<String>("passwords")
    val refreshTokens = store.table<String>("refreshTokens")

    post("/api/v1/auth/login") { request ->
        val body = request.json.asJsonObject
        val email = body.text("email")
        val phone = body.text("phone")
        val user = when {
            !email.isNullOrBlank() -> findUserByEmail(email)
            !phone.isNullOrBlank() -> users.values.firstOrNull { phone.endsWith(it.getAsJsonObject("phone")?.text("number") ?: "\u0000") }
            else -> null
        } ?: return@post apiError(404, "User not found")
        val id = user.text("_id")!!
        when {
            passwords[id] != body.text("password") -> apiError(400, "Wrong password")
            user.flag("isBanned") -> apiError(403, "User is banned")
            user.flag("isDeleted") -> apiError(410, "User is deleted")
            else -> ApiResponse.ok(startSession(id))
        }
    }
    post("/api/v1/auth/refresh-token") { request ->
        val id = refreshTokens.remove(request.json.asJsonObject.text("token") ?: "")
            ?: return@post apiError(401, "Invalid refresh token")
        ApiResponse.ok(startSession(id))
    }
    delete("/api/v1/auth/logout") { request ->
        // Ends the session whose token the request carries (the app may send none: then there is nothing to end).
        request.bearerToken?.let { store.table<String>("sessions").remove(it) }
        ApiResponse.ok(JsonObject().apply { addProperty("message", "Logged out") })
    }
    get("/api/v1/user/me") { request ->
        val user = signedInUser(request) ?: return@get unauthorized()
        ApiResponse.ok(user)
    }
    delete("/api/v1/user/me") { request ->
        val user = signedInUser(request) ?: return@delete apiError(401, "Unauthorized")
        user.addProperty("isDeleted", true)
        ApiResponse.ok(JsonObject().apply { addProperty("message", "User deleted") })
    }
}

/**
 * Stores a user as a real backend's database would hold one and signs them in: returns an access token (whose
 * refresh token is "refresh-<token>", as AppTest.storeSession stores it). Pass it on: `storeSession(role, token)`.
 * [role] is CUSTOMER or SPECIALIST (case-insensitive, so UserRoleEntity.Customer.name works too).
 */
fun BackendStandIn.addUser(
    role: String = "CUSTOMER",
    firstName: String = "Anna",
    lastName: String = "Smith",
    email: String? = null,
    password: String = "Secret123!",
    phone: String = "5321234567",
    isBanned: Boolean = false,
    isDeleted: Boolean = false,
): String {
    val user = JsonObject().apply {
        addProperty("role", role.uppercase())
        addProperty("firstName", firstName)
        addProperty("lastName", lastName)
        addProperty("email", email)
        add("phone", JsonObject().apply {
            addProperty("number", phone)
            addProperty("isoCode", "TR")
            addProperty("dialCode", "+90")
        })
        addProperty("gender", "FEMALE")
        addProperty("city", "Istanbul")
        addProperty("isBanned", isBanned)
        addProperty("isDeleted", isDeleted)
    }
    val id = createUser(user, password)
    if (email == null) user.addProperty("email", "$id@example.com")
    val token = "token-$id-${UUID.randomUUID()}"
    store.table<String>("sessions")[token] = id
    store.table<String>("refreshTokens")["refresh-$token"] = id
    return token
}

/** Stores [user] (user/me JSON without "_id") with [password]; returns the new id (also set as "_id"). */
fun BackendStandIn.createUser(user: JsonObject, password: String): String {
    serveUsers()
    val id = "user${store.nextId()}"
    user.addProperty("_id", id)
    user.takeIf { !it.has("isBanned") }?.addProperty("isBanned", false)
    user.takeIf { !it.has("isDeleted") }?.addProperty("isDeleted", false)
    store.table<JsonObject>("users")[id] = user
    store.table<String>("passwords")[id] = password
    return id
}

/** A new session of user [userId], in the shape sign-in / sign-up / refresh answer. */
fun BackendStandIn.startSession(userId: String): JsonObject {
    val token = "token-$userId-${UUID.randomUUID()}"
    val refreshToken = "refresh-$token"
    store.table<String>("sessions")[token] = userId
    store.table<String>("refreshTokens")[refreshToken] = userId
    return JsonObject().apply {
        addProperty("token", token)
        addProperty("refreshToken", refreshToken)
        addProperty("expiration_date", "2099-01-01T00:00:00.000Z")
        addProperty("role", store.table<JsonObject>("users")[userId]?.text("role"))
    }
}

/** The id of the user whose access token the request carries (Authorization: Bearer ...), or null. */
fun BackendStandIn.signedInUserId(request: ApiRequest): String? =
    request.bearerToken?.let { store.table<String>("sessions")[it] }

/** The stored user JSON of the request's bearer token, or null. */
fun BackendStandIn.signedInUser(request: ApiRequest): JsonObject? =
    signedInUserId(request)?.let { store.table<JsonObject>("users")[it] }

/** The user with this e-mail (case-insensitive), or null. */
fun BackendStandIn.findUserByEmail(email: String): JsonObject? =
    store.table<JsonObject>("users").values.firstOrNull { it.text("email").equals(email.trim(), ignoreCase = true) }

/** The stored user [id] (user/me JSON), or null. */
fun BackendStandIn.user(id: String): JsonObject? = store.table<JsonObject>("users")[id]

internal fun JsonObject.text(name: String): String? = get(name)?.takeUnless(JsonElement::isJsonNull)?.asString

internal fun JsonObject.flag(name: String): Boolean = get(name)?.takeUnless(JsonElement::isJsonNull)?.asBoolean ?: false
