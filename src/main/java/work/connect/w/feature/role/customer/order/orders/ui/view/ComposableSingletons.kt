/*
 * Holds composable lambdas as top-level values for the orders UI: a top bar wired to an add-order
 * callback, an adapter that draws an order card, an empty-list placeholder and a plus icon image.
 */
package work.connect.w.feature.role.customer.order.orders.ui.view

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.order.Order
import work.connect.w.R
import work.connect.w.feature.common.common_ui.widget.empty.state.EmptyListPlaceHolder

val `lambda-1`: @Composable (() -> Unit) -> Unit = { onAddOrderClick: () -> Unit ->
    TopBar(onAddOrderClick)
}

/**
 * The third callback is taken only to fit the five-parameter type and is ignored, so OrderCard
 * receives just the delete, click and edit handlers.
 */
val `lambda-2`: @Composable (Order, () -> Unit, () -> Unit, (String) -> Unit, (String, String) -> Unit) -> Unit =
    { order: Order, deleteOrder: () -> Unit, _: () -> Unit, onOrderClick: (String) -> Unit, editOrder: (String, String) -> Unit ->
        OrderCard(order, deleteOrder, onOrderClick, editOrder)
    }

val `lambda-3`: @Composable () -> Unit = {
    // The first parameter keeps its default value
    EmptyListPlaceHolder(
        message = stringResource(R.string.no_orders),
        icon = R.drawable.ic_no_orders
    )
}

val `lambda-4`: @Composable () -> Unit = {
    Image(
        painter = painterResource(R.drawable.ic_plus),
        contentDescription = stringResource(R.string.plus_icon_description)
    )
}
