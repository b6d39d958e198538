package orders.list.viewmodel

import app.dispatchers.DispatcherProvider
import app.order.model3.OrderItemEntity
import cancelorder.OrdersStatusProvider
import deleteorder.DeleteOrderUseCase
import listutils.toOrderStatusList
import mapperutils.mapToList
import orderitems.OrdersCancelHelper
import ordermapping.CancelOrderController
import ordermapping.DeleteOrderEntityToDeleteOrderMapper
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
        Any,
        OrderStatus,
        OrderStatusEntity,
        OrdersListPagingSource,
        >(
    coroutineContextProvider,
    pagingFactory,
) {

    /**
     * Pairs each item with this screen's orderStatus so the mapper can shape the row for that
     * status. The Any return type matches the base class's second type argument.
     */
    override fun mapItem(item: OrderItemEntity): Any {
        return orderMapper.map(orderStatus to item)
    }

    /**
     * Builds the paging parameter. The screen status expands into a list of statuses, each is
     * mapped to an entity, and the result becomes the array pagingFactory takes.
     */
    override fun createParam(): Array<OrderStatusEntity> {
        return orderStatus.toOrderStatusList().mapToList(statusMapper).toTypedArray()
    }
}
