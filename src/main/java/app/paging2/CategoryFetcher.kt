package app.paging2

import app.order.model3.OrdersForFavouritesListEntity

/**
 * Loads one page of favourites orders of the given owner (every owner when null).
 */
interface CategoryFetcher {
    suspend fun fetchCategories(ownerId: String?, page: Int): OrdersForFavouritesListEntity
}
