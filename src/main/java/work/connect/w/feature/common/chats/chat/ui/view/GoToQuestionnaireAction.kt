/*
 * Wraps the chat view model as a no-argument callback; each call hands off to
 * goToUserQuestionnaire with no arguments.
 */
package work.connect.w.feature.common.chats.chat.ui.view

import work.connect.w.feature.common.chats.chat.ui.view.viewmodel.CooperationChatScreenViewModel

internal class GoToQuestionnaireAction(
    private val viewModel: CooperationChatScreenViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.goToUserQuestionnaire()
    }
}
