/*
 * Chooses and draws the error UI for a MessageState. ErrorScreen sends each status either to a
 * restore-account slot, to a dialog, or to a full-screen BackgroundContainer that shows a status
 * illustration above a Close button. Plain Message values go to a caller-supplied content lambda.
 * RootErrorScreen wraps ErrorContent at full size below the status bar; ErrorContent shows the
 * status view without any button and passes plain messages to its own lambda.
 * ErrorContentWithButton runs its content in a ColumnScope, which is why the status views can use
 * Modifier.weight.
 */
package work.connect.w.feature.common.common_ui.widget.error

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.google.accompanist.insets.statusBarsPadding
import result.state.MessageState
import result.state.StatusCode
import work.connect.w.R
import work.connect.w.core.base.view.theme.spacing
import work.connect.w.feature.common.common_ui.widget.BackgroundContainer
import work.connect.w.feature.common.common_ui.widget.button.ButtonWithText
import work.connect.w.feature.common.common_ui.widget.error.status.ErrorForbidden
import work.connect.w.feature.common.common_ui.widget.error.status.ErrorNotFound
import work.connect.w.feature.common.common_ui.widget.error.status.ErrorSomethingWentWrong

@Composable
fun ErrorScreen(
    errorInfo: MessageState,
    content: @Composable (MessageState, () -> Unit) -> Unit = { info, onBack -> ErrorDialog(info) { onBack() } },
    restoreAccountContent: @Composable (onConfirmClick: () -> Unit, onDismissClick: () -> Unit) -> Unit = { _, _ -> },
    onConfirmClick: () -> Unit = {},
    onDismissClick: () -> Unit = {},
    isDialog: Boolean = false,
    onBackClickListener: () -> Unit
) {
    // ErrorCodeFour is checked before isDialog, so it reaches restoreAccountContent even when
    // isDialog is true; any other status shows ErrorDialog when isDialog is true. The default
    // content is also ErrorDialog, so a plain Message becomes a dialog unless the caller passes
    // its own content.
    when (errorInfo) {
        is MessageState.MessageWithStatus -> when (errorInfo.status) {
            is StatusCode.ErrorCodeFour -> restoreAccountContent(onConfirmClick, onDismissClick)
            else -> if (isDialog) {
                ErrorDialog(errorInfo) {
                    onBackClickListener()
                }
            } else {
                // In full-screen mode only ErrorCodeOne, Two and Five get a full screen, with each
                // one's code passed as the description resource. ErrorCodeThree and any other
                // status still fall back to ErrorDialog.
                when (errorInfo.status) {
                    is StatusCode.ErrorCodeOne ->
                        BackgroundContainer {
                            // Modifier.weight is available because this lambda runs in the
                            // ColumnScope of ErrorContentWithButton. As the only weighted child,
                            // the illustration takes all the height the button leaves free.
                            ErrorContentWithButton(content = {
                                ErrorForbidden(
                                    descriptionRes = (errorInfo.status as StatusCode.ErrorCodeOne).code,
                                    modifier = Modifier.weight(2f)
                                )
                            }, onBackClickListener)
                        }
                    is StatusCode.ErrorCodeTwo -> BackgroundContainer {
                        ErrorContentWithButton(content = {
                            ErrorNotFound(
                                (errorInfo.status as StatusCode.ErrorCodeTwo).code,
                                modifier = Modifier.weight(2f)
                            )
                        }, onBackClickListener)
                    }

                    is StatusCode.ErrorCodeThree -> ErrorDialog(errorInfo) { onBackClickListener() }

                    is StatusCode.ErrorCodeFive -> BackgroundContainer {
                        ErrorContentWithButton(content = {
                            ErrorSomethingWentWrong(
                                descriptionResId = (errorInfo.status as StatusCode.ErrorCodeFive).code,
                                modifier = Modifier.weight(2f)
                            )
                        }, onBackClickListener)
                    }
                    else -> ErrorDialog(errorInfo) { onBackClickListener() }
                }
            }

        }
        is MessageState.Message ->
            content(errorInfo, onBackClickListener)
    }
}

@Composable
fun RootErrorScreen(
    errorInfo: MessageState,
    handleUnrecognized: @Composable (errorInfo: MessageState) -> Unit) {
    // Fills the screen and pads below the status bar before delegating. Plain Message values end
    // up in handleUnrecognized.
    BackgroundContainer {
        ErrorContent(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding(),
            errorInfo = errorInfo
        ) {
            handleUnrecognized(it)
        }
    }
}

@Composable
fun ErrorContent(
    modifier: Modifier = Modifier,
    errorInfo: MessageState,
    content: @Composable (errorInfo: MessageState) -> Unit
) {
    // Unlike ErrorScreen, this shows ErrorCodeFour as the something-went-wrong view rather than
    // the restore-account slot. It draws nothing for ErrorCodeThree and never adds a Close button.
    when (errorInfo) {
        is MessageState.MessageWithStatus -> when (errorInfo.status) {
            is StatusCode.ErrorCodeOne -> ErrorForbidden(
                modifier = modifier,
                descriptionRes = (errorInfo.status as StatusCode.ErrorCodeOne).code
            )

            is StatusCode.ErrorCodeTwo -> ErrorNotFound(
                modifier = modifier,
                descriptionRes = (errorInfo.status as StatusCode.ErrorCodeTwo).code
            )

            is StatusCode.ErrorCodeFour -> ErrorSomethingWentWrong(
                modifier = modifier,
                descriptionResId = (errorInfo.status as StatusCode.ErrorCodeFour).code
            )

            is StatusCode.ErrorCodeFive -> ErrorSomethingWentWrong(
                modifier = modifier,
                descriptionResId = (errorInfo.status as StatusCode.ErrorCodeFive).code
            )

            is StatusCode.ErrorCodeThree -> {}
        }
        is MessageState.Message -> content(errorInfo)
    }
}

@Composable
fun ErrorContentWithButton(
    content: @Composable ColumnScope.() -> Unit,
    onBackClick: () -> Unit) {
    // fillMaxSize together with statusBarsPadding gives the weighted content the full height,
    // minus the status bar, to share with the button.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding()
    ) {
        // The content is placed before the button, so the button sits at the bottom once the
        // weighted content has taken the remaining height.
        content()
        // The button reads Close and only forwards to onBackClick; whatever it does is decided by
        // the caller.
        ButtonWithText(
            text = stringResource(R.string.close),
            modifier = Modifier.padding(MaterialTheme.spacing.medium)
        ) {
            onBackClick()
        }
    }
}
