/*
 * Declares one suspending call that takes OAuthTokensEntity and returns an OAuthResponseEntity.
 */
package repository

import auth.OAuthResponseEntity
import auth.OAuthTokensEntity

interface AuthenticationByOAuthRepository {
    suspend fun authenticateByOAuth(oAuthTokens: OAuthTokensEntity): OAuthResponseEntity
}
