/*
 * Draws a thin horizontal rule by delegating to the Material tab row divider, using a palette
 * color and a 0.5 dp thickness by default.
 */
package work.connect.w.feature.common.common_ui.widget.toolbarAndContentDivider

import androidx.compose.material.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.ColorPalette

@Composable
fun ToolbarDivider(modifier: Modifier = Modifier, color: Color = ColorPalette.paletteColor19, thickness: Dp = 0.5.dp) {
    TabRowDefaults.Divider(modifier = modifier, thickness = thickness, color = color)
}
