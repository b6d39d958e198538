/*
 * Builds a Material alert dialog with an optional centered title, a centered message capped at
 * five lines, and a bottom strip of two equal-width text buttons separated by thin dividers.
 * CustomAlertDialog fills the AlertDialog slots and places each button through
 * CustomAlertDialogButton. It hands each button the Row's scope so the button can claim its weight
 * share. Button labels arrive as string resource ids and are resolved inside the button, while the
 * title and message are plain strings. Dismissing the dialog from outside and pressing the dismiss
 * button both call onDismissClick.
 */
package work.connect.w.feature.common.common_ui.widget

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.AlertDialog
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.ColorPalette
import work.connect.w.core.base.view.theme.spacing

@Composable
fun CustomAlertDialog(
    message: String,
    okTextRes: Int,
    dismissTextRes: Int,
    title: String? = null,
    contentColor: Color = MaterialTheme.colors.onSurface,
    backgroundColor: Color = ColorPalette.paletteWhite,
    onOkClick: () -> Unit,
    onDismissClick: () -> Unit
) {
    // onDismissRequest fires on an outside tap or a back press, so it shares the dismiss button's
    // callback.
    AlertDialog(
        onDismissRequest = onDismissClick,
        buttons = {
            Column {
                // A hairline divider separates the message area from the button strip.
                Divider(thickness = 0.5.dp, color = ColorPalette.paletteColor13)
                // The 50dp height bounds the vertical divider's fillMaxHeight, and the end and
                // bottom padding shrink the space that the two weighted buttons share.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(50.dp)
                        .padding(
                            PaddingValues(
                                end = MaterialTheme.spacing.small,
                                bottom = MaterialTheme.spacing.small
                            )
                        ),
                    horizontalArrangement = Arrangement.End
                ) {
                    // The confirm button sits on the left because Row lays out its children in
                    // call order.
                    CustomAlertDialogButton(
                        this,
                        okTextRes,
                        onOkClick
                    )
                    Divider(
                        color = ColorPalette.paletteColor13,
                        modifier = Modifier.fillMaxHeight().width(0.5.dp)
                    )
                    CustomAlertDialogButton(this, dismissTextRes, onDismissClick)
                }
            }
        },
        title = title?.let {
            {
                // This is only built when title is non-null; otherwise let yields null and the
                // dialog shows no title.
                Text(
                    it,
                    style = MaterialTheme.typography.caption,
                    textAlign = TextAlign.Center,
                    fontWeight = FontWeight.ExtraBold,
                    modifier = Modifier.fillMaxWidth()
                )
            }
        },
        text = {
            Text(
                message,
                style = MaterialTheme.typography.h4,
                color = MaterialTheme.colors.onSurface,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 5,
                modifier = Modifier.fillMaxWidth()
            )
        },
        shape = MaterialTheme.shapes.small,
        contentColor = contentColor,
        backgroundColor = backgroundColor
    )
}

/**
 * Takes the RowScope explicitly because weight is only reachable inside that scope; passing this
 * from the Row gives each button an equal share of the width.
 */
@Composable
fun CustomAlertDialogButton(
    scope: RowScope,
    textRes: Int,
    onClick: () -> Unit
) {
    with(receiver = scope) {
        Box(
            modifier = Modifier
                .height(50.dp)
                .weight(1f)
                .clickable { onClick() },
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = stringResource(textRes),
                style = MaterialTheme.typography.caption,
                color = MaterialTheme.colors.primary,
            )
        }
    }
}
