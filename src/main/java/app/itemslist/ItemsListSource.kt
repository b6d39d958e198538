package app.itemslist

import app.result2.UiState
import app.translation.TitledItem

/**
 * An interface defining the contract for a source of items.
 */
interface ItemsListSource {

    /**
     * A suspend function to asynchronously fetch a list of items.
     *
     * The function returns a UiState wrapping the list of items.
     */
    suspend fun fetchItems(): UiState<List<TitledItem>>
}
