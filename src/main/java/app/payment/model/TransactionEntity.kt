/*
 * Records one transaction's Float amount, TransactionTypeEntity type and date string.
 */
package app.payment.model

import work.connect.w.feature.common.payment.domain.entity.TransactionTypeEntity

data class TransactionEntity(
    val amount: Float,
    val type: TransactionTypeEntity,
    val date: String
)
