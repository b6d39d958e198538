/*
 * Updates a specialist's service in two stages: it uploads new image files and deletes listed
 * images at the same time, waits for both, then sends the service update through the repository.
 * Any exception thrown by the update call is caught by runCatching and turned into a Result2 by
 * foldResult.
 */
package work.connect.w.feature.role.specialist.service_settings.domain.usecase

import app.order.model2.ServiceDetailsEntity
import app.result2.Result2
import app.result2.foldResult
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import java.io.File
import work.connect.w.feature.role.specialist.service_settings.domain.repository.DeleteServiceImageRepository
import work.connect.w.feature.role.specialist.service_settings.domain.repository.UpdateSpecialistServiceRepository
import work.connect.w.feature.role.specialist.service_settings.domain.repository.UploadServiceImageRepository
import orders.remote.UpdateServiceUseCase
import app.order4.CreateOrderParams

class DefaultUpdateSpecialistServiceUseCase(
    private val updateSpecialistServiceRepository: UpdateSpecialistServiceRepository,
    private val uploadServiceImageRepository: UploadServiceImageRepository,
    private val deleteServiceImageRepository: DeleteServiceImageRepository
) : UpdateServiceUseCase {
    override suspend fun updateService(
        serviceName: String,
        specialistServiceData: CreateOrderParams,
        imagesToDelete: List<String>,
    ): Result2<ServiceDetailsEntity> = runCatching {
        // Image work finishes before the update request is sent; serviceName is passed on as the
        // service id for both.
        updateImagesInParallelSilently(
            serviceName, specialistServiceData.images, imagesToDelete
        )

        updateSpecialistServiceRepository.updateService(
            serviceId = serviceName,
            params = specialistServiceData
        )
    }.foldResult()

    // Failures while uploading or deleting images are swallowed so the service update still goes ahead.
    private suspend fun updateImagesInParallelSilently(
        serviceId: String,
        newImages: List<File>,
        imagesToDelete: List<String>
    ): Any = try {
        coroutineScope {
            val jobs = mutableListOf<Deferred<Any?>>()

            // Empty lists add no job, so with nothing to change awaitAll gets an empty list and
            // returns at once.
            if (newImages.isNotEmpty()) {
                jobs.add(async {
                    uploadServiceImageRepository.uploadImage(newImages, serviceId)
                })
            }

            if (imagesToDelete.isNotEmpty()) {
                jobs.add(async {
                    deleteServiceImageRepository.deleteImages(imagesToDelete, serviceId)
                })
            }

            // awaitAll fails as soon as either job fails, and coroutineScope then cancels the
            // other; the catch below returns Unit instead.
            jobs.awaitAll()
        }
    } catch (e: Throwable) {
        Unit
    }
}
