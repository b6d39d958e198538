package app.itemslist

import app.provider.CitiesListParams

/**
 * Parameters of the "second" items list: the id of the parent whose items are loaded.
 */
data class SecondItemsListRequest(val id: String) : CitiesListParams
