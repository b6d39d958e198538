/*
 * Forwards each price string as received, without parsing or checking it, to the view model's
 * onPriceFieldChanged.
 */
package work.connect.w.feature.common.chats.chat.ui.view

import work.connect.w.feature.common.chats.chat.ui.view.viewmodel.CooperationChatScreenViewModel

internal class PriceChangedAction(
    private val viewModel: CooperationChatScreenViewModel
) : (String) -> Unit {
    override fun invoke(price: String) {
        viewModel.onPriceFieldChanged(price)
    }
}
