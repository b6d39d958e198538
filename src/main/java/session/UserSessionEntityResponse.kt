/*
 * Carries an optional session together with a status code and an error message.
 */
package session

import app.entity.UserSessionEntity

data class UserSessionEntityResponse(
    val session: UserSessionEntity? = null,
    val statusCode: Int,
    val errorMessage: String = "",
)
