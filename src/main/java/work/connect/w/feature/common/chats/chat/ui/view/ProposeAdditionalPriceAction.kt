/*
 * Wraps the chat view model as a no-argument callback whose every call goes to
 * proposeAdditionalPrice.
 */
package work.connect.w.feature.common.chats.chat.ui.view

import work.connect.w.feature.common.chats.chat.ui.view.viewmodel.CooperationChatScreenViewModel

internal class ProposeAdditionalPriceAction(
    private val viewModel: CooperationChatScreenViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.proposeAdditionalPrice()
    }
}
