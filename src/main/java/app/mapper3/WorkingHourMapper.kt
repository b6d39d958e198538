/*
 * Converts schedules both ways between ScheduleModel and ScheduleEntity. The day goes through
 * DayEntityMapper and the working hours through WorkingHourModelMapper. A missing day on the model
 * becomes SUNDAY, and missing working hours become an empty list. The reverse direction applies no
 * defaults.
 */
package app.mapper3

import app.order.model.ScheduleModel
import app.result2.Converter
import app.result2.Mapper
import app.specialist.model.ScheduleEntity
import conversion.toProto
import mapping.convertAll
import mapping.mapItem
import mapping.mapList
import work.connect.w.common_enum.data.day.model.DayModel

class WorkingHourMapper(
    private val workingHourModelMapper: WorkingHourModelMapper,
    private val dayEntityMapper: DayEntityMapper,
) : Mapper<ScheduleModel, ScheduleEntity>,
    Converter<ScheduleEntity, ScheduleModel> {

    /**
     * The working hours are passed by position as the second argument, after the named day.
     */
    override fun map(from: ScheduleModel) = ScheduleEntity(
        day = (from.day ?: DayModel.SUNDAY).mapItem(dayEntityMapper),
        from.workingHours?.mapList(workingHourModelMapper).orEmpty(),
    )

    override fun convert(from: ScheduleEntity) = ScheduleModel(
        day = from.day.toProto(dayEntityMapper),
        workingHours = from.workingHourModels.convertAll(workingHourModelMapper),
    )
}
