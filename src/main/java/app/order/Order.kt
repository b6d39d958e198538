/*
 * Holds one order's fields; price range and initial fixed price may be null, while status,
 * category and fixed price are always present.
 */
package app.order

import work.connect.w.feature.role.customer.order.shared_info.ui.data.OrderStatus

data class Order constructor(
    val id: String,
    val priceRange: String?,
    val status: OrderStatus,
    val initialFixedPrice: Int?,
    val category: Category,
    val createdAt: String,
    val taskId: String,
    val numberOfSpecialists: Int,
    val fixedPrice: Int,
    val number: Int
)
