/*
 * Fetches the account's transaction list with a GET request to the payments endpoint and converts
 * each returned item into a TransactionEntity through the injected mapper.
 */
package work.connect.w.feature.common.payment.data.repository

import io.ktor.client.HttpClient
import io.ktor.client.request.get
import work.connect.w.feature.common.payment.domain.repository.GetStripeTransactionsRepository
import app.payment.model.TransactionEntity
import app.payment.mapper2.TransactionModelMapper
import app.payment.TransactionListModel
import mapping.mapToList
import util.setExpectedVersion

class DefaultGetStripeTransactionsRepository(
    private val ktorClient: HttpClient,
    private val transactionModelMapper: TransactionModelMapper,
) : GetStripeTransactionsRepository {
    override suspend fun getTransactions(): List<TransactionEntity> =
        ktorClient.get<TransactionListModel>(path = "/payments/account/transactions") {
            // This is the only payment call in this package that sets an expected version on its
            // request.
            setExpectedVersion("300")
        }.items.mapToList(transactionModelMapper)
}
