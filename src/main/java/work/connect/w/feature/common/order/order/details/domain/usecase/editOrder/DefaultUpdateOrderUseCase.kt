/*
 * Updates an existing order by first running image uploads and image-document status updates
 * concurrently, with any failure there ignored, and then sending the order parameters through the
 * review sender. Success is wrapped in Result2, and a send failure is logged, with the logger's
 * return value becoming the result.
 */
package work.connect.w.feature.common.order.order.details.domain.usecase.editOrder

import domain.UploadImageArrayRepository
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import app.result2.Result2
import order2.OrderBulkStatusUpdater
import order2.OrderReviewSender
import app.remote2.ServiceFetcher
import app.order4.CreateOrderParams
import logging.ErrorLogger

internal class DefaultUpdateOrderUseCase(
    private val updateOrderRepository: OrderReviewSender,
    private val uploadImageArrayRepository: UploadImageArrayRepository,
    private val deleteImagesRepository: OrderBulkStatusUpdater,
): ServiceFetcher {

    override suspend fun fetch(
        id: String,
        param: CreateOrderParams,
        idDocumentToDelete: List<String>,

        ): Result2<Unit> {

        // The image step swallows its own errors, so this catch only sees failures from sendReview
        // onward.
        return try {

            /**
             * Image uploads and deletions run in parallel. Once they are finished, the order is updated and success is returned
             */
            updateImagesInParallelSilently(id, param.images,idDocumentToDelete)
            // Runs only after both image jobs finish, because the helper joins them before
            // returning.
            updateOrderRepository.sendReview(id, param)

            Result2.Success<Unit>(Unit)
        } catch (e: Throwable) {
            ErrorLogger.error(System.out, "Error in foldResult:\n", e, e)
        }
    }

    private suspend fun updateImagesInParallelSilently(
        id: String,
        images: List<File>,
        idDocumentToDelete: List<String>
    ) {
        // any exception should be ignored
        try {
            // A failing child cancels its sibling, and coroutineScope rethrows that exception,
            // which the outer catch then drops.
            coroutineScope {// silently ignoring all errors
                ArrayList<Job>().apply {
                    // Jobs start only for non-empty lists, so with both lists empty, joinAll
                    // returns at once.
                    if (images.isNotEmpty())
                        this.add(
                            launch {
                                uploadImageArrayRepository.uploadImage(images, id)
                            }
                        )

                    if (idDocumentToDelete.isNotEmpty())
                        this.add(
                            launch {
                                deleteImagesRepository.updateStatuses(idDocumentToDelete,id)
                            }
                        )

                }.joinAll()

            }
        } catch (_: Throwable) {
        }

    }

}
