package work.connect.w.feature.role.customer.order.create.ui.view.widget.screen.address

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.theme.ColorPalette
import work.connect.w.R
import work.connect.w.feature.role.customer.order.create.ui.view.widget.bothSidesCreateOrderIconRow

/**
 * Stored as composable lambdas so screens can pass them straight into icon slots.
 */
val addressIcon: @Composable () -> Unit = {
    bothSidesCreateOrderIconRow(painterResource(R.drawable.ic_create_order_address))
}

/**
 * Decorative arrow with an empty content description, so accessibility services skip it.
 */
val arrowIcon: @Composable () -> Unit = {
    Icon(
        painterResource(R.drawable.ic_arrow_right),
        contentDescription = "",
        tint = ColorPalette.paletteColor09,
    )
}

/**
 * Identical to arrowIcon; both share the same drawable and tint.
 */
val arrowIconAlt: @Composable () -> Unit = {
    Icon(
        painterResource(R.drawable.ic_arrow_right),
        contentDescription = "",
        tint = ColorPalette.paletteColor09,
    )
}
