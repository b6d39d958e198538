package categoryselection

import androidx.compose.runtime.snapshots.SnapshotStateList
import app.dispatchers.DispatcherProvider
import app.itemslist.FirstItemsListRequest
import app.itemslist.FirstItemsListUseCase
import app.mapper7.ItemListMapper
import app.selection.SelectableItem as Region
import app.translation.TitledItem
import work.connect.w.feature.common.items_list.ui.view.multiselect.BaseMultiSelectListViewModel

/**
 * Multi-select list of the items of the given parents (the services of the chosen categories);
 * initialSelection (none when null) seeds the selection.
 */
class CategoriesSelectionViewModel(
    dispatchers: DispatcherProvider,
    interactor: FirstItemsListUseCase,
    itemListMapper: ItemListMapper<TitledItem, Region, SnapshotStateList<Region>>,
    request: FirstItemsListRequest,
    initialSelection: List<Region>?
) : BaseMultiSelectListViewModel<Region, FirstItemsListRequest, TitledItem>(
    dispatchers,
    interactor,
    request,
    itemListMapper,
    initialSelection.orEmpty()
)
