/*
 * Converts an account-restore body entity with the injected mapper, posts it to the
 * restore-account endpoint and returns a response entity carrying the server's message.
 */
package work.connect.w.feature.common.auth.data.repository.restore_account

import app.auth.RestoreAccountBodyEntity
import app.auth.RestoreAccountResponseEntity
import app.user.mapping2.ContactMapper
import app.auth3.RestoreAccountResponseModel
import io.ktor.client.HttpClient
import io.ktor.client.request.post
import repository.RestoreAccountRepository

class DefaultRestoreAccountRepository(
        val httpClient: HttpClient,
        val restoreAccountBodyModelMapper: ContactMapper
) : RestoreAccountRepository {
    /**
     * The return type is inferred as RestoreAccountResponseEntity, and a null message in the reply
     * becomes an empty string.
     */
    override suspend fun restoreAccount(item: RestoreAccountBodyEntity) =
            httpClient
                    .post<RestoreAccountResponseModel>(urlString = "/auth/restore-account") {
                        // The mapper turns the entity into the body the client serializes.
                        body = restoreAccountBodyModelMapper.convert(item)
                    }
                    .run { RestoreAccountResponseEntity(message = message.orEmpty()) }
}
