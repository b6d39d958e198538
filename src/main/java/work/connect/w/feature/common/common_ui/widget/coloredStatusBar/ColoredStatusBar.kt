/*
 * Paints a colored Surface and passes the content a top padding equal to the status bar height, so
 * the content can sit below the bar while the color shows behind it.
 */
package work.connect.w.feature.common.common_ui.widget.coloredStatusBar

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues

@Composable
fun ColoredStatusBar(
    color: Color,
    content: @Composable (PaddingValues) -> Unit
) {
    Surface(color = color)
    {
        // Only the top edge is requested, and the Surface does not apply this padding, so the
        // content must use it itself.
        content(
            rememberInsetsPaddingValues(
                LocalWindowInsets.current.statusBars,
                applyTop = true
            )
        )
    }
}
