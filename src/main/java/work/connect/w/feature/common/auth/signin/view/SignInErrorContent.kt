/*
 * Builds an error renderer for a MessageState that first emits the underlying screen content and
 * then the shared ErrorScreen, wiring in the retry, back and dismiss callbacks and a
 * restore-account dialog.
 */
package work.connect.w.feature.common.auth.signin.view

import androidx.compose.runtime.Composable
import result.state.MessageState
import work.connect.w.feature.common.common_ui.widget.error.ErrorScreen
import work.connect.w.feature.common.common_ui.widget.error.RestoreAccountDialog

/**
 * Content is emitted before ErrorScreen, so the error UI comes after it in the same scope. The
 * restore lambda only forwards ErrorScreen's confirm and close handlers to RestoreAccountDialog.
 */
public fun signInErrorContent(content: @Composable() () -> Unit, onRetry: () -> Unit, onBack: () -> Unit, onDismiss: () -> Unit) : @Composable() ((MessageState)) -> Unit = { errorInfo : MessageState -> 
    content()
    ErrorScreen(errorInfo = errorInfo, restoreAccountContent = { onConfirm, onClose -> RestoreAccountDialog(onConfirm, onClose) }, onConfirmClick = onRetry, onBackClickListener = onBack, onDismissClick = onDismiss)
}
