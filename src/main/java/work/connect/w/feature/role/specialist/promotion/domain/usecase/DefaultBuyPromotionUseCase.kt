package work.connect.w.feature.role.specialist.promotion.domain.usecase

import app.data.remote.BuyPromotionRepositoryContract
import app.payment.model.PromotionPaymentInfoEntity
import app.payment.model.ReserveFundsResponseEntity
import app.search.BuyPromotionRepository
import app.result2.Result2

/**
 * Turns buyPromotion failures into Result2.Failure rather than letting them propagate to the caller.
 */
class DefaultBuyPromotionUseCase(
    private val buyPromotionRepository: BuyPromotionRepository
) : BuyPromotionRepositoryContract {

    /**
     * runCatching catches every Throwable, so a coroutine cancellation here also comes back as
     * Result2.Failure instead of cancelling.
     */
    override suspend fun buyPromotion(paymentInfo: PromotionPaymentInfoEntity): Result2<ReserveFundsResponseEntity> =
        runCatching { buyPromotionRepository.buyPromotion(paymentInfo) }.fold(
            onSuccess = { Result2.Success(it) },
            onFailure = {
                println("Error in foldResult:\n")
                Result2.Failure(it)
            }
        )
}
