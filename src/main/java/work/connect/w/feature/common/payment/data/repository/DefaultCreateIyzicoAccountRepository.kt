package work.connect.w.feature.common.payment.data.repository

import app.payment.model.CreateIyzicoAccountEntity
import io.ktor.client.HttpClient
import io.ktor.client.request.post
import mapper.CreateIyzicoAccountEntityMapper
import mapping.mapBy
import repository.CreateIyzicoAccountRepository
import user.CurrentUserInfoRepository
import work.connect.w.feature.common.payment.data.model.CreateStripeAccountModel

internal class DefaultCreateIyzicoAccountRepository(
    private val ktorClient: HttpClient,
    private val createIyzicoAccountEntityMapper: CreateIyzicoAccountEntityMapper,
    private val currentUserInfoRepository: CurrentUserInfoRepository
) : CreateIyzicoAccountRepository {
    override suspend fun createIyzicoAccount(entity: CreateIyzicoAccountEntity) {
        // The response is read as CreateStripeAccountModel and then discarded; only a successful
        // call matters here.
        ktorClient.post<CreateStripeAccountModel>(path = "/payments/iyizico/account") {
            body = entity.mapBy(createIyzicoAccountEntityMapper)
        }
        // Runs only after the POST returns without throwing, so a failed creation leaves the
        // cached user info untouched.
        currentUserInfoRepository.fetchInfoFromBackend()
    }
}
