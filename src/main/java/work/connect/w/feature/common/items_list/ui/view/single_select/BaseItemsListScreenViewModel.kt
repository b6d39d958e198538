/*
 * Loads a list of selectable items once, exposes it as a view state, filters it by a search query
 * and tracks a single selection. The init block fills mutableViewState by running the use case
 * with params on the IO context and mapping the result through mapper. itemList derives its output
 * from that state and searchQuery, so any change to either re-filters it. select changes the
 * selected flags inside the loaded snapshot list and then republishes the state, which also
 * refreshes itemList.
 */
package work.connect.w.feature.common.items_list.ui.view.single_select

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.viewModelScope
import app.dispatchers.DispatcherProvider
import app.provider.CitiesListParams
import app.result.ViewState
import app.translation.TitledItem
import work.connect.w.core.base.data.util.mapToViewStateEmpty
import work.connect.w.core.base.data.util.successValueOrNull
import viewmodel.BaseViewModel
import work.connect.w.feature.common.items_list.domain.interactor.DefaultItemsListUseCase
import app.mapper7.ItemListMapper
import work.connect.w.feature.common.items_list.ui.list.selected
import app.selection.SelectableItem as Region
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

abstract class BaseItemsListScreenViewModel<
        ListItem : Region,
        P : CitiesListParams,
        R : TitledItem
        >(
    dispatchers: DispatcherProvider,
    val useCase: DefaultItemsListUseCase<P, R>,
    val params: P,
    val mapper: ItemListMapper<R, ListItem, SnapshotStateList<ListItem>>,
) : BaseViewModel(dispatchers) {

    // Writable so the UI can push search text into it; itemList reacts to every change.
    val searchQuery = MutableStateFlow("")
    val searchQueryFlow = searchQuery.asStateFlow()

    private val mutableViewState =
        MutableStateFlow<ViewState<SnapshotStateList<ListItem>>>(ViewState.Initial)
    val viewState = mutableViewState.asStateFlow()

    // Loading, Failure, Initial and Idle all give an empty list, so only Content shows items.
    // Titles are matched case-insensitively as substrings; for example, query "ber" keeps "Berlin"
    // and "Alberta". Eagerly starts collecting right away, so the value is kept current even
    // before anyone observes it.
    open val itemList: StateFlow<List<ListItem>> = combine(
        mutableViewState.map { viewState ->
            when (viewState) {
                is ViewState.Loading -> {
                    emptyList<ListItem>()
                }

                is ViewState.Content -> {
                    viewState.result
                }

                is ViewState.Failure -> {
                    emptyList<ListItem>()
                }

                is ViewState.Initial, ViewState.Idle -> {
                    emptyList<ListItem>()
                }
            }
        },
        searchQuery,
    ) { list, searchQuery ->
        list.filter { countryHolder ->
            countryHolder.title
                .contains(searchQuery, ignoreCase = true)
        }
    }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = emptyList(),
        )

    // Null means nothing is selected, either at the start or after a toggle-off.
    private val mutableSelectedItem = MutableStateFlow<ListItem?>(null)
    val selectedItem = mutableSelectedItem.asStateFlow()

    // Loading is set before the call so itemList stays empty until the mapped result replaces it.
    init {
        launch {
            mutableViewState.value = ViewState.Loading
            val result = mapToViewStateEmpty(mapper) {
                withContext(ioContext) {
                    useCase(params)
                }
            }
            mutableViewState.value = result
        }
    }

    // Returns null and changes nothing while no loaded list is available, and Unit once the
    // selection has been applied.
    fun select(item: ListItem): Unit? {
        val list = viewState.value.successValueOrNull() ?: return null
        val previousItem = list.firstOrNull { countryHolder ->
            countryHolder.selected == true
        }
        // Clearing the old flag first keeps at most one item marked.
        previousItem?.selected = false
        // Selecting the already selected item clears the selection
        val newItem = if (previousItem == item) {
            null
        } else {
            item
        }
        mutableSelectedItem.value = newItem
        // The item is matched by equality, so an equal instance inside the list gets the flag.
        list.firstOrNull { countryHolder ->
            countryHolder == newItem
        }?.selected = true
        // Re-add the items so observers of the snapshot list see the change
        val newList = list.toList()
        list.clear()
        list.addAll(newList)
        // The list instance is published again so viewState carries the changed flags.
        mutableViewState.value = ViewState.Content(list)
        return Unit
    }
}

/** The search text the list is filtered by. */
val BaseItemsListScreenViewModel<*, *, *>.searchText: StateFlow<String> get() = searchQueryFlow

/** The visible (filtered) items. */
val <ListItem : Region> BaseItemsListScreenViewModel<ListItem, *, *>.items: StateFlow<List<ListItem>> get() = itemList

/**
 * A function form of the items property that returns the same flow.
 */
fun <ListItem : Region> BaseItemsListScreenViewModel<ListItem, *, *>.items(): StateFlow<List<ListItem>> = itemList

/**
 * Forwards to select, so it returns the same null or Unit.
 */
fun <ListItem : Region> BaseItemsListScreenViewModel<ListItem, *, *>.selectItem(item: ListItem): Unit? = select(item)
