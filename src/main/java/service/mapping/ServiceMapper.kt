package service.mapping

import app.mapper.specialist.ScheduleEntityMapper
import app.phone.PhoneMapper
import app.result2.Mapper
import serviceitem.ScheduleModel
import support.model.ServiceDetails
import mapping.mapList

class ServiceMapper(
    private val scheduleModelMapper: ScheduleEntityMapper,
    private val translatableEntityMapper: PhoneMapper
) : Mapper<Any, Any> {
    override fun map(from: Any): Any {
        // Input must be a ScheduleModel. Schedules go through scheduleModelMapper one element at a
        // time. Category and subcategory titles both use the same PhoneMapper via map.
        val item = from as ScheduleModel
        return ServiceDetails(
            id = item.id,
            priceFrom = item.priceFrom,
            priceTo = item.priceTo,
            comment = item.comment,
            scheduleList = item.schedule.mapList(scheduleModelMapper),
            categoryTitle = translatableEntityMapper.map(item.category),
            subcategoryTitle = translatableEntityMapper.map(item.subcategory)
        )
    }
}
