/*
 * Order status view model whose status track leaves out NEW and starts at NEGOTIATION.
 */
package orderstatus

import orderhelper.ReportingClass
import app.dispatchers.DispatcherProvider
import kotlinx.coroutines.flow.MutableStateFlow
import work.connect.w.feature.role.customer.order.shared_info.ui.data.OrderStatus

class OrdersStatusViewModel(
    coroutineContextProvider: DispatcherProvider,
    pushNotificationResponse: String,
    pushNotificationToOrderStatusMapper: ReportingClass,
) : BaseOrderStatusViewModel(
    coroutineContextProvider,
    pushNotificationResponse,
    pushNotificationToOrderStatusMapper
) {
    /**
     * Positions here feed indexOfCurrentStatus, so NEGOTIATION is 0 and CANCELLED is 4. A push
     * mapped to NEW is not found and gives -1.
     */
    override val statuses: MutableStateFlow<List<OrderStatus>> = MutableStateFlow(
        listOf(
            OrderStatus.NEGOTIATION,
            OrderStatus.PRICE_IS_FIXED,
            OrderStatus.IN_WORK, OrderStatus.COMPLETED, OrderStatus.CANCELLED
        )
    )
}
