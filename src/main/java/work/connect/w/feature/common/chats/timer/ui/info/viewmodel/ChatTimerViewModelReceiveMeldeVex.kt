/*
 * Observes the repository's stored entity, maps each emission through the view model's mapper, and
 * turns its action type into updates of the view model's action-type, elapsed-time and running
 * flows. invoke suspends for as long as the repository flow keeps emitting.
 */
package work.connect.w.feature.common.chats.timer.ui.info.viewmodel

import kotlinx.coroutines.flow.map
import mapping.mapTo
import work.connect.w.feature.common.chats.common.ui.data.timer.TimerActionType

internal class ChatTimerViewModelReceiveMeldeVex(private val viewModel: ChatTimerViewModel) {
    suspend operator fun invoke() {
        viewModel.meldeVexRepository.observe().map { meldeVexEntity ->
            meldeVexEntity?.mapTo(viewModel.meldeVexMapper)
        }.collect { meldeVex ->
            val actionType = meldeVex?.actionType
            // This runs before the null check, so subscribers also receive null when the entity or
            // its action type is absent.
            viewModel.actionTypeEmitter.emit(actionType)
            if (meldeVex == null || actionType == null) return@collect
            when (actionType) {
                TimerActionType.TimerOnPause -> {
                    // Elapsed time is the entity's end time minus the view model's start time, so
                    // 5000 - 2000 gives 3000.
                    viewModel.elapsedTimeEmitter.emit(meldeVex.endTime - viewModel.startTime)
                    viewModel.isTimerRunningState.emit(false)
                }

                TimerActionType.TimerStarted -> {
                    viewModel.timerActionTypeState.value = TimerActionType.TimerStarted
                    viewModel.isTimerRunningState.emit(true)
                }

                TimerActionType.ReadyToStart -> {
                    viewModel.timerActionTypeState.value = TimerActionType.TimerStarted
                }

                TimerActionType.TimerContinued -> {
                    viewModel.elapsedTimeEmitter.emit(meldeVex.endTime - viewModel.startTime)
                    viewModel.isTimerRunningState.emit(true)
                }

                TimerActionType.TimerStopped -> {
                    // Stopping sets elapsed time to null rather than to zero.
                    viewModel.elapsedTimeEmitter.emit(null)
                    viewModel.timerActionTypeState.value = TimerActionType.TimerStopped
                    viewModel.isTimerRunningState.emit(false)
                }

                else -> {}
            }
        }
    }
}
