/*
 * Sends a timer action for the current chat's order. It reads the task and order ids from the
 * loaded chat state, maps the action to an entity, and passes both to the timer use case inside
 * the view model scope, ignoring success and failure alike.
 */
package work.connect.w.feature.common.chats.chat.ui.view.viewmodel

import androidx.lifecycle.viewModelScope
import app.cooperation.CooperationChatEntity
import app.result.foldResult
import app.timer.entity.OrderParamEntity
import kotlinx.coroutines.launch
import timer.TimerAction
import work.connect.w.core.base.data.util.successValueOrNull

internal fun CooperationChatScreenViewModel.sendTimerAction(timerAction: TimerAction) {
    viewModelScope.launch {
        // This requires the chat state to hold a loaded cooperation chat with both ids set;
        // otherwise the !! throws inside the coroutine.
        val taskId = mutableChatState.value.successValueOrNull<CooperationChatEntity>()?.taskId!!
        val orderId = mutableChatState.value.successValueOrNull<CooperationChatEntity>()?.orderId!!
        val timerActionEntity = timerActionEntityMapper.map(timerAction)
        val orderParam = OrderParamEntity(
            orderId = orderId,
            orderTaskId = taskId,
        )
        timerHandlerUseCase.perform(
            timerActionEntity,
            orderParam,
        ).foldResult(
            onSuccess = {},
            onFailure = {},
        )
    }
}
