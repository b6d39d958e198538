/*
 * Copies timeFrom and timeTo between WorkingHourEntity and WorkingHour in either direction with no
 * conversion, so both types must hold compatible values for these two fields.
 */
package app.mapper.specialist

import app.result2.Converter
import app.result2.Mapper
import app.schedule.WorkingHour
import app.specialist.model.WorkingHourEntity

class WorkingHourMapper : Mapper<WorkingHourEntity, WorkingHour>, Converter<WorkingHour, WorkingHourEntity> {
    override fun map(item: WorkingHourEntity): WorkingHour {
        return WorkingHour(
            timeFrom = item.timeFrom,
            timeTo = item.timeTo
        )
    }

    override fun convert(item: WorkingHour): WorkingHourEntity {
        return WorkingHourEntity(
            timeFrom = item.timeFrom,
            timeTo = item.timeTo
        )
    }

}
