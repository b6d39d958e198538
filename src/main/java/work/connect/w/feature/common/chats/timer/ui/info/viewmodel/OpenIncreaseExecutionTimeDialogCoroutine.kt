/*
 * Emits a dialog effect whose approval callback proposes extra time. It adds the chosen hours and
 * minutes, tracks them as one AddPropose action, then resets the additional time.
 */
package work.connect.w.feature.common.chats.timer.ui.info.viewmodel

import java.util.concurrent.TimeUnit

import timer.TimerAction

import work.connect.w.feature.common.chats.timer.ui.info.model.EventType

internal class OpenIncreaseExecutionTimeDialogCoroutine(
    private val model: ChatTimerViewModel
) {

    suspend operator fun invoke() {
        model.viewEffects.emit(
            ChatTimerViewModel.ViewEffect.DialogEffect(
                onTransactionApprove = {
                    val orderParam = model.orderParam
                    model.launch(model.scope) {
                        // The extra time is sent in milliseconds, e.g. 1 h 30 min gives 3,600,000
                        // + 1,800,000 = 5,400,000.
                        model.trackTimerAction(
                            TimerAction(
                                EventType.AddPropose,
                                TimeUnit.HOURS.toMillis(model.additionalHours.value.toLong()) +
                                    TimeUnit.MINUTES.toMillis(model.additionalMinutes.value.toLong())
                            ),
                            orderParam
                        )
                        // This launch starts only after trackTimerAction returns, so the reset
                        // always follows the proposal.
                        model.launch(model.scope) {
                            model.setDefaultAdditionalTime()
                        }
                    }
                }
            )
        )
    }

}
