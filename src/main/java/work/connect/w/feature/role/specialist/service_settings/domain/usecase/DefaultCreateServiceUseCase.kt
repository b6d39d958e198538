package work.connect.w.feature.role.specialist.service_settings.domain.usecase

import app.order.model2.ServiceDetailsEntity
import app.result2.Result2
import repositories.CreateServiceRepository
import repositories.UploadServiceImageRepository
import usecases.CreateServiceUseCase
import params.CreateOrderParams
import logging.ErrorLogger

class DefaultCreateServiceUseCase(
    val createServiceRepository: CreateServiceRepository,
    val uploadServiceImageRepository: UploadServiceImageRepository
) : CreateServiceUseCase {

    override suspend fun createService(
        request: CreateOrderParams,
    ): Result2<ServiceDetailsEntity> = runCatching {
        // A failure here, including from create itself, ends the whole call in the onFailure
        // branch, so no image upload is attempted.
        val details = createServiceRepository.create(request)
        // an image upload failure is only logged; the created service is still returned
        try {
            uploadServiceImageRepository.upload(request.images, details.serviceId)
            //clear temporary IMAGES
            request.images.forEach { it.deleteOnExit() }
        } catch (e: Throwable) {
            print("Image upload error: ${e.stackTrace.contentToString()}")
        }
        details
    }.fold(
        onSuccess = { Result2.Success(it) },
        onFailure = { ErrorLogger.logFailure(System.out, "Error in foldResult:\n", it, it) }
    )
}
