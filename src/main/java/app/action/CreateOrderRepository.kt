/*
 * Suspending, invokable contract that turns order parameters into a created order.
 */
package app.action

import app.order.CreatedOrder
import app.order4.CreateOrderParams

interface CreateOrderRepository {
    suspend operator fun invoke(
        createOrderParams: CreateOrderParams
    ): CreatedOrder
}
