package oauth

import com.google.gson.annotations.SerializedName

/**
 * Body of the request that exchanges the Google server auth code for an access token; the
 * client id is the one the sign-in options request the code for.
 */
data class OAuthTokensModel(
    @SerializedName("client_id") val clientId: String = "YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com",
    @SerializedName("code") val refreshToken: String = "",
    @SerializedName("grant_type") val grantType: String = "authorization_code",
)
