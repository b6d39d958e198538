package app.timer.model

import com.google.gson.annotations.SerializedName as JsonField

/**
 * A proposal to add time to a timer; every field defaults to null, so an absent JSON key leaves it
 * unset.
 */
data class AddTimeProposalModel(
    // The JSON key keeps its original spelling
    @JsonField("aprovedBy")
    val approvedBy: String? = null,
    @JsonField("proposedBy")
    val proposedBy: String? = null,
    @JsonField("time")
    val time: Long? = null
)
