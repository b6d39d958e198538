package orderdetails

import app.dispatchers.DispatcherProvider
import app.order.mapper2.OrderEntityMapper
import app.order2.OrderStatusSource
import app.result.Outcome
import kotlinx.coroutines.flow.StateFlow
import orders2.OrderDetails
import cancelorder.CancelOrderController
import order.details.chat.OrderDetailsChatViewModel
import work.connect.w.data.store.feature_config.domain.usecase.ChatFeatureUseCase

/**
 * The specialist's view of one order: the details and whether the chat is available, with no
 * actions of the customer's (no delete).
 */
class OrderDetailsViewModel(
    dispatcherProvider: DispatcherProvider,
    orderStatusSource: OrderStatusSource,
    orderMapper: OrderEntityMapper,
    orderId: String,
    orderStatus: String,
    cancelController: CancelOrderController,
    chatFeatureUseCase: ChatFeatureUseCase,
) : OrderDetailsChatViewModel(
    dispatcherProvider,
    orderStatusSource,
    orderMapper,
    orderId,
    orderStatus,
    chatFeatureUseCase,
    cancelController
) {
    /** The loaded order, under the name the specialist's screen reads. */
    val stateFlow: StateFlow<Outcome<OrderDetails>> = state

    /** Whether the chat with the customer can be opened. */
    val isChatAvailable: StateFlow<Boolean> = chatAvailable
}
