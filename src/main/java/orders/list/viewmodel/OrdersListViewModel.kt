/*
 * Keeps every dependency a CommonOrdersViewModel needs and builds one whenever the ViewModel
 * framework asks this factory, so the orders list gets its view model with the status filter and
 * paging source factory fixed when the factory is made.
 */
package orders.list.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.dispatchers.DispatcherProvider
import cancelorder.CancelOrderController
import deleteorder.DeleteOrderUseCase
import orderhelper.OrdersCancelHelper
import ordermapping.DeleteOrderEntityToDeleteOrderMapper
import usecase.OrdersStatusProvider
import work.connect.w.feature.common.order.common.domain.entity.OrderStatusEntity
import work.connect.w.feature.common.order.orders.ui.data.source.OrdersListPagingSource
import work.connect.w.feature.role.customer.order.shared_info.ui.data.OrderStatus

class OrdersListViewModel(
    private val coroutineContextProvider: DispatcherProvider,
    private val deleteOrderUseCase: DeleteOrderUseCase,
    private val deleteOrderEntityToDeleteOrderMapper: DeleteOrderEntityToDeleteOrderMapper,
    private val cancelOrderTaskUseCase: OrdersStatusProvider,
    private val orderMapper: OrdersCancelHelper,
    private val statusMapper: CancelOrderController,
    private val orderStatus: OrderStatus,
    private val pagingFactory: (Array<OrderStatusEntity>) -> OrdersListPagingSource,
) : ViewModelProvider.Factory {

    /**
     * Whatever modelClass is requested, the result is a CommonOrdersViewModel, so callers must ask
     * for that type for the cast to hold.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Each view model built here receives the same injected instances held by this factory.
        return CommonOrdersViewModel(
            coroutineContextProvider = coroutineContextProvider,
            deleteOrderUseCase = deleteOrderUseCase,
            cancelOrderTaskUseCase = cancelOrderTaskUseCase,
            deleteOrderEntityToDeleteOrderMapper = deleteOrderEntityToDeleteOrderMapper,
            statusMapper = statusMapper,
            orderMapper = orderMapper,
            orderStatus = orderStatus,
            pagingFactory = pagingFactory,
        ) as T
    }
}
