/*
 * Renders a full-size not-found screen: ErrorNotFound fills the available space and centres
 * Content, which stacks a large 404 heading with a short description, a plug illustration and a
 * closing description line. Only that last line can be changed by the caller, through
 * descriptionRes; everything else comes from fixed resources.
 */
package work.connect.w.feature.common.common_ui.widget.error.status

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.theme.ColorPalette
import work.connect.w.R
import work.connect.w.core.base.view.theme.spacing

@Composable
fun ErrorNotFound(
    @StringRes descriptionRes: Int? = null,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier.fillMaxSize()
    ) {
        // Content gets a full-width modifier, so its text lines span the screen and are centred by
        // TextAlign rather than by their own width.
        Content(modifier = Modifier.fillMaxWidth().align(Alignment.Center), descriptionRes)
    }
}

@Composable
fun Content(
    modifier: Modifier,
    @StringRes descriptionRes: Int?
) {
    // Large spacing separates three blocks: the heading pair, the image and the final description.
    // The inner column keeps the heading and its subtitle together without that gap.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.large)
    ) {
        Column {
            Text(
                text = stringResource(id = R.string.not_found_404),
                modifier = modifier,
                color = MaterialTheme.colors.onSurface,
                fontSize = 75.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center
            )
            Text(
                text = stringResource(id = R.string.not_found_description),
                modifier = modifier,
                color = MaterialTheme.colors.onSurface,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.body2
            )
        }
        Image(
            painter = painterResource(id = R.drawable.ic_plug),
            contentDescription = stringResource(id = R.string.plug_description),
            modifier = Modifier.fillMaxWidth()
        )
        // A null descriptionRes falls back to the default 404 description, shown in a palette
        // colour and h4 style to set it apart from the heading texts.
        Text(
            text = stringResource(
                id = descriptionRes ?: R.string.description_of_404
            ),
            modifier = modifier,
            color = ColorPalette.paletteColor15,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h4
        )
    }
}
