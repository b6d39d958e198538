package oauth

import com.google.gson.annotations.SerializedName

/**
 * Body of the OAuth sign-in and restore requests: the device and the Google or Facebook token.
 */
data class OAuthRequestModel(
    @SerializedName("deviceId") val deviceId: String? = null,
    @SerializedName("fcmToken") val fcmToken: String? = null,
    @SerializedName("googleToken") val googleToken: String? = null,
    @SerializedName("facebookToken") val facebookToken: String? = null,
)
