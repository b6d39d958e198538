/*
 * Bundles favourite-order items with itemsInTotal, which nothing here checks against items.size.
 */
package app.order.model3

data class OrdersForFavouritesListEntity(
    val items: List<OrderForFavouriteItemEntity>,
    val itemsInTotal: Int,
)
