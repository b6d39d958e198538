/*
 * Suspending remote call that takes OAuth tokens and returns an OAuth restore-account response in
 * Result2.
 */
package support.remote

import app.auth.OAuthRestoreAccountResponseEntity
import app.result2.Result2
import auth.OAuthTokensEntity

interface MessageRemoteSource {
    suspend fun fetchMessages(params: OAuthTokensEntity): Result2<OAuthRestoreAccountResponseEntity>
}
