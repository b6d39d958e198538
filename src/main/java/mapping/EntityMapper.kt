/*
 * Declares one suspending call that turns a reset-password entity into a user session.
 */
package mapping

import app.entity.UserSessionEntity
import app.password.ResetPasswordEntity

interface EntityMapper {
    suspend fun resetPassword(entity: ResetPasswordEntity): UserSessionEntity
}
