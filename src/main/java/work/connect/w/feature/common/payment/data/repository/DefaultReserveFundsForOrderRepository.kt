/*
 * Reserves funds for one task of an order by POSTing to a path built from both ids, then converts
 * the response into a ReserveFundsResponseEntity.
 */
package work.connect.w.feature.common.payment.data.repository

import io.ktor.client.HttpClient
import io.ktor.client.request.post
import work.connect.w.feature.common.payment.domain.repository.ReserveFundsForOrderRepository
import app.payment.model.PaymentInfoEntity
import app.payment.model.ReserveFundsResponseEntity
import app.payment.ReserveFundsResponseModel

class DefaultReserveFundsForOrderRepository(
    private val ktorClient: HttpClient,
) : ReserveFundsForOrderRepository {
    /**
     * For orderId 7 and taskId 3 the request goes to /order/7/tasks/3/reserve-funds, and no body
     * is set on it.
     */
    override suspend fun reserveFunds(paymentInfo: PaymentInfoEntity): ReserveFundsResponseEntity =
        ktorClient.post<ReserveFundsResponseModel>(
            path = "/order/${paymentInfo.orderId}/tasks/${paymentInfo.taskId}/reserve-funds"
        )
            .run {
                // A null message or sessionUrl becomes an empty string, so callers check for blank
                // values rather than null.
                ReserveFundsResponseEntity(
                    message = message ?: "",
                    sessionUrl = sessionUrl ?: "",
                )
            }
}
