package work.connect.w.start

import orderhelper.ReportingClass
import org.junit.Assert.assertEquals
import org.junit.Test
import work.connect.w.feature.role.customer.order.shared_info.ui.data.OrderStatus

/** The {orderStatus} a push link carries (the notification type the service puts there) picks the orders page. */
class PushLinkStatusTest {

    @Test
    fun notificationTypesAndStatusNamesMapToTheirStatusAndAnythingElseToUnrecognised() {
        val mapper = ReportingClass()
        assertEquals(
            listOf(OrderStatus.NEW, OrderStatus.PRICE_IS_FIXED, OrderStatus.IN_WORK, OrderStatus.COMPLETED, OrderStatus.CANCELLED),
            listOf("OrderCreated", "OrderPriceFixed", "OrderInWork", "OrderCompleted", "OrderCancelled").map(mapper::map),
        )
        // Plain status names are accepted as well as notification types.
        assertEquals(OrderStatus.IN_WORK, mapper.map("IN_WORK"))
        // A notification type that is not about orders gives UNRECOGNISED, not an exception.
        assertEquals(OrderStatus.UNRECOGNISED, mapper.map("UserBan"))
    }
}
