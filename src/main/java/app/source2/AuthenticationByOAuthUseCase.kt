/*
 * Suspending contract that exchanges OAuth tokens for an OAuth response wrapped in Result2.
 */
package app.source2

import app.result2.Result2
import auth.OAuthResponseEntity
import auth.OAuthTokensEntity

interface AuthenticationByOAuthUseCase {
    suspend fun authenticateByOAuth(tokens: OAuthTokensEntity): Result2<OAuthResponseEntity>
}
