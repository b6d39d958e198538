/*
 * Holds refresh session fields as nullable strings that default to null when absent.
 */
package app.session2

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * kotlinx uses the property name expiration_date, which matches the key Gson reads.
 */
@Serializable
data class UserSessionRefreshModel(
    @SerializedName("token") val token: String? = null,
    @SerializedName("refreshToken") val refreshToken: String? = null,
    @SerializedName("expiration_date") val expiration_date: String? = null,
    @SerializedName("role") val role: String? = null
)
