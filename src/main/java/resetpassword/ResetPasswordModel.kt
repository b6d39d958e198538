package resetpassword

import com.google.gson.annotations.SerializedName as b_2

/**
 * Request body for a password reset; the serialized names come from the b_2 annotations, not the
 * property names.
 */
data class ResetPasswordModel(
  /**
   * The Token.
   */
  @b_2("token") val token: String,
  /**
   * The Password.
   */
  @b_2("password") val password: String,
  /**
   * Device Id
   */
  @b_2("deviceId") val deviceId : String,
  /**
   * FCM Token
   */
  @b_2("fcmToken") val fcmToken : String,
)
