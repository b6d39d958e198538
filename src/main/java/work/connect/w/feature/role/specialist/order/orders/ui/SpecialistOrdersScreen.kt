/*
 * Shows a specialist's orders as a paged view with one page per order status, and a tab-style
 * header above the pages. SpecialistOrdersScreen obtains an OrdersStatusViewModel from Koin and
 * passes it to Content. Content reads the list of statuses from the view model; that list sets
 * both the header tabs and the page count. Header and HorizontalPager share one pager state, so
 * swiping a page and choosing a tab stay in step. Each page draws its orders with OrderCard, or a
 * placeholder when the list is empty.
 */
package work.connect.w.feature.role.specialist.order.orders.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import kotlinx.coroutines.flow.asStateFlow
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import app.theme.ColorPalette
import orderstatus.OrdersStatusViewModel
import work.connect.w.R
import work.connect.w.feature.common.common_ui.widget.empty.state.EmptyListPlaceHolder
import work.connect.w.feature.common.common_ui.widget.toolbar.SimpleToolBar
import work.connect.w.feature.common.order.orders.ui.view.Header
import work.connect.w.feature.common.order.orders.ui.view.list.OrdersListScreen
import work.connect.w.feature.role.specialist.order.orders.ui.widget.OrderCard

/**
 * In the orderCard lambda, the second and fifth parameters are ignored. The cancel callback is
 * passed to OrderCard as deleteOrder.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun Content(
    viewModel: OrdersStatusViewModel,
    onOrderClick: (orderId: String, specialistId: String) -> Unit,
    onEditOrderClick: (orderId: String, name: String) -> Unit
) {
    // The collected list drives everything that follows: its size is the number of pages, and page
    // i shows orders[i].
    val orders by viewModel.statuses.asStateFlow().collectAsState()
    // The initial page is only used when the pager state is first remembered. Later changes to the
    // view model's current status do not move the pager from here.
    val pagerState = rememberPagerState(initialPage = viewModel.indexOfCurrentStatus())
    // Reading currentPage here makes the header recompose as the pager moves, so the highlighted
    // tab follows swipes.
    val currentPage = pagerState.currentPage

    Scaffold(
        topBar = {
            Header(
                selectedIndex = currentPage,
                headers = orders,
                pagerState = pagerState
            ) {
                // The toolbar is passed to Header as trailing content, rather than being placed
                // directly in the Scaffold's topBar.
                TopBar()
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
                onOrderClick = onOrderClick,
                onOrderStatusClick = onEditOrderClick,
                orderCard = { order, _, cancelOrder, onOrderClick, _ ->
                    OrderCard(
                        order = order,
                        deleteOrder = cancelOrder,
                        onOrderClick = onOrderClick
                    )
                },
                emptyListPlaceHolder = {
                    EmptyListPlaceHolder(
                        text = stringResource(R.string.you_dont_have_orders),
                        image = R.drawable.ic_no_orders
                    )
                }
            )
        }
    }
}

@Composable
fun SpecialistOrdersScreen(
    initialScreen: String,
    onOrderClick: (orderId: String, specialistId: String) -> Unit,
    onEditOrderClick: (orderId: String, name: String) -> Unit
) {
    // initialScreen reaches the view model's constructor through Koin parameters. This only takes
    // effect when a new view model is created; an existing instance keeps the value it was created
    // with.
    val viewModel = koinViewModel<OrdersStatusViewModel>(parameters = { parametersOf(initialScreen) })
    Content(
        viewModel = viewModel,
        onOrderClick = onOrderClick,
        onEditOrderClick = onEditOrderClick
    )
}

/**
 * Shows the orders title in a simple toolbar, with content tinted by the theme's onPrimary color.
 */
@Composable
fun TopBar() {
    SimpleToolBar(
        title = stringResource(R.string.order_title),
        contentColor = MaterialTheme.colors.onPrimary
    )
}
