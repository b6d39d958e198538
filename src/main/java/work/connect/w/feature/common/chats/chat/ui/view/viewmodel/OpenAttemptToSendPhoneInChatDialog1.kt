/*
 * Picks a warning text for the current user's role and emits it as a one-shot view effect for the
 * phone-in-chat dialog.
 */
package work.connect.w.feature.common.chats.chat.ui.view.viewmodel

import work.connect.w.R
import work.connect.w.core.common_enum.domain.user.UserRoleEntity
import work.connect.w.feature.common.chats.common.ui.view.BaseChatScreenViewModel

internal suspend fun CooperationChatScreenViewModel.openAttemptToSendPhoneInChatDialog() {
    val role = userSessionStorage.getSession().role
    // Roles without a dedicated message get no text resource (0)
    val messageId = when (role) {
        UserRoleEntity.Customer -> R.string.try_to_send_phone_in_chat_message_for_customer
        UserRoleEntity.Specialist -> R.string.try_to_send_phone_in_chat_message_for_specialist
        else -> 0
    }
    // The effect is emitted for every role, so other roles receive messageId 0.
    mutableViewEffects.emit(
        BaseChatScreenViewModel.ViewEffect.AttemptToSendPhoneInChat(
            messageId = messageId
        )
    )
}
