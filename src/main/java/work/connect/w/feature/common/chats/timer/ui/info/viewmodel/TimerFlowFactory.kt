/*
 * Builds a cold flow of "%02d:%02d" countdown strings, one per second, starting from the last
 * value clamped to the timeout. isRunning is fixed when the flow is built.
 */
package work.connect.w.feature.common.chats.timer.ui.info.viewmodel

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import work.connect.w.core.base.util.extenstions.formatDuration

class TimerFlowFactory {
    operator fun invoke(timeout: Long, lastValue: Long?, isRunning: Boolean) =
        flow {
            // Without a last value the countdown starts at zero
            var initialValue: Long = 0
            lastValue?.let {
                // A last value of 0, or one at or above the timeout, restarts at the full timeout;
                // timeout 60000 with last 90000 starts at 60000.
                initialValue = if (timeout <= it || it == 0L) {
                    timeout
                } else it
            }

            // The loop always emits once, even when not running; from 3000 a running timer emits
            // 3000, 2000, 1000, 0.
            do {
                emit(formatDuration(initialValue, "%02d:%02d"))
                delay(1000)
                initialValue -= 1000
            } while (isRunning && initialValue >= 0)
        }
}
