/*
 * Bundles deviceId and fcmToken with Google and Facebook tokens, which may each be null.
 */
package auth

data class OAuthTokensEntity(
    val deviceId: String,
    val fcmToken: String,
    val googleToken: String?,
    val facebookToken: String?,
)
