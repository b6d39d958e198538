/*
 * Declares a suspend update of a named service from new parameters, also taking the image
 * references to delete, and returning the updated details in Result2.
 */
package orders.remote

import app.order4.CreateOrderParams
import app.order.model2.ServiceDetailsEntity
import app.result2.Result2

interface UpdateServiceUseCase {
    suspend fun updateService(
        serviceName: String, specialistServiceData: CreateOrderParams, imagesToDelete: List<String>
    ): Result2<ServiceDetailsEntity>
}
