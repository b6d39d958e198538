/*
 * Loads dial code strings from the label source into a UiState: a non-empty list becomes Loaded,
 * an empty one Loading, and any Throwable Failed.
 */
package work.connect.w.feature.common.dialing.code.domain.usecase

import app.result2.UiState
import app.tags.source.LabelSource
import questionnaire.LanguageListRepository

class DefaultDialCodeListUseCase(
    private val dialCodeListRepository: LabelSource
) : LanguageListRepository {

    override suspend fun fetchLanguages(): UiState<List<String>> {
            return try {
                val list = dialCodeListRepository.loadLabels()

                // For example, if loadLabels returns an empty list, the result is Loading, so a
                // Loaded state always carries at least one label.
                if (list.isEmpty()) {
                    UiState.Loading
                } else {
                    UiState.Loaded(list)
                }
            } catch (e: Throwable) {
                println("Error in fold:\n")
                UiState.Failed(e)
            }
    }
}
