package mapping2

import app.mapping.pair.KeyValueModelMapper
import app.order.model.OrderModel
import app.order.model3.OrderItemEntity
import app.result2.Mapper
import app.specialist.model.TaskEntity
import app.translation.TitledItem
import b7.CollectionMapperUtils
import e20.CategoryModel
import f00.OrdersApi
import f20.ItemModelMapper
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import sb.ComposableNavBuilder
import java.util.Date
import vm.GenderEntityMapper
import work.connect.w.core.common_enum.domain.gender.GenderEntity

class ProfileMapper(
    private val preferredYearsMapper: KeyValueModelMapper,
    private val genderEntityMapper: GenderEntityMapper,
    private val itemModelMapper: ItemModelMapper,
    private val taskModelListMapper: OrdersApi
) : Mapper<OrderModel, OrderItemEntity> {

    override fun map(item: OrderModel): OrderItemEntity {
        // A missing task list maps to an empty list, which sets initialFixedPrice to 0 further
        // down.
        val taskEntityList = CollectionMapperUtils.mapWith(
            source = item.tasks ?: emptyList(),
            collectionMapper = taskModelListMapper
        ) as List<TaskEntity>

        // The deadline is sent as UTC text; a missing or malformed value yields null here.
        val completionDeadlineAsDate = try {
            // Expects millisecond precision and a literal trailing Z, for example
            // "2020-01-02T03:04:05.678Z"; text without milliseconds fails to parse and yields
            // null.
            val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                .withZone(ZoneId.of("GMT"))
            // A null deadline is parsed as an empty string, which throws and is caught below.
            val dateTime = formatter.parse(
                item.completionDeadline ?: "",
                ZonedDateTime.FROM
            ).withZoneSameInstant(ZoneId.of("GMT"))
            Date(dateTime.toInstant().toEpochMilli())
        } catch (e: Exception) {
            null
        }

        // Missing category, subcategory or clarification are mapped from an empty CategoryModel so
        // the TitledItem casts always receive a value.
        return OrderItemEntity(
            _id = item.id ?: "",
            category = CollectionMapperUtils.mapWith(
                item.category ?: CategoryModel(),
                itemModelMapper
            ) as TitledItem,
            subcategory = CollectionMapperUtils.mapWith(
                item.subcategory ?: CategoryModel(),
                itemModelMapper
            ) as TitledItem,
            additionalDetails = CollectionMapperUtils.mapWith(
                item.clarification ?: CategoryModel(),
                itemModelMapper
            ) as TitledItem,
            selectedCity = TitledItem(
                _id = "",
                title = item.city ?: ""
            ),
            selectedDistrict = item.district ?: "",
            digitalServiceType = item.priceFrom,
            offlineServiceType = item.priceTo,
            deadline = completionDeadlineAsDate ?: Date(),
            preferredGender = item.preferredGender?.let {
                // Without a preferred gender the order falls back to GenderEntity.Guest.
                ComposableNavBuilder.mapValue(
                    it,
                    genderEntityMapper
                ) as GenderEntity
            } ?: GenderEntity.Guest,
            selectedYears = item.preferredYears?.let {
                // selectedYears stays null when no preferred years are given.
                preferredYearsMapper.map(it)
            },
            comment = item.comment ?: "",
            createdAt = item.createdAt ?: "",
            initialFixedPrice = if (taskEntityList.isEmpty()) 0
            else taskEntityList[0].fixedPrice,
            fixedPrice = item.fixedPrice,
            referProgramQuestions = emptyList(),
            tasks = taskEntityList,
            orderNumber = item.number ?: 0
        )
    }
}
