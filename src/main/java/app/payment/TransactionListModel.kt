package app.payment

import id.JsonField

/**
 * Wraps transactions under "items"; the list itself is non-null.
 */
data class TransactionListModel(
    @JsonField("items")
    var items: List<TransactionModel>
)
