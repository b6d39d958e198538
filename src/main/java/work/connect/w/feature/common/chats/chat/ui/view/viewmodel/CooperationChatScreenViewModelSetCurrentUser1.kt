/*
 * Loads the stored user data in the view model scope and emits it to the bottom sheet state.
 */
package work.connect.w.feature.common.chats.chat.ui.view.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun CooperationChatScreenViewModel.setCurrentUser() {
    viewModelScope.launch {
        bottomSheetState.emit(userDataStorage.load())
    }
}
