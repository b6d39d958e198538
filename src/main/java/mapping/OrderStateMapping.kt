package mapping

import app.age2.Age
import app.age2.AgeMapper
import app.gender.mapper.GenderItemMapper
import app.order4.CreateOrderParams
import app.selection.SelectableItem as Region
import app.translation.TitledItem
import order.model.AttachedImage
import order.model.OrderState
import order.model.OrderTime
import timemapping.OrderTimeToLongMapper
import java.io.File
import java.net.URI

/**
 * The customer's new order from the create-order form: each chosen item as (id, title), the price
 * bounds truncated to whole numbers (a missing bound is 0), the local images to upload, the
 * preferred gender and age range (an empty age counts as 0) and the execution time in ms.
 */
fun OrderState.toCreateOrderParams(
    ageMapper: AgeMapper,
    genderItemMapper: GenderItemMapper,
    orderTimeToLongMapper: OrderTimeToLongMapper,
): CreateOrderParams {
    // A null selection becomes a TitledItem with empty id and title, never a missing item.
    fun Region?.toTitledItem() = TitledItem(this?.id ?: "", this?.title ?: "")
    // Price bounds are truncated, so 12.9 is sent as 12, and a null bound is 0. A non-numeric
    // fixPrice becomes null, and an empty date is sent as null. Empty age fields become "0" before
    // ageMapper. Only LocalImage attachments are uploaded, and each path must be an absolute file
    // URI or File throws.
    return CreateOrderParams(
        serviceIndustry = serviceIndustry.getValue().toTitledItem(),
        service = service.getValue().toTitledItem(),
        typeOfService = typeOfService.getValue().toTitledItem(),
        city = city.getValue().toTitledItem(),
        region = region.getValue().toTitledItem(),
        address = address.text ?: "",
        priceFrom = priceRange.getValue().start.value?.toInt() ?: 0,
        priceTo = priceRange.getValue().endInclusive.value?.toInt() ?: 0,
        description = description.text ?: "",
        images = attachedImages.getValue().filterIsInstance<AttachedImage.LocalImage>()
            .map { File(URI(it.image.path)) },
        scheduleList = scheduleList.value,
        completionDate = date.getValue().ifEmpty { null },
        fixPrice = fixPrice.text?.toIntOrNull(),
        gender = genderItemMapper.toDomain(gender.getValue()),
        age = ageMapper.convert(
            Age(
                from = ageFrom.text.orEmpty().ifEmpty { "0" },
                to = ageTo.text.orEmpty().ifEmpty { "0" },
            )
        ),
        executionTime = orderTimeToLongMapper.map(OrderTime(executionOrderHours.value, executionOrderMinutes.value)),
    )
}
