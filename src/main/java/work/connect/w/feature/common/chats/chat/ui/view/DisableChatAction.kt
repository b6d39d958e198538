package work.connect.w.feature.common.chats.chat.ui.view

import work.connect.w.feature.common.chats.chat.ui.view.viewmodel.CooperationChatScreenViewModel

internal class DisableChatAction(
    private val viewModel: CooperationChatScreenViewModel
) : () -> Unit {
    /**
     * Disables the chat through the view model; the call takes no arguments.
     */
    override fun invoke() {
        viewModel.disableChat()
    }
}
