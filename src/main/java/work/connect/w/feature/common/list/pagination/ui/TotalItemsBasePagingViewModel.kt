/*
 * Exposes the total item count of whichever paging source currently backs the list, built on the
 * base paging view model's paging data flow and current source.
 */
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
import work.connect.w.feature.common.list.pagination.source.TotalItemsPagingSource

abstract class TotalItemsBasePagingViewModel<
        SourceType : Any,
        DisplayType : Any,
        ParamType,
        PagingSource : TotalItemsPagingSource<SourceType>
        >(
    dispatchers: DispatcherProvider,
    createParam: (ParamType) -> PagingSource,
) : BasePagingViewModel<SourceType, DisplayType, ParamType, PagingSource>(dispatchers,
    createParam) {

    /**
     * Each pagingData emission switches to the current source's total, and flatMapLatest drops the
     * previous source's flow. A null source yields 0. Collection starts lazily, and the value
     * stays 0 until the first subscriber arrives.
     */
    val itemsInTotal: StateFlow<Int> = pagingData.onEach {
        // Tag and message of the pagination log entry; nothing is written out.
        simpleClassName()
        "Pagination: $it"
    }.flatMapLatest {
        pagingSource?.itemsInTotal ?: flowOf(0)
    }
        .stateIn(viewModelScope, SharingStarted.Lazily, 0)
}
