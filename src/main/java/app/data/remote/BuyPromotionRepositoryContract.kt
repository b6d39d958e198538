/*
 * Suspending purchase call that takes promotion payment info and returns the reserve-funds
 * response in Result2.
 */
package app.data.remote

import app.payment.model.PromotionPaymentInfoEntity
import app.payment.model.ReserveFundsResponseEntity
import app.result2.Result2

interface BuyPromotionRepositoryContract {
    suspend fun buyPromotion(paymentInfo: PromotionPaymentInfoEntity): Result2<ReserveFundsResponseEntity>
}
