/*
 * Wraps the repository call in a UiState, so callers get a value instead of an exception: an empty
 * list becomes Empty, a non-empty one Loaded, and anything thrown becomes Failed.
 */
package work.connect.w.feature.common.home.all.categories.domain.usecase

import services.DorvoVikRepository
import app.mostviewed.domain.AllCategoriesRepository
import app.category2.CategoryEntity
import app.result2.UiState

class DefaultAllCategoriesUseCase(
    private val repository: AllCategoriesRepository,
) : DorvoVikRepository {
    override suspend fun getAllCategories(): UiState<List<CategoryEntity>> =
        runCatching { repository.getAllCategories() }.fold(
            onSuccess = {
                if (it.isEmpty()) {
                    // A successful but empty response is kept apart from a failure.
                    UiState.Empty
                } else {
                    UiState.Loaded(
                        value = it,
                    )
                }
            },
            onFailure = {
                println("Error in fold:\n")
                UiState.Failed(it)
            },
        )
}
