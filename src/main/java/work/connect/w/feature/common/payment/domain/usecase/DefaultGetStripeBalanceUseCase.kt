/*
 * Supplies the Stripe balance as onboarding info by reading it from the repository.
 */
package work.connect.w.feature.common.payment.domain.usecase

import app.payment.model.BalanceEntity
import app.result2.Result2
import app.result2.foldResult
import onboarding.OnboardingInfoSource
import work.connect.w.feature.common.payment.domain.repository.GetStripeBalanceRepository

class DefaultGetStripeBalanceUseCase(
    private val getStripeBalanceRepository: GetStripeBalanceRepository
) : OnboardingInfoSource {

    override suspend fun fetchInfo(): Result2<BalanceEntity> {
        // Repository failures are caught and become a Result2 through foldResult instead of being
        // thrown.
        return runCatching {
            getStripeBalanceRepository.getBalance()
        }.foldResult()
    }
}
