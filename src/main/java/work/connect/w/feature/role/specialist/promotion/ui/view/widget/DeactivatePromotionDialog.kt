/*
 * Asks the user to confirm deactivating a promotion. It uses MessageDialog with a title only and a
 * row of two equal-width buttons built by NavigationDialogButtons. Confirming first calls
 * closeDialog and then deletePromotion, while declining only calls closeDialog, so the caller
 * decides when the dialog is removed.
 */
package work.connect.w.feature.role.specialist.promotion.ui.view.widget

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

/**
 * onDismissClick gets an empty lambda, so the two buttons are the only paths here that reach
 * closeDialog.
 */
@Composable
fun DeactivatePromotionDialog(
    deletePromotion: () -> Unit,
    closeDialog: () -> Unit
) {
    // Only a title and buttons are shown. The empty message means there is no body text under
    // the title.
    MessageDialog(
        title = stringResource(R.string.deactivate_promotion_title),
        buttons = {
            NavigationDialogButtons(
                onConfirm = {
                    closeDialog()
                    deletePromotion()
                },
                onDismiss = { closeDialog() }
            )
        },
        message = "",
        onDismissClick = {},
    )
}

/**
 * Each button takes weight 1f, so the row splits its width evenly after the small gap. Decline
 * comes first, with a white background and primary text; confirm comes second, filled with the
 * primary color and given a 1 dp border.
 */
@Composable
fun NavigationDialogButtons(
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.small),
        verticalAlignment = Alignment.CenterVertically
    ) {
        ButtonWithText(
            modifier = Modifier.weight(1f),
            text = stringResource(R.string.decline_deactivation),
            contentColor = MaterialTheme.colors.primary,
            backgroundColor = ColorPalette.paletteWhite,
            onClick = { onDismiss() }
        )
        ButtonWithText(
            modifier = Modifier.weight(1f),
            text = stringResource(R.string.deactivate_promotion),
            contentColor = MaterialTheme.colors.onPrimary,
            border = BorderStroke(1.dp, ColorPalette.paletteColor13),
            backgroundColor = MaterialTheme.colors.primary,
            onClick = { onConfirm() }
        )
    }
}
