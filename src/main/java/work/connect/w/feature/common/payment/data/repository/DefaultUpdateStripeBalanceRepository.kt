/*
 * Requests a balance top-up session by posting the amount and a fixed callback address to the
 * balance endpoint through the injected Ktor client, then returns the session URL from the
 * response.
 */
package work.connect.w.feature.common.payment.data.repository

import app.payment.model.SessionUrlEntity
import io.ktor.client.HttpClient
import io.ktor.client.request.post
import app.payment.SessionUrlModel
import app.payment.UpdateBalanceModel
import work.connect.w.feature.common.payment.domain.repository.UpdateStripeBalanceRepository

class DefaultUpdateStripeBalanceRepository(
    private val ktorClient: HttpClient
) : UpdateStripeBalanceRepository {

    override suspend fun updateStripeBalance(amount: Int): SessionUrlEntity {
        val result = ktorClient.post<SessionUrlModel>(
            path = "/payments/account/balance"
        ) {
            body = UpdateBalanceModel(
                amount = amount,
                callbackUrl = "https://frontend.example/balance-after-update"
            )
        }
        // A null session URL in the response becomes an empty string, so the returned entity never
        // holds null.
        return SessionUrlEntity(
            sessionUrl = result.sessionUrl ?: ""
        )
    }
}
