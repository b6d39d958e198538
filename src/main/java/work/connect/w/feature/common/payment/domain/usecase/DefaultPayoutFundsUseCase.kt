package work.connect.w.feature.common.payment.domain.usecase

import app.payment.model.PayoutResponseEntity
import app.result2.Result2
import app.result2.foldResult
import onboarding.OnboardingDetailSource
import work.connect.w.feature.common.payment.domain.repository.PayoutFundsRepository

class DefaultPayoutFundsUseCase(
    private val payoutFundsRepository: PayoutFundsRepository
) : OnboardingDetailSource {

    override suspend fun fetchDetail(id: Int): Result2<PayoutResponseEntity> {
        // The caller's id is passed as the amount; exceptions become a Result2 failure instead of
        // being thrown.
        return runCatching {
            payoutFundsRepository.payoutFunds(
                amount = id
            )
        }.foldResult()
    }
}
