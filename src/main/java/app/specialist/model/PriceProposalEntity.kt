/*
 * Pairs a proposed integer price with the proposer and the approver, both held as non-null
 * strings.
 */
package app.specialist.model

data class PriceProposalEntity(
    val price: Int,
    val proposedBy: String,
    val approvedBy: String
)
