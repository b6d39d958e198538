/*
 * Loads the top-level category list over HTTP. fetch ignores its params and hands off to load,
 * which sends the request and converts the returned items with the mapper.
 */
package work.connect.w.feature.role.customer.shared_info.common_order.data.repository

import io.ktor.client.HttpClient
import app.domain.list.ListFetcher
import io.ktor.client.request.get
import io.ktor.client.request.url
import app.translation.TitledItem
import titled.TitledItemMapper as ItemMapper
import app.provider.SingletonProvider as ServiceIndustryListParams
import response.mapping.ResponseMapper
import mapping.mapAll
import app.category.CategoryModelList as ItemModelList

/**
 * Fetches the service industries (the category list) with the client and maps each with the mapper.
 */
internal class DefaultServiceIndustryItemsListRepository(
    private val ktorHttpClient: HttpClient,
    private val mapper: ItemMapper,
) : ResponseMapper {
    /**
     * params is never read, so every call sends the same request and gets the same kind of result.
     */
    override suspend fun fetch(params: ServiceIndustryListParams): List<TitledItem> = load()

    private suspend fun load(): List<TitledItem> {
        // The client's typed get deserializes the response body into ItemModelList.
        return ktorHttpClient.get<ItemModelList> {
            url("/category/")
        }.run {
            items.mapAll(mapper)
        }
    }
}
