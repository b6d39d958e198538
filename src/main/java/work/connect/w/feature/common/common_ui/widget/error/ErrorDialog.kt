/*
 * Shows an error as a modal dialog with an icon, a fixed heading, a message and one dismiss
 * button, all on a background that defaults to the theme's error colour. ErrorDialog only pulls
 * the message out of a MessageState and passes it on. ErrorDialogWindow builds the window. One
 * onDismissClick callback serves both the button and the platform's dismiss request, so the caller
 * must hide the dialog inside that callback.
 */
package work.connect.w.feature.common.common_ui.widget.error

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.window.Dialog
import result.state.MessageState
import work.connect.w.R
import work.connect.w.core.base.view.theme.spacing

@Composable
fun ErrorDialog(
    error: MessageState? = null,
    color: Color = MaterialTheme.colors.error,
    buttonText: String = stringResource(R.string.ok),
    onDismissClick: () -> Unit
) {
    // The title is null when either the error or its message is null, and the window then shows
    // the generic error string.
    ErrorDialogWindow(error?.message, color, buttonText, onDismissClick)
}

@Composable
fun ErrorDialogWindow(
    title: String? = null,
    color: Color = MaterialTheme.colors.error,
    buttonText: String = stringResource(R.string.ok),
    onDismissClick: () -> Unit
) {
    // A back press or a tap outside calls the same callback as the button, so every way of closing
    // the dialog goes through onDismissClick.
    Dialog(onDismissRequest = onDismissClick) {
        Card(
            shape = RoundedCornerShape(dimensionResource(id = R.dimen.elevation_regular_30))
        ) {
            // The colour is drawn on the column inside the card, so it fills the card's rounded
            // shape and not a separate surface.
            Column(
                modifier = Modifier.background(color),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_error),
                    contentDescription = stringResource(R.string.error_image_description),
                    modifier = Modifier
                        .padding(top = dimensionResource(id = R.dimen.elevation_regular_20))
                )

                // Padding on every side of an empty Spacer makes it twice the dimension tall, so
                // the gap is 2 × elevation_regular_20.
                Spacer(modifier = Modifier.padding(dimensionResource(id = R.dimen.elevation_regular_20)))

                // This heading is always the fixed error_title string, and the title parameter
                // only fills the body text below it.
                Text(
                    text = stringResource(id = R.string.error_title),
                    color = MaterialTheme.colors.onError,
                    style = MaterialTheme.typography.h6
                )

                // Horizontal padding keeps long messages off the card edges, and centring wraps
                // them evenly under the icon.
                Text(
                    text = title ?: stringResource(id = R.string.error),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = MaterialTheme.spacing.medium),
                    color = MaterialTheme.colors.onError,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.body2
                )

                Spacer(modifier = Modifier.padding(dimensionResource(id = R.dimen.elevation_regular_20)))

                TextButton(
                    onClick = onDismissClick,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(dimensionResource(id = R.dimen.button_height))
                ) {
                    // This label does not set onError, so it takes the TextButton's own content
                    // colour.
                    Text(text = buttonText, style = MaterialTheme.typography.h6)
                }
            }
        }
    }
}
