package work.connect.w.feature.common.payment.data.model

import json.JsonField

/**
 * Each constant maps to the lowercase string in its JsonField annotation, so renaming a constant
 * keeps the wire format but changing a label does not.
 */
enum class TransactionTypeModel {
    @JsonField("transfer")
    Transfer,

    @JsonField("payout")
    Payout,

    @JsonField("payment")
    Payment
}
