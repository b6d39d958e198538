/*
 * Restores an account through OAuth with a single POST to the restore-by-oauth endpoint. The body
 * is built from the tokens by oAuthTokensModelMapper.toUserInfo. The response model is turned into
 * an OAuthRestoreAccountResponseEntity with oAuthRestoreAccountResponseModelMapper through
 * mapWith.
 */
package work.connect.w.feature.common.auth.data.repository.restore_account

import app.auth.OAuthRestoreAccountResponseEntity
import app.auth3.OAuthRestoreAccountResponseModel
import app.user.map.ContactInfoMapper
import app.user.mapping2.UserProfileMapper
import auth.OAuthTokensEntity
import mapping.mapWith
import repository.RestoreAccountByOAuthRepository
import io.ktor.client.HttpClient
import io.ktor.client.request.post
import io.ktor.client.request.url

class DefaultRestoreAccountByOAuthRepository(
    private val ktorClient: HttpClient,
    private val oAuthRestoreAccountResponseModelMapper: UserProfileMapper,
    private val oAuthTokensModelMapper: ContactInfoMapper,
): RestoreAccountByOAuthRepository {

    override suspend fun restoreOAuthAccount(tokens: OAuthTokensEntity): OAuthRestoreAccountResponseEntity {
        // This method only sends the request and maps the reply; it stores no session itself.
        return ktorClient.post<OAuthRestoreAccountResponseModel>{
            url("/auth/restore-by-oauth")
            body = oAuthTokensModelMapper.toUserInfo(tokens)
        }.mapWith(oAuthRestoreAccountResponseModelMapper)
    }
}
