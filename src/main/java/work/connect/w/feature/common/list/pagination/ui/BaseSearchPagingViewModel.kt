package work.connect.w.feature.common.list.pagination.ui

import androidx.lifecycle.viewModelScope
import app.dispatchers.DispatcherProvider
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import work.connect.w.core.base.util.extenstions.simpleClassName
import work.connect.w.feature.common.list.pagination.source.SearchPagingSource

/**
 * PagingSource is bound to SearchPagingSource so that its itemsInTotal and countByText flows can
 * be read below. Both values start at 0 and stay 0 while no source has been created.
 */
abstract class BaseSearchPagingViewModel<SourceType : Any, DisplayType : Any, ParamType, PagingSource : SearchPagingSource<SourceType>>(
    dispatchers: DispatcherProvider,
    pagingSourceFactory: (param: ParamType) -> PagingSource
) : BasePagingViewModel<SourceType, DisplayType, ParamType, PagingSource>(dispatchers, pagingSourceFactory) {

    /**
     * itemsInTotal is a StateFlow emitting the total number of items reported by the current
     * paging source. It is re-subscribed on every change in pagination data.
     */
    val itemsInTotal: StateFlow<Int> = pagingData.onEach {
        // the tag and message are built but not emitted anywhere
        val tag = simpleClassName()
        // The tag and message built here are never used, so this onEach block has no visible
        // effect. The emission passes through unchanged.
        val message = "Pagination: $it"
    }
        .flatMapLatest { pagingSource?.itemsInTotal ?: flowOf(0) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, 0)

    /**
     * countByText is a StateFlow emitting the count of items reported by the current paging source
     * for the searched text. It is re-subscribed on every change in pagination data.
     */
    val countByText: StateFlow<Int> = pagingData.onEach {
        // the tag and message are built but not emitted anywhere
        val tag = simpleClassName()
        val message = "Pagination: $it"
    }
        .flatMapLatest {
        // Each new PagingData emission switches to the flow of whichever source is current at that
        // moment, and the previous subscription is cancelled. If there is no source yet, 0 is used
        // instead.
        pagingSource?.countByText ?: flowOf(0)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, 0)
}
