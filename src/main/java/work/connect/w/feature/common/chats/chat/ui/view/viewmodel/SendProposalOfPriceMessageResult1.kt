/*
 * Maps a price action type to an event type and sends that event, with the ids, through
 * fixPriceUseCase.
 */
package work.connect.w.feature.common.chats.chat.ui.view.viewmodel

import work.connect.w.feature.common.chats.common.ui.data.messages.ActionType
import work.connect.w.feature.common.chats.common.ui.data.messages.EventType

private suspend fun CooperationChatScreenViewModel.sendProposalOfPriceMessageResult(
    id: Int,
    chatId: String,
    messageId: String,
    type: ActionType,
): Any? {
    // For example, ProposedFixPrice gives Propose, AddPriceApproved gives Approve, and any other
    // action type falls back to Refuse.
    val eventType = when (type) {
        ActionType.ProposedFixPrice -> EventType.Propose
        ActionType.PriceApproved, ActionType.AddPriceApproved -> EventType.Approve
        else -> EventType.Refuse
    }
    return fixPriceUseCase.sendEvent(
        id = id,
        chatId = chatId,
        messageId = messageId,
        eventType = eventType.value,
    )
}
