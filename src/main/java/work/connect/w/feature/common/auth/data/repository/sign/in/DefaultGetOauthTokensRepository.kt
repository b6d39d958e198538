/*
 * Exchanges a refresh token for a new access token by posting to the /oauth2/v4/token path, and
 * keeps only the access token from the reply.
 */
package work.connect.w.feature.common.auth.data.repository.sign.`in`

import auth.AccessTokenEntity
import io.ktor.client.HttpClient
import io.ktor.client.request.post
import oauth.AccessTokenModel
import oauth.OAuthTokensModel
import repository.GetOauthTokensRepository

internal class DefaultGetOauthTokensRepository(
    private val ktorClient: HttpClient,
) : GetOauthTokensRepository {

    override suspend fun getOAuthToken(refreshToken: String): AccessTokenEntity {
        // Starts from a default model and replaces only refreshToken, so every other field keeps
        // its default value.
        val oAuthTokensModelBody = OAuthTokensModel().copy(refreshToken = refreshToken)

        val accessTokenModel: AccessTokenModel = ktorClient.post(
            path = "/oauth2/v4/token",
            body = oAuthTokensModelBody,
        )

        // Every other field of the response model is dropped.
        return AccessTokenEntity(
            accessToken = accessTokenModel.accessToken
        )
    }
}
