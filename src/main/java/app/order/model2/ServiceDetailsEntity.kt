/*
 * Domain-level snapshot of one order. It holds ids, titled items for category, city, district and
 * clarification, prices, deadline, schedule, images, tasks, customer and status.
 */
package app.order.model2

import app.specialist.model.CustomerEntity
import app.specialist.model.ImageContentEntity
import app.specialist.model.ScheduleEntity
import app.specialist.model.TaskEntity
import app.translation.TitledItem
import java.util.Date
import model.KeyValueModel
import work.connect.w.core.common_enum.domain.gender.GenderEntity
import work.connect.w.feature.common.order.common.domain.entity.OrderStatusEntity

/**
 * Every field except customer, priceFixed and chatId is non-null, so whatever builds this must
 * supply a value or default for each one. priceFrom and priceTo form a range, while priceFixed is
 * nullable and fixPrice is not.
 */
data class ServiceDetailsEntity(
    val id: String,
    val category: TitledItem,
    val categoryId: String,
    val city: TitledItem,
    val clarification: TitledItem,
    val clarificationId: String,
    val comment: String,
    val completionDeadline: Date,
    val createdBy: String,
    val district: TitledItem,
    val orderImageModelsList: List<ImageContentEntity>,
    val preferredGender: GenderEntity,
    val preferredYearsModel: KeyValueModel,
    val priceFrom: Int,
    val priceTo: Int,
    val scheduleList: List<ScheduleEntity>,
    val tasks: List<TaskEntity>,
    val subcategory: TitledItem,
    val subcategoryId: String,
    val customer: CustomerEntity?,
    val orderStatus: OrderStatusEntity,
    val priceFixed: Int?,
    val chatId: String?,
    val address: String,
    val number: Int,
    val fixPrice: Int,
    val executionTime: Long
)
