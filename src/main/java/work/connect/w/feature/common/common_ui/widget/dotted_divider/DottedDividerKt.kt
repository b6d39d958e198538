/*
 * Draws a horizontal dotted divider: a full-width box 1.dp tall whose background is filled with a
 * palette colour through DottedShape, using a 5.dp step.
 */
package work.connect.w.feature.common.common_ui.widget.dotted_divider

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import shape.DottedShape
import app.theme.ColorPalette

/**
 * Пунктирный разделитель
 *
 * @param modifier наложение стилей на компонент
 */
@Composable
fun DottedDivider(modifier: Modifier = Modifier) {
    // The caller's modifier is chained first, ahead of the fixed 1.dp height, the full width and
    // the dotted background.
    Box(
        modifier = modifier
            .height(1.dp)
            .fillMaxWidth()
            .background(ColorPalette.paletteColor13, DottedShape(step = 5.dp))
    )
}
