package work.connect.w.feature.common.order.order.details.domain.usecase.orderDetails

import app.specialist.model.OrderDetailsEntity
import order2.OrderStatusUpdater
import app.order2.OrderStatusSource
import app.result2.Result2
import work.connect.w.feature.common.order.common.domain.entity.OrderStatusEntity

/**
 * Adapts an OrderStatusUpdater to OrderStatusSource, turning thrown exceptions into Result2.Failure.
 */
class DefaultOrderDetailsUseCase(
    private val orderDetailsRepository: OrderStatusUpdater,
) : OrderStatusSource {


    override suspend fun fetchOrder(orderId: String, entity: OrderStatusEntity): Result2<OrderDetailsEntity> {
        // runCatching also traps CancellationException, so a cancelled fetch comes back as
        // Result2.Failure instead of propagating cancellation.
        return runCatching {
            orderDetailsRepository.updateStatus(orderId, entity)
        }.fold(
            onSuccess = { completionEntity ->
                Result2.Success(completionEntity)
            },
            onFailure = { throwable ->
                println("Error in foldResult:\n$throwable")
                Result2.Failure(throwable)
            }
        )
    }


}
