package specialist.order.mapper

import app.order4.CreateOrderParams
import extensions.mapItems
import app.mapper3.WorkingHourMapper
import app.result2.Converter
import app.order.model.OrderModel

/**
 * Converts creation params into an OrderModel, mapping each schedule entry through
 * scheduleModelMapper.
 */
class ServiceEntityMapper(
    private val scheduleModelMapper: WorkingHourMapper
) : Converter<CreateOrderParams, OrderModel> {

    override fun convert(item: CreateOrderParams) = OrderModel(
        price = item.priceTo,
        cityId = item.city.code,
        address = item.address,
        userId = item.region.code,
        subcategoryId = item.serviceIndustry.id,
        categoryId = item.service.id,
        clarificationId = item.typeOfService.id,
        completionDeadline = item.priceFrom,
        comment = item.description,
        workingHours = item.scheduleList.mapItems(scheduleModelMapper)
    )

}
