/*
 * Draws a toolbar with a back button by passing the title, background colour and back handler to
 * SimpleToolBar, with the content colour taken from the theme's onSurface.
 */
package work.connect.w.feature.common.auth.signup.widget

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import work.connect.w.feature.common.common_ui.widget.BackButton
import work.connect.w.feature.common.common_ui.widget.toolbar.SimpleToolBar

@Composable
fun Header(title: String? = null, backgroundColor: Color = Color.Transparent, onBackClick: () -> Unit) {
    // A null title becomes an empty string; the leading slot ignores its first argument and hands
    // only the modifier to BackButton.
    SimpleToolBar(
        title = title ?: "",
        contentColor = MaterialTheme.colors.onSurface,
        backgroundColor = backgroundColor,
        leadingContent = { _, modifier ->
            BackButton(modifier, onClick = onBackClick)
        }
    )
}
