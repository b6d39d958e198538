package work.connect.w.feature.common.auth.signin.view

import androidx.compose.runtime.Composable
import result.state.MessageState
import work.connect.w.feature.common.common_ui.widget.error.ErrorScreen

/**
 * Draws the given content first, then ErrorScreen, so the error layer is composed over the screen
 * behind it.
 */
public fun signInErrorContent(content: @Composable() () -> Unit, onRetry: () -> Unit, onBack: () -> Unit, onDismiss: () -> Unit) : @Composable() ((MessageState)) -> Unit = { errorInfo : MessageState -> 
    content()
    ErrorScreen(errorMessage = errorInfo, onRetry = onRetry, onBack = onBack, onDismiss = onDismiss)
}
