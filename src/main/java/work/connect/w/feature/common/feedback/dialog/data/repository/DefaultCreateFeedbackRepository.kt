/*
 * Sends one task's feedback message and rating to the server and returns the reply converted into
 * a FeedbackInfoEntity, with no error handling of its own.
 */
package work.connect.w.feature.common.feedback.dialog.data.repository

import app.specialist.model.FeedbackInfoEntity
import io.ktor.client.HttpClient
import io.ktor.client.request.post
import app.profile3.ItemViewMapper
import mapping.mapWith
import model.FeedbackInfoModel
import repository.CreateFeedbackRepository
import request.CreateFeedbackRequest

internal class DefaultCreateFeedbackRepository(
    private val ktorClient: HttpClient,
    private val mapper: ItemViewMapper,
) : CreateFeedbackRepository {

    override suspend fun createFeedback(
        message: String,
        rating: Int,
        taskId: String,
    ): FeedbackInfoEntity {
        // The task id goes into the path unchanged, and the reply is read as FeedbackInfoModel; a
        // failed request or unreadable reply is not caught here, so it reaches the caller.
        val response: FeedbackInfoModel = ktorClient.post(
            path = "/feedback/task/$taskId",
            body = CreateFeedbackRequest(message, rating),
        )
        return response.mapWith(mapper)
    }

}
