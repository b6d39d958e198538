/*
 * Composables that draw one card per order. The status-specific wrappers take an Order, choose its
 * title, price text and callbacks, and forward them to OrderItem. OrderItem lays out the icon,
 * title, category, date, price and an optional details button. Its default additionalActions slot
 * passes count, onAction and onDeleteOrder to AdditionalOrderActions, so which icons a card shows
 * depends on which callbacks its wrapper supplies. The icon helpers return composable lambdas that
 * callers invoke with a second pair of parentheses.
 */
package work.connect.w.feature.common.order.orders.ui.view.list.order

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import work.connect.w.R
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Card
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.order.Order
import order.model.statusColor
import app.theme.ColorPalette
import work.connect.w.core.base.data.ImageVO
import work.connect.w.core.base.view.theme.spacing
import work.connect.w.feature.common.common_ui.widget.toolbarAndContentDivider.ToolbarDivider
import work.connect.w.feature.common.home.all.categories.ui.widget.LoadableIconImage
import work.connect.w.feature.common.locale.ui.text

/**
 * Returns an image lambda instead of drawing; AdditionalOrderActions calls personIcon()() inside a
 * button slot.
 */
@Composable
fun personIcon(): @Composable () -> Unit {
    return {
        Image(
            painterResource(id = R.drawable.ic_person),
            stringResource(id = R.string.edit_description)
        )
    }
}
/**
 * Same pattern as personIcon with the edit drawable; it is drawn only when an action callback
 * reaches AdditionalOrderActions.
 */
@Composable
fun editIcon(): @Composable () -> Unit {
    return {
        Image(
            painterResource(id = R.drawable.ic_edit),
            stringResource(id = R.string.edit_description)
        )
    }
}
/**
 * Drawn only when a delete callback reaches AdditionalOrderActions.
 */
@Composable
fun trashIcon(): @Composable () -> Unit {
    return {
        Image(
            painterResource(id = R.drawable.ic_trash_can),
            stringResource(id = R.string.trash_can_description)
        )
    }
}

/**
 * No onOrderClick is passed, so the card is drawn at half opacity without a details button. With
 * no delete or action callback, only the count block can appear beside the title. The raw
 * priceRange is forwarded, so a null range hides the price line.
 */
@Composable
fun CancelledOrderItem(
    order: Order,
    title: String,
    count: Int? = null
) {
    OrderItem(
        id = order.id,
        status = order.status.name,
        icon = order.category.icon,
        title = title,
        statusColor = order.status.statusColor(),
        category = text(order.category.translatableTitle),
        priceRange = order.priceRange,
        createdAt = order.createdAt,
        count = count
    )
}

/**
 * The title is formatted from the order number, and the price is fixedPrice.toString(), which is
 * never null, so the price line always shows. Without delete or action callbacks, only the count
 * block can appear in the actions slot.
 */
@Composable
fun DoneOrderItem(
    order: Order,
    count: Int? = null,
    onOrderClick: ((String) -> Unit)
) {
    OrderItem(
        id = order.id,
        icon = order.category.icon,
        title = stringResource(R.string.order_done, order.number),
        statusColor = order.status.statusColor(),
        category = text(order.category.translatableTitle),
        priceRange = order.fixedPrice.toString(),
        createdAt = order.createdAt,
        count = count,
        onOrderClick = onOrderClick
    )
}

/**
 * Same wiring as DoneOrderItem with a different title string.
 */
@Composable
fun InProgressOrderItem(
    order: Order,
    count: Int? = null,
    onOrderClick: ((String) -> Unit)
) {
    OrderItem(
        id = order.id,
        icon = order.category.icon,
        title = stringResource(R.string.in_progress_order, order.number),
        statusColor = order.status.statusColor(),
        category = text(order.category.translatableTitle),
        priceRange = order.fixedPrice.toString(),
        createdAt = order.createdAt,
        count = count,
        onOrderClick = onOrderClick
    )
}

/**
 * Passes the status name and onAction, so the edit icon's click reports the pair (order id, status
 * name); deleteOrder turns on the trash icon.
 */
@Composable
fun NegotiatingOrderItem(
    order: Order,
    count: Int? = null,
    deleteOrder: () -> Unit,
    onOrderClick: ((String) -> Unit),
    onAction: ((String, String) -> Unit)? = null
) {
    // A null or blank priceRange, such as "  ", falls back to initialFixedPrice.toString(); only a
    // non-blank range is shown as it is.
    val subtitle = order.priceRange?.takeIf { it.isNotBlank() } ?: order.initialFixedPrice.toString()
    OrderItem(
        id = order.id,
        status = order.status.name,
        icon = order.category.icon,
        title = stringResource(R.string.discussion, order.number),
        statusColor = order.status.statusColor(),
        category = text(order.category.translatableTitle),
        priceRange = subtitle,
        createdAt = order.createdAt,
        count = count,
        onDeleteOrder = deleteOrder,
        onAction = onAction,
        onOrderClick = onOrderClick
    )
}

/**
 * Like NegotiatingOrderItem, but the caller supplies the title and no count is passed, so the
 * person icon never appears.
 */
@Composable
fun NewOrderItem(
    order: Order,
    title: String,
    deleteOrder: () -> Unit,
    onOrderClick: ((String) -> Unit),
    onAction: ((String, String) -> Unit)? = null
) {
    val subtitle = order.priceRange?.takeIf { it.isNotBlank() } ?: order.initialFixedPrice.toString()
    OrderItem(
        id = order.id,
        status = order.status.name,
        icon = order.category.icon,
        title = title,
        statusColor = order.status.statusColor(),
        category = text(order.category.translatableTitle),
        priceRange = subtitle,
        createdAt = order.createdAt,
        onDeleteOrder = deleteOrder,
        onAction = onAction,
        onOrderClick = onOrderClick
    )
}

/**
 * Shared card layout behind every wrapper. status reaches only the default additionalActions slot,
 * where it is handed to onAction together with id. A caller that replaces that slot gets none of
 * the default icons.
 */
@Composable
fun OrderItem(
    id: String,
    status: String = "",
    icon: ImageVO,
    title: String,
    statusColor: Color,
    category: String,
    priceRange: String?,
    createdAt: String,
    count: Int? = null,
    onDeleteOrder: (() -> Unit)? = null,
    onAction: ((String, String) -> Unit)? = null,
    additionalActions: @Composable (Modifier) -> Unit = { modifier ->
        val onActionClick = onAction?.let { callback -> { callback(id, status) } }
        AdditionalOrderActions(count, modifier, onActionClick, onDeleteOrder)
    },
    onOrderClick: ((String) -> Unit)? = null,
) {
    // Items without a click handler are shown dimmed.
    val opacity = if (onOrderClick == null) 0.5f else 1f

    // The alpha applies to the whole card, so the icon and all texts are dimmed together.
    Card(
        modifier = Modifier.alpha(opacity),
        shape = MaterialTheme.shapes.medium,
        backgroundColor = MaterialTheme.colors.onPrimary
    ) {
        Row(
            modifier = Modifier.padding(MaterialTheme.spacing.medium),
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.small),
        ) {
            // The image loader takes the raw source wrapped by the icon.
            val image: Any = when (icon) {
                is ImageVO.File -> icon.path
                is ImageVO.Resource -> icon.resourceId
                is ImageVO.Url -> icon.url
            }
            // Size is set before padding, so the top padding is taken inside the 40 dp box and the
            // drawn icon is shorter than 40 dp.
            LoadableIconImage(
                image,
                Modifier
                    .size(40.dp)
                    .padding(top = MaterialTheme.spacing.small),
            )
            Column(
                verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.small),
            ) {
                // Children of a Box overlap rather than share space, so the title and the action
                // icons occupy the same row area. Filling the width makes CenterEnd align the
                // actions to the card's right edge.
                Box(modifier = Modifier.fillMaxWidth()) {
                    // The status colour is applied only to the title text.
                    Text(
                        text = title,
                        modifier = Modifier.align(Alignment.CenterStart),
                        color = statusColor,
                        style = MaterialTheme.typography.body1,
                    )
                    additionalActions(Modifier.align(Alignment.CenterEnd))
                }
                Text(
                    text = category,
                    color = ColorPalette.paletteColor15,
                    style = MaterialTheme.typography.caption,
                )
                Text(
                    text = createdAt,
                    color = ColorPalette.paletteColor15,
                    style = MaterialTheme.typography.body1,
                )
                ToolbarDivider()
                // Among the wrappers here, only CancelledOrderItem can pass a null price, because
                // the others fall back to a toString() value.
                if (priceRange != null) {
                    Text(
                        text = stringResource(R.string.sign_of_currency, priceRange),
                        color = ColorPalette.paletteColor15,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.subtitle1,
                    )
                }
                // The button appears only when the card is at full opacity, and it reports this
                // card's id on click.
                if (onOrderClick != null) {
                    OrderDetailsButton(Modifier.align(Alignment.End), onClick = { onOrderClick(id) })
                }
            }
        }
    }
}

/**
 * Delete is offered, but no edit action is passed; the price is fixedPrice.toString().
 */
@Composable
fun PriceFixOrderItem(
    order: Order,
    count: Int? = null,
    deleteOrder: () -> Unit,
    onOrderClick: ((String) -> Unit)
) {
    OrderItem(
        id = order.id,
        icon = order.category.icon,
        title = stringResource(R.string.fix_price, order.number),
        statusColor = order.status.statusColor(),
        category = text(order.category.translatableTitle),
        priceRange = order.fixedPrice.toString(),
        createdAt = order.createdAt,
        count = count,
        onDeleteOrder = deleteOrder,
        onOrderClick = onOrderClick
    )
}

/**
 * Each part is shown on its own condition: the count with the person icon when count is not null
 * (0 included), the edit icon when onAction is set, and the trash icon when onDeleteOrder is set.
 * If all three are absent, it renders an empty Row.
 */
@Composable
fun AdditionalOrderActions(
    count: Int? = null,
    modifier: Modifier,
    onAction: (() -> Unit)?,
    onDeleteOrder: (() -> Unit)?
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.small),
    ) {
        // One size from the dimension resource is shared by all three icon buttons.
        val iconModifier = Modifier.size(dimensionResource(R.dimen.icon_size))
        if (count != null) {
            Row {
                Text(
                    text = count.toString(),
                    modifier = Modifier.align(Alignment.CenterVertically),
                    color = ColorPalette.paletteColor15,
                    style = MaterialTheme.typography.body1,
                )
                IconButton(onClick = {}, modifier = iconModifier) {
                    personIcon()()
                }
            }
        }
        if (onAction != null) {
            IconButton(onClick = onAction, modifier = iconModifier) {
                editIcon()()
            }
        }
        if (onDeleteOrder != null) {
            IconButton(onClick = { onDeleteOrder() }, modifier = iconModifier) {
                trashIcon()()
            }
        }
    }
}

/**
 * Clip comes before background so the fill stays inside the small shape, and clickable comes after
 * both so the clipped area is the touch target.
 */
@Composable
fun OrderDetailsButton(
    modifier: Modifier,
    onClick: () -> Unit,
) {
    Box(
        modifier = modifier
            .height(dimensionResource(R.dimen.detail_button_height))
            .clip(MaterialTheme.shapes.small)
            .background(MaterialTheme.colors.primary)
            .clickable { onClick() },
    ) {
        // The label is centred with horizontal padding; the box height comes from a dimension
        // resource rather than from the text.
        Text(
            text = stringResource(R.string.more_details),
            modifier = Modifier
                .align(Alignment.Center)
                .padding(horizontal = MaterialTheme.spacing.small),
            color = ColorPalette.paletteWhite,
            style = MaterialTheme.typography.body1,
        )
    }
}
