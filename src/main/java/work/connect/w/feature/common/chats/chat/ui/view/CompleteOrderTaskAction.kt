/*
 * Wraps the chat view model as a no-argument callback that triggers sendCompleteOrderTaskMessage
 * on each call.
 */
package work.connect.w.feature.common.chats.chat.ui.view

import work.connect.w.feature.common.chats.chat.ui.view.viewmodel.CooperationChatScreenViewModel

internal class CompleteOrderTaskAction(
    private val viewModel: CooperationChatScreenViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.sendCompleteOrderTaskMessage()
    }
}
