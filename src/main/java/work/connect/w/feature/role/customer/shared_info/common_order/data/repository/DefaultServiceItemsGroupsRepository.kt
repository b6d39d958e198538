package work.connect.w.feature.role.customer.shared_info.common_order.data.repository

import app.translation.TitledItem
import app.domain.list.ListFetcher
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import app.itemslist.FirstItemsListRequest
import app.itemslist.SecondItemsListRequest
import app.provider.CitiesListParams
import app.itemslist.ItemsRepository
import app.itemslist.SecondItemsRepository

internal class DefaultServiceItemsGroupsRepository(
    private val repository: SecondItemsRepository,
    private val serviceItemsListRepository: SecondItemsRepository
) : ItemsRepository {
    /**
     * Fetches run concurrently, one per parent. awaitAll returns results in input order, so the
     * index in the next step pairs each result with its parent. If any fetch fails, coroutineScope
     * cancels the rest and rethrows.
     */
    override suspend fun fetch(request: FirstItemsListRequest): List<TitledItem> = coroutineScope {
        request.items.map { parent ->
            async { repository.fetch(SecondItemsListRequest(parent.id)) } // fetch the items of each parent
        }.awaitAll()
            .mapIndexed { index, items -> request.items[index] to items } // keep each parent with its own result
            .filter { it.second.isNotEmpty() } // filter empty result if appeared
            .map { (parent, items) -> // put parent label above its list of result
                items.toMutableList().apply {
                    // Example: parents A, B with results [a1, a2] and [] give [A, a1, a2]. B is
                    // dropped by the filter.
                    add(0, parent)
                }
            }
            .flatten()
    }

    suspend operator fun invoke(params: CitiesListParams) = coroutineScope {
        // Unchecked cast: any other CitiesListParams subtype throws ClassCastException here before
        // any request starts.
        params as FirstItemsListRequest
        // Every group is loaded concurrently.
        params.requests
            .map { request -> async { serviceItemsListRepository.fetch(request) } }
            .awaitAll()
    }
}
