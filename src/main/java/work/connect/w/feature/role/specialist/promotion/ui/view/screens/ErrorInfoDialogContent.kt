/*
 * Shows an error dialog for errorInfo and hides it once the trailing callback clears a remembered
 * flag.
 */
package work.connect.w.feature.role.specialist.promotion.ui.view.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

import result.state.MessageState

import work.connect.w.feature.common.common_ui.widget.error.ErrorDialog

internal object ErrorInfoDialogContent {
    @Composable
    operator fun invoke(errorInfo: MessageState) {
        // remember keeps the flag across recompositions, so a dismissed dialog stays hidden.
        val showDialog = remember { mutableStateOf(true) }
        if (showDialog.value) {
            ErrorDialog(errorInfo) { showDialog.value = false }
        }
    }
}
