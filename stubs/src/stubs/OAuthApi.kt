// Part of the test stand-in for the app's backend (not the real server): sign-in with a Google or Facebook account.
package stubs

import com.google.gson.JsonObject

/*
 * Tables in [BackendStandIn.store]:
 *  - "oauthAccounts":      a token the provider's sign-in hands the app (Google's ID token, Facebook's access token) ->
 *                          the account's e-mail, as the provider tells a backend that checks the token
 *  - "googleAccessTokens": access token the token exchange gave -> the account's e-mail
 */

/**
 * POST /api/v1/oauth2/v4/token {client_id, code, grant_type} -> {access_token} (the exchange the app makes on its
 * backend's host for the ID token Google's sign-in returned); POST /api/v1/auth/oauth {deviceId, fcmToken, googleToken,
 * facebookToken} -> the session of the user with the account's e-mail, or {"role": "EMPTY"} when nobody has it yet.
 */
fun BackendStandIn.serveOAuth() {
    serveUsers()
    if (store.table<Boolean>("served").putIfAbsent("oauth", true) != null) return
    val accounts = store.table<String>("oauthAccounts")
    val googleAccessTokens = store.table<String>("googleAccessTokens")

    post("/api/v1/oauth2/v4/token") { request ->
        val email = accounts[request.json.asJsonObject.text("code").orEmpty()]
            ?: return@post ApiResponse.json(400, JsonObject().apply { addProperty("error", "invalid_grant") })
        val accessToken = "google-access-${store.nextId()}"
        googleAccessTokens[accessToken] = email
        ApiResponse.ok(JsonObject().apply { addProperty("access_token", accessToken) })
    }
    post("/api/v1/auth/oauth") { request ->
        val body = request.json.asJsonObject
        val email = body.text("googleToken")?.let { googleAccessTokens[it] }
            ?: body.text("facebookToken")?.let { accounts[it] }
            ?: return@post apiError(400, "Invalid OAuth token")
        val user = findUserByEmail(email) ?: return@post ApiResponse.ok(JsonObject().apply { addProperty("role", "EMPTY") })
        when {
            user.flag("isBanned") -> apiError(403, "User is banned")
            user.flag("isDeleted") -> apiError(410, "User is deleted")
            else -> ApiResponse.ok(startSession(user.text("_id")!!))
        }
    }
}

/** The provider (Google / Facebook) knows the account [email] by [token], the one its sign-in hands the app. */
fun BackendStandIn.addOAuthAccount(token: String, email: String) {
    store.table<String>("oauthAccounts")[token] = email
}
