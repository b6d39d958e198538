/*
 * Publishes each loaded page's total item count to a shared flow before handing the page to
 * Paging.
 */
package work.connect.w.feature.common.list.pagination.source

import app.paging.TotalItemsPagingResponse
import kotlinx.coroutines.flow.MutableSharedFlow

abstract class TotalItemsPagingSource<T : Any>(
        pageSize: Double = 10.0
) : BasePagingSource<T, TotalItemsPagingResponse<T>>(pageSize) {

    abstract suspend fun loadPageAndReturnTotal(page: Int): TotalItemsPagingResponse<T>

    val itemsInTotal = MutableSharedFlow<Int>()

    override suspend fun loadPage(page: Int): TotalItemsPagingResponse<T> {
        val result = loadPageAndReturnTotal(page)
        // emit suspends until current collectors take the count, which delays the page result.
        itemsInTotal.emit(result.itemsInTotal)
        return result
    }
}
