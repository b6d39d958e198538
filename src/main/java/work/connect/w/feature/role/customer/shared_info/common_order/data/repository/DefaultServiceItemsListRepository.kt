/*
 * Loads the subcategories of one category. fetch sends a GET to the subcategory path with the
 * request id as the categoryId query parameter, reads the body as ItemModelList and converts its
 * items with the mapper.
 */
package work.connect.w.feature.role.customer.shared_info.common_order.data.repository

import app.translation.TitledItem as CommonItemType
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.url
import titled.TitledItemMapper as DtoToDomainMapper
import app.category.CategoryModelList as ItemModelList
import mapping.mapAll
import app.itemslist.SecondItemsRepository
import app.itemslist.SecondItemsListRequest

internal class DefaultServiceItemsListRepository(
    private val ktorHttpClient: HttpClient,
    private val mapper: DtoToDomainMapper
): SecondItemsRepository {
    override suspend fun fetch(request: SecondItemsListRequest): List<CommonItemType> {
        val response = ktorHttpClient.get<ItemModelList> {
            url("/category/subcategory")
            // The id is the only input that changes the query.
            parameter("categoryId", request.id)
        }
        return response.items.mapAll(mapper)
    }

}
