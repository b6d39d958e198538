/*
 * On each page load, publishes the response's total item count and text-match count to two shared
 * flows, then returns the page to Paging.
 */
package work.connect.w.feature.common.list.pagination.source

import app.paging.SearchPagingResponse
import kotlinx.coroutines.flow.MutableSharedFlow

abstract class SearchPagingSource<T : Any>(
        pageSize: Double = 10.0
) : BasePagingSource<T, SearchPagingResponse<T>>(pageSize) {

    abstract suspend fun loadPageAndReturnTotal(page: Int): SearchPagingResponse<T>

    /**
     * With no replay or buffer, counts emitted while nothing collects are lost.
     */
    val itemsInTotal = MutableSharedFlow<Int>()
    val countByText = MutableSharedFlow<Int>()

    override suspend fun loadPage(page: Int): SearchPagingResponse<T> {
        val result = loadPageAndReturnTotal(page)
        itemsInTotal.emit(result.itemsInTotal)
        countByText.emit(result.countByText)
        return result
    }
}
