package app.order.repository

import app.order4.DeleteOrderEntity

/**
 * Deletes one of the customer's orders on the server.
 */
interface DeleteOrderRepository {
    /**
     * Must be called from a coroutine; the server's answer comes back as DeleteOrderEntity.
     */
    suspend fun deleteOrderById(orderId: String): DeleteOrderEntity
}
