/*
 * Loads the FAQ list through the injected provider and maps the outcome to a UiState: an empty
 * list gives Loading, a non-empty one gives Loaded, and an exception gives Failed.
 */
package work.connect.w.feature.common.frequently.asked.questions.domain.usecase

import faq2.FAQEntity as FaqEntity
import app.lookup.CountryListProvider
import app.chat.source2.ProfileListSource
import app.result2.UiState

class DefaultGetFAQListUseCase(
    private val getFAQListRepository: CountryListProvider
) : ProfileListSource {
    override suspend fun fetchProfileList(): UiState<List<FaqEntity>> {
        return runCatching {
            getFAQListRepository.getCountries()
        }.fold(
            onSuccess = { if (it.isEmpty()) UiState.Loading else UiState.Loaded(it) },
            onFailure = { println("Error in fold:\n"); UiState.Failed(it) }
        )
    }

}
