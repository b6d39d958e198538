/*
 * Draws the header row of a service card: a title, edit and delete icons shown only when the card
 * is editable, and an arrow that shows and toggles expansion. The caller owns the expanded state,
 * navigation and deletion, and gets them through callbacks. The only state kept here is whether
 * the delete confirmation dialog is open. Deletion happens only after the user confirms in that
 * dialog, whose buttons come from DeleteDialogButtons.
 */
package work.connect.w.feature.role.specialist.service_settings.ui.view.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import work.connect.w.R
import work.connect.w.core.base.view.theme.LocalSpacing
import work.connect.w.feature.common.common_ui.widget.MessageDialog
import work.connect.w.feature.common.common_ui.widget.button.ButtonWithText
import app.theme.ColorPalette

/**
 * Holds no expansion state: isExpanded only sets the arrow's angle, and every arrow tap calls
 * collapseCard whatever its current value.
 */
@Composable
fun ServiceCardHeader(
    isEditable: Boolean,
    serviceName: String,
    isExpanded: Boolean,
    goToEditScreen: () -> Unit,
    deleteService: () -> Unit,
    collapseCard: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = LocalSpacing.current.medium),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // When editable, the title formats serviceName into its string; otherwise a fixed
        // description is shown and serviceName goes unused.
        Text(
            text = if (isEditable) stringResource(id = R.string.service_card_title, serviceName)
                    else stringResource(id = R.string.service_description),
            modifier = Modifier
                .wrapContentHeight()
                .weight(2f),
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.body1
        )
        // Weights 2 and 1 split the width left after the icons, so the text gets two thirds and
        // this spacer one third.
        Spacer(modifier = Modifier.weight(1f))
        // remember keeps the flag across recompositions; it resets to false when the header leaves
        // the composition.
        var showDeleteDialog by remember { mutableStateOf(false) }
        if (showDeleteDialog) {
            // Confirm clears the flag before calling deleteService, so the dialog closes whatever
            // the callback does; cancel and outside dismiss only clear it.
            MessageDialog(
                message = stringResource(R.string.delete_specialist_service_message),
                title = stringResource(R.string.delete_specialist_service),
                buttons = {
                    DeleteDialogButtons(
                        onConfirm = {
                            showDeleteDialog = false
                            deleteService()
                        },
                        onCancel = { showDeleteDialog = false }
                    )
                },
                onDismissClick = { showDeleteDialog = false }
            )
        }
        if (isEditable) {
            Image(
                painter = painterResource(id = R.drawable.ic_edit_order),
                contentDescription = stringResource(R.string.edit_order),
                modifier = Modifier.clickable { goToEditScreen() }
            )
            Spacer(modifier = Modifier.width(LocalSpacing.current.extraSmall))
            Image(
                painter = painterResource(id = R.drawable.ic_delete_order),
                contentDescription = stringResource(R.string.delete),
                modifier = Modifier.clickable { showDeleteDialog = true }
            )
        }
        Spacer(modifier = Modifier.width(LocalSpacing.current.extraSmall))
        // 180 degrees flips the arrow while expanded; 360 is a full turn, so the arrow keeps the
        // drawable's own orientation.
        val rotationZ =  when(isExpanded) { true -> 180f ; false -> 360f }
        Icon(
            painter = painterResource(id = R.drawable.ic_fill_arrow),
            contentDescription = stringResource(R.string.edit_order),
            modifier = Modifier.rotate(rotationZ).clickable { collapseCard() },
            tint = ColorPalette.paletteColor14
        )
    }
}

@Composable
fun DeleteDialogButtons(onConfirm: () -> Unit, onCancel: () -> Unit) {
    // Both buttons take weight 1, so they split the row evenly with an extraSmall gap between
    // them.
    Row(horizontalArrangement = Arrangement.spacedBy(LocalSpacing.current.extraSmall)) {
        ButtonWithText(
            stringResource(R.string.confirmation_dialog_yes),
            modifier = Modifier.weight(1f),
            onClick = { onConfirm() })
        ButtonWithText(
            stringResource(R.string.confirmation_dialog_no),
            modifier = Modifier.weight(1f),
            onClick = { onCancel() })
    }
}
