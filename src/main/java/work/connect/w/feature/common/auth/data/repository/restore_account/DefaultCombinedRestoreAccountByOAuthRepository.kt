/*
 * Decorates another RestoreAccountByOAuthRepository. It passes the OAuth tokens to the wrapped
 * repository and saves the token, refresh token, expiration date and role from the reply as the
 * user session. It then returns that same result unchanged.
 */
package work.connect.w.feature.common.auth.data.repository.restore_account

import app.auth.OAuthRestoreAccountResponseEntity
import app.entity.UserSessionEntity
import auth.OAuthTokensEntity
import repository.RestoreAccountByOAuthRepository
import session.UserSessionStorage

class DefaultCombinedRestoreAccountByOAuthRepository(
    private val userSessionStorage: UserSessionStorage,
    private val restoreAccountByOAuthRepository: RestoreAccountByOAuthRepository
): RestoreAccountByOAuthRepository {

    override suspend fun restoreOAuthAccount(tokens: OAuthTokensEntity): OAuthRestoreAccountResponseEntity {
        // If this call throws, the exception propagates and no session is stored.
        val result = restoreAccountByOAuthRepository.restoreOAuthAccount(tokens)
        // The session is saved before the return, so it is already set by the time the caller
        // receives the result.
        UserSessionEntity(
            token = result.token,
            refreshToken = result.refreshToken,
            expirationDate = result.expirationDate,
            role = result.role
        ).let { userSessionStorage.setUserSession(it) }

        return result
    }
}
