/*
 * Links a created complaint's id to two user ids: creatorId and userId.
 */
package app.complaint

data class CreatedComplaintEntity(
    val complaintId: String,
    val creatorId: String,
    val userId: String,
)
