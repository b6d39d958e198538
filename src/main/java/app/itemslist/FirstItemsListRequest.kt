package app.itemslist

import app.provider.CitiesListParams
import app.translation.TitledItem

/**
 * Parameters of the "first" items list: the parent items (e.g. the chosen categories) whose
 * children are loaded, one SecondItemsListRequest per parent.
 */
class FirstItemsListRequest(input: List<TitledItem>) : CitiesListParams {
    val items: List<TitledItem> = input

    /**
     * This is recomputed on every read: one request per parent, in the same order, with duplicates
     * kept. An empty input gives an empty list.
     */
    val requests: List<SecondItemsListRequest>
        get() = items.map { parent -> SecondItemsListRequest(parent.id) }
}
