/*
 * Creates an order and then uploads its images under that order's id, returning the order inside a
 * success result. Any failure while creating the order is passed to the error logger. A failure in
 * the image step is only printed.
 */
package work.connect.w.feature.role.customer.order.create.domain.usecase

import app.action.CreateOrderRepository
import app.order4.CreateOrderParams
import logging.ErrorLogger
import app.order.CreatedOrder
import domain.UploadImageArrayRepository
import app.result2.Result2
import orderusecase.CreateOrderUseCase

class DefaultCreateOrderUseCase(
    private val createOrder: CreateOrderRepository,
    private val uploadImageArrayRepository: UploadImageArrayRepository
) : CreateOrderUseCase {

    override suspend operator fun invoke(
        params: CreateOrderParams
    ): Result2<CreatedOrder> = runCatching {

        // This runs first because the upload below needs the order id it returns; if it throws,
        // the upload is skipped.
        val order = createOrder(
            params
        )

        // A failed image upload does not fail the created order.
        runCatching {
            uploadImageArrayRepository.uploadImage(params.images, order.orderId)
            // Files are marked for deletion at JVM exit only after the upload returns; if the
            // upload throws, they stay on disk.
            params.images.forEach { file -> file.deleteOnExit() }
        }.onFailure { throwable ->
            print("Image upload error: " + throwable.stackTrace)
        }

        // The order is returned even when the image step failed.
        order
    }.fold(
        onSuccess = { order -> Result2.Success(order) },
        onFailure = { throwable -> ErrorLogger.error(System.out, "Error in foldResult:\n", throwable, throwable) }
    )
}
