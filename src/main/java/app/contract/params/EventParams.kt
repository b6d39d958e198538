package app.contract.params

import app.provider.CitiesListParams

/**
 * Parameters of one type-of-service items list: the subcategory whose items are loaded.
 */
class EventParams(val subCategoryId: String?) : CitiesListParams
