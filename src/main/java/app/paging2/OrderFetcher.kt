/*
 * Fetches one page of orders for any number of statuses; page follows the vararg, so callers must
 * pass it by name.
 */
package app.paging2

import app.order.model3.OrdersListEntity
import work.connect.w.feature.common.order.common.domain.entity.OrderStatusEntity

interface OrderFetcher {
    suspend fun fetchOrders(vararg statuses: OrderStatusEntity, page: Int): OrdersListEntity
}
