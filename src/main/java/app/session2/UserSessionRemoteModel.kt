/*
 * Describes the session payload for both Gson and kotlinx.serialization, with every field nullable
 * and null by default.
 */
package app.session2

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import work.connect.w.common_enum.data.role.UserRoleModel

/**
 * Only expirationDate needs SerialName, because its property name differs from its key.
 */
@Serializable
data class UserSessionRemoteModel(
        @SerializedName("token")
        val token: String? = null,
        @SerializedName("refreshToken")
        val refreshToken: String? = null,
        @SerialName("expiration_date")
        @SerializedName("expiration_date")
        val expirationDate: String? = null,
        @SerializedName("role")
        val role: UserRoleModel? = null
)
