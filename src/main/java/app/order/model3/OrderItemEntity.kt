/*
 * Holds one order's details, with images as local File objects rather than URLs, plus its task
 * list; data-class equality compares every property.
 */
package app.order.model3

import app.specialist.model.TaskEntity
import app.translation.TitledItem
import model.KeyValueModel
import work.connect.w.core.common_enum.domain.gender.GenderEntity
import java.io.File
import java.util.Date

data class OrderItemEntity(
    val id: String,
    var serviceIndustry: TitledItem,
    val service: TitledItem,
    val typeOfService: TitledItem,
    val city: TitledItem,
    val region: String,
    val priceFrom: Int?,
    val priceTo: Int?,
    val completionDate: Date,
    val gender: GenderEntity,
    val age: KeyValueModel?,
    val description: String,
    val createdAt: String,
    val fixedPriceInChat: Int,
    val initialFixedPrice: Int?,
    val images: List<File>,
    val tasks: List<TaskEntity>,
    val number: Int,
)
