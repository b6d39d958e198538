/*
 * Fills the whole available space with the theme's background colour and hosts the caller's
 * content in a Box with the given alignment.
 */
package work.connect.w.feature.common.common_ui.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * A whole screen on the theme's background colour, with its content laid out in a Box.
 */
@Composable
fun BackgroundContainer(
    modifier: Modifier = Modifier,
    contentAlignment: Alignment = Alignment.TopStart,
    content: @Composable BoxScope.() -> Unit
) {
    // fillMaxSize and background come before the caller's modifier. Caller padding therefore
    // insets the content while the colour still covers the full area.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.background)
            .then(modifier),
        contentAlignment = contentAlignment,
        content = content
    )
}
