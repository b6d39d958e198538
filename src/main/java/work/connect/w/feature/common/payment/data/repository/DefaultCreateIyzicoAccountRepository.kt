/*
 * Registers an Iyzico payment account by posting mapped entity data to the backend and then
 * calling the current user info repository. The request body comes from the injected mapper, and
 * the user info call runs only after the post completes.
 */
package work.connect.w.feature.common.payment.data.repository

import app.payment.model.CreateIyzicoAccountEntity
import io.ktor.client.HttpClient
import io.ktor.client.request.post
import app.payment.mapper2.BalanceAfterCreatingMapper
import mapping.mapBy
import work.connect.w.feature.common.payment.domain.repository.CreateIyzicoAccountRepository
import domain.CurrentUserInfoRepository
import app.payment.CreateStripeAccountModel

internal class DefaultCreateIyzicoAccountRepository(
    private val ktorClient: HttpClient,
    private val createIyzicoAccountEntityMapper: BalanceAfterCreatingMapper,
    private val currentUserInfoRepository: CurrentUserInfoRepository
) : CreateIyzicoAccountRepository {
    override suspend fun createIyzicoAccount(entity: CreateIyzicoAccountEntity) {
        // The response is decoded as CreateStripeAccountModel, but nothing from it is kept.
        ktorClient.post<CreateStripeAccountModel>(path = "/payments/iyizico/account") {
            // The mapper converts the domain entity into the request body.
            body = entity.mapBy(createIyzicoAccountEntityMapper)
        }
        // Because this call follows the post, a request that throws skips it.
        currentUserInfoRepository.getCurrentUserInfo()
    }
}
