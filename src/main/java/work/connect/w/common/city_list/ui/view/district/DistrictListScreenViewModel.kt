/*
 * Exposes the base list view model's loaded items, narrowed by a search query, as a state flow.
 * Whenever viewState or searchQueryFlow emits, the latest content result is filtered against the
 * latest query, and any non-content state yields an empty list. The flow starts lazily in
 * viewModelScope and holds an empty list until then.
 */
package work.connect.w.common.city_list.ui.view.district

import androidx.compose.runtime.snapshots.SnapshotStateList
import app.location.model.City
import app.dispatchers.DispatcherProvider
import app.mapper7.ItemListMapper
import app.selection.SelectableItem as Region
import app.result.ViewState
import app.translation.TitledItem
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import work.connect.w.feature.common.items_list.domain.interactor.DefaultItemsListUseCase
import work.connect.w.feature.common.items_list.ui.view.single_select.BaseItemsListScreenViewModel

class DistrictListScreenViewModel(
    coroutineContextProvider: DispatcherProvider,
    interactor: DefaultItemsListUseCase<City, TitledItem>,
    city: City,
    private val modelMapper: ItemListMapper<TitledItem, Region, SnapshotStateList<Region>>
) : BaseItemsListScreenViewModel<Region, City, TitledItem>(
    coroutineContextProvider,
    interactor,
    city,
    modelMapper
) {
   // Districts from the loaded state, filtered by the query against any of the three names
   override val itemList = combine(
         viewState.map { viewState ->
            when(viewState) {
               is ViewState.Content -> viewState.result
               else -> emptyList()
            }
         },
         searchQueryFlow
      ){ districts, query ->
         val filteredList = districts.filter {
            // A null translation counts as an empty string, and matching ignores case, so the
            // query "cen" keeps an item whose English title is "Centre". An empty query keeps
            // every item.
            listOf(it.translatableTitle.en, it.translatableTitle.tr, it.translatableTitle.ru)
               .any { (it ?: "").contains(query, true) }
         }
         return@combine filteredList
      }.stateIn(viewModelScope, SharingStarted.Lazily, emptyList())
}
