package oauth

import com.google.gson.annotations.SerializedName

/**
 * Reply of Google's token endpoint.
 */
data class AccessTokenModel(
    @SerializedName("access_token") val accessToken: String = "",
)
