/*
 * Loads blogs a page at a time for a horizontal row using the same repository call as the column
 * source, but each paged item is a List<BlogEntity> taken from chunkedItems.
 */
package com.calrebex.connect.w.feature.blog.ui.view.data.source

import app.blog.entity.BlogEntity
import app.blog.entity.BlogSearchParamEntity
import app.blog.repository.BlogListRepository
import app.paging.SearchPagingResponse
import work.connect.w.feature.common.list.pagination.source.SearchPagingSource

class BlogLazyRowPaginationSource(
    private val searchParam: BlogSearchParamEntity,
    private val repository: BlogListRepository,
    pageSize: Double = 10.0
) : SearchPagingSource<List<BlogEntity>>(
    pageSize
) {
    /**
     * itemsInTotal and countByText pass through unchanged from the response and are not recomputed
     * from the number of chunks, while exceptions from getBlogs propagate to the caller.
     */
    override suspend fun loadPageAndReturnTotal(page: Int): SearchPagingResponse<List<BlogEntity>> {
        return repository.getBlogs(page, searchParam).let { response ->
            SearchPagingResponse(
                items = response.chunkedItems,
                itemsInTotal = response.itemsInTotal,
                countByText = response.countByText
            )
        }
    }
}
