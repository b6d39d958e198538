/*
 * Wraps the chat view model as a no-argument callback; each call forwards to refuseAdditionalTime.
 */
package work.connect.w.feature.common.chats.chat.ui.view

import work.connect.w.feature.common.chats.chat.ui.view.viewmodel.CooperationChatScreenViewModel

internal class RefuseTimerAction(
    private val viewModel: CooperationChatScreenViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.refuseAdditionalTime()
    }
}
