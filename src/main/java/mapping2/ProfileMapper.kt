/*
 * Turns an order network model into an order item entity. The order's category, subcategory and
 * type of service go through the injected titled-item mapper. Gender goes through the gender
 * mapper and age through the key-value mapper, while the deadline text is parsed into a Date.
 * Missing values fall back to empty strings, zero, an empty CategoryModel, Guest gender, or the
 * current time for the completion date.
 */
package mapping2

import app.mapping.pair.KeyValueModelMapper
import app.order.model.OrderModel
import app.order.model3.OrderItemEntity
import app.result2.Mapper
import app.specialist.model.TaskEntity
import app.translation.TitledItem
import app.category.CategoryModel
import taskmapper.TaskModelMapper as OrdersApi
import titled.TitledItemMapper as ItemModelMapper
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import java.util.Date
import gender.GenderEntityMapper
import work.connect.w.core.common_enum.domain.gender.GenderEntity

class ProfileMapper(
    private val preferredYearsMapper: KeyValueModelMapper,
    private val genderEntityMapper: GenderEntityMapper,
    private val itemModelMapper: ItemModelMapper,
    private val taskModelListMapper: OrdersApi
) : Mapper<OrderModel, OrderItemEntity> {

    override fun map(item: OrderModel): OrderItemEntity {
        // Tasks are mapped before the entity is built because initialFixedPrice comes from the
        // first mapped task, or is 0 when there are no tasks.
        val taskEntityList = CollectionMapperUtils.mapWith(
            source = item.tasks ?: emptyList(),
            collectionMapper = taskModelListMapper
        ) as List<TaskEntity>

        // The deadline is sent as UTC text; a missing or malformed value yields null here.
        val completionDeadlineAsDate = try {
            // The pattern needs a literal T and Z and exactly three millisecond digits, so text
            // without the .SSS part throws and is caught below.
            val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                .withZone(ZoneId.of("GMT"))
            // A null deadline becomes an empty string, which fails to parse and so also ends in
            // the catch.
            val dateTime = formatter.parse(
                item.completionDeadline ?: "",
                ZonedDateTime.FROM
            ).withZoneSameInstant(ZoneId.of("GMT"))
            // The instant is converted to epoch milliseconds, so the Date holds the same moment
            // whatever the device zone is.
            Date(dateTime.toInstant().toEpochMilli())
        } catch (e: Exception) {
            null
        }

        // City has only its title text in the model, so its id is left empty; a failed deadline
        // becomes the moment of mapping rather than null.
        return OrderItemEntity(
            id = item.id ?: "",
            serviceIndustry = CollectionMapperUtils.mapWith(
                item.category ?: CategoryModel(),
                itemModelMapper
            ) as TitledItem,
            service = CollectionMapperUtils.mapWith(
                item.subcategory ?: CategoryModel(),
                itemModelMapper
            ) as TitledItem,
            typeOfService = CollectionMapperUtils.mapWith(
                item.typeOfService ?: CategoryModel(),
                itemModelMapper
            ) as TitledItem,
            city = TitledItem(
                id = "",
                title = item.city ?: ""
            ),
            region = item.district ?: "",
            priceFrom = item.priceFrom,
            priceTo = item.priceTo,
            completionDate = completionDeadlineAsDate ?: Date(),
            gender = item.preferredGender?.let {
                // A present gender is mapped and cast to GenderEntity; an absent one becomes
                // Guest.
                CollectionMapperUtils.mapWith(
                    it,
                    genderEntityMapper
                ) as GenderEntity
            } ?: GenderEntity.Guest,
            age = item.age?.let {
                // Age is mapped only when present; otherwise it stays null.
                preferredYearsMapper.map(it)
            },
            description = item.comment ?: "",
            createdAt = item.createdAt ?: "",
            initialFixedPrice = if (taskEntityList.isEmpty()) 0
            else taskEntityList[0].fixedPrice,
            fixedPriceInChat = item.fixedPrice ?: 0,
            images = emptyList(),
            tasks = taskEntityList,
            number = item.orderNumber ?: 0
        )
    }
}
