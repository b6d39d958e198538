/*
 * Creates a support question over HTTP by turning the entity into a request body with the category
 * mapper, posting it, and mapping the response back to a QuestionEntity.
 */
package work.connect.w.common.support.list.data.repository

import app.question.CreateQuestionEntity
import app.question.QuestionEntity
import io.ktor.client.HttpClient
import io.ktor.client.request.post
import io.ktor.http.takeFrom
import support.mapper.CategoryMapper
import support.mapper.MessageDtoMapper
import mapping.mapTo
import app.support4.QuestionWithChatModel as NewQuestionResponseModel
import repository.CreateNewQuestionRepository
import conversion.toProto as toRequest

class RemoteCreateNewQuestionRepository(
    private val ktorHttpClient: HttpClient,
    private val mapper: CategoryMapper,
    private val mapTo: MessageDtoMapper
) : CreateNewQuestionRepository {

    override suspend fun invoke(entity: CreateQuestionEntity): QuestionEntity {
        // The typed post makes Ktor deserialize the response into the model, and errors from the
        // call propagate to the caller uncaught.
        return ktorHttpClient.post<NewQuestionResponseModel> {
            url.takeFrom("/question/")
            body = entity.toRequest(mapper)
        }.mapTo(mapTo)
    }
}
