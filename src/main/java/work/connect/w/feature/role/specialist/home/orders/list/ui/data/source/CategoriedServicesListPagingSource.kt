/*
 * Pages through orders with customer data for one category. Each page comes from the item fetcher,
 * and its items and reported total go to the total-items paging base along with the page size,
 * which defaults to 10.0.
 */
package work.connect.w.feature.role.specialist.home.orders.list.ui.data.source

import app.order.model3.OrderWithCustomerEntity
import app.paging.TotalItemsPagingResponse
import app.paging2.ItemFetcher
import work.connect.w.feature.common.list.pagination.source.TotalItemsPagingSource

class CategoriedServicesListPagingSource(
    private val categoryId: String,
    private val repository: ItemFetcher,
    pageSize: Double = 10.0,
) : TotalItemsPagingSource<OrderWithCustomerEntity>(pageSize) {

    /**
     * Copies items and itemsInTotal unchanged from the fetcher's response. The page number is
     * passed through as given.
     */
    override suspend fun loadPageAndReturnTotal(page: Int): TotalItemsPagingResponse<OrderWithCustomerEntity> {
        return repository.fetchItems(categoryId, page).run {
            TotalItemsPagingResponse(items = items, itemsInTotal = itemsInTotal)
        }
    }
}
