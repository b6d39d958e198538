package app.paging2

import app.order.model3.OrdersForFavouritesListEntity

/**
 * Loads one page of favourites orders for the search query.
 */
interface CategoryFetcher {
    suspend fun fetchCategories(searchQuery: String, page: Int): OrdersForFavouritesListEntity
}
