/*
 * Maps a MeldeVexEntity to MeldeVex by copying the timing fields and converting the action type
 * through TimerActionTypeMapper.
 */
package app.timer.mapping

import app.result2.Mapper
import app.timer2.MeldeVex
import timer.history.MeldeVexEntity

class TimerStateMapper(
    private val timerActionTypeMapper: TimerActionTypeMapper
): Mapper<MeldeVexEntity, MeldeVex> {
    override fun map(item: MeldeVexEntity): MeldeVex {
        with(item) {
            return MeldeVex(
                actionType = timerActionTypeMapper.map(actionType),
                endTime = endTime,
                pauseTime = pauseTime,
                startTime =startTime,
                addedTime = addedTime,
                totalExecutionTime = totalExecutionTime
            )
        }
    }

}
