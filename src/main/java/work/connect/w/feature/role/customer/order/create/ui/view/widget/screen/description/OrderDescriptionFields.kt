package work.connect.w.feature.role.customer.order.create.ui.view.widget.screen.description

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import app.selection.SelectableItem as Region
import app.selection.TranslatableTitle
import work.connect.w.feature.common.locale.ui.text

/**
 * A description field of the create-order form: the common ClickableField with [primaryHint] as its
 * title, [text] as its value and [hintText] shown while nothing is chosen.
 */
@Composable
internal fun ClickableField(
    icon: Painter,
    text: String,
    fieldColor: Color,
    primaryHint: String,
    hintText: String,
    onIconClicked: () -> Unit,
    textColor: Color,
    enabled: Boolean = true,
) = work.connect.w.feature.common.common_ui.widget.ClickableField(
    iconPainter = icon,
    value = text,
    borderColor = fieldColor,
    title = primaryHint,
    placeholder = hintText,
    textColor = textColor,
    enabled = enabled,
    onIconClick = onIconClicked,
)

/** The chosen item's title in every language. */
internal val Region.localizedName: TranslatableTitle get() = translatableTitle

/** The title in the app's current language. */
@Composable
internal fun TranslatableTitle.translateMessage(): String = text(this)
