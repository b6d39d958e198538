/*
 * Restores an account from OAuth tokens and returns the restore response or failure wrapped in
 * Result2.
 */
package restoreaccount

import app.auth.OAuthRestoreAccountResponseEntity
import app.result2.Result2
import auth.OAuthTokensEntity

interface RestoreAccountByOAuthUseCase {
    suspend fun restoreOAuthAccount(token: OAuthTokensEntity): Result2<OAuthRestoreAccountResponseEntity>
}
