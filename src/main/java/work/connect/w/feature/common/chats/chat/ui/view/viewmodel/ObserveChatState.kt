/*
 * Emits true to isPriceSendingState for each operation message that is CompletedApproved or
 * WorkCancelled. It never emits false, so this function does not reset the flag.
 */
package work.connect.w.feature.common.chats.chat.ui.view.viewmodel

import androidx.compose.runtime.snapshots.SnapshotStateList
import app.chat.ui.MessageListItem
import work.connect.w.feature.common.chats.common.ui.data.messages.ActionType

internal suspend fun CooperationChatScreenViewModel.observeChatState(
    list: SnapshotStateList<MessageListItem>,
) {
    // Iterating over a copy keeps this loop unaffected if the snapshot list changes while emit
    // suspends.
    list.toList().forEach { listItem ->
        if (listItem is MessageListItem.OperationMessage) {
            when (listItem.operation.actionType) {
                ActionType.CompletedApproved,
                ActionType.WorkCancelled,
                -> {
                    isPriceSendingState.emit(true)
                }
                else -> Unit
            }
        }
    }
}
