/*
 * Suspending fetch of one numbered page of orders with customers that match a SearchEntity.
 */
package app.paging2

import app.order.model3.OrdersWithCustomerListEntity
import app.specialist.model.SearchEntity

interface ItemPageFetcher {
    suspend fun fetchPage(searchEntity: SearchEntity, page: Int): OrdersWithCustomerListEntity
}
