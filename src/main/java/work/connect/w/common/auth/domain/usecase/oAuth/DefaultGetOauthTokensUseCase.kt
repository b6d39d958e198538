/*
 * Exchanges a code for an access token through the repository and wraps the token in
 * Result2.Success.
 */
package work.connect.w.common.auth.domain.usecase.oAuth

import auth.AccessTokenEntity
import repository.GetOauthTokensRepository
import app.source2.GetOauthTokensUseCase
import app.result2.Result2
import logging.ErrorLogger

class DefaultGetOauthTokensUseCase(
    private val getOauthTokensRepository: GetOauthTokensRepository,
) : GetOauthTokensUseCase {
    override suspend fun getOAuthToken(code: String): Result2<AccessTokenEntity> {
        // Exceptions from the repository are caught here and handed to ErrorLogger.error, whose
        // value is returned in their place.
        return runCatching {
            getOauthTokensRepository.getOAuthToken(code)
        }.fold(
            onSuccess = { Result2.Success(it) },
            onFailure = { throwable ->
                ErrorLogger.error(System.out, "Error in foldResult:\n", throwable, throwable)
            },
        )
    }
}
