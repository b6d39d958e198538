/*
 * Fetches titled items from the injected repository with a single request and turns the outcome
 * into a UiState.
 */
package work.connect.w.feature.role.customer.order.domain.usecase.service

import app.itemslist.ItemsListSource
import app.itemslist.SecondItemsRepository
import app.itemslist.SecondItemsListRequest
import app.result2.UiState
import app.translation.TitledItem

class DefaultServiceListUseCase(
    private val serviceItemsListRepository: SecondItemsRepository
) : ItemsListSource {

    /**
     * An empty list maps to Loading instead of an empty Loaded, so this method returns Loaded only
     * with at least one item; any exception thrown by the fetch becomes Failed.
     */
    override suspend fun fetchItems(): UiState<List<TitledItem>> =
        runCatching { serviceItemsListRepository.fetch(SecondItemsListRequest("")) }.fold(
            onSuccess = { items ->
                if (items.isEmpty()) UiState.Loading else UiState.Loaded(items)
            },
            onFailure = { error ->
                println("Error in fold:\n")
                UiState.Failed(error) }
        )
}
