package work.connect.w.feature.role.customer.shared_info.common_order.data.repository

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import app.provider.CitiesListParams
import request.TypeGroupsRequest
import app.contract.ActionHandler
import app.contract.EventHandler

class DefaultTypeOfServiceGroupsListRepository(
    private val typoOfServiceItemsListRepository: EventHandler
) : ActionHandler {

    override suspend fun invoke(params: CitiesListParams) = coroutineScope {
        // Throws ClassCastException unless params is a TypeGroupsRequest, before anything is
        // fetched.
        params as TypeGroupsRequest
        // Every group is loaded concurrently.
        params.requests
            .map { request -> async { typoOfServiceItemsListRepository.invoke(request) } }
            .awaitAll()
    }
}
