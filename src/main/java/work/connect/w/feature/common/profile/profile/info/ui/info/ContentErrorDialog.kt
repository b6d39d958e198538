package work.connect.w.feature.common.profile.profile.info.ui.info

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import result.state.MessageState
import work.connect.w.feature.common.common_ui.widget.error.ErrorDialog
import work.connect.w.feature.common.profile.profile.info.ui.info.viewmodel.ProfileScreenViewModel

/**
 * Shows the error dialog; dismissing it hides the dialog and reloads the user info.
 */
@Composable
internal fun AnimatedVisibilityScope.ContentErrorDialog(
    message: MessageState,
    model: ProfileScreenViewModel,
    showDialog: MutableState<Boolean>
) =
    ErrorDialog(
        message,
        onDismissClick = ContentDialogDismissAction(model, showDialog)
    )
