/*
 * Declares one suspending call that loads all categories, wrapped in a UiState.
 */
package services

import app.category2.CategoryEntity
import app.result2.UiState

interface DorvoVikRepository {
    suspend fun getAllCategories(): UiState<List<CategoryEntity>>
}
