/*
 * Shows a centred heading above a thin divider. The wording is picked from the order status and
 * filled in with a count. It keeps no state, and the caller passes both values on each
 * composition.
 */
package work.connect.w.feature.role.customer.order_details_ui.ui.info.view.widget

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.ColorPalette
import work.connect.w.R
import work.connect.w.core.base.view.theme.spacing
import work.connect.w.feature.common.common_ui.widget.toolbarAndContentDivider.ToolbarDivider
import work.connect.w.feature.role.customer.order.shared_info.ui.data.OrderStatus

@Composable
fun ReadyToComplete(orderCount: Int, orderStatus: OrderStatus) {
    Column(
        modifier = Modifier
            .padding(
                horizontal = MaterialTheme.spacing.small,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A CANCELLED status uses specialists_by_order and every other status uses
        // ready_to_complete. In both cases orderCount is the single format argument; for example,
        // CANCELLED with a count of 3 formats specialists_by_order with 3.
        Text(
            text = stringResource(
                id = if (orderStatus == OrderStatus.CANCELLED) R.string.specialists_by_order
                else R.string.ready_to_complete,
                orderCount
            ),
            modifier = Modifier.padding(
                bottom = MaterialTheme.spacing.medium,
            ),
            style = MaterialTheme.typography.h3,
        )
        // The divider is a fixed 1 dp line below the heading's medium bottom padding, inset by the
        // column's small horizontal padding.
        ToolbarDivider(
            color = ColorPalette.paletteColor13,
            thickness = 1.dp,
        )
    }
}
