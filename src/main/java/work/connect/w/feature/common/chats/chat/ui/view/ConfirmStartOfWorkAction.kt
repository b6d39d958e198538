/*
 * Wraps the chat view model as a no-argument callback that triggers sendConfirmStartOfWorkMessage
 * on each call.
 */
package work.connect.w.feature.common.chats.chat.ui.view

import work.connect.w.feature.common.chats.chat.ui.view.viewmodel.CooperationChatScreenViewModel

internal class ConfirmStartOfWorkAction(
    private val viewModel: CooperationChatScreenViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.sendConfirmStartOfWorkMessage()
    }
}
