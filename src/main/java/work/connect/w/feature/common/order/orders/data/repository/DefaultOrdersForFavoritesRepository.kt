/*
 * Fetches one page of orders for favourites over HTTP and turns the response into an
 * OrdersForFavouritesListEntity for CategoryFetcher callers. A GET carries the page number and an
 * optional owner filter, and each returned item goes through the injected mapper.
 */
package work.connect.w.feature.common.order.orders.data.repository

import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import mapping.mapAll
import app.order.model3.OrdersForFavouritesListEntity
import mapping2.OptionalItemMapper as OrdersForFavouritesItemModelToOrdersForFavoritesMapper
import app.model.OrdersForFavouritesModelList
import app.paging2.CategoryFetcher

class DefaultOrdersForFavoritesRepository(
    private val ktorClient: HttpClient,
    private val mapper: OrdersForFavouritesItemModelToOrdersForFavoritesMapper
) : CategoryFetcher {
    override suspend fun fetchCategories(
        ownerId: String?,
        page: Int,
    ): OrdersForFavouritesListEntity {
        val response = ktorClient.get<OrdersForFavouritesModelList>(path = "/order/for-favourites") {
            parameter("page", page)
            // A null ownerId leaves out the userId parameter entirely instead of sending an empty
            // value.
            ownerId?.let { parameter("userId", it) }
        }
        // A missing total in the response becomes 0, so the entity's count is never null.
        return OrdersForFavouritesListEntity(
            items = response.items.mapAll(mapper),
            itemsInTotal = response.total ?: 0
        )
    }
}
