/*
 * Runs the support chat deactivation for the view model's question id and turns the Result2
 * outcome into an emission on one of the view model's flows.
 */
package work.connect.w.feature.common.chat.support.ui

import app.result2.Result2
import app.support2.SupportChatViewModel as SupportChatScreenViewModel
import work.connect.w.feature.common.chats.common.ui.view.BaseChatScreenViewModel

internal object SupportChatScreenViewModelDeactivateSupportChat1 {

  suspend operator fun invoke(viewModel: SupportChatScreenViewModel) {
    when (val result = viewModel.deactivateSupportChatUseCase.fetch(viewModel.questionId)) {
      is Result2.Failure -> {
        // A cause without a message still shows an error, with empty text.
        viewModel.mutableViewEffects.emit(
          BaseChatScreenViewModel.ViewEffect.ShowError(
            result.cause.message ?: ""
          )
        )
      }
      is Result2.Success -> viewModel.mutableDeactivating.emit(true)
    }
  }
}
