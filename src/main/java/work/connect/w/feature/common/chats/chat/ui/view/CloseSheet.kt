/*
 * Suspends until the modal bottom sheet is hidden, so callers must run it from a coroutine.
 */
package work.connect.w.feature.common.chats.chat.ui.view

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
internal suspend fun closeSheet(sheetState: ModalBottomSheetState) {
    sheetState.hide()
}
