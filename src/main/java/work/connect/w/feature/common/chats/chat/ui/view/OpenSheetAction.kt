package work.connect.w.feature.common.chats.chat.ui.view

import androidx.compose.material.ModalBottomSheetState

class OpenSheetAction(
    sheetState: ModalBottomSheetState
) {
    private val sheetState: ModalBottomSheetState = sheetState

    /**
     * Suspends until the sheet has been shown, so it must run inside a coroutine.
     */
    suspend operator fun invoke() {
        sheetState.show()
    }

}
