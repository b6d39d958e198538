/*
 * Turns the stored transaction list into the UI list element by element, translating each type to
 * its UI counterpart.
 */
package mapper

import app.payment.model.TransactionEntity
import app.result2.Mapper
import payment.Transaction
import work.connect.w.feature.common.payment.domain.entity.TransactionTypeEntity
import work.connect.w.feature.common.payment.ui.data.TransactionType

/**
 * Maps the Stripe transactions for the history tab, keeping their order, amount and date text.
 */
class TransactionsEntityListMapper : Mapper<List<TransactionEntity>, List<Transaction>> {
    /**
     * The output has the same size and order as the input. Amount and date are copied unchanged.
     */
    override fun map(from: List<TransactionEntity>): List<Transaction> = from.map { entity ->
        Transaction(
            amount = entity.amount,
            type = when (entity.type) {
                // This when has no else branch, so a new TransactionTypeEntity constant fails
                // compilation until it is mapped here.
                TransactionTypeEntity.Transfer -> TransactionType.Transfer
                TransactionTypeEntity.Payout -> TransactionType.Payout
                TransactionTypeEntity.Payment -> TransactionType.Payment
            },
            date = entity.date,
        )
    }
}
