package orders.list.viewmodel

import app.dispatchers.DispatcherProvider
import app.order.Order
import app.order.model3.OrderItemEntity
import app.result2.foldResult
import cancelorder.CancelOrderController
import deleteorder.DeleteOrderUseCase
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listutils.toOrderStatusList
import mapping.mapToList
import orderhelper.OrdersCancelHelper
import ordermapping.DeleteOrderEntityToDeleteOrderMapper
import usecase.OrdersStatusProvider
import work.connect.w.feature.common.list.pagination.ui.BasePagingViewModel
import work.connect.w.feature.common.order.common.domain.entity.OrderStatusEntity
import work.connect.w.feature.common.order.orders.ui.data.source.OrdersListPagingSource
import work.connect.w.feature.role.customer.order.shared_info.ui.data.OrderStatus

class CommonOrdersViewModel(
    coroutineContextProvider: DispatcherProvider,
    private val deleteOrderUseCase: DeleteOrderUseCase,
    private val cancelOrderTaskUseCase: OrdersStatusProvider,
    private val deleteOrderEntityToDeleteOrderMapper: DeleteOrderEntityToDeleteOrderMapper,
    private val statusMapper: CancelOrderController,
    private val orderMapper: OrdersCancelHelper,
    private val orderStatus: OrderStatus,
    pagingFactory: (Array<OrderStatusEntity>) -> OrdersListPagingSource,
) : BasePagingViewModel<
        OrderItemEntity,
        Order,
        Array<OrderStatusEntity>,
        OrdersListPagingSource,
        >(
    coroutineContextProvider,
    pagingFactory,
) {

    /**
     * Pairs each item with this screen's orderStatus so the mapper can shape the row for that
     * status. The Order return type matches the base class's second type argument.
     */
    override fun mapItem(item: OrderItemEntity): Order {
        return orderMapper.map(orderStatus to item)
    }

    /**
     * Builds the paging parameter. The screen status expands into a list of statuses, each is
     * mapped to an entity, and the result becomes the array pagingFactory takes.
     */
    override fun createParam(): Array<OrderStatusEntity> {
        return orderStatus.toOrderStatusList().mapToList(statusMapper).toTypedArray()
    }

    /**
     * The paged order cards, under the name the list screen reads.
     */
    val orders get() = pagingData

    /**
     * Deletes one order, maps the reply, then reloads the list whatever the outcome.
     */
    fun deleteOrderById(orderId: String) = launch {
        withContext(ioContext) {
            deleteOrderUseCase.deleteOrderById(orderId)
        }.foldResult { deleteOrderEntityToDeleteOrderMapper.map(it) }
        invalidate()
    }

    /**
     * Cancels the order's task, then reloads the list whether the cancel succeeds or fails.
     */
    fun cancelOrderTask(orderId: String, taskId: String) = launch {
        withContext(ioContext) {
            cancelOrderTaskUseCase.cancelOrderTask(taskId, orderId)
        }
        invalidate()
    }
}
