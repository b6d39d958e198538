/*
 * Loads support questions one page at a time for BasePagingSource. A flag fixed at construction
 * chooses between favorite and regular questions.
 */
package work.connect.w.common.support.list.ui.data.source

import app.paging.PagingResponse
import app.question.QuestionEntity
import repository.QuestionListRepository as QuestionListSource
import work.connect.w.feature.common.list.pagination.source.BasePagingSource

class SupportMessagesPagingSource(
    private val isFavorites: Boolean,
    private val questions: QuestionListSource,
    pageSize: Double = 10.0,
) : BasePagingSource<QuestionEntity, PagingResponse<QuestionEntity>>(pageSize) {

    override suspend fun loadPage(page: Int): PagingResponse<QuestionEntity> {
        val list = questions.fetchQuestionPage(isFavorites, page)

        // Only the page's items and the overall total are passed on.
        return PagingResponse(list.items, list.itemsInTotal)
    }
}
