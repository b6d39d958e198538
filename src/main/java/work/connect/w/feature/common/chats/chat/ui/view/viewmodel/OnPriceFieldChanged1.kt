/*
 * Passes the raw price text unchanged into the view model's price field.
 */
package work.connect.w.feature.common.chats.chat.ui.view.viewmodel

internal suspend fun CooperationChatScreenViewModel.onPriceFieldChanged(price: String) {
    priceField.setValue(price)
}
