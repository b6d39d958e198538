/*
 * Builds grouped lists of service types from lookups that run in parallel. invoke asks repository
 * for the children of each parent item at the same time and drops parents that have no children.
 * It returns each remaining parent followed by its children as one flat list. fetch sends every
 * nested request through typoOfServiceItemsListRepository at the same time and joins the results
 * in request order.
 */
package work.connect.w.feature.role.customer.shared_info.common_order.data.repository

import app.translation.TitledItem
import app.domain.list.ListFetcher
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import app.itemslist.FirstItemsListRequest as TypeOfServiceGroupsListRequest
import app.contract.params.EventParams as TypeOfServiceItemsListRequest
import app.provider.CitiesListParams
import app.contract.params.ActionParams as TypeGroupsRequest
import app.contract.ActionHandler
import app.contract.EventHandler

internal class DefaultTypeOfServiceGroupsListRepository(
    private val repository: EventHandler,
    private val typoOfServiceItemsListRepository: EventHandler
) : ActionHandler {
    suspend operator fun invoke(request: TypeOfServiceGroupsListRequest
    ): List<TitledItem> = coroutineScope {
        // awaitAll returns results in the order the deferreds were created, so the index in
        // mapIndexed matches the parent that produced each result.
        request.items.map { parent ->
            async { repository.fetch(TypeOfServiceItemsListRequest(parent.id)) } // fetch the items of each parent
        }.awaitAll()
            .mapIndexed { index, items -> request.items[index] to items } // keep each parent with its own result
            .filter { it.second.isNotEmpty() } // filter empty result if appeared
            .map { (parent, items) -> // put parent label above its list of result
                items.toMutableList().apply {
                    // The parent goes in at index 0 so it heads its own group. For parent A with
                    // children a1 and a2, and parent B with none, the output is A, a1, a2.
                    add(0, parent)
                }
            }
            .flatten()
    }

    override suspend fun fetch(params: TypeGroupsRequest) = coroutineScope {
        params as TypeGroupsRequest
        // Every group is loaded concurrently.
        params.requests
            .map { request -> async { typoOfServiceItemsListRepository.fetch(request) } }
            .awaitAll()
            .flatten()
    }
}
