/*
 * Lifts WorkingHourMapper to whole lists in both directions, using mapList from entity to domain
 * and convertAll from domain to entity, one element at a time.
 */
package app.mapper.specialist

import mapping.convertAll
import app.result2.Converter
import app.result2.Mapper
import app.schedule.WorkingHour
import app.specialist.model.WorkingHourEntity
import mapping.mapList

class WorkingHourListMapper(
    private val workingHourEntityMapper: WorkingHourMapper
) : Mapper<List<WorkingHourEntity>, List<WorkingHour>>, Converter<List<WorkingHour>, List<WorkingHourEntity>> {
    override fun map(item: List<WorkingHourEntity>): List<WorkingHour> {
        return item.mapList(workingHourEntityMapper)
    }
    override fun convert(item: List<WorkingHour>): List<WorkingHourEntity> {
        return item.convertAll(workingHourEntityMapper)
    }

}
