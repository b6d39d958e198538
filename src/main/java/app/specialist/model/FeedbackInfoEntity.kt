/*
 * Feedback record linking a reporter to an integer assessment, an order string and text, with
 * timestamps kept as raw strings.
 */
package app.specialist.model

data class FeedbackInfoEntity(
    val id: String,
    val user: String,
    val reporter: ReporterEntity,
    val assessment: Int,
    val order: String,
    val text: String,
    val createdAt: String,
    val updatedAt: String
)
