/*
 * Signs a user in with OAuth tokens. The token entity is converted into a request body and posted
 * to the /auth/oauth path. The typed response model is then mapped back into the domain entity
 * that callers get.
 */
package work.connect.w.feature.common.auth.data.repository.sign.`in`

import auth.OAuthResponseEntity
import auth.OAuthTokensEntity
import io.ktor.client.HttpClient
import io.ktor.client.request.post
import app.user.map.ContactInfoMapper
import app.user.map.UserProfileMapper
import mapping.mapWith
import oauth.OAuthResponseModel
import oauth.OAuthRequestModel
import repository.AuthenticationByOAuthRepository

internal class DefaultAuthenticationByOAuthRepository(
    private val ktorClient: HttpClient,
    private val oAuthTokensModelMapper: ContactInfoMapper,
    private val oAuthResponseModelMapper: UserProfileMapper,
) : AuthenticationByOAuthRepository {

    override suspend fun authenticateByOAuth(oAuthTokens: OAuthTokensEntity): OAuthResponseEntity {
        // toUserInfo turns the token entity into the body sent by the post call below.
        val oAuthTokensModelBody: OAuthRequestModel = oAuthTokensModelMapper.toUserInfo(item = oAuthTokens)
        val oAuthResponseModel: OAuthResponseModel = ktorClient.post(
            path = "/auth/oauth",
            body = oAuthTokensModelBody,
        )
        // mapWith applies the response mapper to the network model; errors from the post call are
        // not caught here and reach the caller.
        return oAuthResponseModel.mapWith(oAuthResponseModelMapper)
    }
}
