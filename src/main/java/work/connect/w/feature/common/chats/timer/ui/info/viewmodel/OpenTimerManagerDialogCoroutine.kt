/*
 * Emits a choice effect with a label and two callbacks: one sends a Stop action and the other
 * toggles the timer. The label and toggle are picked from isTimerRunning when the effect is built.
 * A running timer gets the stop label and a tracked Pause. A timer that is not running gets the
 * continue label and continueTimer.
 */
package work.connect.w.feature.common.chats.timer.ui.info.viewmodel

import timer.TimerAction

import work.connect.w.R
import work.connect.w.feature.common.chats.timer.ui.info.model.EventType

internal class OpenTimerManagerDialogCoroutine(
    private val model: ChatTimerViewModel
) {

    suspend operator fun invoke() {
        val text: Int
        val timerToggleAction: () -> Unit

        // A running timer offers pausing, a paused one offers continuing
        if (model.isTimerRunning.value) {
            text = R.string.stop
            // The flag is set to false only after the Pause is tracked, so if tracking throws, the
            // flag stays true.
            timerToggleAction = {
                val orderParam = model.orderParam
                model.launch(model.scope) {
                    model.trackTimerAction(TimerAction(EventType.Pause, null), orderParam)
                    model.isTimerRunning.emit(false)
                }
            }
        } else {
            text = R.string.continue_text
            timerToggleAction = {
                val orderParam = model.orderParam
                model.launch(model.scope) {
                    model.continueTimer(null, orderParam)
                }
            }
        }

        model.viewEffects.emit(
            ChatTimerViewModel.ViewEffect.ChoiceEffect(
                text,
                {
                    // Stop goes through sendTimerAction, not trackTimerAction, and this callback
                    // does not change isTimerRunning.
                    model.orderParam.let { param ->
                        model.launch(model.scope) {
                            model.sendTimerAction(
                                TimerAction(EventType.Stop, null),
                                param
                            )
                        }
                    }
                },
                timerToggleAction
            )
        )
    }

}
