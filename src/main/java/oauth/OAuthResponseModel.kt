package oauth

import com.google.gson.annotations.SerializedName
import work.connect.w.common_enum.data.role.UserRoleModel
import work.connect.w.feature.common.auth.data.model.oAuth.UserStateModel

/**
 * Reply of the OAuth sign-in: the session, the user's role, its registration step and what it
 * still has to fill in.
 */
data class OAuthResponseModel(
    @SerializedName("token") val token: String? = null,
    @SerializedName("refreshToken") val refreshToken: String? = null,
    @SerializedName("expiration_date") val expirationDate: String? = null,
    @SerializedName("role") val role: UserRoleModel? = null,
    @SerializedName("state") val state: UserStateModel? = null,
    @SerializedName("info") val info: InfoToUpdateModel? = null,
)
