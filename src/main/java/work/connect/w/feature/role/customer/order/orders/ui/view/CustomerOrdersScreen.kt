/*
 * Shows the customer's orders as a status-tabbed pager driven by a Koin view model. The view
 * model's status list sets both the number of pages and the headers, and the pager state is shared
 * between the header and the pager so the two move together. Each page's list draws its orders
 * through OrderCard. OrderCard picks a card by status and wires up only the actions that status
 * allows.
 */
package work.connect.w.feature.role.customer.order.orders.ui.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.order.Order
import app.theme.ColorPalette
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import kotlinx.coroutines.flow.asStateFlow
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import orderstatus.FavouritesOrdersViewModel as OrdersStatusViewModel
import work.connect.w.R
import work.connect.w.feature.common.common_ui.widget.empty.state.EmptyListPlaceHolder
import work.connect.w.feature.common.common_ui.widget.toolbar.SimpleToolBar
import work.connect.w.feature.common.order.orders.ui.view.Header
import work.connect.w.feature.common.order.orders.ui.view.list.OrdersListScreen
import work.connect.w.feature.common.order.orders.ui.view.list.order.CancelledOrderItem
import work.connect.w.feature.common.order.orders.ui.view.list.order.DoneOrderItem
import work.connect.w.feature.common.order.orders.ui.view.list.order.InProgressOrderItem
import work.connect.w.feature.common.order.orders.ui.view.list.order.NegotiatingOrderItem
import work.connect.w.feature.common.order.orders.ui.view.list.order.NewOrderItem
import work.connect.w.feature.common.order.orders.ui.view.list.order.PriceFixOrderItem
import work.connect.w.feature.role.customer.order.shared_info.ui.data.OrderStatus

/**
 * The customer's orders, one pager page per order status (the page of orderStatus first), with a
 * "+" in the toolbar to create an order. Tapping an order opens it (onOrderStatusClick); its edit
 * action opens the editor (onOrderDetailsClick).
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun CustomerOrdersScreen(
    orderStatus: String,
    onCreateOrderClick: () -> Unit,
    onOrderStatusClick: (orderId: String, orderStatus: String) -> Unit,
    onOrderDetailsClick: (orderId: String, orderStatus: String) -> Unit,
) {
    // orderStatus is passed as a Koin construction parameter. A view model that already exists in
    // the store is reused, so the parameter only takes effect when the view model is first
    // created.
    val viewModel = koinViewModel<OrdersStatusViewModel>(parameters = { parametersOf(orderStatus) })
    // The collected status list is read for the page count and for each page's status, so the
    // pager and the headers always cover the same list.
    val orders by viewModel.statuses.asStateFlow().collectAsState()
    // initialPage applies only when the pager state is first remembered. A later change to
    // indexOfCurrentStatus does not move the pager.
    val pagerState = rememberPagerState(initialPage = viewModel.indexOfCurrentStatus())

    // Header gets onCreateOrderClick as topBarAction and draws the toolbar through its trailing
    // lambda. Each page passes onOrderStatusClick as the list's onOrderClick and
    // onOrderDetailsClick as its onOrderStatusClick. The orderCard lambda drops the list's third
    // argument.
    Scaffold(
        topBar = {
            Header(
                selectedIndex = pagerState.currentPage,
                headers = orders,
                pagerState = pagerState,
                topBarAction = onCreateOrderClick,
            ) { onAddOrderClick ->
                TopBar(onAddOrderClick)
            }
        },
        backgroundColor = ColorPalette.paletteColor11
    ) { padding ->
        HorizontalPager(
            count = orders.size,
            modifier = Modifier.padding(padding),
            state = pagerState
        ) { pageIndex ->
            OrdersListScreen(
                status = orders[pageIndex],
                onOrderClick = onOrderStatusClick,
                onOrderStatusClick = onOrderDetailsClick,
                orderCard = { order, deleteOrder, _, onOrderClick, editOrder ->
                    OrderCard(order, deleteOrder, onOrderClick, editOrder)
                },
                emptyListPlaceHolder = {
                    EmptyListPlaceHolder(
                        text = stringResource(R.string.no_orders),
                        image = R.drawable.ic_no_orders
                    )
                }
            )
        }
    }
}

/**
 * Draws the toolbar with the "+" button at its end. The colour given to the trailing slot is
 * ignored, and its modifier goes to the IconButton.
 */
@Composable
fun TopBar(onAddOrderClick: () -> Unit) {
    SimpleToolBar(
        title = stringResource(R.string.order_title),
        contentColor = MaterialTheme.colors.onPrimary,
        trailingContent = { _, modifier ->
            IconButton(modifier = modifier, onClick = onAddOrderClick) {
                Image(
                    painter = painterResource(R.drawable.ic_plus),
                    contentDescription = stringResource(R.string.plus_icon_description)
                )
            }
        }
    )
}

/**
 * One order of the customer's list, drawn by its status. New and negotiating orders can be edited
 * and deleted, orders with a fixed price deleted; cancelled ones cannot be opened.
 */
@Composable
fun OrderCard(
    order: Order,
    deleteOrder: () -> Unit,
    onOrderClick: (String) -> Unit,
    editOrder: (String, String) -> Unit,
) {
    // Each card that can be opened passes order.id to onOrderClick. Only NEW and NEGOTIATION cards
    // receive editOrder, and only NEW, NEGOTIATION and PRICE_IS_FIXED cards receive deleteOrder.
    when (order.status) {
        // The card title is the new_order string with the order number filled in.
        OrderStatus.NEW -> NewOrderItem(
            order = order,
            title = stringResource(id = R.string.new_order, order.number),
            deleteOrder = { deleteOrder() },
            onOrderClick = { onOrderClick(order.id) },
            onAction = editOrder
        )
        OrderStatus.NEGOTIATION -> NegotiatingOrderItem(
            order = order,
            deleteOrder = { deleteOrder() },
            onOrderClick = { onOrderClick(order.id) },
            onAction = editOrder
        )
        // Once the price is fixed, the card can still be deleted and opened, but it offers no edit
        // action.
        OrderStatus.PRICE_IS_FIXED -> PriceFixOrderItem(
            order = order,
            deleteOrder = { deleteOrder() },
            onOrderClick = { onOrderClick(order.id) }
        )
        OrderStatus.IN_WORK -> InProgressOrderItem(
            order = order,
            onOrderClick = { onOrderClick(order.id) }
        )
        OrderStatus.COMPLETED -> DoneOrderItem(
            order = order,
            onOrderClick = { onOrderClick(order.id) }
        )
        // This card has no click handler, and its title is the order_cancelled string with the
        // number filled in.
        OrderStatus.CANCELLED -> CancelledOrderItem(
            order = order,
            title = stringResource(id = R.string.order_cancelled, order.number)
        )
        // No card is drawn for an unrecognised status, so such an order leaves no visible entry in
        // the list.
        OrderStatus.UNRECOGNISED -> {}
    }
}
