/*
 * Creates a service and then attaches its images, using the id that the create call returns.
 * Creation and any other failure outside the upload block are caught by runCatching. They are
 * handed to ErrorLogger.error, and its value becomes the returned result. Success is wrapped in
 * Result2.Success.
 */
package work.connect.w.feature.role.specialist.service_settings.domain.usecase

import app.order.model2.ServiceDetailsEntity
import app.result2.Result2
import work.connect.w.feature.role.specialist.service_settings.domain.repository.CreateServiceRepository
import work.connect.w.feature.role.specialist.service_settings.domain.repository.UploadServiceImageRepository
import orders.remote.CreateServiceUseCase
import app.order4.CreateOrderParams
import logging.ErrorLogger

class DefaultCreateServiceUseCase(
    val createServiceRepository: CreateServiceRepository,
    val uploadServiceImageRepository: UploadServiceImageRepository
) : CreateServiceUseCase {

    override suspend fun createService(
        request: CreateOrderParams,
    ): Result2<ServiceDetailsEntity> = runCatching {
        // Creation must come first, because the upload needs the id from the returned details.
        val details = createServiceRepository.createService(request)
        // an image upload failure is only logged; the created service is still returned
        try {
            // If uploadImage throws, the forEach below is skipped, so the images are not marked
            // for deletion.
            uploadServiceImageRepository.uploadImage(request.images, details.id)
            //clear temporary IMAGES
            request.images.forEach { it.deleteOnExit() }
        } catch (e: Throwable) {
            print("Image upload error: ${e.stackTrace.contentToString()}")
        }
        // The created details are the result whether or not the upload succeeded.
        details
    }.fold(
        onSuccess = { Result2.Success(it) },
        onFailure = { ErrorLogger.error(System.out, "Error in foldResult:\n", it, it) }
    )
}
