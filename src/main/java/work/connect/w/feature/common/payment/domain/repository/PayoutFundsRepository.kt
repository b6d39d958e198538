package work.connect.w.feature.common.payment.domain.repository

import app.payment.model.PayoutResponseEntity

/**
 * Pays the given amount out of the signed-in user's balance.
 */
interface PayoutFundsRepository {
    /**
     * The amount is an Int, so fractional amounts cannot be passed.
     */
    suspend fun payoutFunds(amount: Int): PayoutResponseEntity
}
