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
import work.connect.w.core.base.view.theme.getSpacing
import work.connect.w.feature.common.common_ui.widget.backButton
import work.connect.w.feature.common.common_ui.widget.toolbar.SimpleToolBar
import work.connect.w.feature.common.common_ui.widget.toolbarAndContentDivider.ToolbarDivider
import app.theme.ColorPalette
import modifiers.themedBackground
import ui.AppTheme

/**
 * Toolbar for specialist service settings: back navigation, an add action, a hint caption and a
 * bottom divider, stacked top to bottom.
 */
@Composable
fun ServicesToolbar(
    onBackClick: () -> Unit,
    onAddOrderClick: () -> Unit,
) {
    Column(
        modifier = AppTheme.themedBackground(Modifier.fillMaxWidth()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        val title = stringResource(R.string.specialist_service_settings)
        SimpleToolBar(
            title = title,
            navigationIcon = { _, modifier ->
                backButton(
                    modifier = modifier,
                    onClick = onBackClick,
                )
            },
            actions = { _, modifier ->
                IconButton(onClick = onAddOrderClick, modifier = modifier) {
                    servicesToolbarAddIcon()
                }
            },
            backgroundColor = AppTheme.colors.background,
            contentColor = AppTheme.colors.onBackground,
        )
        // The caption wraps its own size and is centred by the column; its bottom padding
        // separates it from the divider.
        Text(
            modifier = Modifier
                .wrapContentWidth()
                .wrapContentHeight()
                .padding(bottom = AppTheme.getSpacing().small),
            text = stringResource(R.string.write_all_details),
            color = ColorPalette.paletteColor15,
            style = AppTheme.typography.caption
        )
        ToolbarDivider()
    }
}
