/*
 * Loads a list through the use case, turns it into a Compose snapshot list and publishes it in
 * itemsState, which the screen observes and also writes back to when a selection is toggled.
 * Entries equal to one in selectedItems start out selected. Two derived flows follow every
 * published state: the selected selectable entries and whether there are any. The state starts as
 * Loading, becomes Initial when loading begins, and ends as Idle, Failure or Content.
 */
package work.connect.w.feature.common.items_list.ui.view.multiselect

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.lifecycle.viewModelScope
import app.dispatchers.DispatcherProvider
import viewmodel.BaseViewModel
import app.selection.ItemLabel
import app.selection.SelectableItem as Region
import app.mapper7.ItemListMapper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.result2.UiState
import app.translation.TitledItem
import app.provider.CitiesListParams
import app.result.ViewState
import util.ObjectUtils
import work.connect.w.feature.common.items_list.domain.interactor.DefaultItemsListUseCase

abstract class BaseMultiSelectListViewModel<
        ListItem : ItemLabel,
        P : CitiesListParams,
        R : TitledItem>(
    dispatcherProvider: DispatcherProvider,
    private val useCase: DefaultItemsListUseCase<P, R>,
    protected val request: P,
    private val stateListConverter: ItemListMapper<R, ListItem, SnapshotStateList<ListItem>>,
    val selectedItems: List<ListItem>,
) : BaseViewModel(dispatcherProvider) {

    /**
     * Public and mutable so the screen can republish the list after flipping an entry's selection.
     */
    val itemsState = MutableStateFlow<ViewState<SnapshotStateList<ListItem>>>(ViewState.Loading)
    val itemsFlow = itemsState.asStateFlow()

    /**
     * Any non-content state gives an empty list, and header entries and unselected entries are
     * dropped. Eager sharing keeps the value current before any collector subscribes.
     */
    val selectedItemsFlow: StateFlow<List<Region>> = itemsFlow
        .map { viewState ->
            if (viewState is ViewState.Content) {
                viewState.result
            } else {
                emptyList()
            }
        }
        .map { cities ->
            cities
                .filterIsInstance<Region>()
                .filter { city ->
                    city.isSelected
                }
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * True once at least one selectable entry is selected, and false again when the last one is
     * cleared.
     */
    val hasSelectionFlow: StateFlow<Boolean> = selectedItemsFlow
        .map { selectedCities ->
            selectedCities.isNotEmpty()
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    init {
        launch {
            // Replaces the construction-time Loading before the request starts.
            itemsState.value = ViewState.Initial

            // The use case call and the mapping into a snapshot list run on ioContext, and the
            // result is published back on the launch's own context.
            val state = withContext(ioContext) {
                useCase
                    .invoke(request)
                    .newMap { regions ->
                        stateListConverter.map(regions)
                    }
            }

            itemsState.value = when (state) {
                // A use case result that is still loading or is empty ends as Idle, so no list is
                // shown in either case.
                UiState.Loading, UiState.Empty -> {
                    ViewState.Idle
                }

                is UiState.Failed -> {
                    ViewState.Failure(ObjectUtils.toFailureCause(state.cause))
                }

                is UiState.Loaded -> {
                    // Mark items contained in selectedItems as selected
                    val list =
                        state.value.map { item ->
                            if (item is Region) {
                                // Matching relies on equality, and the flag is set on the item
                                // itself. For example, if selectedItems holds one of three loaded
                                // entries, only that entry starts selected and the other two are
                                // cleared.
                                item.isSelected = selectedItems.contains(item)
                            }
                            item
                        }

                    ViewState.Content(
                        list.toMutableStateList()
                    )
                }
            }
        }
    }
}
