/*
 * Turns the repository's Stripe balance call into an onboarding step result, so callers of
 * fetchStep receive a Result2 rather than an exception.
 */
package work.connect.w.feature.common.payment.domain.usecase

import app.payment.model.SessionUrlEntity
import work.connect.w.feature.common.payment.domain.repository.UpdateStripeBalanceRepository
import onboarding.OnboardingStepSource
import app.result2.Result2
import app.result2.Result2.Failure
import app.result2.Result2.Success

internal class DefaultUpdateStripeBalanceUseCase(
    private val updateStripeBalanceRepository: UpdateStripeBalanceRepository
) :
    OnboardingStepSource {
    /**
     * Any exception thrown by the repository becomes Failure with that cause, and a returned
     * SessionUrlEntity becomes Success.
     */
    override suspend fun fetchStep(accountId: Int): Result2<SessionUrlEntity> = runCatching {
        updateStripeBalanceRepository.updateStripeBalance(amount = accountId)
    }.fold(
        onSuccess = { Success(it) },
        onFailure = { Failure(cause = it) }
    )
}
