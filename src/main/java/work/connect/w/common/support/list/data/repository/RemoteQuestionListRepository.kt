/*
 * Fetches one page of support questions over HTTP and converts the QuestionListModel response into
 * a QuestionListEntity using the injected mapper.
 */
package work.connect.w.common.support.list.data.repository

import mapping.mapWith as map
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import app.support4.QuestionListModel
import support.mapper.SupportItemMapper
import app.question.QuestionListEntity
import repository.QuestionListRepository

class RemoteQuestionListRepository(
    private val httpClient: HttpClient,
    private val mapper: SupportItemMapper
) : QuestionListRepository {

    override suspend fun fetchQuestionPage(
        refresh: Boolean,
        page: Int
    ): QuestionListEntity {
        return httpClient.get<QuestionListModel>("/question/") {
            // The page number is sent as the page query parameter, so page 2 requests
            // /question/?page=2.
            parameter("page", page)
        }.map(mapper)
    }
}
