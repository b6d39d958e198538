/*
 * Declares the suspend call that creates a service from order parameters, returning the created
 * details wrapped in Result2.
 */
package orders.remote

import app.order4.CreateOrderParams
import app.order.model2.ServiceDetailsEntity
import app.result2.Result2

interface CreateServiceUseCase {
    suspend fun createService(request: CreateOrderParams): Result2<ServiceDetailsEntity>
}
