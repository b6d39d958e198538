/*
 * Wraps the chat view model as a no-argument callback whose every call goes to
 * refuseAdditionalPrice.
 */
package work.connect.w.feature.common.chats.chat.ui.view

import work.connect.w.feature.common.chats.chat.ui.view.viewmodel.CooperationChatScreenViewModel

internal class RefuseAdditionalPriceAction(
    private val viewModel: CooperationChatScreenViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.refuseAdditionalPrice()
    }
}
