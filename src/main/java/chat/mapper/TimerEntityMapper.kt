/*
 * One-way copy of a TimerEntity into the domain Timer, field for field; date and duration values
 * pass unchanged, and no reverse method exists.
 */
package chat.mapper

import app.result2.Mapper
import app.timer.entity.TimerEntity
import timer.Timer

class TimerEntityMapper : Mapper<TimerEntity, Timer> {
    override fun map(item: TimerEntity): Timer = Timer(
        active = item.active,
        addedTime = item.addedTime,
        endDate = item.endDate,
        instanceExecutionTime = item.instanceExecutionTime,
        pauseDate = item.pauseDate,
        startDate = item.startDate,
        totalExecutionTime = item.totalExecutionTime
    )

}
