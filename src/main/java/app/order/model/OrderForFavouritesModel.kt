/*
 * Pairs an order id with its subcategory.
 */
package app.order.model

import com.google.gson.annotations.SerializedName as JsonField

/**
 * The "subcategoryId" key carries a whole app.category.CategoryModel object, not an id string.
 */
data class OrderForFavouritesModel(
    @JsonField("_id") val id: String? = null,
    @JsonField("subcategoryId") val subcategory: app.category.CategoryModel? = null

)
