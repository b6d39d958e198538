/*
 * Suspending contract that turns a code string into an access token wrapped in Result2.
 */
package app.source2

import app.result2.Result2
import auth.AccessTokenEntity

interface GetOauthTokensUseCase {
    suspend fun getOAuthToken(code: String): Result2<AccessTokenEntity>
}
