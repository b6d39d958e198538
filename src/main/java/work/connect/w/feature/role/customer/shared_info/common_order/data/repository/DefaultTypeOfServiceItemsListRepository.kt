/*
 * Fetches titled items for one subcategory: it sends a GET request carrying the request's
 * subcategory id as a query parameter, reads the body as an item model list, and maps its items
 * into TitledItem values.
 */
package work.connect.w.feature.role.customer.shared_info.common_order.data.repository

import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.url
import app.translation.TitledItem
import titled.TitledItemMapper as ItemMapper
import app.contract.params.EventParams as ItemsRequest
import app.contract.EventHandler
import mapping.mapAll
import app.category.CategoryModelList as ItemModelList

internal class DefaultTypeOfServiceItemsListRepository(
    private val ktorHttpClient: HttpClient,
    private val mapper: ItemMapper,
) : EventHandler {

    override suspend fun fetch(request: ItemsRequest): List<TitledItem> {
        // The type argument tells Ktor to deserialize the response body into ItemModelList.
        val response = ktorHttpClient.get<ItemModelList> {
            url("/category/clarification")
            // The id goes in the query string, so the path is the same for every subcategory.
            parameter(
                "subcategoryId",
                request.subCategoryId
            )
        }
        return response.items.mapAll(mapper)
    }
}
