package app.itemslist

import app.provider.CitiesListParams
import app.translation.TitledItem

/**
 * Parameters of the "first" items list: the parent items (e.g. the chosen categories) whose
 * children are loaded, one SecondItemsListRequest per parent.
 */
class FirstItemsListRequest(val items: List<TitledItem>) : CitiesListParams {
    val requests: List<SecondItemsListRequest>
        get() = items.map { parent -> SecondItemsListRequest(parent.id) }
}
