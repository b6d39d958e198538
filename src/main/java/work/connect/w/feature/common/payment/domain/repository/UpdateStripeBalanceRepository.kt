package work.connect.w.feature.common.payment.domain.repository

import app.payment.model.SessionUrlEntity

/**
 * Starts a top-up of the Stripe balance and returns the payment session to open.
 */
interface UpdateStripeBalanceRepository {
    /**
     * The amount is an Int; the returned session is what the caller opens.
     */
    suspend fun updateStripeBalance(amount: Int): SessionUrlEntity
}
