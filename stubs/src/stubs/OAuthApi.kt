// Part of the test stand-in for the app's backend (not the real server): sign-in with a Google or Facebook account,
// and Facebook's Graph API "me" for the Facebook SDK.
package stubs

import com.google.gson.JsonObject

/*
 * Tables in [BackendStandIn.store]:
 *  - "oauthAccounts":      a token the provider's sign-in hands the app (Google's ID token, Facebook's access token) ->
 *                          the account's e-mail, as the provider tells a backend that checks the token
 *  - "googleAccessTokens": access token the token exchange gave -> the account's e-mail
 *  - "facebookProfiles":   e-mail -> the Facebook account's profile as the Graph API names its fields (id, first_name,
 *                          last_name, email)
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

/**
 * Facebook's Graph API as the Facebook SDK (16.3, API v16.0) calls it for the signed-in account: GET /v16.0/me
 * ?access_token=...&fields=a,b -> the requested fields of the token's account (Graph's OAuthException for an unknown
 * token). The SDK builds its Graph host as "graph." + FacebookSdk's domain, so a test points it here with
 * FacebookSdk.setFacebookDomain([facebookDomain]).
 */
fun BackendStandIn.serveFacebookGraph() {
    serveOAuth()
    if (store.table<Boolean>("served").putIfAbsent("facebookGraph", true) != null) return
    val accounts = store.table<String>("oauthAccounts")
    val profiles = store.table<JsonObject>("facebookProfiles")
    get("/v16.0/me") { request ->
        val profile = request.query("access_token")?.let { accounts[it] }?.let { profiles[it] }
            ?: return@get ApiResponse.json(400, JsonObject().apply {
                add("error", JsonObject().apply {
                    addProperty("message", "Invalid OAuth access token.")
                    addProperty("type", "OAuthException")
                    addProperty("code", 190)
                })
            })
        val fields = request.query("fields")?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() }
        val answer = JsonObject().apply { add("id", profile.get("id")) }
        // Without "fields", every stored profile field comes back here, while the Graph API then
        // answers only id and name. A requested field the profile lacks is skipped here, where the
        // Graph API answers an error.
        for ((key, value) in profile.entrySet()) if (fields == null || key in fields) answer.add(key, value)
        ApiResponse.ok(answer)
    }
}

/**
 * The Facebook domain that makes the SDK's Graph URL ("https://graph." + domain) reach this server: the "graph." part
 * lands in the URL's user-info, the host is the stand-in's.
 */
val BackendStandIn.facebookDomain: String get() = "stand-in@$apiHost"

/** Facebook knows the account [email] ([firstName] [lastName]) by the access token [token] its login hands the app. */
fun BackendStandIn.addFacebookAccount(token: String, email: String, firstName: String, lastName: String) {
    addOAuthAccount(token, email)
    store.table<JsonObject>("facebookProfiles")[email] = JsonObject().apply {
        addProperty("id", "fb${store.nextId()}")
        addProperty("first_name", firstName)
        addProperty("last_name", lastName)
        addProperty("email", email)
    }
}
