/*
 * Reserves funds for an order as an onboarding form submission, passing the payment info to the
 * repository and returning its reservation response.
 */
package work.connect.w.feature.common.payment.domain.usecase

import app.payment.model.PaymentInfoEntity
import app.payment.model.ReserveFundsResponseEntity
import app.result2.Result2
import app.result2.foldResult
import onboarding.OnboardingFormSubmitter
import work.connect.w.feature.common.payment.domain.repository.ReserveFundsForOrderRepository

class DefaultReserveFundsForOrderUseCase(
    private val reserveFundsForOrderRepository: ReserveFundsForOrderRepository
) : OnboardingFormSubmitter {
    override suspend fun submitForm(
        entity: PaymentInfoEntity
    ): Result2<ReserveFundsResponseEntity> {
        // The repository call runs inside runCatching, so a failure comes back as a Result2
        // through foldResult rather than as an exception.
        return runCatching {
            reserveFundsForOrderRepository.reserveFunds(
                paymentInfo = entity
            )
        }.foldResult()
    }
}
