package orders.remote

import app.order.model2.DeleteServiceEntity
import app.result2.Result2

/**
 * Deletes one of the specialist's services; failures come back as Result2.Failure.
 */
interface DeleteServiceUseCase {
    /**
     * The service is addressed by its id; the Result2 carries the entity or the failure.
     */
    suspend fun deleteService(serviceId: String): Result2<DeleteServiceEntity>
}
