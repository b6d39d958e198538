/*
 * Draws the search glyph at the start of the field and calls clearFocus when it is tapped, with no
 * pressed-state effect drawn.
 */
package work.connect.w.feature.common.search.suggestions.ui.view.widget

import androidx.compose.foundation.clickable
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.painterResource as I
import app.theme.ColorPalette
import androidx.compose.foundation.layout.padding as m0
import androidx.compose.material.MaterialTheme as j_2
import androidx.compose.foundation.interaction.MutableInteractionSource as k_2
import androidx.compose.ui.Modifier as e_2
import work.connect.w.R
import work.connect.w.core.base.view.theme.spacing

@Composable
fun StartFieldIcon(clearFocus: () -> Unit) {
    // The interaction source is remembered so the same instance lasts across recompositions.
    // Passing it together with a null indication lets the icon take clicks without showing any
    // press feedback.
    val interactionSource = remember { k_2() }
    Icon(
        painter = I(R.drawable.ic_icon_search),
        contentDescription = null,
        modifier = e_2
            .m0(end = j_2.spacing.small)
            .clickable(
                interactionSource = interactionSource,
                indication = null
            ) { clearFocus() },
        tint = ColorPalette.paletteColor16
    )
}
