package work.connect.w.feature.common.payment.domain.repository

import app.payment.model.PaymentInfoEntity
import app.payment.model.ReserveFundsResponseEntity

/**
 * Reserves the funds for an order's payment.
 */
interface ReserveFundsForOrderRepository {
    /**
     * The response entity is the only result; there is no failure value.
     */
    suspend fun reserveFunds(paymentInfo: PaymentInfoEntity): ReserveFundsResponseEntity
}
