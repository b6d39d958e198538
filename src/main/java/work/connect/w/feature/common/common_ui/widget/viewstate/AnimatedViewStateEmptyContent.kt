package work.connect.w.feature.common.common_ui.widget.viewstate

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.result.ViewState
import result.state.MessageState
import work.connect.w.feature.common.common_ui.widget.AnimatedLoader
import work.connect.w.feature.common.common_ui.widget.error.ErrorMessage

/**
 * Show states
 *
 * @param T Generic type of the content carried by [ViewState]
 * @param viewState This value determines how the component should react to different view states
 * @param modifier Used to emit layout modifications to the composable that it is applied to
 * @param loadingModifier Used to emit layout modifications to the loading composable that it is applied to
 * @param errorContent This is only shown if [viewState] has type [ViewState.Failure]
 * @param emptyContent This is shown if [viewState] has type [ViewState.Idle] or [ViewState.Initial]
 * @param content This is only shown if [viewState] has type [ViewState.Content]
 */
@Composable
fun <T : Any> AnimatedViewStateEmptyContent(
    viewState: ViewState<T>,
    modifier: Modifier = Modifier.fillMaxWidth(),
    loadingModifier: Modifier = Modifier
        .fillMaxSize()
        .background(MaterialTheme.colors.background),
    errorContent: @Composable (MessageState) -> Unit = { messageState ->
        ErrorMessage(messageState)
    },
    emptyContent: @Composable () -> Unit = {},
    content: @Composable (T) -> Unit = {},
) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        with(viewState) {
            // Initial is the only loading state: the loader shows for it and the state content
            // fades out, and Idle, Content and Failure fade the content in over 500 ms.
            val isInitial = viewState == ViewState.Initial
            AnimatedVisibility(
                visible = !isInitial,
                enter = fadeIn(animationSpec = tween(500, easing = FastOutLinearInEasing)),
                exit = fadeOut(animationSpec = tween(500, easing = FastOutLinearInEasing))
            ) {
                // Uses the captured state so smart casts can reach result and cause. While
                // fading out, AnimatedVisibility keeps drawing the last content it had.
                when (this@with) {
                    is ViewState.Initial -> {
                        // Reached when the state changes back to Initial during the fade-out.
                        emptyContent()
                    }
                    is ViewState.Idle -> {
                        emptyContent()
                    }
                    is ViewState.Content -> {
                        // T may be nullable, so content can receive null.
                        content(result)
                    }
                    is ViewState.Failure -> {
                        // The default errorContent draws ErrorMessage with the failure's
                        // MessageState.
                        errorContent(cause)
                    }
                    else -> {}
                }
            }
            // Placed after AnimatedVisibility so it draws on top in the centered Box. The default
            // loadingModifier paints the theme background, which covers content that is still
            // fading out.
            AnimatedLoader(
                visible = isInitial,
                modifier = loadingModifier
            )
        }
    }
}
