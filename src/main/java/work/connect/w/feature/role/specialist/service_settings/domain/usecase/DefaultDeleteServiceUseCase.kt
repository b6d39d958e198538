package work.connect.w.feature.role.specialist.service_settings.domain.usecase

import app.order.model2.DeleteServiceEntity
import app.result2.Result2
import repositories.DeleteServiceRepository
import usecases.DeleteServiceUseCase
import logging.ErrorLogger

class DefaultDeleteServiceUseCase(
    val deleteServiceRepository: DeleteServiceRepository
) : DeleteServiceUseCase {

    override suspend fun deleteService(
        serviceId: String,
    ): Result2<DeleteServiceEntity> = runCatching {
        // Any throwable from delete, cancellation included, is caught by runCatching and turned
        // into the logged failure result.
        deleteServiceRepository.delete(serviceId)
    }.fold(
        onSuccess = { Result2.Success(it) },
        onFailure = { ErrorLogger.logFailure(System.out, "Error in foldResult:\n", it, it) }
    )
}
