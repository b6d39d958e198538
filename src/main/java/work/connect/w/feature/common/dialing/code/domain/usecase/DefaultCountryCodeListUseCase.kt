/*
 * Loads country code entities from the tag source and wraps the result in a UiState, so callers
 * get a list, a loading state or the caught error.
 */
package work.connect.w.feature.common.dialing.code.domain.usecase

import app.result2.UiState
import app.tags.source.TagListSource
import phone2.CountryCodeEntity
import questionnaire.TaskListRepository

class DefaultCountryCodeListUseCase(
    private val countryCodeListRepository: TagListSource
) : TaskListRepository {

    override suspend fun fetchTasks(): UiState<List<CountryCodeEntity>> {
        return try {
            val list = countryCodeListRepository
                .loadTags()


            // An empty list is reported as Loading, not as Loaded with zero items, so callers
            // never see an empty Loaded state.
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
