/*
 * Specialises the base multi-select list view model for TitledItem data shown as selectable items.
 * It passes its dispatcher provider, interactor, mapper and initial selection straight through to
 * the base class. The SingletonProvider object itself is supplied as both a type argument and a
 * constructor argument.
 */
package app.select

import androidx.compose.runtime.snapshots.SnapshotStateList
import app.dispatchers.DispatcherProvider
import app.industry.interactor.ItemsInteractor
import app.mapper7.ItemListMapper
import app.provider.SingletonProvider
import app.selection.SelectableItem as Region
import app.translation.TitledItem
import work.connect.w.feature.common.items_list.ui.view.multiselect.BaseMultiSelectListViewModel

class MultiSelectViewModel(
    coroutineContextProvider: DispatcherProvider,
    interactor: ItemsInteractor,
    modelMapper: ItemListMapper<TitledItem, Region, SnapshotStateList<Region>>,
    initialSelectedItems: List<Region>
) : BaseMultiSelectListViewModel<Region, SingletonProvider, TitledItem>(
    coroutineContextProvider,
    interactor,
    SingletonProvider,
    modelMapper,
    initialSelectedItems,
)
