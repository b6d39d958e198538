/*
 * Holds sign-in input: optional email or phone, password, device id and FCM token.
 */
package auth.signin

data class SignInEntity(
    val email: String?, val phone: String?, val password: String,
    val deviceId: String,
    val fcmToken: String
)
