/*
 * Requests a payout by POSTing the given amount wrapped in an AmountModel body, then returns the
 * response's message inside a PayoutResponseEntity.
 */
package work.connect.w.feature.common.payment.data.repository

import io.ktor.client.HttpClient
import io.ktor.client.request.post
import work.connect.w.feature.common.payment.domain.repository.PayoutFundsRepository
import app.payment.model.PayoutResponseEntity
import app.payment.AmountModel
import app.payment.PayoutResponseModel

class DefaultPayoutFundsRepository(
    private val ktorClient: HttpClient,
) : PayoutFundsRepository {
    override suspend fun payoutFunds(amount: Int): PayoutResponseEntity =
        ktorClient.post<PayoutResponseModel>(path = "/payments/account/payout") {
            body = AmountModel(amount)
        }.run {
            // Only the message is carried over from the response model into the returned entity.
            PayoutResponseEntity(message)
        }
}
