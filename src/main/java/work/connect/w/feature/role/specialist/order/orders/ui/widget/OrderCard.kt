/*
 * Shows one order as a list card picked by its status. Each branch passes the order itself and
 * reports clicks with the order's id. Only the NEW and CANCELLED cards get a title, built from a
 * string resource formatted with the order number. Only the NEW, NEGOTIATION and PRICE_IS_FIXED
 * cards receive the delete callback.
 */
package work.connect.w.feature.role.specialist.order.orders.ui.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.order.Order
import work.connect.w.R
import work.connect.w.feature.common.order.orders.ui.view.list.order.CancelledOrderItem
import work.connect.w.feature.common.order.orders.ui.view.list.order.DoneOrderItem
import work.connect.w.feature.common.order.orders.ui.view.list.order.InProgressOrderItem
import work.connect.w.feature.common.order.orders.ui.view.list.order.NegotiatingOrderItem
import work.connect.w.feature.common.order.orders.ui.view.list.order.NewOrderItem
import work.connect.w.feature.common.order.orders.ui.view.list.order.PriceFixOrderItem
import work.connect.w.feature.role.customer.order.shared_info.ui.data.OrderStatus

@Composable
fun OrderCard(
    order: Order,
    deleteOrder: () -> Unit,
    onOrderClick: (String) -> Unit
) {
    when (order.status) {
        OrderStatus.NEW -> NewOrderItem(
            order = order,
            title = stringResource(id = R.string.new_order, order.number),
            deleteOrder = { deleteOrder() },
            onOrderClick = { onOrderClick(order.id) }
        )
        OrderStatus.NEGOTIATION -> NegotiatingOrderItem(
            order = order, onOrderClick = { onOrderClick(order.id) },
            deleteOrder = { deleteOrder() }
        )
        OrderStatus.PRICE_IS_FIXED -> PriceFixOrderItem(
            order = order, onOrderClick = { onOrderClick(order.id) },
            deleteOrder = { deleteOrder() }
        )
        // In-work and completed cards get no delete callback, so an order in these states cannot
        // be deleted from this card.
        OrderStatus.IN_WORK -> InProgressOrderItem(
            order = order, onOrderClick = { onOrderClick(order.id) },
        )
        OrderStatus.COMPLETED -> DoneOrderItem(
            order = order,
            onOrderClick = { onOrderClick(order.id) }
        )
        // Cancelled cards get neither callback, so they can be neither opened nor deleted from
        // here.
        OrderStatus.CANCELLED -> {
            CancelledOrderItem(
                order = order,
                title = stringResource(id = R.string.order_cancelled, order.number)
            )
        }
        // An unrecognised status draws nothing, so the order takes no space in the list and cannot
        // be clicked.
        OrderStatus.UNRECOGNISED -> {}
    }
}
