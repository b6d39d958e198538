/*
 * Shows a message dialog saying the image is too large, with a single OK button. Pressing the
 * button and dismissing the dialog both call onCloseDialog. The dialog keeps no visibility state
 * of its own, so hiding it is left to the caller's callback.
 */
package work.connect.w.feature.common.common_ui.widget.image

import androidx.compose.foundation.BorderStroke
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import work.connect.w.R
import work.connect.w.feature.common.common_ui.widget.MessageDialog
import work.connect.w.feature.common.common_ui.widget.button.ButtonWithText

@Composable
fun ImageIsToLargeDialog(onCloseDialog: () -> Unit) {
    // The button's one-dp border uses the same primary color as its background, so it blends into
    // the fill instead of outlining it.
    MessageDialog(
        message = stringResource(id = R.string.image_is_too_large),
        buttons = {
            val text = stringResource(id = R.string.ok)
            val textColor = MaterialTheme.colors.onPrimary
            val backgroundColor = MaterialTheme.colors.primary
            val border = BorderStroke(1.dp, backgroundColor)
            ButtonWithText(
                text = text,
                backgroundColor = backgroundColor,
                contentColor = textColor,
                border = border,
                onClick = { onCloseDialog() }
            )
        },
        onDismissClick = { onCloseDialog() }
    )
}
