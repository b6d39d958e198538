/*
 * Turns a click into a price-proposal message: each call asks the view model to send one with
 * ActionType.PriceApproved, the same path PriceRefusedAction uses.
 */
package work.connect.w.feature.common.chats.chat.ui.view

import work.connect.w.feature.common.chats.chat.ui.view.viewmodel.CooperationChatScreenViewModel
import work.connect.w.feature.common.chats.common.ui.data.messages.ActionType

internal class PriceApprovedAction(
    private val viewModel: CooperationChatScreenViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.sendProposalOfPriceMessage(ActionType.PriceApproved)
    }
}
