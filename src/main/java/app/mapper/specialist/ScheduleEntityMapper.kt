/*
 * Converts schedules in both directions. map turns an entity's day and working-hour list into
 * domain values through the injected mappers. convert runs the same two mappers backwards through
 * the toProto extension, imported here as reverseMapItem, so each injected mapper has to support
 * both directions.
 */
package app.mapper.specialist

import conversion.toProto as reverseMapItem
import app.result2.Converter
import app.result2.Mapper
import common.day.mapper.DayMapper
import app.schedule.Schedule
import app.specialist.model.ScheduleEntity
import mapping.mapItem

class ScheduleEntityMapper(
    private val dayItemMapper: DayMapper,
    private val workingHourEntityListMapper: WorkingHourListMapper,
) : Mapper<ScheduleEntity, Schedule>, Converter<Schedule, ScheduleEntity> {
    override fun map(item: ScheduleEntity): Schedule {
        return Schedule(
            day = item.day.mapItem(dayItemMapper),
            workingHour = item.workingHourModels.mapItem(workingHourEntityListMapper)
        )
    }

    override fun convert(item: Schedule): ScheduleEntity {
        return ScheduleEntity(
            day = item.day.reverseMapItem(dayItemMapper),
            workingHourModels = item.workingHour.reverseMapItem(workingHourEntityListMapper)
        )
    }
}
