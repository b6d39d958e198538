/*
 * Classifies a transaction as one of three kinds of money movement.
 */
package work.connect.w.feature.common.payment.ui.data

enum class TransactionType {
    Transfer,
    Payout,
    Payment
}
