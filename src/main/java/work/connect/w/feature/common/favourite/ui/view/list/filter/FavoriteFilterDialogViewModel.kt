/*
 * Holds a search query and a list of MessageBanner filters, and publishes both the list narrowed
 * by that query and the selected filter. A change to either the query or the list recomputes the
 * visible list. setSelectedFilter marks the chosen banner by setting dismissible on it and
 * clearing it on every other banner. Updates run as viewModelScope coroutines.
 */
package work.connect.w.feature.common.favourite.ui.view.list.filter

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.lifecycle.viewModelScope
import app.favourite2.MessageBanner
import viewmodel.BaseViewModel
import app.dispatchers.DispatcherProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import work.connect.w.R

class FavoriteFilterDialogViewModel(
    coroutineContextProvider: DispatcherProvider
) : BaseViewModel(coroutineContextProvider) {
    private val searchQuery = MutableStateFlow("")
    val searchQueryFlow: StateFlow<String> = searchQuery.asStateFlow()

    private val filtersList: MutableStateFlow<SnapshotStateList<MessageBanner>> =
        MutableStateFlow(SnapshotStateList())

    /**
     * Starts collecting at once with an empty list. An empty query passes the same list instance
     * through; otherwise the result is a new filtered copy, e.g. query "ab" keeps a banner with
     * text "Tab" because case is ignored.
     */
    val sortedFiltersList: StateFlow<SnapshotStateList<MessageBanner>> =
        combine(searchQuery, filtersList) { queryValue, list ->
            if (queryValue.isNotEmpty()) {
                list.filter { it.text.contains(queryValue, true) }.toMutableStateList()
            } else {
                list
            }
        }.stateIn(viewModelScope, SharingStarted.Eagerly, SnapshotStateList())

    val selectedFilter: MutableStateFlow<MessageBanner> =
        MutableStateFlow(MessageBanner.TextBanner(R.string.full_favorite_list, true))
    val selectedFilterFlow: StateFlow<MessageBanner> = selectedFilter.asStateFlow()

    fun searchBySearchQuery(query: String) {
        viewModelScope.launch {
            searchQuery.emit(query)
        }
    }

    fun setSelectedFilter(messageBanner: MessageBanner) {
        viewModelScope.launch {
            // Flag only the chosen filter in both the full and the sorted list, then publish it
            filtersList.value.onEach { it.dismissible = it == messageBanner }.toList().also {
                // Both lists are copied with toList before they are cleared, so their contents
                // survive even when the two flows hold the same instance.
                sortedFiltersList.value.onEach { it.dismissible = it == messageBanner }.toList().apply {
                    sortedFiltersList.value.clear()
                    sortedFiltersList.value.addAll(this)
                }
                filtersList.value.clear()
                filtersList.value.addAll(it)
                selectedFilter.emit(messageBanner)
            }
        }
    }

    fun setFiltersList(list: List<MessageBanner>) {
        viewModelScope.launch {
            // Seeds the list only while it is empty, so later lists are ignored once it has items;
            // an empty list leaves it open for the next call.
            if (filtersList.value.isEmpty()) {
                filtersList.value = list.toMutableStateList()
            }
        }
    }
}
