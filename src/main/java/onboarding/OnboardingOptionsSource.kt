/*
 * Fetches a TransactionEntity list wrapped in UiState rather than in the Result2 that the other
 * onboarding sources use.
 */
package onboarding

import app.payment.model.TransactionEntity
import app.result2.UiState

interface OnboardingOptionsSource {
    suspend fun fetchOptions(): UiState<List<TransactionEntity>>
}
