/*
 * Loads pages from the network straight into Paging, keyed by a zero-based page index, with the
 * next key derived from the reported total item count.
 */
package work.connect.w.feature.common.list.pagination.source

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.paging.BasePagingResponse
import kotlin.math.ceil

abstract class BasePagingSource<T : Any, Response : BasePagingResponse<T>>(
        private val pageSize: Double = 10.0
) : PagingSource<Int, T>() {

    abstract suspend fun loadPage(page: Int): Response

    override fun getRefreshKey(state: PagingState<Int, T>): Int? = 0

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, T> = try {
        val page = params.key ?: 0
        val response = loadPage(page)
        val lastPage = ceil(response.itemsInTotal / pageSize) - 1
        // prevKey is null on page 0, and nextKey is null from the last index on: 25 items at size
        // 10 stop after page 2.
        LoadResult.Page(
                data = response.items,
                prevKey = (page - 1).takeIf { it >= 0 },
                nextKey = if (lastPage <= page) null else page + 1
        )
    } catch (e: Exception) {
        LoadResult.Error(e)
    }
}
