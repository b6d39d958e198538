package usecase

import app.result2.Result2
import app.specialist.model.FeedbackInfoEntity

/**
 * Sends feedback for a task; failures come back as Result2.Failure instead of being thrown.
 */
interface CreateFeedbackUseCase {
    /**
     * taskId is the task being rated; the saved feedback info comes back on success.
     */
    suspend fun createFeedback(
        message: String,
        rating: Int,
        taskId: String,
    ): Result2<FeedbackInfoEntity>
}
