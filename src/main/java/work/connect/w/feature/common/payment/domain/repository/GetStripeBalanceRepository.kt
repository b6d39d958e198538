package work.connect.w.feature.common.payment.domain.repository

import app.payment.model.BalanceEntity

/**
 * Reads the signed-in user's Stripe balance.
 */
interface GetStripeBalanceRepository {
    /**
     * Suspends until the balance entity is available; there is no failure value.
     */
    suspend fun getBalance(): BalanceEntity
}
