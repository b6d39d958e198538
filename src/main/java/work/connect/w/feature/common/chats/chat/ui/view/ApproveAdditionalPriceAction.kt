/*
 * Wraps the chat view model as a no-argument callback whose every call forwards to
 * approveAdditionalPrice with no arguments.
 */
package work.connect.w.feature.common.chats.chat.ui.view

import work.connect.w.feature.common.chats.chat.ui.view.viewmodel.CooperationChatScreenViewModel

internal class ApproveAdditionalPriceAction(
    private val viewModel: CooperationChatScreenViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.approveAdditionalPrice()
    }
}
