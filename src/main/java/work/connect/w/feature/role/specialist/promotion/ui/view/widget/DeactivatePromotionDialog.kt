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
import theme.AppTheme
import work.connect.w.R
import work.connect.w.core.base.view.theme.spacing
import work.connect.w.feature.common.common_ui.widget.MessageDialog
import work.connect.w.feature.common.common_ui.widget.button.buttonWithText

@Composable
fun DeactivatePromotionDialog(
    deletePromotion: () -> Unit,
    closeDialog: () -> Unit
) {
    // Only a title and buttons are shown. The empty content slot means there is no body text under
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
        content = {},
    )
}

/**
 * The two buttons share the row width equally through weight(1f). Dismiss sits on the left and the
 * primary confirm button on the right.
 */
@Composable
fun NavigationDialogButtons(
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.small),
        verticalAlignment = Alignment.CenterVertically
    ) {
        buttonWithText(
            modifier = Modifier.weight(1f),
            text = stringResource(R.string.decline_deactivation),
            contentColor = AppTheme.colors.primary,
            backgroundColor = ColorPalette.buttonBackground,
            onClick = { onDismiss() }
        )
        // Primary-filled confirm button, outlined with a 1dp border, that starts deactivation.
        buttonWithText(
            modifier = Modifier.weight(1f),
            text = stringResource(R.string.deactivate_promotion),
            contentColor = AppTheme.colors.onPrimary,
            borderStroke = BorderStroke(1.dp, ColorPalette.buttonBorder),
            backgroundColor = AppTheme.colors.primary,
            onClick = { onConfirm() }
        )
    }
}
