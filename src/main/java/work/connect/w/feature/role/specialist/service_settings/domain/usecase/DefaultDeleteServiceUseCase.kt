/*
 * Deletes a service by id. A returned entity is wrapped in Result2.Success. Anything thrown is
 * caught by runCatching and passed to ErrorLogger.error, whose value becomes the result.
 */
package work.connect.w.feature.role.specialist.service_settings.domain.usecase

import app.order.model2.DeleteServiceEntity
import app.result2.Result2
import work.connect.w.feature.role.specialist.service_settings.domain.repository.DeleteServiceRepository
import orders.remote.DeleteServiceUseCase
import logging.ErrorLogger

class DefaultDeleteServiceUseCase(
    val deleteServiceRepository: DeleteServiceRepository
) : DeleteServiceUseCase {

    override suspend fun deleteService(
        serviceId: String,
    ): Result2<DeleteServiceEntity> = runCatching {
        deleteServiceRepository.deleteService(serviceId)
    }.fold(
        onSuccess = { Result2.Success(it) },
        onFailure = { ErrorLogger.error(System.out, "Error in foldResult:\n", it, it) }
    )
}
