package work.connect.w.common.city_list.ui.view.district

import androidx.compose.runtime.snapshots.SnapshotStateList
import app.city.City
import app.dispatchers.DispatcherProvider
import app.interactor.ListInteractor
import app.list.ItemListMapper
import app.region.Region
import app.result.ViewState
import app.translation.TitledItem
import b7.e_2
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import work.connect.w.feature.common.items_list.ui.view.single_select.BaseItemsListScreenViewModel
import yi.p

/**
 * Districts are the Region items of the given City, listed through the base single-select screen
 * model.
 */
class DistrictListScreenViewModel(
    coroutineContextProvider: DispatcherProvider,
    interactor: ListInteractor,
    city: City,
    private val modelMapper: ItemListMapper<TitledItem, Region, SnapshotStateList<Region>>
) : BaseItemsListScreenViewModel<Region, City, TitledItem>(
    coroutineContextProvider,
    interactor,
    city,
    modelMapper
) {
   // Districts from the loaded state, filtered by the query against any of the three names
   override val itemList = e_2.z2(
      combine(
         state.map { viewState ->
            when(viewState) {
               is ViewState.Content -> viewState.result
               else -> emptyList()
            }
         },
         query
      ){ districts, query ->
         val filteredList = districts.filter {
            // A null name counts as empty, which matches only an empty query; the match ignores
            // case, so "nor" finds "North".
            listOf(it.names.first, it.names.second, it.names.third)
               .any { (it ?: "").contains(query, true) }
         }
         // Any state other than Content yields an empty list, so loading or error shows no
         // districts rather than stale ones.
         return@combine filteredList
      },
      j1.c_2.W(this), p.a_2.c, emptyList()
   )
}
