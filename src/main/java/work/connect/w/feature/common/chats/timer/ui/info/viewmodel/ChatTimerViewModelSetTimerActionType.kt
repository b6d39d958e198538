/*
 * Sets the current and last action-type states from the first entry of the view model's timer
 * action list, or to null when the list is empty, then launches the initial timer state.
 */
package work.connect.w.feature.common.chats.timer.ui.info.viewmodel

internal class ChatTimerViewModelSetTimerActionType(private val viewModel: ChatTimerViewModel) {
    suspend operator fun invoke() {
        if (viewModel.timerActions.isNotEmpty()) {
            viewModel.timerActionTypeState.emit(viewModel.timerActions.first().actionType)
            viewModel.lastTimerActionTypeState.emit(viewModel.timerActions.first().actionType)
        } else {
            viewModel.timerActionTypeState.emit(null)
            viewModel.lastTimerActionTypeState.emit(null)
        }
        // Reads lastTimerActionTypeState after the emits above, so it sees the value just set.
        viewModel.launchWithState(viewModel.scope, InitialTimerState(viewModel, viewModel.lastTimerActionTypeState.value))
    }
}
