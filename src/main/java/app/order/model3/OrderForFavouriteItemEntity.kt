/*
 * Pairs an order id with its subcategory; both properties are read-only.
 */
package app.order.model3

import app.translation.TitledItem

data class OrderForFavouriteItemEntity(
    val id: String,
    val subcategory: TitledItem,
)
