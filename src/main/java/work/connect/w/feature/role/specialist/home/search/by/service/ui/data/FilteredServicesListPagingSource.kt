/*
 * Loads search results page by page for one fixed `SearchEntity`, fetching each page from an
 * `ItemPageFetcher`.
 */
package work.connect.w.feature.role.specialist.home.search.by.service.ui.data

import app.order.model3.OrderWithCustomerEntity
import app.paging.SearchPagingResponse
import app.paging2.ItemPageFetcher
import app.specialist.model.SearchEntity
import work.connect.w.feature.common.list.pagination.source.SearchPagingSource

class FilteredServicesListPagingSource(
    private val searchParam: SearchEntity,
    private val repository: ItemPageFetcher,
    pageSize: Double = 10.0,
) : SearchPagingSource<OrderWithCustomerEntity>(pageSize) {

    override suspend fun loadPageAndReturnTotal(page: Int): SearchPagingResponse<OrderWithCustomerEntity> {
        val result = repository.fetchPage(
            searchEntity = searchParam,
            page = page,
        )
        // Copies only items and the two totals, and any exception from `fetchPage` propagates to
        // the caller.
        return SearchPagingResponse(
            items = result.items,
            itemsInTotal = result.itemsInTotal,
            countByText = result.countByText,
        )
    }

}
