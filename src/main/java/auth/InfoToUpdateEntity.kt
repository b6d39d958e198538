/*
 * Carries the city string that OAuthResponseEntity returns as its needUpdateInfo.
 */
package auth

data class InfoToUpdateEntity(
    val city: String,
)
