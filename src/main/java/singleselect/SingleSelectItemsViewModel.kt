/*
 * Binds the generic items-list screen view model to TitledItem source data and selectable Region
 * rows. It passes the dispatcher provider, interactor and mapper straight through.
 */
package singleselect

import androidx.compose.runtime.snapshots.SnapshotStateList
import app.dispatchers.DispatcherProvider
import app.industry.interactor.ItemsInteractor
import app.mapper7.ItemListMapper
import app.provider.SingletonProvider
import app.selection.SelectableItem as Region
import app.translation.TitledItem
import work.connect.w.feature.common.items_list.ui.view.single_select.BaseItemsListScreenViewModel

/**
 * The SingletonProvider object itself is passed as params, one fixed value shared by every
 * instance.
 */
class SingleSelectItemsViewModel(
    coroutineContextProvider: DispatcherProvider,
    interactor: ItemsInteractor,
    modelMapper: ItemListMapper<TitledItem, Region, SnapshotStateList<Region>>,
) : BaseItemsListScreenViewModel<Region, SingletonProvider, TitledItem>(
    dispatchers = coroutineContextProvider,
    useCase = interactor,
    params = SingletonProvider,
    mapper = modelMapper,
)
