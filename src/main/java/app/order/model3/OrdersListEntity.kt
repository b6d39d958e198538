/*
 * Groups OrderItemEntity values with an itemsInTotal count held apart from the list.
 */
package app.order.model3

data class OrdersListEntity(
    val items: List<OrderItemEntity>,
    val itemsInTotal: Int,
)
