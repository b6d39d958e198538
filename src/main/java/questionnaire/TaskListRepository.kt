/*
 * Suspends to fetch a list of CountryCodeEntity values wrapped in UiState.
 */
package questionnaire

import app.result2.UiState
import phone2.CountryCodeEntity

interface TaskListRepository {
    suspend fun fetchTasks(): UiState<List<CountryCodeEntity>>
}
