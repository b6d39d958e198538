/*
 * Carries a proposed price, the party that proposed it and the party that approved it.
 */
package app.order.model

import com.google.gson.annotations.SerializedName as JsonField

/**
 * The JSON key "aprovedBy" is read exactly as spelled and fills approvedBy.
 */
data class PriceProposalModel(
    @JsonField("price")       val price: Int? = null,
    @JsonField("proposedBy")  val proposedBy: String? = null,
    @JsonField("aprovedBy")   val approvedBy: String? = null
)
