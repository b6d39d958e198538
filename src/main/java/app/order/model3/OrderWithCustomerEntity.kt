/*
 * Joins an order's summary fields with the customer's name, avatar and online status in one flat
 * record.
 */
package app.order.model3

import app.translation.TitledItem
import work.connect.w.core.common_enum.domain.gender.GenderEntity

data class OrderWithCustomerEntity(
    val createdAt: String,
    val category: TitledItem?,
    var services: List<TitledItem>,
    val typeOfService: TitledItem?,
    val orderId: String,
    val customerId: String,
    val firstName: String,
    val lastName: String,
    val isOnline: Boolean,
    val avatar: String,
    val priceFrom: Int?,
    val priceTo: Int?,
    val isPopular: Boolean,
    val isFavorite: Boolean,
    val orderNumber: Int,
    val gender: GenderEntity,
)
