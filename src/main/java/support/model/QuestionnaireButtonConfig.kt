/*
 * Complaint flag, off by default, plus feedback config defaulting to FeedbackConfig.Default.
 */
package support.model

data class QuestionnaireButtonConfig(
    val complaintEnabled: Boolean = false,
    val feedback: FeedbackConfig = FeedbackConfig.Default,
) {
    companion object {
        val Default = QuestionnaireButtonConfig()
    }
}
