package work.connect.w.feature.role.customer.order.create.ui.view.widget.screen.address

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.theme.ColorPalette

/**
 * An address field of the create-order form: the common ClickableField with [primaryHint] as its
 * title, [title] (the chosen city or district) as its value and [secondaryHint] shown while nothing
 * is chosen; it is enabled only while [fill] holds.
 */
@Composable
internal fun ClickableField(
    caption: @Composable () -> Unit,
    title: String,
    color: Color,
    primaryHint: String,
    secondaryHint: String,
    lineColor: Color,
    fill: Boolean = true,
    onClick: () -> Unit,
) = work.connect.w.feature.common.common_ui.widget.ClickableField(
    icon = caption,
    value = title,
    textColor = color,
    title = primaryHint,
    placeholder = secondaryHint,
    borderColor = lineColor,
    enabled = fill,
    onIconClick = onClick,
)

/** Text colour of the chosen city or district. */
internal val ColorPalette.fieldTextColor: Color get() = paletteColor09
