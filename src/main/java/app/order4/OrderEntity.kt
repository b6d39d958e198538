/*
 * Immutable-style data holder for one order's fields: price bounds and fixed price are nullable,
 * images are files, and id has a default so callers may omit it.
 */
package app.order4

import app.specialist.model.ScheduleEntity
import app.translation.TitledItem
import java.io.File
import model.KeyValueModel
import work.connect.w.core.common_enum.domain.gender.GenderEntity

data class OrderEntity(
    val id: String = "",
    var serviceIndustry: TitledItem,
    val service: TitledItem,
    val typeOfService: TitledItem,
    val city: TitledItem,
    val region: TitledItem,
    val address: String,
    val priceFrom: Int?,
    val priceTo: Int?,
    val fixPrice: Int?,
    val completionDate: String,
    val gender: GenderEntity,
    val age: KeyValueModel?,
    val executionTime: Long?,
    val description: String,
    val images: List<File>,
    val scheduleList: List<ScheduleEntity>
)
