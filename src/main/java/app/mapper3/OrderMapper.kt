package app.mapper3

import util.orZero
import app.gender.mapper.GenderEntityMapper
import app.mapper3.model.OrderModel
import app.order.model.TaskModel
import app.result2.Mapper
import app.specialist.model.CustomerEntity
import app.specialist.model.OrderDetailsEntity
import app.translation.TitledItem
import kotlin.Pair
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import java.util.Date
import work.connect.w.common_enum.data.gender.model.GenderModel
import work.connect.w.feature.common.order.common.domain.entity.OrderStatusEntity

/**
 * Builds order details from an order model and a status supplied beside it.
 */
class OrderMapper(
    private val imageContentModelMapper: ImageContentMapper,
    private val preferredYearsModelMapper: PreferredYearsModelMapper,
    private val genderEntityMapper: GenderEntityMapper,
    private val scheduleModelMapper: WorkingHourMapper,
    private val subcategoryModelMapper: SubcategoryModelMapper,
    private val clarificationModelMapper: TranslatableTitleMapper,
    private val taskModelListMapper: OrdersApi,
    private val customerModelMapper: CustomerModelMapper,
    private val translatableTitleModelMapper: TranslatableTitleModelMapper,
) : Mapper<Pair<app.mapper3.model.OrderModel, OrderStatusEntity>, OrderDetailsEntity> {

    /**
     * The status comes from the pair's second half, not from the model.
     */
    override fun map(from: Pair<OrderModel, OrderStatusEntity>): OrderDetailsEntity {
        val orderModel = from.first

        // A missing task list is treated as empty, so the mapping below never fails on null.
        val tasks: List<TaskModel> = orderModel.tasks.orEmpty()
        val mappedTaskList = tasks.map(taskModelListMapper)

        // Creation time comes as a GMT timestamp; null when missing or malformed
        val createdAt = try {
            // The pattern wants millisecond precision and a literal Z, for example
            // 2020-01-02T03:04:05.678Z; any other shape throws and gives null.
            val zonedDateTime = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                .withZone(ZoneId.of("GMT"))
                .parse(orderModel.createdAt, ZonedDateTime.FROM)
                .withZoneSameInstant(ZoneId.of("GMT"))
            // Seconds and the nano part of the time are joined, so milliseconds survive into the
            // Date.
            Date(
                Instant.ofEpochSecond(
                    zonedDateTime.toEpochSecond(),
                    zonedDateTime.toLocalTime().nano.toLong(),
                ).toEpochMilli()
            )
        } catch (e: Exception) {
            // Any parse failure, null input included, gives null, and the details then use the
            // current time.
            null
        }

        // A missing id becomes "-1"; most other missing strings become empty.
        return OrderDetailsEntity(
            id = orderModel.id ?: "-1",
            category = TitledItem(
                id = orderModel.category?.id.orEmpty(),
                default = orderModel.category?.title.orEmpty(),
                translation = translatableTitleModelMapper.map(orderModel.category?.translatableTitle),
            ),
            categoryId = orderModel.categoryId.orEmpty(),
            city = app.translation.TitledItem(
                id = "",
                default = orderModel.city.orEmpty(),
            ),
            clarification = orderModel.clarification?.map(clarificationModelMapper)
                ?: TitledItem(
                    id = "",
                    default = "",
                    translation = translatableTitleModelMapper.map(orderModel.clarification?.translatableTitle),
                ),
            clarificationId = orderModel.clarificationId.orEmpty(),
            comment = orderModel.comment.orEmpty(),
            createdAt = createdAt ?: Date(),
            createdBy = orderModel.createdBy.orEmpty(),
            district = app.translation.TitledItem(
                id = "",
                default = orderModel.district.orEmpty(),
            ),
            images = orderModel.orderImageModels?.map(imageContentModelMapper).orEmpty(),
            preferredGender = orderModel.preferredGender.orPreferNotToTell()
                .map(genderEntityMapper),
            preferredYears = orderModel.preferredYears?.map(preferredYearsModelMapper)
                ?: PreferredYearsEntity(),
            priceFrom = orderModel.priceFrom,
            priceTo = orderModel.priceTo,
            schedules = orderModel.schedules?.map(scheduleModelMapper).orEmpty(),
            tasks = mappedTaskList,
            subcategory = orderModel.subcategory?.map(subcategoryModelMapper)
                ?: TitledItem(
                    id = "",
                    default = "",
                    translation = translatableTitleModelMapper.map(orderModel.subcategory?.translatableTitle),
                ),
            type = orderModel.type.orEmpty(),
            user = orderModel.customer?.map(customerModelMapper)
                ?: CustomerEntity("", "", "", false, ""),
            status = from.second,
            chatId = orderModel.chatId,
            address = orderModel.address.orEmpty(),
            number = orderModel.number.orZero(),
            budget = orderModel.fixPrice,
            invitationBudget = mappedTaskList.firstOrNull()?.fixedPrice,
            duration = orderModel.duration ?: 0L,
        )
    }
}

/**
 * A missing gender is read as prefer-not-to-tell, so the preferred gender is never null.
 */
private fun GenderModel?.orPreferNotToTell(): GenderModel {
    return this ?: GenderModel.PREFER_NOT_TO_TELL
}
