/*
 * Holds a single access token string as one immutable value.
 */
package auth

data class AccessTokenEntity(
    val accessToken: String,
)
