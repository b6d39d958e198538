/*
 * Shows a placeholder for an empty list: a rounded, bordered card holding an image above a centred
 * message. The outer box always fills the available space and centres the card, while the caller's
 * modifier is applied only to the card. The text and image default to resource values when the
 * caller passes none.
 */
package work.connect.w.feature.common.common_ui.widget.empty.state

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.ColorPalette
import work.connect.w.R
import work.connect.w.core.base.view.theme.spacing

/**
 * Kotlin evaluates the default text only when the caller omits the argument, so passing custom
 * text skips the string lookup.
 */
@Composable
fun EmptyListPlaceHolder(
    modifier: Modifier = Modifier,
    text: String = stringResource(R.string.empty_state),
    @DrawableRes image: Int = R.drawable.ic_empty_box,
) {
    val spacing = MaterialTheme.spacing

    // This box ignores the modifier parameter and always fills the maximum size, so the card sits
    // centred in whatever space the parent gives.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        // The caller's modifier comes first, then the chain applies clip, border and background on
        // the same small shape, so the card is painted rounded. Padding comes last, so it insets
        // the content inside the border instead of shrinking the card.
        Column(
            modifier = modifier
                .clip(MaterialTheme.shapes.small)
                .border(1.dp, ColorPalette.paletteColor13, MaterialTheme.shapes.small)
                .background(MaterialTheme.colors.surface)
                .fillMaxWidth()
                .padding(vertical = spacing.extraLarge),
            verticalArrangement = Arrangement.spacedBy(spacing.medium),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The content description stays the same resource even when a different image is
            // passed.
            Image(
                painter = painterResource(image),
                contentDescription = stringResource(R.string.empty_state_description)
            )
            // The horizontal padding keeps long, centred text off the card's edges.
            Text(
                text = text,
                modifier = Modifier.padding(horizontal = spacing.small),
                color = ColorPalette.paletteColor15,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.body1
            )
        }
    }
}
