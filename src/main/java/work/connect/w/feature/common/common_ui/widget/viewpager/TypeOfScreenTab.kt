/*
 * Renders one tab whose single-line, centered label is the string resource referenced by the
 * Titled item. The label is primary when selected and secondary otherwise.
 */
package work.connect.w.feature.common.common_ui.widget.viewpager

import androidx.compose.foundation.background
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Tab
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.zIndex
import title.Titled

@Composable
fun TypeOfScreenTab(selected: Boolean, typeOfScreen: Titled, onClick: () -> Unit) {
    // zIndex 2 makes this tab draw above sibling layouts with a lower z-index in the same parent,
    // and the transparent background keeps whatever lies beneath visible. The text color is set
    // explicitly, so unselected labels use secondary instead of the faded selectedContentColor the
    // Tab would otherwise supply.
    Tab(selected = selected,
        onClick = onClick,

        modifier = Modifier
            .background(color = Color.Transparent)
            .zIndex(2f),

        text = {
            Text(
                text = stringResource(id = typeOfScreen.title),
                color = if (selected) MaterialTheme.colors.primary else MaterialTheme.colors.secondary,
                textAlign = TextAlign.Center,
                maxLines = 1,
                style = MaterialTheme.typography.button
            )
        },

        selectedContentColor = MaterialTheme.colors.primary,
    )
}
