/*
 * Maps each order status to the color used to show it. In-work and completed read the primary
 * color of the current MaterialTheme, so this must run inside a composable. Negotiation and
 * fixed-price statuses share one palette color.
 */
package order.model

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color as ColorHolder
import app.theme.ColorPalette.paletteBlue
import app.theme.ColorPalette.paletteColor15
import app.theme.ColorPalette.paletteColor24
import work.connect.w.feature.role.customer.order.shared_info.ui.data.OrderStatus
import work.connect.w.feature.role.customer.order.shared_info.ui.data.OrderStatus.*

@Composable
fun OrderStatus.statusColor(): ColorHolder = when (this) {
    NEW -> paletteBlue
    IN_WORK -> MaterialTheme.colors.primary
    COMPLETED -> MaterialTheme.colors.primary
    CANCELLED -> paletteColor15
    NEGOTIATION, PRICE_IS_FIXED -> paletteColor24
    // An unrecognised status yields Color.Unspecified instead of a palette color.
    UNRECOGNISED -> ColorHolder.Unspecified
}
