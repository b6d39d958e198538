package app.mapper3

import app.order.model.WorkingHourModel
import app.result2.Converter
import app.result2.Mapper
import app.specialist.model.WorkingHourEntity

/**
 * Network working hours <-> domain working hours; a missing time becomes an empty string.
 */
class WorkingHourModelMapper : Mapper<WorkingHourModel, WorkingHourEntity>, Converter<WorkingHourEntity, WorkingHourModel> {
    override fun map(from: WorkingHourModel): WorkingHourEntity = WorkingHourEntity(
        timeFrom = from.timeFrom.orEmpty(),
        timeTo = from.timeTo.orEmpty(),
    )

    override fun convert(from: WorkingHourEntity): WorkingHourModel = WorkingHourModel(
        timeFrom = from.timeFrom,
        timeTo = from.timeTo,
    )
}
