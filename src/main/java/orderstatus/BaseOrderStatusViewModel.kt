/*
 * Base for view models that show an ordered list of order statuses and locate the one named by a
 * push notification. Subclasses supply the list.
 */
package orderstatus

import orderhelper.ReportingClass
import app.dispatchers.DispatcherProvider
import kotlinx.coroutines.flow.MutableStateFlow
import mapping.mapWith
import app.navigation5.NavigationViewModel
import work.connect.w.feature.role.customer.order.shared_info.ui.data.OrderStatus

abstract class BaseOrderStatusViewModel(
    coroutineContextProvider: DispatcherProvider,
    private val pushNotificationResponse: String,
    private val pushNotificationToOrderStatusMapper: ReportingClass,
) : NavigationViewModel(coroutineContextProvider) {

    abstract val statuses: MutableStateFlow<List<OrderStatus>>

    fun indexOfCurrentStatus(): Int {
        return if (pushNotificationResponse.length > 0) {
            // Gives -1 when the mapped status is not in the list, while an empty response gives
            // index 0.
            statuses.value.indexOf(pushNotificationResponse.mapWith(pushNotificationToOrderStatusMapper))
        } else {
            0
        }
    }
}
