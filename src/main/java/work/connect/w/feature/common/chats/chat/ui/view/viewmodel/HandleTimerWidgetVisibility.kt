/*
 * Sets timer visibility by scanning operation messages in list order. InWorkApproved emits true
 * and CompletedApproved emits false, while all other items are ignored. Every match emits, so the
 * last such operation decides the final value; a start followed by a completion leaves the timer
 * hidden.
 */
package work.connect.w.feature.common.chats.chat.ui.view.viewmodel

import app.chat.ui.MessageListItem
import work.connect.w.feature.common.chats.common.ui.data.messages.ActionType

internal suspend fun CooperationChatScreenViewModel.handleTimerWidgetVisibility(
    list: List<MessageListItem>,
) {
    list.forEach { listItem ->
        if (listItem is MessageListItem.OperationMessage) {
            when (listItem.operation.actionType) {
                ActionType.InWorkApproved -> {
                    timerVisible.emit(true)
                }
                ActionType.CompletedApproved -> {
                    timerVisible.emit(false)
                }
                else -> Unit
            }
        }
    }
}
