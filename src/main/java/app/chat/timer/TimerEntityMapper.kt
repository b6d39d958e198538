/*
 * Turns a data-layer timer model into a domain timer entity. The action type goes through
 * TimerActionTypeMapper, the three date strings are parsed to epoch milliseconds, and the two
 * durations are copied. Absent or unparsable values fall back to TimerStopped or 0L, so mapping
 * does not throw on missing data.
 */
package app.chat.timer

import app.result2.Mapper
import app.timer.MeldeVexModel
import timer.history.MeldeVexEntity
import work.connect.w.feature.common.chats.common.data.model.timer.TimerActionTypeModel
import java.text.ParseException
import java.text.SimpleDateFormat

class TimerEntityMapper(
    val timerActionTypeModelMapper: TimerActionTypeMapper
) : Mapper<MeldeVexModel, MeldeVexEntity> {
    override fun map(item: MeldeVexModel): MeldeVexEntity {
        val eventType =
            timerActionTypeModelMapper.map(
                item.actionType ?: TimerActionTypeModel.TimerStopped
            )
        val endDate = item.endDate.convertToMillis()
        val pauseDate = item.pauseDate.convertToMillis()
        val startDate = item.startDate.convertToMillis()
        val addedTime = item.addedTime ?: 0L
        val totalExecutionTime = item.totalExecutionTime ?: 0L
        return MeldeVexEntity(
            actionType = eventType,
            endTime = endDate,
            pauseTime = pauseDate,
            startTime = startDate,
            addedTime = addedTime,
            totalExecutionTime = totalExecutionTime

        )
    }

    /**
     * The pattern is parsed in the device's default time zone because no zone is set on the
     * formatter. DateFormat.parse(String) ignores trailing text, so a suffix after the seconds is
     * dropped rather than rejected. Null, empty or unreadable input gives 0L, so 0 means no date.
     * A new formatter is made on each call, so no SimpleDateFormat instance is shared between
     * threads.
     */
    private fun String?.convertToMillis(): Long {
        return when {
            this.isNullOrEmpty() -> 0L
            else -> {
                try {
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                        .parse(this)?.time ?: 0L
                } catch (e: ParseException) {
                    0L
                }
            }
        }
    }
}
