package app.session2

import com.google.gson.annotations.SerializedName

/**
 * модель данных, описывающая токен
 * @param token сам токен
 */
data class UserTokenModel(
        @SerializedName("token")
        val token: String
)
