/*
 * Records a proposed price together with who proposed it and who approved it.
 */
package orders2

data class PriceProposal(
    val price: Int,
    val proposedBy: String,
    val approvedBy: String,
)
