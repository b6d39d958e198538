package resetpassword

import com.google.gson.annotations.SerializedName as b_2
import work.connect.w.feature.common.auth.data.model.UserRoleRemoteModel

/**
 * Every field defaults to null, so a response missing any key still deserializes.
 */
data class ResetPasswordUserModel (
  /**
   * Token to authorize.
   */
  @b_2("token") val token: String? = null,
  /**
   * Representation that you can use to periodically get new tokens.
   */
  @b_2("refreshToken") val refreshToken: String? = null,
  /**
   * Expiration date.
   */
  @b_2("expiration_date") val expirationDate: String? = null,

  /**
   * Role of the user.
   */
  @b_2("role") val role: UserRoleRemoteModel? = null
        )
