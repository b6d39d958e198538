package app.order.model

import json.JsonField

/**
 * The "subcategoryId" key maps to a full catalog category here, not to a plain id string.
 */
data class OrderForFavouritesModel(
    @JsonField("_id") val id: String? = null,
    @JsonField("subcategoryId") val subcategory: catalog.CategoryModel? = null

)
