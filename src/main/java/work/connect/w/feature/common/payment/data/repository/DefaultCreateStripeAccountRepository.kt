/*
 * Starts Stripe account onboarding by posting a fixed return URL to the backend. It copies only
 * the returned onboarding link into a domain entity for the caller to open.
 */
package work.connect.w.feature.common.payment.data.repository

import app.payment.model.CreateStripeAccountEntity
import io.ktor.client.HttpClient
import io.ktor.client.request.post
import work.connect.w.feature.common.payment.domain.repository.CreateStripeAccountRepository
import app.payment.CreateStripeAccountBody
import app.payment.CreateStripeAccountModel

internal class DefaultCreateStripeAccountRepository(
    private val ktorClient: HttpClient
) : CreateStripeAccountRepository {
    override suspend fun createStripeAccount(): CreateStripeAccountEntity {
        val createStripeAccountModel = ktorClient.post<CreateStripeAccountModel>(path = "/payments/account") {
            // The return URL is a constant, so every call sends the same body.
            body = CreateStripeAccountBody("https://frontend-dev.example/balance-after-creating")
        }

        // Only onboardingUrl passes from the response into the entity.
        return CreateStripeAccountEntity(onboardingUrl = createStripeAccountModel.onboardingUrl)
    }
}
