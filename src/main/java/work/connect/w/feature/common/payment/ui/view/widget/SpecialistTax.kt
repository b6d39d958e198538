/*
 * Shows a modal dialog with a message, a close icon, and cancel and accept buttons. SpecialistTax
 * builds the dialog frame and its close icon, and Content lays out the text and the two buttons;
 * both receive the same two callbacks. Every exit from the dialog goes through onCloseDialog.
 * Accepting calls onCloseDialog first and then onAcceptClick.
 */
package work.connect.w.feature.common.payment.ui.view.widget

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import work.connect.w.R
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import work.connect.w.core.base.view.theme.spacing
import work.connect.w.feature.common.common_ui.widget.button.ButtonWithText
import app.theme.ColorPalette

/**
 * Composable lambda that draws the ic_close drawable with a localized description, unlike the
 * dialog's close button, which uses the Material Close vector with no description.
 */
internal val specialistTaxCloseIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_close),
        contentDescription = stringResource(R.string.ic_close_description)
    )
}

@Composable
fun SpecialistTax(
    onCloseDialog: () -> Unit,
    onAcceptClick: () -> Unit,
) {
    // The platform dialog's dismiss requests, such as a back press or a tap outside, go to
    // onCloseDialog. Nothing here holds visibility state, so the caller must stop showing the
    // dialog in response.
    Dialog(
        onDismissRequest = { onCloseDialog() },
        content = {
            Box(
                modifier = Modifier
                    .clip(MaterialTheme.shapes.medium)
                    .fillMaxWidth()
                    .background(MaterialTheme.colors.background)
                    .padding(MaterialTheme.spacing.medium)
            ) {
                // The size comes from a dimension resource, and the button is pinned to the box's
                // top-end corner.
                IconButton(
                    onClick = { onCloseDialog() },
                    modifier = Modifier
                        .size(dimensionResource(R.dimen.ic_close_size))
                        .align(Alignment.TopEnd)
                ) {
                    // With a null description, accessibility services get no label for this icon.
                    Icon(imageVector = Icons.Filled.Close, contentDescription = null)
                }
                Content(
                    modifier = Modifier.align(Alignment.Center),
                    onAcceptClick = onAcceptClick,
                    onCloseDialog = onCloseDialog
                )
            }
        }
    )
}

@Composable
fun Content(
    modifier: Modifier,
    onAcceptClick: () -> Unit,
    onCloseDialog: () -> Unit,
) {
    // The large top padding adds space above the message inside the box, where the close button
    // sits.
    Column(
        modifier = modifier.padding(top = MaterialTheme.spacing.large),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.medium)
    ) {
        Text(
            text = stringResource(R.string.specialist_tax),
            textAlign = TextAlign.Center
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.medium)
        ) {
            // Both buttons take weight 1f, so each gets half of the row width left after the
            // medium spacing.
            ButtonWithText(
                text = stringResource(R.string.cancel),
                modifier = Modifier.weight(1f),
                onClick = {
                    onCloseDialog()
                }
            )

            // Outlined style using the palette colour for text and border. onCloseDialog runs
            // before onAcceptClick, so the dialog is asked to close even if the accept handler
            // then throws.
            ButtonWithText(
                text = stringResource(R.string.accept),
                modifier = Modifier.weight(1f),
                contentColor = ColorPalette.paletteColor07,
                backgroundColor = MaterialTheme.colors.onPrimary,
                border = BorderStroke(1.dp, ColorPalette.paletteColor07),
                onClick = {
                    onCloseDialog()
                    onAcceptClick()
                }
            )
        }
    }
}
