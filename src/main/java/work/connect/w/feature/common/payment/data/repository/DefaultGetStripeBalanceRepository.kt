/*
 * Fetches the account balance with a GET request and converts the response into a domain
 * BalanceEntity. The injected mapper does the conversion.
 */
package work.connect.w.feature.common.payment.data.repository

import app.payment.model.BalanceEntity
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import app.payment.mapper2.BalanceAmountMapper
import mapping.mapBy
import work.connect.w.feature.common.payment.domain.repository.GetStripeBalanceRepository
import app.payment.BalanceModel

internal class DefaultGetStripeBalanceRepository(
    private val ktorClient: HttpClient,
    private val balanceModelMapper: BalanceAmountMapper
) : GetStripeBalanceRepository {
    override suspend fun getBalance(): BalanceEntity {
        // Request and decoding errors propagate to the caller.
        return ktorClient.get<BalanceModel>(path = "/payments/account/balance")
            .mapBy(balanceModelMapper)
    }
}
