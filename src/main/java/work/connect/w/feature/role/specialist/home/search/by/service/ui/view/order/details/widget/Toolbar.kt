/*
 * Builds the header of the order details screen. A full-width, surface-coloured column holds a
 * titled toolbar with a back button, the order number centred beneath it, and a divider below. The
 * back button's click goes straight to onBackClick, so the caller decides what going back means.
 */
package work.connect.w.feature.role.specialist.home.search.by.service.ui.view.order.details.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.theme.ColorPalette
import work.connect.w.R
import work.connect.w.core.base.view.theme.spacing
import work.connect.w.feature.common.common_ui.widget.BackButton
import work.connect.w.feature.common.common_ui.widget.toolbar.SimpleToolBar
import work.connect.w.feature.common.common_ui.widget.toolbarAndContentDivider.ToolbarDivider

@Composable
internal fun Toolbar(orderId: String, onBackClick: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colors.surface),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The toolbar uses primary as its background and onPrimary as its content colour, unlike
        // the surface-coloured column around it. leadingContent passes the modifier supplied by
        // SimpleToolBar on to BackButton and ignores the first lambda argument.
        SimpleToolBar(
            title = stringResource(id = R.string.order_details),
            leadingContent = { _, modifier ->
                BackButton(modifier, onClick = onBackClick)
            },
            contentColor = MaterialTheme.colors.onPrimary,
            backgroundColor = MaterialTheme.colors.primary,
        )

        // orderId fills the order_number format resource. The column's horizontal centre alignment
        // centres this wrap-width text, and only bottom padding separates it from the divider.
        Text(
            text = stringResource(id = R.string.order_number, orderId),
            modifier = Modifier
                .wrapContentWidth()
                .padding(bottom = MaterialTheme.spacing.extraSmall),
            color = ColorPalette.paletteColor17,
            style = MaterialTheme.typography.h6,
        )

        // The divider closes the header and separates it from the screen content below.
        ToolbarDivider()
    }
}
