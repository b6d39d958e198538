package support.model

/**
 * Defaults turn complaints off and use the empty feedback configuration.
 */
data class QuestionnaireButtonConfig(
    val complaintEnabled: Boolean = false,
    val feedback: FeedbackConfig = FeedbackConfig.Default,
    /** Whether the questionnaire closes once the feedback has been sent (set when opened from a chat). */
    val finishQuestionnaireUponSending: Boolean = false,
) {
    companion object {
        val Default = QuestionnaireButtonConfig()
    }
}
