/*
 * Acts as an onboarding status source, but each fetchStatus call asks the repository to create a
 * Stripe account and returns that account entity.
 */
package work.connect.w.feature.common.payment.domain.usecase

import app.payment.model.CreateStripeAccountEntity
import app.result2.Result2
import app.result2.foldResult
import onboarding.OnboardingStatusSource
import work.connect.w.feature.common.payment.domain.repository.CreateStripeAccountRepository

class DefaultCreateStripeAccountUseCase(
    private val createStripeAccountRepository: CreateStripeAccountRepository
) : OnboardingStatusSource {

    override suspend fun fetchStatus(): Result2<CreateStripeAccountEntity> {
        // Exceptions from account creation are caught and converted into a Result2 rather than
        // thrown.
        return runCatching {
            createStripeAccountRepository.createStripeAccount()
        }.foldResult()
    }
}
