/*
 * Loads pages of orders, filtered by a fixed set of statuses, through an OrderFetcher and returns
 * each page to BasePagingSource as a PagingResponse.
 */
package work.connect.w.feature.common.order.orders.ui.data.source

import app.order.model3.OrderItemEntity
import app.paging2.OrderFetcher
import app.paging.PagingResponse
import work.connect.w.feature.common.list.pagination.source.BasePagingSource
import work.connect.w.feature.common.order.common.domain.entity.OrderStatusEntity

class OrdersListPagingSource(
    private val status: Array<OrderStatusEntity>,
    private val ordersRepository: OrderFetcher,
    pageSize: Double = 10.0,
) : BasePagingSource<OrderItemEntity, PagingResponse<OrderItemEntity>>(pageSize) {

    override suspend fun loadPage(page: Int): PagingResponse<OrderItemEntity> {
        // Spreading fills the fetcher's vararg with each stored status, and page is then given by
        // name; an empty array sends no statuses.
        val response = ordersRepository.fetchOrders(
            *status,
            page = page,
        )
        return PagingResponse(response.items, response.itemsInTotal)
    }
}
