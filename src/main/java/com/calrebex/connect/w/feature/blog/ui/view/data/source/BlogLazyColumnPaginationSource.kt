/*
 * Loads blogs one page at a time for a vertical list: SearchPagingSource calls
 * loadPageAndReturnTotal with a page number, and this class fetches that page with its fixed
 * search parameters.
 */
package com.calrebex.connect.w.feature.blog.ui.view.data.source

import app.blog.entity.BlogEntity
import app.blog.entity.BlogSearchParamEntity
import app.blog.repository.BlogListRepository
import app.paging.SearchPagingResponse
import work.connect.w.feature.common.list.pagination.source.SearchPagingSource

class BlogLazyColumnPaginationSource(
    private val searchParam: BlogSearchParamEntity,
    private val repository: BlogListRepository,
    pageSize: Double = 10.0
) : SearchPagingSource<BlogEntity>(
    pageSize
) {
    /**
     * Each item is a single blog from response.items, with totals copied through unchanged;
     * exceptions from getBlogs are not caught here.
     */
    override suspend fun loadPageAndReturnTotal(page: Int): SearchPagingResponse<BlogEntity> {
        return repository.getBlogs(page, searchParam).let { response ->
            SearchPagingResponse(
                items = response.items,
                itemsInTotal = response.itemsInTotal,
                countByText = response.countByText
            )
        }
    }
}
