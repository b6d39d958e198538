/*
 * Picks which caller-supplied composable to show from the state of a load, matching cases of both
 * Outcome and ViewState. While loading, the result area fades out; otherwise it fades in with the
 * error, data or idle content, and the loading slot is drawn on top with the flag.
 */
package work.connect.w.feature.common.common_ui.widget.viewstate

import android.annotation.SuppressLint
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import result.state.MessageState
import app.result.Outcome
import app.result.ViewState

@SuppressLint("CoroutineCreationDuringComposition")
@Composable
fun <T : Any> AnimatedViewStateContent(
    viewState: Outcome<T>,
    modifier: Modifier = Modifier.fillMaxSize(),
    errorContent: @Composable (MessageState) -> Unit = { },
    idleContent: @Composable () -> Unit = {},
    loadingContent: @Composable (isLoading: Boolean) -> Unit = { },
    content: @Composable (data: T) -> Unit
) {

    Box(modifier = modifier, contentAlignment = Alignment.Center) {

        // Either type's Loading counts, so both state families hide the result area.
        val isLoading = viewState == ViewState.Loading || viewState == Outcome.Loading
        // Visibility changes only with the loading flag, so a switch between Failure and Success
        // redraws without a fade.
        AnimatedVisibility(
            visible = !isLoading,
            enter = fadeIn(
                animationSpec = tween(500, easing = LinearEasing)
            ),
            exit = fadeOut(
                animationSpec = tween(500, easing = LinearEasing)
            )
        ) {
            // Any state other than Failure, Content or Idle draws nothing here.
            when (viewState) {
                is ViewState.Failure -> {
                    errorContent.invoke(viewState.cause)
                }

                is ViewState.Content -> {
                    content.invoke(viewState.result)
                }

                // The same for a screen whose state is an Outcome.
                is Outcome.Failure -> errorContent.invoke(viewState.cause)
                is Outcome.Success -> content.invoke(viewState.result)

                ViewState.Idle, Outcome.Idle -> idleContent.invoke()
                else -> {}
            }

        }

        // Always called, with false too, so the slot can hide its own indicator; drawn last in the
        // Box, it overlays the result.
        loadingContent.invoke(isLoading)
    }
}
