/*
 * Declares one suspending call turning a refresh token string into an AccessTokenEntity.
 */
package repository

import auth.AccessTokenEntity

interface GetOauthTokensRepository {
    suspend fun getOAuthToken(refreshToken: String): AccessTokenEntity
}
