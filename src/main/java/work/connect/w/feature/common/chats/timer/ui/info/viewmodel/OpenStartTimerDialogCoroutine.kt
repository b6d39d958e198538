/*
 * Emits one timer effect with the view model's current timer info and order parameter, and changes
 * no other state.
 */
package work.connect.w.feature.common.chats.timer.ui.info.viewmodel

internal class OpenStartTimerDialogCoroutine(
    private val model: ChatTimerViewModel
) {

    suspend operator fun invoke() {
        model.viewEffects.emit(
            ChatTimerViewModel.ViewEffect.TimerEffect(
                model.timerInfo,
                model.orderParam
            )
        )
    }

}
