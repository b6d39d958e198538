// Part of the test stand-in for the app's backend (not the real server): sign-up, verification codes, password recovery.
package stubs

import com.google.gson.JsonObject
import java.util.Base64

/*
 * Tables in [BackendStandIn.store] (besides UsersApi's):
 *  - "otpCodes":     phone (dial code + number) -> the code sent by SMS (the answer's "test" field carries it, as on a
 *                    test backend)
 *  - "verifiedPhones": phone -> role the phone was verified for
 *  - "outbox":       e-mail address -> the last link the backend mailed there (verification / password reset)
 *  - "emailTokens":  token -> e-mail address (sign-up e-mail confirmation, password reset)
 */

/**
 * POST /api/v1/auth/phone-verify {phone, userRole} -> {"test": code}; POST /api/v1/auth/check-phone-code {code, phone};
 * POST /api/v1/verifications/verify-email {email, userRole} (mails a link with a JWT carrying "email");
 * POST /api/v1/auth/check-email-code {token}; POST /api/v1/auth/registration/customer|specialist (SignUpRequest ->
 * a new user, answered with a session); POST /api/v1/auth/forgot-password {email} (mails a reset link);
 * POST /api/v1/auth/reset-password {token, password, deviceId, fcmToken} -> a session.
 */
fun BackendStandIn.serveSignUp() {
    serveUsers()
    if (store.table<Boolean>("served").putIfAbsent("signUp", true) != null) return
    val users = store.table<JsonObject>("users")
    val otpCodes = store.table<String>("otpCodes")
    val verifiedPhones = store.table<String>("verifiedPhones")
    val outbox = store.table<String>("outbox")
    val emailTokens = store.table<String>("emailTokens")

    fun phoneTaken(phone: String) = users.values.any { user ->
        user.getAsJsonObject("phone")?.let { (it.text("dialCode") ?: "") + (it.text("number") ?: "") } == phone
    }

    post("/api/v1/auth/phone-verify") { request ->
        val body = request.json.asJsonObject
        val phone = body.text("phone").orEmpty()
        if (phone.length < 8) return@post apiError(400, "Invalid phone number")
        if (phoneTaken(phone)) return@post apiError(409, "Phone number is already registered")
        val code = (100000 + store.nextId() * 7919 % 900000).toString()
        otpCodes[phone] = code
        verifiedPhones.remove(phone)
        ApiResponse.ok(JsonObject().apply { addProperty("test", code) })
    }
    post("/api/v1/auth/check-phone-code") { request ->
        val body = request.json.asJsonObject
        val phone = body.text("phone").orEmpty()
        if (otpCodes[phone] == null || otpCodes[phone] != body.text("code")) return@post apiError(400, "Wrong code")
        otpCodes.remove(phone)
        verifiedPhones[phone] = "verified"
        ApiResponse.ok(JsonObject().apply { addProperty("message", "Phone verified") })
    }
    post("/api/v1/verifications/verify-email") { request ->
        val body = request.json.asJsonObject
        val email = body.text("email").orEmpty()
        if (findUserByEmail(email) != null) return@post apiError(409, "Email is already registered")
        val token = emailToken(email)
        emailTokens[token] = email
        outbox[email] = "https://$deepLinkHost/check-email-code/$token"
        ApiResponse.ok(JsonObject().apply { addProperty("message", "Verification email sent") })
    }
    post("/api/v1/auth/check-email-code") { request ->
        if (emailTokens[request.json.asJsonObject.text("token").orEmpty()] == null) return@post apiError(400, "Invalid token")
        ApiResponse.ok(JsonObject().apply { addProperty("message", "Email verified") })
    }
    for (role in listOf("customer", "specialist")) {
        post("/api/v1/auth/registration/$role") { request ->
            val body = request.json.asJsonObject
            val email = body.text("email")
            val password = body.text("createPassword").orEmpty()
            when {
                password != body.text("confirmPassword") -> return@post apiError(400, "Passwords do not match")
                email != null && findUserByEmail(email) != null -> return@post apiError(409, "Email is already registered")
            }
            val user = JsonObject()
            for (key in listOf("firstName", "lastName", "address", "email", "city", "district", "birthday", "gender")) {
                body.get(key)?.let { user.add(key, it) }
            }
            user.add("phone", body.getAsJsonObject("phone") ?: JsonObject())
            user.addProperty("role", role.uppercase())
            val id = createUser(user, password)
            ApiResponse.ok(startSession(id))
        }
    }
    post("/api/v1/auth/forgot-password") { request ->
        val email = request.json.asJsonObject.text("email").orEmpty()
        findUserByEmail(email) ?: return@post apiError(404, "User not found")
        val token = emailToken(email)
        emailTokens[token] = email
        outbox[email] = "https://$deepLinkHost/reset-password/$token"
        ApiResponse.ok(JsonObject().apply { addProperty("message", "Password reset email sent") })
    }
    post("/api/v1/auth/reset-password") { request ->
        val body = request.json.asJsonObject
        val email = emailTokens.remove(body.text("token").orEmpty()) ?: return@post apiError(400, "Invalid token")
        val user = findUserByEmail(email) ?: return@post apiError(404, "User not found")
        val id = user.text("_id")!!
        store.table<String>("passwords")[id] = body.text("password").orEmpty()
        ApiResponse.ok(startSession(id))
    }
}

/** The last link the backend mailed to [email], or null. */
fun BackendStandIn.lastMailTo(email: String): String? = store.table<String>("outbox")[email]

/** A JWT (unsigned) whose "email" claim is [email], unique per call. */
private fun BackendStandIn.emailToken(email: String): String {
    val encoder = Base64.getUrlEncoder().withoutPadding()
    val header = encoder.encodeToString("""{"alg":"none","typ":"JWT"}""".toByteArray())
    val claims = JsonObject().apply {
        addProperty("email", email)
        addProperty("jti", store.nextId().toString())
    }
    return "$header.${encoder.encodeToString(claims.toString().toByteArray())}.sig"
}
