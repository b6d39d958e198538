/*
 * Narrows the shared single-select list view model to cities. The constructor arguments go
 * straight to BaseItemsListScreenViewModel along with the SingletonProvider object. This class
 * only derives the displayed list by combining the inherited viewState with searchQueryFlow. A
 * city matches when its en, tr or ru title contains the query, ignoring case, with a null title
 * read as empty. An empty query keeps every city. The resulting StateFlow starts collecting on its
 * first subscriber, starts out empty, and lives in viewModelScope.
 */
package work.connect.w.common.city_list.ui.view.city

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.viewModelScope
import app.dispatchers.DispatcherProvider
import app.translation.TitledItem
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import app.mapper7.ItemListMapper
import app.selection.SelectableItem as Region
import app.provider.SingletonProvider
import app.result.ViewState
import work.connect.w.feature.common.items_list.domain.interactor.DefaultItemsListUseCase
import work.connect.w.feature.common.items_list.ui.view.single_select.BaseItemsListScreenViewModel

class CityListScreenViewModel(
    coroutineContextProvider: DispatcherProvider,
    interactor: DefaultItemsListUseCase<SingletonProvider, TitledItem>,
    modelMapper: ItemListMapper<TitledItem, Region, SnapshotStateList<Region>>
) : BaseItemsListScreenViewModel<Region, SingletonProvider, TitledItem>(
    coroutineContextProvider,
    interactor,
    SingletonProvider,
    modelMapper
) {

    // Loaded cities whose names contain the search query, ignoring case
    override val itemList: StateFlow<List<Region>> =
        viewState.map<ViewState<SnapshotStateList<Region>>, List<Region>> {
            // Every state except Content yields an empty list, so loading or a failure clears any
            // cities the search had been showing.
            when (it) {
                ViewState.Initial -> emptyList()
                is ViewState.Failure -> emptyList()
                ViewState.Loading -> emptyList()
                is ViewState.Content -> it.result
                else -> emptyList()
            }
        }.combine(searchQueryFlow) { cities, query ->
            cities.filter { (it.translatableTitle.en.orEmpty()).contains(query, true) || (it.translatableTitle.tr.orEmpty()).contains(query, true) || (it.translatableTitle.ru.orEmpty()).contains(query, true) }
        }.stateIn(viewModelScope, SharingStarted.Lazily, emptyList())
}
