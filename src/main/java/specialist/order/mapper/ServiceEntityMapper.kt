/*
 * Turns order creation parameters into an OrderModel: prices and address are copied, description
 * becomes comment, region becomes district, city and the service fields are reduced to their ids,
 * and each schedule entry goes through WorkingHourMapper.
 */
package specialist.order.mapper

import app.order4.CreateOrderParams
import mapping.convertAll
import app.mapper3.WorkingHourMapper
import app.result2.Converter
import app.order.model.OrderModel

class ServiceEntityMapper(
    private val scheduleModelMapper: WorkingHourMapper
) : Converter<CreateOrderParams, OrderModel> {

    override fun convert(item: CreateOrderParams) = OrderModel(
        priceTo = item.priceTo,
        city = item.city.id,
        address = item.address,
        district = item.region.id,
        serviceIndustryId = item.serviceIndustry.id,
        serviceId = item.service.id,
        typeOfServiceId = item.typeOfService.id,
        priceFrom = item.priceFrom,
        comment = item.description,
        scheduleList = item.scheduleList.convertAll(scheduleModelMapper)
    )

}
