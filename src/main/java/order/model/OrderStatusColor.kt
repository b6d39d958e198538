package order.model

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import app.theme.paletteBlue
import app.theme.paletteColor15
import app.theme.paletteColor24
import color.holder.ColorHolder
import work.connect.w.feature.role.customer.order.shared_info.ui.data.OrderStatus
import work.connect.w.feature.role.customer.order.shared_info.ui.data.OrderStatus.*

@Composable
fun OrderStatus.statusColor(): ColorHolder = when (this) {
    // Every status maps to a colour; UNRECOGNISED yields an unspecified colour so callers can fall
    // back.
    NEW -> paletteBlue
    // In-work and completed orders share the theme colour.
    IN_WORK -> MaterialTheme.colors.h()
    COMPLETED -> MaterialTheme.colors.h()
    CANCELLED -> paletteColor15
    NEGOTIATION, PRICE_IS_FIXED -> paletteColor24
    UNRECOGNISED -> ColorHolder.unspecified
}
