/*
 * Emits the outgoing message item, clears the draft, then saves the text for chatId2 through
 * chatByIdUseCase.
 */
package work.connect.w.feature.common.chats.chat.ui.view.viewmodel

import app.chat.entity.SendMessageEntity
import app.chat.ui.MessageListItem

private suspend fun CooperationChatScreenViewModel.sendTextMessage(
    message: MessageListItem,
    text: String
) {
    outgoingMessages.emit(message)
    draft.value = ""
    chatByIdUseCase.save(SendMessageEntity(chatId = chatId2, text = text))
}
