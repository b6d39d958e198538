/*
 * Fetches one page of orders for a single category from the search endpoint and maps them into an
 * OrdersWithCustomerListEntity for ItemFetcher callers.
 */
package work.connect.w.feature.common.order.orders.data.repository

import app.order.model3.OrdersWithCustomerListEntity
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import mapping2.ProfileSummaryMapper
import mapping.mapAll
import app.paging2.ItemFetcher
import app.model.OrdersModelList

internal class DefaultOrdersByCategoryRepository(
    private val ktorClient: HttpClient,
    private val mapper: ProfileSummaryMapper,
) : ItemFetcher {
    override suspend fun fetchItems(
        category: String,
        page: Int
    ): OrdersWithCustomerListEntity {
        val ordersWithCustomerModel = ktorClient.get<OrdersModelList>("/order/search") {
            parameter("page", page)
            // Exactly one category value is sent per request, along with the page number.
            parameter("categories", category)
        }
        // As in the filter search, a missing total or countByText falls back to 0.
        return OrdersWithCustomerListEntity(
            items = ordersWithCustomerModel.items.mapAll(mapper),
            itemsInTotal = ordersWithCustomerModel.total ?: 0,
            countByText = ordersWithCustomerModel.countByText ?: 0,
        )
    }
}
