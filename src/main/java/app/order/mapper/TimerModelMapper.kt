/*
 * Flattens a nullable TimerModel into a TimerEntity with defaults.
 */
package app.order.mapper

import app.result2.Mapper
import app.timer.entity.TimerEntity
import app.timer.model.TimerModel

class TimerModelMapper :
    Mapper<TimerModel, TimerEntity> {

    /**
     * A null active flag becomes false, null durations become 0 and null dates become empty
     * strings.
     */
    override fun map(item: TimerModel) =
        TimerEntity(
            active = item.active ?: false,
            addedTime = item.addedTime ?: 0,
            endDate = item.endDate.orEmpty(),
            instanceExecutionTime = item.instanceExecutionTime ?: 0,
            pauseDate = item.pauseDate.orEmpty(),
            startDate = item.startDate.orEmpty(),
            totalExecutionTime = item.totalExecutionTime ?: 0,
        )

}
