/*
 * Shows a modal information dialog with an optional title, message and icon above one full-width
 * button. The button and any dismiss request from outside the dialog both call the same
 * onDismissClick callback. Each optional part is drawn only when its argument is non-null, and the
 * gaps between parts come from dimension resources. Tapping the icon passes the composition's
 * context to openAppSettings.
 */
package work.connect.w.feature.common.common_ui.widget.dialog

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.theme.ColorPalette
import work.connect.w.R
import work.connect.w.core.base.view.theme.spacing

/**
 * Keeps no visibility state of its own: the dialog stays on screen for as long as the caller keeps
 * calling this composable, so onDismissClick is where the caller should stop doing so. The default
 * buttonText is read through stringResource on each composition.
 */
@Composable
fun InfoDialog(
    title: String? = null,
    message: String? = null,
    @DrawableRes icon: Int? = null,
    fontWeight: FontWeight = FontWeight.Normal,
    buttonText: String = stringResource(R.string.ok),
    onDismissClick: () -> Unit,
) {
    Dialog(
        onDismissRequest = onDismissClick,
    ) {
        // Read here in composable scope, because the clickable lambda below runs outside
        // composition, where LocalContext.current cannot be read.
        val context = LocalContext.current
        Card(
            shape = RoundedCornerShape(dimensionResource(R.dimen.elevation_regular_30)),
        ) {
            Column(
                modifier = Modifier.background(color = ColorPalette.paletteColor11),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // An empty Spacer with padding on all sides takes twice the dimension as its
                // height, so a dimension of d gives a gap of 2d.
                Spacer(modifier = Modifier.padding(dimensionResource(R.dimen.elevation_regular_20)))

                // The title takes the caller's fontWeight, while the button text below is always
                // FontWeight.Normal.
                if (title != null) {
                    Text(
                        text = title,
                        modifier = Modifier.fillMaxWidth(),
                        textAlign = TextAlign.Center,
                        fontWeight = fontWeight,
                        style = MaterialTheme.typography.h6,
                    )
                }

                if (message != null) {
                    Text(
                        text = message,
                        modifier = Modifier.fillMaxWidth().padding(horizontal = MaterialTheme.spacing.medium),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.body2,
                        color = MaterialTheme.colors.onSurface,
                    )
                }

                // The leading spacer sits inside this check, so a dialog without an icon gets no
                // extra gap before the bottom spacing.
                if (icon != null) {
                    Spacer(modifier = Modifier.padding(dimensionResource(R.dimen.elevation_regular_20)))
                    Box(
                        modifier = Modifier.fillMaxWidth(),
                        contentAlignment = Alignment.Center,
                    ) {
                        // Because clickable comes before padding, the touch area includes the 4dp
                        // padding, while clip applies only to the inner area that follows it.
                        Icon(
                            painter = painterResource(id = icon),
                            contentDescription = "Email sent icon",
                            modifier = Modifier
                                .clickable {
                                    openAppSettings(context)
                                }
                                .padding(4.dp)
                                .clip(MaterialTheme.shapes.small),
                            tint = MaterialTheme.colors.primary,
                        )
                    }
                }

                Spacer(modifier = Modifier.padding(dimensionResource(R.dimen.elevation_regular_20)))

                // A full-width Spacer 0.5dp tall with a background acts as the divider line
                // between the content and the button.
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(0.5.dp)
                        .background(ColorPalette.paletteColor15),
                )
                // The button repeats the column's background colour so that its full height blends
                // with the card body.
                TextButton(
                    onClick = onDismissClick,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(dimensionResource(R.dimen.button_height))
                        .background(ColorPalette.paletteColor11),
                ) {
                    Text(
                        text = buttonText,
                        fontWeight = FontWeight.Normal,
                        style = MaterialTheme.typography.h6,
                    )
                }
            }
        }
    }
}
