package work.connect.w.feature.role.customer.order.shared_info.ui.view.service

import androidx.compose.runtime.snapshots.SnapshotStateList
import app.contract.params.EventParams
import app.dispatchers.DispatcherProvider
import app.mapper7.ItemListMapper
import app.processing.EventProcessing
import app.selection.SelectableItem as Region
import app.translation.TitledItem
import work.connect.w.feature.common.items_list.ui.view.single_select.BaseItemsListScreenViewModel

/**
 * The list screen of the types of service of the service given as the request.
 */
class ServiceTypeViewModel(
    coroutineContextProvider: DispatcherProvider,
    interactor: EventProcessing,
    modelMapper: ItemListMapper<TitledItem, Region, SnapshotStateList<Region>>,
    typeOfServiceParam: EventParams,
) : BaseItemsListScreenViewModel<Region, EventParams, TitledItem>(
    coroutineContextProvider,
    interactor,
    typeOfServiceParam,
    modelMapper
)
