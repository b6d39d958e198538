/*
 * One transaction's amount, type and date, with the date kept as a string.
 */
package payment

import work.connect.w.feature.common.payment.ui.data.TransactionType

data class Transaction(
    val amount: Float,
    val type: TransactionType,
    val date: String
)
