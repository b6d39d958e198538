package orderusecase

import app.order.CreatedOrder
import app.order4.CreateOrderParams
import app.result2.Result2

/**
 * Creates the customer's order and uploads its images; a failure comes back as Result2.Failure.
 */
interface CreateOrderUseCase {
    /**
     * A failure is returned as Result2.Failure, so callers check the result.
     */
    suspend operator fun invoke(params: CreateOrderParams): Result2<CreatedOrder>

    /** The same as [invoke]. */
    suspend fun execute(params: CreateOrderParams): Result2<CreatedOrder> = invoke(params)
}
