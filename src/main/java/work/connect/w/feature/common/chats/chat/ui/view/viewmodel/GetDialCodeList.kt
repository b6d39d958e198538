/*
 * Emits the use case's list into suggestedTexts only on UiState.Loaded, so other states leave the
 * previous value in place.
 */
package work.connect.w.feature.common.chats.chat.ui.view.viewmodel

import app.result2.UiState

internal suspend fun CooperationChatScreenViewModel.getDialCodeList() {
    val listResult = dialCodeListUseCase.fetchLanguages()
    if (listResult is UiState.Loaded) {
        suggestedTexts.emit(listResult.value)
    }
}
