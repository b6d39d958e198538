/*
 * Lays out a full-screen error state in three layers: ErrorTemplate is the public entry,
 * ErrorTemplateContent wraps everything in the shared background and centres it in a Box, and
 * Message stacks an image, a title and a description in a column. Strings arrive already resolved;
 * only the image is loaded here, from a drawable resource id. The caller's modifier passes through
 * the first two layers, while Message gets a centring modifier built inside the Box.
 */
package work.connect.w.feature.common.common_ui.widget.error.status

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import app.theme.ColorPalette
import work.connect.w.core.base.view.theme.spacing
import work.connect.w.feature.common.common_ui.widget.BackgroundContainer

@Composable
fun ErrorTemplate(
    modifier: Modifier = Modifier,
    errorDescription: String,
    imageDescription: String,
    title: String,
    @DrawableRes
    imageRes: Int
) {
    // The caller's modifier comes first in the chain, so its constraints apply before the fill
    // modifiers added here and in ErrorTemplateContent.
    ErrorTemplateContent(
        modifier = modifier
            .fillMaxWidth(),
        errorDescription = errorDescription,
        title = title,
        imageDescription = imageDescription,
        imageRes = imageRes,
    )
}

@Composable
fun ErrorTemplateContent(
    modifier: Modifier,
    errorDescription: String,
    title: String,
    imageDescription: String,
    @DrawableRes
    imageRes: Int
) {
    BackgroundContainer {
        Box(
            modifier = modifier.fillMaxSize()
        ) {
            // Modifier.align is only available inside the Box scope, which is why the centring
            // modifier is built here rather than taken from the caller.
            Message(
                modifier = Modifier.align(Alignment.Center).wrapContentSize(),
                errorDescription = errorDescription,
                title = title,
                imageDescription = imageDescription,
                imageRes = imageRes,
            )
        }
    }
}

@Composable
fun Message(
    modifier: Modifier,
    errorDescription: String,
    title: String,
    imageDescription: String,
    @DrawableRes
    imageRes: Int,
) {
    // Children are centred horizontally and separated by the theme's medium spacing, so no
    // per-child vertical padding is needed.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.medium),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = imageRes),
            contentDescription = imageDescription,
            modifier = modifier
        )
        Text(
            text = title,
            modifier = modifier,
            color = MaterialTheme.colors.onSurface,
            style = MaterialTheme.typography.h6,
            textAlign = TextAlign.Center
        )
        // Only the description gets extra horizontal padding of the theme's small spacing and a
        // palette colour instead of onSurface.
        Text(
            text = errorDescription,
            modifier = modifier.padding(horizontal = MaterialTheme.spacing.small),
            color = ColorPalette.paletteColor15,
            style = MaterialTheme.typography.body1,
            textAlign = TextAlign.Center
        )
    }
}
