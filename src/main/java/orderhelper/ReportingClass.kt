package orderhelper

import app.result2.Mapper
import work.connect.w.feature.role.customer.order.shared_info.ui.data.OrderStatus

/**
 * Reads the order status a push link carries: the notification type that AppFirebaseMessagingService puts into the
 * link's {orderStatus} segment (OrderCreated, OrderPriceFixed, OrderInWork, OrderCompleted, OrderCancelled) or a
 * status name (e.g. "IN_WORK"); any other text is UNRECOGNISED.
 */
class ReportingClass : Mapper<String, OrderStatus> {
    /**
     * Notification types are checked first; any other text must equal a status name exactly, case
     * included, or it gives UNRECOGNISED.
     */
    override fun map(from: String): OrderStatus = when (from) {
        "OrderCreated" -> OrderStatus.NEW
        "OrderPriceFixed" -> OrderStatus.PRICE_IS_FIXED
        "OrderInWork" -> OrderStatus.IN_WORK
        "OrderCompleted" -> OrderStatus.COMPLETED
        "OrderCancelled" -> OrderStatus.CANCELLED
        else -> OrderStatus.values().firstOrNull { it.name == from } ?: OrderStatus.UNRECOGNISED
    }
}
