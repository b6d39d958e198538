/*
 * Holds an immutable description of a specialist service request. Every field has a default, so an
 * empty instance needs no arguments and is filled in through copy.
 */
package app.schedule

import app.age2.Age
import work.connect.w.common_enum_ui.ui.gender.data.GenderItem
import work.connect.w.core.base.data.ImageVO
import app.selection.SelectableItem as Region
import order.model.AttachedImage

/**
 * Equality compares every field, including scheduleList, whose Schedule items ignore their checked
 * flag.
 */
data class SpecialistService(
    val id: String = "",
    val category: Region = Region(),
    val clarification: Region = Region(),
    val subcategoryModel: Region = Region(),
    val city: Region = Region(),
    val comment: String = "",
    val district: Region = Region(),
    val address: String = "",
    val orderImageModelsList: List<AttachedImage> = listOf(),
    val preferredGender: GenderItem = GenderItem.NotIndicated,
    val preferredYearsModel: Age = Age(),
    val orderImageVOList: List<ImageVO> = listOf(),
    val priceFrom: Int = 0,
    val priceTo: Int = 0,
    val fullPrice: String = "",
    val scheduleList: List<Schedule> = listOf()
)
