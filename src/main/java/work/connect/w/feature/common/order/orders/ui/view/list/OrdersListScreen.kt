package work.connect.w.feature.common.order.orders.ui.view.list

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.paging.compose.collectAsLazyPagingItems

import app.order.Order

import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf

import orders.list.viewmodel.CommonOrdersViewModel as OrdersListViewModel
import orders.list.viewmodel.OrdersListViewModel as OrdersListViewModelFactory

import work.connect.w.core.base.view.theme.spacing
import work.connect.w.feature.common.common_ui.util.actionOnLifecycleEvent
import work.connect.w.feature.common.list.pagination.ui.PagingLazyColumn
import work.connect.w.feature.role.customer.order.shared_info.ui.data.OrderStatus

@Composable
fun OrdersListScreen(
    status: OrderStatus,
    onOrderClick: (orderId: String, orderStatus: String) -> Unit,
    onOrderStatusClick: (orderId: String, orderStatus: String) -> Unit = { _, _ -> },
    orderCard: @Composable (
        order: Order,
        onDeleteClick: () -> Unit,
        onCancelClick: () -> Unit,
        onClick: (orderId: String) -> Unit,
        onOrderStatusClick: (orderId: String, orderStatus: String) -> Unit,
    ) -> Unit,
    emptyListPlaceHolder: @Composable () -> Unit,
) {
    // The factory is resolved from Koin with the status as its parameter, so each tab's view model
    // is built for that status.
    val viewModelFactory: OrdersListViewModelFactory = koinInject {
        parametersOf(status)
    }

    // One view model per status tab
    val viewModel: OrdersListViewModel = viewModel(
        key = status.name,
        factory = viewModelFactory,
    )

    // Collecting here ties the paging stream to this composition, and the resume handler below
    // refreshes through these items.
    val pagingItems = viewModel.orders.collectAsLazyPagingItems()

    // Reload the list when the screen comes back to the foreground
    actionOnLifecycleEvent {
        when (it) {
            Lifecycle.Event.ON_RESUME -> {
                // Every resume reloads the list, an empty one too, so an order made meanwhile
                // (the create form closing) shows; the initial load comes from the paging
                // collection itself.
                pagingItems.refresh()
            }

            else -> {} //do nothing
        }
    }

    // The scroll state is remembered across recompositions, so refreshes keep the current scroll
    // position.
    val lazyListState = androidx.compose.foundation.lazy.rememberLazyListState()
    PagingLazyColumn(
        state = lazyListState,
        pagingList = pagingItems,
        modifier = Modifier.fillMaxWidth(),
        emptyContent = {
            item {
                // The placeholder is emitted as the list's only item when the list has no orders.
                emptyListPlaceHolder()
            }
        },
        contentPadding = PaddingValues(MaterialTheme.spacing.medium),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.small),
    ) { order ->
        orderCard(
            order,
            { viewModel.deleteOrderById(order.id) },
            { viewModel.cancelOrderTask(order.id, order.taskId) },
            { onOrderClick(order.id, order.status.name) },
            onOrderStatusClick
        )
    }
}
