/*
 * Sends a price-proposal reply through the same view model method as PriceApprovedAction, and
 * differs from it only in passing ActionType.PriceRefused.
 */
package work.connect.w.feature.common.chats.chat.ui.view

import work.connect.w.feature.common.chats.chat.ui.view.viewmodel.CooperationChatScreenViewModel
import work.connect.w.feature.common.chats.common.ui.data.messages.ActionType

internal class PriceRefusedAction(
    private val viewModel: CooperationChatScreenViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.sendProposalOfPriceMessage(ActionType.PriceRefused)
    }
}
