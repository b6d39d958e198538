/*
 * Feedback task and order ids; both default to empty strings.
 */
package support.model

data class FeedbackConfig(
    val taskId: String = "",
    val orderId: String = ""
) {
    companion object {
        val Default = FeedbackConfig()
    }
}
