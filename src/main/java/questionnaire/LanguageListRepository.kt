/*
 * Suspends to fetch available languages as strings, wrapped in a UiState result.
 */
package questionnaire

import app.result2.UiState

interface LanguageListRepository {
    suspend fun fetchLanguages(): UiState<List<String>>
}
