/*
 * Contract for loading an order's details by id with a given payment status, with the outcome
 * wrapped in Result2.
 */
package app.order2

import app.result2.Result2
import app.specialist.model.OrderDetailsEntity
import work.connect.w.feature.common.order.common.domain.entity.OrderStatusEntity

interface OrderStatusSource {
    suspend fun fetchOrder(
        orderId: String,
        paymentStatus: OrderStatusEntity,
    ): Result2<OrderDetailsEntity>
}
