/*
 * Forwards chat and message ids to cancelOrderTaskUseCase.getStatus and returns its result
 * unchanged.
 */
package work.connect.w.feature.common.chats.chat.ui.view.viewmodel

private suspend fun CooperationChatScreenViewModel.sendCancelOrderTaskMessageResult(
    chatId: String,
    messageId: String
) = cancelOrderTaskUseCase.getStatus(
    chatsId = chatId,
    messageId = messageId
)
