package com.calrebex.connect.w.feature.blog.ui.view.filter

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.dispatchers.DispatcherProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import viewmodel.BaseViewModel

/**
 * Holds the blog filter choices and publishes the chosen one; the blog list follows [filter].
 * "All" is chosen until the user picks another filter.
 */
class BlogFilterScreenViewModel(
    coroutineContextProvider: DispatcherProvider,
) : BaseViewModel(coroutineContextProvider) {

    val blogFilters: MutableStateFlow<SnapshotStateList<BlogFilter>> = MutableStateFlow(
        mutableStateListOf<BlogFilter>(BlogFilter.All, BlogFilter.ByPopularity, BlogFilter.ByDate).apply {
            // Resets the shared singleton flags so only All is marked, even if an earlier screen
            // left another one selected.
            forEach { it.isSelected = it == BlogFilter.All }
        }
    )

    /** The last chosen filter is replayed to a list that starts collecting later. */
    val selectionEmitter = MutableSharedFlow<BlogFilter>(replay = 1)

    /**
     * Nothing is emitted at start, so collectors see no filter until the first selection.
     */
    val filter: Flow<BlogFilter> = selectionEmitter
}
