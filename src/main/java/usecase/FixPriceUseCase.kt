package usecase

import app.result2.Result2
import app.specialist.model.TaskEntity

/**
 * Sends a price event (fixPriceRqDto) with the offered price for an order task; returns the
 * updated task.
 */
interface FixPriceUseCase {
    /**
     * fixPriceRqDto is a String naming the price event; it is sent along with the offered price.
     */
    suspend fun proposeFixPrice(
        offerPrice: Int,
        fixPriceRqDto: String,
        orderId: String,
        taskId: String
    ): Result2<TaskEntity>
}
