/*
 * Holds one order's details as an immutable value: its selections, pricing, customer and status,
 * plus the tasks attached to it.
 */
package orders2

import app.age2.Age
import customer2.Customer
import app.selection.SelectableItem as Region
import order.model.AttachedImage
import work.connect.w.common_enum_ui.ui.gender.data.GenderItem
import work.connect.w.core.base.data.ImageVO
import work.connect.w.feature.role.customer.order.shared_info.ui.data.OrderStatus

/**
 * Region is an import alias of SelectableItem, so the five selection fields share one type; the
 * price fields are nullable, and images are kept both as AttachedImage and ImageVO lists.
 */
data class OrderDetails(
    val id: String,
    val category: Region,
    val clarification: Region,
    val subcategoryModel: Region,
    val city: Region,
    val comment: String,
    val completionDate: String,
    val district: Region,
    val orderImageModelsList: List<AttachedImage>,
    val orderImageVOList: List<ImageVO>,
    val preferredGender: GenderItem,
    val preferredYearsModel: Age,
    val priceFrom: Int?,
    val priceTo: Int?,
    val fullPrice: String?,
    val tasks: List<Task>,

    val customer: Customer,

    val orderStatus: OrderStatus,
    val priceFixed: Int?,
    val chatId: String?,
    val address: String?,
    val number: Int,
    val fixPrice: Int?,
    val price: Int?,
    val executionTime: Long,
)
