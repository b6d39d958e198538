package service.mapping

import app.mapper.specialist.ScheduleEntityMapper
import app.phone.PhoneMapper
import app.result2.Mapper
import catalog.ScheduleModel
import support.model.ServiceDetails
import util.CollectionMapperUtils

class ServiceMapper(
    private val scheduleModelMapper: ScheduleEntityMapper,
    private val translatableEntityMapper: PhoneMapper
) : Mapper<Any, Any> {
    override fun map(from: Any): Any {
        // Input must be a ScheduleModel. Schedules go through scheduleModelMapper one element at a
        // time. Category and subcategory titles both use the same PhoneMapper via mapSafe.
        val item = from as ScheduleModel
        return ServiceDetails(
            id = item.id,
            priceFrom = item.priceFrom,
            priceTo = item.priceTo,
            comment = item.comment,
            scheduleList = CollectionMapperUtils.mapList(item.scheduleList, scheduleModelMapper),
            category = translatableEntityMapper.mapSafe(item.categoryTitle),
            subcategory = translatableEntityMapper.mapSafe(item.subcategoryTitle)
        )
    }
}
