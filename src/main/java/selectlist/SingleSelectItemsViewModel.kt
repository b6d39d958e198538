/*
 * List screen model for SelectableItem values, imported as Region, loaded with a
 * SecondItemsListRequest and mapped from TitledItem. It adds no behaviour of its own. Its
 * arguments go to BaseItemsListScreenViewModel, with serviceParam passed ahead of modelMapper.
 */
package selectlist

import androidx.compose.runtime.snapshots.SnapshotStateList
import app.dispatchers.DispatcherProvider
import app.itemslist.SecondItemsListUseCase
import app.translation.TitledItem
import app.mapper7.ItemListMapper
import app.selection.SelectableItem as Region
import app.itemslist.SecondItemsListRequest
import work.connect.w.feature.common.items_list.ui.view.single_select.BaseItemsListScreenViewModel

class SingleSelectItemsViewModel(
    coroutineContextProvider: DispatcherProvider,
    interactor: SecondItemsListUseCase,
    modelMapper: ItemListMapper<TitledItem, Region, SnapshotStateList<Region>>,
    serviceParam: SecondItemsListRequest
) : BaseItemsListScreenViewModel<Region, SecondItemsListRequest, TitledItem>(
    coroutineContextProvider,
    interactor,
    serviceParam,
    modelMapper
)
