/*
 * Records an added time value with who proposed it and who approved it.
 */
package timer

data class AddTimeProposal(
    val approvedBy: String,
    val proposedBy: String,
    val time: Long
)
