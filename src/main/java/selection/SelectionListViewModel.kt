package selection

import androidx.compose.runtime.snapshots.SnapshotStateList
import app.dispatchers.DispatcherProvider
import app.translation.TitledItem
import app.selection.SelectableItem as Region
import app.mapper7.ItemListMapper
import app.contract.params.ActionParams as SelectionRequest
import interactor.Interactor
import work.connect.w.feature.common.items_list.ui.view.multiselect.BaseMultiSelectListViewModel

/**
 * Adds no behaviour of its own; it binds the multi-select base to Region items, SelectionRequest
 * and TitledItem. initialSelectedItems seeds the selection before any
 * user choice.
 */
class SelectionListViewModel(
    coroutineContextProvider: DispatcherProvider,
    interactor: Interactor,
    modelMapper: ItemListMapper<TitledItem, Region, SnapshotStateList<Region>>,
    request: SelectionRequest,
    initialSelectedItems: List<Region>
) : BaseMultiSelectListViewModel<Region, SelectionRequest, TitledItem>(
    coroutineContextProvider,
    interactor,
    request,
    modelMapper,
    initialSelectedItems
)
