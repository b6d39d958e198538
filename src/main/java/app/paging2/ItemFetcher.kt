/*
 * Suspending fetch of one page of orders with customers for a key.
 */
package app.paging2

import app.order.model3.OrdersWithCustomerListEntity

interface ItemFetcher {
    suspend fun fetchItems(key: String, page: Int): OrdersWithCustomerListEntity
}
