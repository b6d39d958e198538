/*
 * Forwards chat and message ids to confirmStartWorkUseCase.fetchGroup and returns its result
 * unchanged.
 */
package work.connect.w.feature.common.chats.chat.ui.view.viewmodel

private suspend fun CooperationChatScreenViewModel.sendConfirmStartOfWorkMessageResult(
    chatId: String,
    messageId: String
) = confirmStartWorkUseCase.fetchGroup(
    chatsId = chatId,
    messageId = messageId
)
