package app.mapper4

import app.mapper3.WorkingHourMapper
import app.result2.Mapper
import app.service.model2.ServiceDetailsModel
import app.translation.map.TranslatableTitleDtoMapper
import mapping.mapList
import serviceitem.ScheduleModel

/**
 * The ScheduleItemMapper is responsible for mapping a ServiceDetailsModel instance to a ScheduleModel instance.
 *
 * @property scheduleModelMapper The mapper used to convert schedule models to entities.
 * @property translatableTitleModelMapper The mapper used to convert translatable title models to entities.
 */
class ScheduleItemMapper(
    private val scheduleModelMapper: WorkingHourMapper,
    private val translatableTitleModelMapper: TranslatableTitleDtoMapper
) : Mapper<ServiceDetailsModel, ScheduleModel> {

    override fun map(from: ServiceDetailsModel): ScheduleModel {
        // Missing prices default to 0, so a service with no price reads as 0 to 0 rather than
        // unknown.
        return ScheduleModel(
            id = from.id.orEmpty(),
            priceFrom = from.priceFrom ?: 0,
            priceTo = from.priceTo ?: 0,
            comment = from.comment.orEmpty(),
            schedule = from.scheduleList?.orEmpty().orEmpty().mapList(scheduleModelMapper),
            category = translatableTitleModelMapper.toTitleModel(from.category?.titleTranslations),
            subcategory = translatableTitleModelMapper.toTitleModel(from.subcategoryModel?.titleTranslations),
        )
    }
}
