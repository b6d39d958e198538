/*
 * Keeps a list of country dialing codes and a search-filtered view of it for a list screen.
 * Loading starts from init: it publishes Loading, maps the repository result into a ViewState,
 * then seeds the filtered list with the full result. Each search query is emitted to its own flow,
 * then the filtered list is rebuilt from the loaded list, not from the previous filter.
 */
package work.connect.w.feature.common.dialing.code.ui.view.list

import app.country.CountryCode
import app.dispatchers.DispatcherProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.chat.mapper.CountryCodeListMapper
import app.navigation5.NavigationViewModel
import questionnaire.TaskListRepository
import app.result.ViewState
import work.connect.w.core.base.data.util.mapToViewStateEmpty
import work.connect.w.core.base.data.util.successValueOrNull

class DialingCodeItemsListScreenViewModel(
    coroutineContextProvider: DispatcherProvider,
    private val countryCodeListUseCase: TaskListRepository,
    private val countryCodeEntityListMapper: CountryCodeListMapper
) : NavigationViewModel(coroutineContextProvider) {
    /**
     * Holds the full loaded list; it is the only source that both the initial seeding and every
     * later filter read from.
     */
    private val countryCodeListState =
        MutableStateFlow<ViewState<List<CountryCode>>>(ViewState.Initial)

    val countryCodeListStateFlow: StateFlow<ViewState<List<CountryCode>>> = countryCodeListState
        .asStateFlow()

    /**
     * Starts empty, so observers see no items until loading succeeds.
     */
    private val filteredCountryCodes =
        MutableStateFlow<List<CountryCode>>(
            listOf()
        )

    val filteredCountryCodesFlow: StateFlow<List<CountryCode>> = filteredCountryCodes.asStateFlow()

    private val searchQuery = MutableStateFlow("")

    val searchQueryFlow: StateFlow<String> = searchQuery.asStateFlow()

    init {
        getCountryCodeList()
    }

    private fun getCountryCodeList() {
        launchTask {
            // Observers see Loading before the fetch runs, so a screen can show progress during
            // the call.
            countryCodeListState.value = ViewState.Loading

            countryCodeListState.value = mapToViewStateEmpty(countryCodeEntityListMapper) {
                countryCodeListUseCase.fetchTasks()
            }

            // When the state holds no success value, the filtered list becomes empty instead of
            // staying null.
            countryCodeListState.value.successValueOrNull().let {
                filteredCountryCodes.emit(it ?: emptyList())
            }
        }
    }

    fun setSearchQuery(query: String) {
        launchTask {
            searchQuery.emit(query)

            // Filtering always starts from the complete list, so a shorter query after a longer
            // one widens the results again.
            filteredCountryCodes.value = (countryCodeListState.value.successValueOrNull() ?: emptyList()).let { list ->
                query.let {
                    when {
                        // Dial code matches are case-sensitive substrings, names are compared
                        // lowercased; for example, "44" matches a dial code containing "44" and
                        // "ger" matches "Germany". An empty query restores the full list.
                        it.isNotEmpty() -> {
                            list.filter { country ->
                                country.dialCode.contains(it)
                                    || country.name.lowercase().contains(it.lowercase())
                            }
                        }
                        else -> {
                            list
                        }
                    }
                }
            }
        }
    }
}
