/*
 * Like the other list wrappers, with an extra countByText integer beside itemsInTotal.
 */
package app.order.model3

data class OrdersWithCustomerListEntity(
    val items: List<OrderWithCustomerEntity>,
    val itemsInTotal: Int,
    val countByText: Int,
)
