/*
 * Wraps another reset-password implementation: it delegates the reset, then saves the returned
 * session in session storage before handing it back.
 */
package work.connect.w.feature.common.auth.password.recovery.data.usecase.password

import app.entity.UserSessionEntity
import mapping.EntityMapper
import app.password.ResetPasswordEntity
import session.UserSessionStorage

class CombinedResetPasswordRepository(
    private val repository: EntityMapper,//resetPasswordEntity->UserSessionEntity
    private val userSessionStorage: UserSessionStorage
) : EntityMapper {
    override suspend fun resetPassword(entity: ResetPasswordEntity): UserSessionEntity {
        val session = repository.resetPassword(entity)
        // The session is stored before it is returned, and if the delegate throws, nothing is
        // stored.
        userSessionStorage.setUserSession(session)
        return  session
    }
}
