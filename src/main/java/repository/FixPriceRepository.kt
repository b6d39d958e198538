package repository

import app.specialist.model.TaskEntity

/**
 * Proposes (or, with a zero price, answers) a fixed price for an order task; returns the task as
 * the server sends it back.
 */
interface FixPriceRepository {
    /**
     * A zero price answers a proposal instead of making one; eventType is sent as given.
     */
    suspend fun proposeFixPrice(
        price: Int,
        orderId: String,
        taskId: String,
        eventType: String
    ): TaskEntity
}
