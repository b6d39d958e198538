/*
 * Names the three transaction kinds: transfer, payout and payment.
 */
package work.connect.w.feature.common.payment.domain.entity

enum class TransactionTypeEntity {
    Transfer,
    Payout,
    Payment
}
