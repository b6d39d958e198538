/*
 * Declares one suspending call taking OAuthTokensEntity and returning an
 * OAuthRestoreAccountResponseEntity.
 */
package repository

import auth.OAuthTokensEntity
import app.auth.OAuthRestoreAccountResponseEntity

interface RestoreAccountByOAuthRepository {
    suspend fun restoreOAuthAccount(tokens: OAuthTokensEntity): OAuthRestoreAccountResponseEntity
}
