/*
 * Feedback record: reporter, numeric assessment, text, order and id; createdAt may be null.
 */
package support.model

data class FeedbackInfo(
    val user: String,
    val reporter: Reporter,
    val assessment: Int,
    val text: String,
    val order: String,
    val id: String,
    val createdAt: String?,
    val updatedAt: String
)
