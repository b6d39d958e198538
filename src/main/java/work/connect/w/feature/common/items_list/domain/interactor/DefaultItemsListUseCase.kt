/*
 * Wraps a list fetch in a UI state: a non-empty list becomes Loaded, and any thrown error becomes
 * Failed.
 */
package work.connect.w.feature.common.items_list.domain.interactor

import app.domain.list.ListFetcher
import app.provider.CitiesListParams
import app.translation.TitledItem
import app.result2.UiState

/**
 * Дефолтный юзкейс
 */
abstract class DefaultItemsListUseCase<P : CitiesListParams, R : TitledItem>(
    private val dataSource: ListFetcher<P, R>,
) {

    suspend operator fun invoke(p: P): UiState<List<R>> = try {
        val list = dataSource.fetch(p)
        when {
            // An empty result is reported as Loading, not as an empty Loaded list.
            list.isEmpty() -> UiState.Loading
            else -> UiState.Loaded(value = list)
        }
    } catch (e: Throwable) {
        println("Error in fold:\n")
        UiState.Failed(e)
    }
}
