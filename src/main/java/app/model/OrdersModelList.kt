/*
 * Read-only Gson page of orders: a required item list plus a nullable total and countByText.
 */
package app.model

import app.order.model.OrderModel
import com.google.gson.annotations.SerializedName as b_2

data class OrdersModelList(
    @b_2("items")
    val items: List<OrderModel>,
    @b_2("totalCount")
    val total: Int?,
    @b_2("countByText")
    val countByText: Int? = null
)
