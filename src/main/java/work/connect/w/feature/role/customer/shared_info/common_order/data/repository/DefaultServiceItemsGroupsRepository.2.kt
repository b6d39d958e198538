package work.connect.w.feature.role.customer.shared_info.common_order.data.repository

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import app.provider.CitiesListParams
import request.FirstItemsListRequest
import serviceitems.ItemsRepository
import serviceitems.SecondItemsRepository

class DefaultServiceItemsGroupsRepository(
    private val serviceItemsListRepository: SecondItemsRepository
) : ItemsRepository {

    override suspend fun invoke(params: CitiesListParams) = coroutineScope {
        // Unchecked cast: any other CitiesListParams subtype throws ClassCastException here before
        // any request starts.
        params as FirstItemsListRequest
        // Every group is loaded concurrently.
        params.requests
            .map { request -> async { serviceItemsListRepository.invoke(request) } }
            .awaitAll()
    }
}
