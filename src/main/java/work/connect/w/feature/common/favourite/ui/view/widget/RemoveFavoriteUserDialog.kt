/*
 * Shows a confirmation dialog for removing a user from favourites, built on the shared
 * MessageDialog with a No/Yes button row. RemoveFavoriteUserDialog wires the row. No only closes
 * the dialog, while Yes closes it and then calls deleteFavoriteUser. NavigationDialogButtons is a
 * separate composable that takes both callbacks and lays them out as two equal-width buttons,
 * cancel first.
 */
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
import work.connect.w.R
import work.connect.w.core.base.view.theme.spacing
import work.connect.w.feature.common.common_ui.widget.MessageDialog
import work.connect.w.feature.common.common_ui.widget.button.ButtonWithText
import androidx.compose.material.MaterialTheme

@Composable
fun RemoveFavoriteUserDialog(deleteFavoriteUser: () -> Unit, closeDialog: () -> Unit) {
    MessageDialog(
        message = stringResource(R.string.remove_favorites_users),
        onDismissClick = { },
        buttons = { NavigationDialogButtons ({
            // The dialog is closed before the user is removed.
            closeDialog()
            deleteFavoriteUser()
        }) {
            // The cancel path closes the dialog without removing anything.
            closeDialog()
        } }
    )
}

@Composable
fun NavigationDialogButtons(onConfirm: () -> Unit, onCancel: () -> Unit) {
    // The Row has no width modifier, so its width comes from the space the buttons slot gives it,
    // and the 1f weights split that space equally.
    Row (
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.small),
        verticalAlignment = Alignment.CenterVertically
    ){
        ButtonWithText(
            text = stringResource(R.string.confirmation_dialog_no),
            modifier = Modifier.weight(1f),
            onClick = { onCancel() },
            backgroundColor = MaterialTheme.colors.onPrimary,
            contentColor = ColorPalette.paletteColor15
        )
        // The confirm button uses the primary fill with a 1dp border, compared with the 2dp border
        // on the questionnaire button.
        ButtonWithText(
            text = stringResource(R.string.confirmation_dialog_yes),
            modifier = Modifier.weight(1f),
            onClick = { onConfirm() },
            backgroundColor = MaterialTheme.colors.primary,
            contentColor = MaterialTheme.colors.onPrimary,
            border = BorderStroke(1.dp, ColorPalette.paletteColor13)
        )
    }
}
