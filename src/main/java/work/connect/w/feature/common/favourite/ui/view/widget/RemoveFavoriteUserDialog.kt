package work.connect.w.feature.common.favourite.ui.view.widget

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.ColorPalette
import theme.SpacingLocals
import work.connect.w.R
import work.connect.w.core.base.view.theme.spacing
import work.connect.w.feature.common.common_ui.widget.MessageDialog
import work.connect.w.feature.common.common_ui.widget.button.buttonWithText

/**
 * Asks before removing a favourite user. Only the yes and no buttons close it.
 */
@Composable
fun RemoveFavoriteUserDialog(deleteFavoriteUser: () -> Unit, closeDialog: () -> Unit) {
    // onDismissRequest does nothing, so tapping outside or pressing back leaves the dialog open.
    MessageDialog(
        text = stringResource(R.string.remove_favorites_users),
        onDismissRequest = { },
        dialogButtons = { NavigationDialogButtons ({
            // The dialog is closed before the user is removed.
            closeDialog()
            // The removal runs only from the yes button. A no answer only closes the dialog.
            deleteFavoriteUser()
        }) {
            closeDialog()
        } }
    )
}

/**
 * Cancel is placed first and confirm second, and each takes half the row width.
 */
@Composable
fun NavigationDialogButtons(onConfirm: () -> Unit, onCancel: () -> Unit) {
    Row (
        horizontalArrangement = Arrangement.spacedBy(SpacingLocals.spacing.spacing2),
        verticalAlignment = Alignment.CenterVertically
    ){
        buttonWithText(
            text = stringResource(R.string.confirmation_dialog_no),
            modifier = Modifier.weight(1f),
            onAction = { onCancel() },
            backgroundColor = SpacingLocals.colors.onAccent,
            textColor = ColorPalette.cancelTextColor
        )
        // The confirm button uses the accent background and a border, so it is set apart from the
        // cancel button.
        buttonWithText(
            text = stringResource(R.string.confirmation_dialog_yes),
            modifier = Modifier.weight(1f),
            onAction = { onConfirm() },
            backgroundColor = SpacingLocals.colors.accent,
            textColor = SpacingLocals.colors.onAccent,
            border = BorderStroke(1.dp, ColorPalette.confirmBorderColor)
        )
    }
}
