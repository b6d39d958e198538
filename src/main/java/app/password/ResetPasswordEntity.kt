/*
 * Groups the token, password, deviceId and fcmToken used to reset a password.
 */
package app.password

data class ResetPasswordEntity(
    val token: String,
    val password: String,
    val deviceId: String,
    val fcmToken: String
)
