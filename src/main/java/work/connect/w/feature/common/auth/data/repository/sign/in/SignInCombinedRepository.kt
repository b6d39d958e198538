/*
 * Wraps another SignInRepository so that each successful sign-in is also saved to
 * UserSessionStorage, and rejects sessions whose role is Guest.
 */
package work.connect.w.feature.common.auth.data.repository.sign.`in`

import app.entity.UserSessionEntity
import session.UserSessionStorage
import auth.repository.SignInRepository
import auth.signin.SignInEntity
import work.connect.w.core.common_enum.domain.user.UserRoleEntity

class SignInCombinedRepository(
    private val signInRepository: SignInRepository,
    private val userSessionStorage: UserSessionStorage
) : SignInRepository {

    override suspend fun signIn(entity: SignInEntity): UserSessionEntity {
        val session = signInRepository.signIn(entity)
        // The session is stored before the role check, so a Guest session is still saved even
        // though signIn then throws.
        userSessionStorage.setUserSession(session)
        return if (session.role != UserRoleEntity.Guest) {
            session
        } else {
            throw Exception("User role can't be recognized")
        }
    }
}
