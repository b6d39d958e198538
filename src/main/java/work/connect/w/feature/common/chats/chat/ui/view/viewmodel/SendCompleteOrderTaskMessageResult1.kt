/*
 * Forwards chat and message ids to completeOrderTaskUseCase.fetchMember and returns its result
 * unchanged.
 */
package work.connect.w.feature.common.chats.chat.ui.view.viewmodel

private suspend fun CooperationChatScreenViewModel.sendCompleteOrderTaskMessageResult(
    chatId: String,
    messageId: String
) = completeOrderTaskUseCase.fetchMember(
    chatsId = chatId,
    messageId = messageId
)
