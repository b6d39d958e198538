package repository

import app.specialist.model.FeedbackInfoEntity

/**
 * Posts a customer's feedback on a finished task and returns the saved feedback.
 */
interface CreateFeedbackRepository {
    /**
     * The feedback is tied to taskId; message and rating form its content.
     */
    suspend fun createFeedback(
        message: String,
        rating: Int,
        taskId: String,
    ): FeedbackInfoEntity
}
