/*
 * Suspending purchase of a promotion from payment info, returning a funds reservation response.
 */
package app.search

import app.payment.model.PromotionPaymentInfoEntity
import app.payment.model.ReserveFundsResponseEntity

interface BuyPromotionRepository {
    suspend fun buyPromotion(
        input: PromotionPaymentInfoEntity
    ): ReserveFundsResponseEntity
}
