/*
 * Emits a navigation effect to the funds-reservation screen for an additional price, passing the
 * view model's chatId2 and userId2 as arguments.
 */
package work.connect.w.feature.common.chats.chat.ui.view.viewmodel

import work.connect.w.feature.common.chats.common.ui.view.BaseChatScreenViewModel

private suspend fun CooperationChatScreenViewModel.reserveFundsForAdditionalPrice() {
    mutableViewEffects.emit(
        BaseChatScreenViewModel.ViewEffect.Navigate(
            action = NavigationAction.ReserveFundsForAdditionalPrice(
                chatsId = chatId2,
                userId = userId2,
            )
        )
    )
}
