/*
 * Composable header for the specialist service settings screen that stacks a toolbar, a caption
 * and a divider, top to bottom, in a full-width column wrapped by MaterialTheme.dialogSurface. It
 * keeps no state of its own, and the caller's two callbacks are wired straight to the back button
 * and the add button.
 */
package work.connect.w.feature.role.specialist.service_settings.ui.view.widget

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import work.connect.w.R
import work.connect.w.feature.common.common_ui.widget.BackButton
import work.connect.w.feature.common.common_ui.widget.toolbar.SimpleToolBar
import work.connect.w.feature.common.common_ui.widget.toolbarAndContentDivider.ToolbarDivider
import app.theme.ColorPalette
import modifiers.dialogSurface
import androidx.compose.material.MaterialTheme
import work.connect.w.core.base.view.theme.spacing

@Composable
fun ServicesToolbar(
    onBackClick: () -> Unit,
    onAddOrderClick: () -> Unit,
) {
    // Children are centred horizontally, so the caption, which wraps its own width, sits in the
    // middle under the toolbar.
    Column(
        modifier = MaterialTheme.dialogSurface(Modifier.fillMaxWidth()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        val title = stringResource(R.string.specialist_service_settings)
        // Both slot lambdas ignore their first argument and pass the given modifier on, so
        // SimpleToolBar decides where the buttons are placed and how large they are.
        SimpleToolBar(
            title = title,
            leadingContent = { _, modifier ->
                BackButton(
                    modifier = modifier,
                    onClick = onBackClick,
                )
            },
            trailingContent = { _, modifier ->
                IconButton(onClick = onAddOrderClick, modifier = modifier) {
                    // A tap anywhere on the IconButton around this icon calls onAddOrderClick.
                    servicesToolbarAddIcon()
                }
            },
            backgroundColor = MaterialTheme.colors.background,
            contentColor = MaterialTheme.colors.onBackground,
        )
        // The caption wraps its content, and its small bottom padding keeps it off the divider
        // below.
        Text(
            modifier = Modifier
                .wrapContentWidth()
                .wrapContentHeight()
                .padding(bottom = MaterialTheme.spacing.small),
            text = stringResource(R.string.write_all_details),
            color = ColorPalette.paletteColor15,
            style = MaterialTheme.typography.caption
        )
        // The divider comes last, so it marks the boundary between this header and the screen
        // content.
        ToolbarDivider()
    }
}
