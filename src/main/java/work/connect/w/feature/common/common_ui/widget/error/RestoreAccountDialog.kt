/*
 * Shows a two-button dialog that asks whether to restore the account, built on MessageDialog.
 * RestoreAccountDialog supplies the title and message and passes its two callbacks to
 * NavigationDialogButtons, which lays out Yes and No side by side. The caller decides what each
 * outcome does.
 */
package work.connect.w.feature.common.common_ui.widget.error

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.ColorPalette
import work.connect.w.R
import work.connect.w.core.base.view.theme.spacing
import work.connect.w.feature.common.common_ui.widget.MessageDialog
import work.connect.w.feature.common.common_ui.widget.button.ButtonWithText

@Composable
fun RestoreAccountDialog(
    restoreAccount: () -> Unit,
    onCloseClick: () -> Unit
) {
    // Dismissing the dialog is wired to onCloseClick as well, so dismissing and pressing No reach
    // the caller through one callback.
    MessageDialog(
        message = stringResource(id = R.string.restore_account_message),
        title = stringResource(id = R.string.restore_account_title),
        buttons = {
            NavigationDialogButtons(restoreAccount, onCloseClick)
        },
        onDismissClick = { onCloseClick() }
    )
}

@Composable
private fun NavigationDialogButtons(
    onRestoreClick: () -> Unit,
    onCloseClick: () -> Unit
) {
    // Both buttons take weight 1f in the row, so they split its width equally after the small
    // spacing gap.
    Row(
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.small)
    ) {
        ButtonWithText(
            text = stringResource(id = R.string.confirmation_dialog_yes),
            contentColor = MaterialTheme.colors.onPrimary,
            backgroundColor = ColorPalette.paletteColor07,
            modifier = Modifier.weight(1f),
            onClick = { onRestoreClick.invoke() }
        )
        // No is the outlined secondary button: onSurface text on an onPrimary background with a 1
        // dp border.
        ButtonWithText(
            text = stringResource(id = R.string.confirmation_dialog_no),
            contentColor = MaterialTheme.colors.onSurface,
            backgroundColor = MaterialTheme.colors.onPrimary,
            border = BorderStroke(1.dp, ColorPalette.paletteColor14),
            modifier = Modifier.weight(1f),
            onClick = { onCloseClick.invoke() }
        )
    }
}
