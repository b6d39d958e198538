/*
 * Wraps the chat view model as a no-argument callback; each call forwards to approveAdditionalTime
 * and returns nothing.
 */
package work.connect.w.feature.common.chats.chat.ui.view

import work.connect.w.feature.common.chats.chat.ui.view.viewmodel.CooperationChatScreenViewModel

internal class ApproveTimerAction(
    private val viewModel: CooperationChatScreenViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.approveAdditionalTime()
    }
}
