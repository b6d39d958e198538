package auth.token

import json.JsonField

/**
 * Token read from the "token" JSON field.
 */
data class TokenModel(
    @JsonField("token") val token: String
)
