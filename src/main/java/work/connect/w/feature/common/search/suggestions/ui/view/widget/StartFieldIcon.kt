package work.connect.w.feature.common.search.suggestions.ui.view.widget

import androidx.compose.foundation.clickable
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.painterResource
import app.theme.ColorPalette
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier
import work.connect.w.R
import work.connect.w.core.base.view.theme.spacing

/**
 * Tapping the search icon only clears focus; it never starts a search or touches the text.
 */
@Composable
fun StartFieldIcon(clearFocus: () -> Unit) {
    // The interaction source is remembered so it survives recomposition; with indication null,
    // taps show no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    Icon(
        painter = painterResource(R.drawable.ic_icon_search),
        contentDescription = null,
        modifier = Modifier
            .padding(end = MaterialTheme.spacing.small)
            .clickable(
                interactionSource = interactionSource,
                indication = null
            ) { clearFocus() },
        tint = ColorPalette.paletteColor16
    )
}
