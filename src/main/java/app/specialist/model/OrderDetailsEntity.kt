package app.specialist.model

import app.translation.TitledItem
import model.KeyValueModel
import java.util.Date
import work.connect.w.core.common_enum.domain.gender.GenderEntity
import work.connect.w.feature.common.order.common.domain.entity.OrderStatusEntity

/**
 * Represents the detailed information about an order.
 *
 * @property id The unique identifier of the order.
 * @property category The category associated with the order.
 * @property categoryId The unique identifier of the category.
 * @property city The city associated with the order.
 * @property clarification The clarification associated with the order.
 * @property clarificationId The unique identifier of the clarification.
 * @property comment The comment associated with the order.
 * @property completionDeadline The deadline for completing the order, represented as a Date object.
 * @property createdBy The identifier of the user who created the order.
 * @property district The district associated with the order.
 * @param orderImageModelsList The list of order image models associated with the order.
 * @property preferredGender The preferred gender associated with the order.
 * @property preferredYearsModel The preferred years model associated with the order.
 * @property priceFrom The starting price of the order.
 * @property priceTo The maximum price of the order.
 * @property scheduleList The list of schedule entities associated with the order.
 * @property tasks The list of tasks associated with the order.
 * @property subcategory The subcategory associated with the order.
 * @property subcategoryId The unique identifier of the subcategory.
 * @property customer The customer associated with the order.
 * @property orderStatus The status of the order.
 * @property chatId The chat Id associated with the order.
 * @property address The address associated with the order.
 * @property number The number associated with the order.
 */
data class OrderDetailsEntity(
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
    val priceFrom: Int?,
    val priceTo: Int?,
    val scheduleList: List<ScheduleEntity>,
    val tasks: List<TaskEntity>,
    val subcategory: TitledItem,
    val subcategoryId: String,
    val customer: CustomerEntity?,
    val orderStatus: OrderStatusEntity,
    val chatId: String?,
    val address: String,
    val number: Int,
    val fixPrice: Int?,
    val price: Int?,
    val executionTime: Long
)
