/*
 * Resets the timer inputs, emitting 1 as additional time and then 0 as default time.
 */
package work.connect.w.feature.common.chats.timer.ui.info.viewmodel

internal class ChatTimerViewModelSetDefaultAdditionalTime(private val viewModel: ChatTimerViewModel) {
    suspend operator fun invoke() {
        viewModel.additionalTimeEmitter.emit(1)
        viewModel.defaultTimeEmitter.emit(0)
    }
}
