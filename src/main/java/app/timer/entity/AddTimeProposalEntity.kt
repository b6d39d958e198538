/*
 * Records a proposal to add time, naming who proposed it and who approved it, with the amount as a
 * Long.
 */
package app.timer.entity

data class AddTimeProposalEntity(
    val approvedBy: String,
    val proposedBy: String,
    val time: Long
)
