/*
 * Fetches Stripe transactions as onboarding options and maps the outcome directly to a UiState
 * instead of a Result2.
 */
package work.connect.w.feature.common.payment.domain.usecase

import app.payment.model.TransactionEntity
import app.result2.UiState
import onboarding.OnboardingOptionsSource
import work.connect.w.feature.common.payment.domain.repository.GetStripeTransactionsRepository

class DefaultGetStripeTransactionsUseCase(
    private val getStripeTransactionsRepository: GetStripeTransactionsRepository
) : OnboardingOptionsSource {

    override suspend fun fetchOptions(): UiState<List<TransactionEntity>> {
        // An empty list maps to Loading, not to an empty Loaded: no transactions gives Loading,
        // while one transaction gives Loaded with that single item. A thrown error prints a fixed
        // line to standard output and becomes Failed carrying the error.
        return runCatching {
            getStripeTransactionsRepository.getTransactions()
        }.fold(
            onSuccess = { transactions ->
                if (transactions.isEmpty()) UiState.Loading else UiState.Loaded(transactions)
            },
            onFailure = { error ->
                println("Error in fold:\n")
                UiState.Failed(error)
            }
        )
    }
}
