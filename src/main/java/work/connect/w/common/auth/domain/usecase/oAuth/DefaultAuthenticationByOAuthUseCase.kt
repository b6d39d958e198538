/*
 * Authenticates with OAuth tokens through the repository and reports the outcome as a Result2
 * instead of letting an exception escape to the caller.
 */
package work.connect.w.common.auth.domain.usecase.oAuth

import auth.OAuthResponseEntity
import auth.OAuthTokensEntity
import repository.AuthenticationByOAuthRepository
import app.source2.AuthenticationByOAuthUseCase
import app.result2.Result2
import logging.ErrorLogger

class DefaultAuthenticationByOAuthUseCase(
    private val authenticationByOAuthRepository: AuthenticationByOAuthRepository,
) : AuthenticationByOAuthUseCase {
    override suspend fun authenticateByOAuth(tokens: OAuthTokensEntity): Result2<OAuthResponseEntity> {
        // Any throwable from the repository call is caught here; on failure, the return value of
        // ErrorLogger.error is what the caller receives.
        return runCatching {
            authenticationByOAuthRepository.authenticateByOAuth(tokens)
        }.fold(
            onSuccess = { Result2.Success(it) },
            onFailure = { throwable ->
                ErrorLogger.error(System.out, "Error in foldResult:\n", throwable, throwable)
            },
        )
    }
}
