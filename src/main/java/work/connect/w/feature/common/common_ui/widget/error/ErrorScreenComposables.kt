/*
 * Holds two composable lambdas that screens can take as values, one for the error dialog and one
 * for the restore-account dialog. Each lambda passes its arguments straight to its dialog.
 */
package work.connect.w.feature.common.common_ui.widget.error

import androidx.compose.runtime.Composable
import result.state.MessageState

object ErrorScreenComposables {

    val errorDialogLambda = @Composable { info: MessageState, backClick: () -> Unit ->
        ErrorDialog(error = info, onDismissClick = backClick)
    }

    val restoreAccountDialogLambda = @Composable { restoreAccount: () -> Unit, onCloseClick: () -> Unit ->
        RestoreAccountDialog(restoreAccount = restoreAccount, onCloseClick = onCloseClick)
    }

}
