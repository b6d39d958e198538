/*
 * Declares a suspending status change for one order that returns the resulting order details.
 */
package order2

import app.specialist.model.OrderDetailsEntity
import work.connect.w.feature.common.order.common.domain.entity.OrderStatusEntity

interface OrderStatusUpdater {

    suspend fun updateStatus(orderId: String, status: OrderStatusEntity): OrderDetailsEntity
}
