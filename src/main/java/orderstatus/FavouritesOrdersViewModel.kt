/*
 * Order status view model whose status track starts at NEW.
 */
package orderstatus

import orderhelper.ReportingClass
import app.dispatchers.DispatcherProvider
import kotlinx.coroutines.flow.MutableStateFlow
import work.connect.w.feature.role.customer.order.shared_info.ui.data.OrderStatus

class FavouritesOrdersViewModel(
    coroutineContextProvider: DispatcherProvider,
    pushNotificationResponse: String,
    pushNotificationToOrderStatusMapper: ReportingClass,
) : BaseOrderStatusViewModel(
    coroutineContextProvider,
    pushNotificationResponse,
    pushNotificationToOrderStatusMapper
) {
    /**
     * Order matters: indexOfCurrentStatus returns positions in this list, so NEW is 0, NEGOTIATION
     * 1 and CANCELLED 5. A mapped status outside the list gives -1.
     */
    override val statuses: MutableStateFlow<List<OrderStatus>> = MutableStateFlow(
        listOf(
            OrderStatus.NEW,
            OrderStatus.NEGOTIATION,
            OrderStatus.PRICE_IS_FIXED,
            OrderStatus.IN_WORK, OrderStatus.COMPLETED, OrderStatus.CANCELLED
        )
    )
}
