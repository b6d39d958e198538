/*
 * Bundles the device id and fcmToken with nullable Google and Facebook tokens.
 */
package auth2

data class OAuthTokens(
    val deviceId: String,
    val fcmToken: String,
    val googleToken: String?,
    val facebookToken: String?
)
