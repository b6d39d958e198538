/*
 * Wraps another OAuth authentication repository so that a successful sign-in also saves a user
 * session. The wrapped call runs first. Its token, refresh token, expiration date and role are
 * copied into a session entity and stored, and then the same response is returned unchanged.
 */
package work.connect.w.feature.common.auth.data.repository.sign.`in`

import auth.OAuthResponseEntity
import auth.OAuthTokensEntity
import repository.AuthenticationByOAuthRepository
import session.UserSessionStorage
import app.entity.UserSessionEntity

internal class DefaultCombinedAuthenticationByOAuthRepository(
    private val repository: AuthenticationByOAuthRepository,
    private val userSessionStorage: UserSessionStorage,
) : AuthenticationByOAuthRepository {

    override suspend fun authenticateByOAuth(oAuthTokens: OAuthTokensEntity): OAuthResponseEntity {
        // If the wrapped call throws, no session is stored and the exception passes to the caller.
        val authenticateByOAuthResponse = repository.authenticateByOAuth(
            oAuthTokens = oAuthTokens,
        )
        // Persist the session obtained from the wrapped repository before returning it
        val userSessionEntity = UserSessionEntity(
            token = authenticateByOAuthResponse.token,
            refreshToken = authenticateByOAuthResponse.refreshToken,
            expirationDate = authenticateByOAuthResponse.expirationDate,
            role = authenticateByOAuthResponse.role,
        )
        // A failure while storing also fails this call, even though the wrapped repository has
        // already returned a response.
        userSessionStorage.setUserSession(userSession = userSessionEntity)
        return authenticateByOAuthResponse
    }
}
