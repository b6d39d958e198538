/*
 * Builds the order details screen model on OrderDetailsChatViewModel. It forwards seven
 * constructor arguments to the parent and also keeps the delete use case and its mapper as public
 * properties.
 */
package order.details

import app.dispatchers.DispatcherProvider
import app.order.mapper2.OrderEntityMapper
import app.order2.OrderStatusSource
import order.details.chat.OrderDetailsChatViewModel
import cancelorder.CancelOrderController
import ordermapping.DeleteOrderEntityToDeleteOrderMapper as DeleteOrderMapper
import deleteorder.DeleteOrderUseCase
import work.connect.w.data.store.feature_config.domain.usecase.ChatFeatureUseCase

/**
 * orderId and orderStatus are both String, so swapping them in the super call would still compile.
 */
class OrderDetailsViewModel(
    coroutineContextProvider: DispatcherProvider,
    orderDetailsUseCase: OrderStatusSource,
    orderDetailsMapper: OrderEntityMapper,
    val orderId: String,
    orderStatus: String,
    val deleteOrderUseCase: DeleteOrderUseCase,
    val deleteOrderEntityToDeleteOrderMapper: DeleteOrderMapper,
    chatFeature: ChatFeatureUseCase,
    orderStatusMapper: CancelOrderController
) : OrderDetailsChatViewModel(
    coroutineContextProvider,
    orderDetailsUseCase,
    orderDetailsMapper,

    orderId,
    orderStatus,
    chatFeature,
    orderStatusMapper
)
