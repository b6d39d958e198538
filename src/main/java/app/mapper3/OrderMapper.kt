/*
 * Builds an OrderDetailsEntity from an order details model paired with an order status, and gives
 * every missing field a default. Nested parts go to injected mappers: tasks, images, schedules,
 * subcategory, clarification, customer, gender, preferred years and category translations. The
 * status is copied from the pair's second element. The completion deadline string is parsed into a
 * Date, and the price is taken from the first mapped task. The private orPreferNotToTell extension
 * supplies the gender fallback.
 */
package app.mapper3

import util.orZero
import gender.GenderEntityMapper
import app.balance.mapper.CustomerEntityMapper as CustomerModelMapper
import app.mapping.pair.KeyValueModelMapper as PreferredYearsModelMapper
import app.translation.map.TranslatableTitleEntityMapper as TranslatableTitleModelMapper
import mapping.mapAll
import mapping.mapWith
import model.KeyValueModel as PreferredYearsEntity
import taskmapper.TaskModelMapper as OrdersApi
import titled.TitledItemMapper as SubcategoryModelMapper
import work.connect.w.feature.common.order.order.details.data.model.OrderDetailsModel as OrderModel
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
 * Holds one mapper for each nested type and no mutable state of its own.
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
) : Mapper<Pair<OrderModel, OrderStatusEntity>, OrderDetailsEntity> {

    /**
     * Defaults used when the model lacks a value: the id becomes "-1", text fields become empty,
     * the customer becomes an entity of empty strings and false, the gender becomes
     * PREFER_NOT_TO_TELL, the execution time becomes 0 and the deadline becomes the current time.
     */
    override fun map(from: Pair<OrderModel, OrderStatusEntity>): OrderDetailsEntity {
        val orderModel = from.first

        // A null task list becomes an empty list. The mapped list is kept in a variable because
        // both tasks and price read from it.
        val tasks: List<TaskModel> = orderModel.tasks.orEmpty()
        val mappedTaskList = tasks.mapAll(taskModelListMapper)

        // The completion deadline comes as a GMT timestamp; null when missing or malformed
        val createdAt = try {
            // The 'Z' in the pattern is a literal, so the zone comes from withZone(GMT). SSS
            // requires exactly three fraction digits.
            val zonedDateTime = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                .withZone(ZoneId.of("GMT"))
                .parse(orderModel.completionDeadline, ZonedDateTime.FROM)
                .withZoneSameInstant(ZoneId.of("GMT"))
            // Rebuilds the instant from whole epoch seconds plus the nanosecond part of the time.
            // For a value ending in .250Z this adds 250,000,000 ns, so the Date keeps 250 ms
            // instead of cutting back to the whole second.
            Date(
                Instant.ofEpochSecond(
                    zonedDateTime.toEpochSecond(),
                    zonedDateTime.toLocalTime().nano.toLong(),
                ).toEpochMilli()
            )
        } catch (e: Exception) {
            // Any exception from parsing ends here, for example a value without three fraction
            // digits. completionDeadline then falls back to the current time.
            null
        }

        // Category, subcategory and clarification always carry a translatable title. When the
        // nested object is missing, the fallback has an empty id and title and maps null
        // translations. City and district use the same string for both id and title. The price is
        // the first task's fixedPrice, so it is null when there are no tasks, whatever fixPrice
        // holds.
        return OrderDetailsEntity(
            id = orderModel.id ?: "-1",
            category = TitledItem(
                id = orderModel.category?.id.orEmpty(),
                title = orderModel.category?.title.orEmpty(),
                translatableTitle = translatableTitleModelMapper.map(orderModel.category?.titleTranslations),
            ),
            categoryId = orderModel.categoryId.orEmpty(),
            city = app.translation.TitledItem(
                id = orderModel.city.orEmpty(),
                title = orderModel.city.orEmpty(),
            ),
            clarification = orderModel.clarification?.mapWith(clarificationModelMapper)
                ?: TitledItem(
                    id = "",
                    title = "",
                    translatableTitle = translatableTitleModelMapper.map(orderModel.clarification?.titleTranslations),
                ),
            clarificationId = orderModel.clarificationId.orEmpty(),
            comment = orderModel.comment.orEmpty(),
            completionDeadline = createdAt ?: Date(),
            createdBy = orderModel.createdBy.orEmpty(),
            district = app.translation.TitledItem(
                id = orderModel.district.orEmpty(),
                title = orderModel.district.orEmpty(),
            ),
            orderImageModelsList = orderModel.orderImageModels?.mapAll(imageContentModelMapper).orEmpty(),
            preferredGender = orderModel.preferredGender.orPreferNotToTell()
                .mapWith(genderEntityMapper),
            preferredYearsModel = orderModel.preferredYears?.mapWith(preferredYearsModelMapper)
                ?: PreferredYearsEntity(),
            priceFrom = orderModel.priceFrom,
            priceTo = orderModel.priceTo,
            scheduleList = orderModel.schedules?.mapAll(scheduleModelMapper).orEmpty(),
            tasks = mappedTaskList,
            subcategory = orderModel.subcategory?.mapWith(subcategoryModelMapper)
                ?: TitledItem(
                    id = "",
                    title = "",
                    translatableTitle = translatableTitleModelMapper.map(orderModel.subcategory?.titleTranslations),
                ),
            subcategoryId = orderModel.subcategoryId.orEmpty(),
            customer = orderModel.customer?.mapWith(customerModelMapper)
                ?: CustomerEntity("", "", "", false, ""),
            orderStatus = from.second,
            chatId = orderModel.chatId,
            address = orderModel.address.orEmpty(),
            number = orderModel.number.orZero(),
            fixPrice = orderModel.fixPrice,
            price = mappedTaskList.firstOrNull()?.fixedPrice,
            executionTime = orderModel.executionTime ?: 0L,
        )
    }
}

/**
 * Applied to preferredGender before mapping, so genderEntityMapper is never given null.
 */
private fun GenderModel?.orPreferNotToTell(): GenderModel {
    return this ?: GenderModel.PREFER_NOT_TO_TELL
}
