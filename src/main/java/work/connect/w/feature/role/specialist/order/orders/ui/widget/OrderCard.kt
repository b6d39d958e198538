package work.connect.w.feature.role.specialist.order.orders.ui.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import order.Order
import work.connect.w.R
import work.connect.w.feature.common.order.orders.ui.view.list.order.cancelledOrderItem
import work.connect.w.feature.common.order.orders.ui.view.list.order.doneOrderItem
import work.connect.w.feature.common.order.orders.ui.view.list.order.inProgressOrderItem
import work.connect.w.feature.common.order.orders.ui.view.list.order.negotiatingOrderItem
import work.connect.w.feature.common.order.orders.ui.view.list.order.newOrderItem
import work.connect.w.feature.common.order.orders.ui.view.list.order.priceFixOrderItem
import work.connect.w.feature.role.customer.order.shared_info.ui.data.OrderStatus

@Composable
fun OrderCard(
    order: Order,
    deleteOrder: () -> Unit,
    onOrderClick: (String) -> Unit
) {
    // The when is exhaustive over OrderStatus, so a new status will not compile until it gets a
    // branch here.
    when (order.status) {
        // For NEW orders the card's main onClick runs deleteOrder, not the details action.
        OrderStatus.NEW -> newOrderItem(
            order = order,
            message = stringResource(id = R.string.new_order, order.number),
            onClick = { deleteOrder() },
            detailsAction = { onOrderClick(order.id) }
        )
        OrderStatus.NEGOTIATION -> negotiatingOrderItem(
            order = order, detailsAction = { onOrderClick(order.id) },
            cancelOrderAction = { deleteOrder() }
        )
        OrderStatus.PRICE_IS_FIXED -> priceFixOrderItem(
            order = order, detailsAction = { onOrderClick(order.id) },
            cancelOrderAction = { deleteOrder() }
        )
        // From IN_WORK on, deleteOrder is never wired, so only NEW, NEGOTIATION and PRICE_IS_FIXED
        // cards can cancel.
        OrderStatus.IN_WORK -> inProgressOrderItem(
            order = order, detailsAction = { onOrderClick(order.id) },
        )
        OrderStatus.COMPLETED -> doneOrderItem(
            order = order,
            detailsAction = { onOrderClick(order.id) }
        )
        // Cancelled cards get no detailsAction, so tapping one never calls onOrderClick.
        OrderStatus.CANCELLED -> {
            cancelledOrderItem(
                order = order,
                textMessage = stringResource(id = R.string.order_cancelled, order.number)
            )
        }
        // Unrecognised statuses render nothing, so the order is silently absent from the list.
        OrderStatus.UNRECOGNISED -> {}
    }
}
