/*
 * Holds three optional ids for a created complaint, with no JSON key annotations.
 */
package app.model.support

data class CreatedComplaintModel(
    val complaintId: String? = null,
    val creatorId: String? = null,
    val userId: String? = null
)
