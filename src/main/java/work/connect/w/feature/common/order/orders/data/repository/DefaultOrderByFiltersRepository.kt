/*
 * Fetches one page of orders from the anonymous search endpoint, built from the filters in a
 * SearchEntity. It maps the response into an OrdersWithCustomerListEntity, which the paging code
 * consumes through ItemPageFetcher.
 */
package work.connect.w.feature.common.order.orders.data.repository

import app.order.model3.OrdersWithCustomerListEntity
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import mapping2.ProfileSummaryMapper
import mapping.mapAll
import app.paging2.ItemPageFetcher
import app.specialist.model.SearchEntity
import app.model.OrdersModelList

internal class DefaultOrderByFiltersRepository(
    private val client: HttpClient,
    private val mapper: ProfileSummaryMapper,
) : ItemPageFetcher {
    override suspend fun fetchPage(
        searchEntity: SearchEntity,
        page: Int
    ): OrdersWithCustomerListEntity {
        val ordersWithCustomerModel = client.get<OrdersModelList>("/order/anon-search") {
            parameter("page", page)
            // City and district are added only when they are non-empty, so blank filters do not
            // narrow the search.
            if (searchEntity.city.isNotEmpty()) {
                parameter("city", searchEntity.city)
            }
            if (searchEntity.district.isNotEmpty()) {
                parameter("district", searchEntity.district)
            }
            // An empty search text becomes null, and Ktor's parameter skips null values, so the
            // text key is omitted.
            parameter("text", searchEntity.searchText.ifEmpty { null })
            // Each list entry appends the same key again; two industries give
            // categories=a&categories=b.
            searchEntity.serviceIndustry.forEach {
                parameter("categories", it)
            }
            searchEntity.service.forEach {
                parameter("subcategories", it)
            }
            searchEntity.typeOfServices.forEach {
                parameter("clarifications", it)
            }
        }
        // A missing total or countByText becomes 0, so callers always get numbers.
        return OrdersWithCustomerListEntity(
            items = ordersWithCustomerModel.items.mapAll(mapper),
            itemsInTotal = ordersWithCustomerModel.total ?: 0,
            countByText = ordersWithCustomerModel.countByText ?: 0,
        )
    }
}
