/*
 * Derives a Long from the first flow's latest timer action and the view model's timer entries.
 * When that action is null, model.fallbackValue is emitted instead. The model's fields are read
 * anew on each emission.
 */
package work.connect.w.feature.common.chats.timer.ui.info.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import work.connect.w.feature.common.chats.common.ui.data.timer.TimerActionType

class TimerRemainingFlow(
    private val flows: Array<Flow<TimerActionType?>>,
    private val model: ChatTimerViewModel
) : Flow<Long> {

    override suspend fun collect(collector: FlowCollector<Long>) {
        combine(*flows) {
            // Any non-null action needs a non-empty timerEntries, because last() throws on an
            // empty list.
            it.firstOrNull()?.let { type ->
                when (type) {
                    // Start and resume subtract model.pausedAt from the last entry's start.
                    TimerActionType.START, TimerActionType.RESUME -> model.timerEntries.last().start - model.pausedAt
                    // While paused the value is start minus end; start 5000 and end 2000 give
                    // 3000.
                    TimerActionType.PAUSE -> model.timerEntries.last().start - model.timerEntries.last().end
                    TimerActionType.STOP -> model.timerEntries.last().duration
                    else -> 0L
                }
            } ?: let {
                model.fallbackValue
            }
        }.collect(collector)
    }
}
