/*
 * Loads a customer's orders for favourites one page at a time through a CategoryFetcher and hands
 * each page to BasePagingSource as a PagingResponse.
 */
package work.connect.w.feature.common.order.orders.ui.data.source

import app.order.model3.OrderForFavouriteItemEntity
import app.paging2.CategoryFetcher
import app.paging.PagingResponse
import work.connect.w.feature.common.list.pagination.source.BasePagingSource

class OrdersForFavouritesListPagingSource(
    private val customerId: String,
    private val ordersForFavoritesRepository: CategoryFetcher,
    pageSize: Double = 10.0,
) : BasePagingSource<OrderForFavouriteItemEntity, PagingResponse<OrderForFavouriteItemEntity>>(pageSize) {

    /**
     * The page number goes to the fetcher exactly as it is received.
     */
    override suspend fun loadPage(page: Int): PagingResponse<OrderForFavouriteItemEntity> {
        // An empty customer id is passed on as null
        val response = ordersForFavoritesRepository.fetchCategories(
            customerId.takeIf { it.isNotEmpty() },
            page,
        )
        // Only items and itemsInTotal are carried over from the fetched response.
        return PagingResponse(response.items, response.itemsInTotal)
    }
}
