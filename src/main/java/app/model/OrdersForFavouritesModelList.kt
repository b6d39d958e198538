/*
 * Gson-deserialized page of favourite-order items with optional total and countByText counters,
 * held in mutable vars.
 */
package app.model

import app.order.model.OrderForFavouritesModel
import com.google.gson.annotations.SerializedName as b_2

data class OrdersForFavouritesModelList(
    @b_2("items")
    var items: List<OrderForFavouritesModel>,
    @b_2("totalCount")
    var total: Int? = null,
    @b_2("countByText")
    var countByText: Int? = null,
)
