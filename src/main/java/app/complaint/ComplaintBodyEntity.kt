/*
 * Carries a complaint's text and target user; complaintId may be null.
 */
package app.complaint

data class ComplaintBodyEntity(
    val complaintId: String?,
    val text: String,
    val userId: String,
)
