/*
 * Wraps one token string, bound by Gson to the JSON field "token".
 */
package auth.token

import com.google.gson.annotations.SerializedName as JsonField

data class TokenModel(
    @JsonField("token") val token: String
)
