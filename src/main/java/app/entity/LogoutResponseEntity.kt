/*
 * Carries the message text returned in response to a logout.
 */
package app.entity

data class LogoutResponseEntity(
    val message: String
)
