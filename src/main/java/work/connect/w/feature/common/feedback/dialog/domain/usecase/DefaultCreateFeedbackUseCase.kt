/*
 * Turns the repository's feedback call into a Result2 so that callers get a value rather than an
 * exception. A successful call becomes Result2.Success, and a thrown error is passed to
 * ErrorLogger, whose return value is returned as the result.
 */
package work.connect.w.feature.common.feedback.dialog.domain.usecase

import app.specialist.model.FeedbackInfoEntity
import logging.ErrorLogger
import repository.CreateFeedbackRepository
import app.result2.Result2
import usecase.CreateFeedbackUseCase

internal class DefaultCreateFeedbackUseCase(
    private val createFeedbackRepository: CreateFeedbackRepository,
) : CreateFeedbackUseCase {

    override suspend fun createFeedback(
        message: String,
        rating: Int,
        taskId: String,
    ): Result2<FeedbackInfoEntity> {
        // runCatching catches anything the repository throws, including errors from the network
        // request and from mapping the reply.
        val result = runCatching {
            createFeedbackRepository.createFeedback(message, rating, taskId)
        }
        // A failure is printed and turned into a result by the logger helper.
        val error = result.exceptionOrNull()
        return if (error == null) {
            // getOrThrow cannot throw here, because a null error means the call succeeded.
            Result2.Success(result.getOrThrow())
        } else {
            ErrorLogger.error(System.out, "Error in foldResult:\n", error, error)
        }
    }
}
