package work.connect.w.feature.common.payment.domain.repository

import app.payment.model.TransactionEntity

/**
 * Reads the signed-in user's Stripe transactions.
 */
interface GetStripeTransactionsRepository {
    /**
     * An empty list is a valid answer and means no transactions.
     */
    suspend fun getTransactions(): List<TransactionEntity>
}
