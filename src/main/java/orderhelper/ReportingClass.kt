package orderhelper

import app.result2.Mapper
import work.connect.w.feature.role.customer.order.shared_info.ui.data.OrderStatus

/**
 * Reads the order status a push notification carries (the status name, e.g. "IN_WORK"); any other
 * text is UNRECOGNISED.
 */
class ReportingClass : Mapper<String, OrderStatus> {
    override fun map(from: String): OrderStatus =
        OrderStatus.values().firstOrNull { it.name == from } ?: OrderStatus.UNRECOGNISED
}
