/*
 * Shows a modal dialog as a rounded surface card. A close icon is pinned to its top-right corner,
 * over a column that holds an optional centered title and then the caller's content. Back presses
 * and outside taps do nothing, and only the close button reacts by calling onCloseDialog. The
 * caller must therefore stop composing this function for the dialog to go away.
 */
package work.connect.w.feature.common.common_ui.widget.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Box
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.window.Dialog
import work.connect.w.R
import work.connect.w.core.base.view.theme.spacing

@Composable
fun DialogWithCross(
    title: String? = null,
    onCloseDialog: () -> Unit,
    content: @Composable BoxScope.() -> Unit
) {

    // The dialog is closed only through the close button
    Dialog(onDismissRequest = { }) {

        val spacing = MaterialTheme.spacing

        // Modifier order matters: clip comes before background so the fill gets rounded corners,
        // and padding comes after it so the inset area still shows the surface color.
        Box(
            modifier = Modifier
                .clip(MaterialTheme.shapes.medium)
                .fillMaxWidth()
                .background(MaterialTheme.colors.surface)
                .padding(spacing.medium)
        ) {
            // The button and the column share this Box, so the button overlaps the column's
            // top-right area rather than taking its own row.
            IconButton(
                onClick = { onCloseDialog() },
                modifier = Modifier
                    .size(dimensionResource(R.dimen.ic_close_size))
                    .align(Alignment.TopEnd)
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_close),
                    contentDescription = stringResource(R.string.ic_close_description)
                )
            }

            Column {
            // With a null title nothing is drawn here, and the content starts at the column's top,
            // level with the close button.
            if (title != null)
                Text(
                    text = title,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = spacing.large),
                    color = MaterialTheme.colors.onSurface,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.h6
                )

            // The content runs in this full-width Box's scope, so any align it uses is relative to
            // the dialog's inner width.
            Box(modifier = Modifier.fillMaxWidth()) { content() }
            }
        }
    }
}
