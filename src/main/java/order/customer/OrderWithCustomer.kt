/*
 * Holds one order together with its customer's display data: names, avatar, creation text,
 * industry, service and subcategory labels, price range, status, flags and order number.
 */
package order.customer

import app.selection.ItemLabel
import work.connect.w.common_enum_ui.ui.status.UserStatus
import work.connect.w.core.base.data.ImageVO

data class OrderWithCustomer(
    val firstName: String,
    val lastName: String,
    val avatar: ImageVO?,
    val orderId: String,
    val customerId: String,
    val createdAt: String?,
    val serviceIndustry: ItemLabel?,
    val services: List<ItemLabel>,
    val subCategory: ItemLabel?,
    val priceFrom: Int?,
    val priceTo: Int?,
    val status: UserStatus,
    val isPopular: Boolean,
    val isFavorite: Boolean,
    val orderNumber: Int,
)
