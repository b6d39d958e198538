/*
 * Sets the view model's running flag from the given timer action: started or continued means
 * running, and anything else, null included, means stopped.
 */
package work.connect.w.feature.common.chats.timer.ui.info.viewmodel

import work.connect.w.feature.common.chats.common.ui.data.timer.TimerActionType

internal class InitialTimerStateCoroutine(
    private val model: ChatTimerViewModel,
    private val type: TimerActionType?
) {

    operator fun invoke() {
        model.isTimerRunning.value = when (type) {
            TimerActionType.TimerContinued, TimerActionType.TimerStarted -> true
            else -> false
        }
    }

}
