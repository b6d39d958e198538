package deleteorder

import app.order4.DeleteOrderEntity
import app.result2.Result2

/**
 * Deletes one order by id; a failed request comes back as Result2.Failure.
 */
interface DeleteOrderUseCase {
    /**
     * The result must be checked for Result2.Failure, since a failed deletion returns instead of
     * throwing.
     */
    suspend fun deleteOrderById(orderId: String): Result2<DeleteOrderEntity>
}
