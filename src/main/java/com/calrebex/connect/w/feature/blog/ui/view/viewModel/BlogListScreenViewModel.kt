/*
 * Backs a searchable, filterable paged blog list for the base paging view model. It holds the
 * search text and mirrors the filter published by BlogFilterScreenViewModel. mapItem turns each
 * loaded entity into a Blog, and createParam builds the search parameters from the current text
 * and filter. Whenever either input changes, the view model calls the inherited invalidate.
 */
package com.calrebex.connect.w.feature.blog.ui.view.viewModel

import blog.Blog

import androidx.lifecycle.viewModelScope
import app.blog.entity.BlogEntity
import app.blog.entity.BlogSearchParamEntity
import app.dispatchers.DispatcherProvider
import blog.mapper.BlogEntityMapper
import blog.mapper.BlogFilterEntityMapper
import com.calrebex.connect.w.feature.blog.ui.view.data.source.BlogLazyColumnPaginationSource
import com.calrebex.connect.w.feature.blog.ui.view.filter.BlogFilter
import com.calrebex.connect.w.feature.blog.ui.view.filter.BlogFilterScreenViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import work.connect.w.feature.common.list.pagination.ui.BaseSearchPagingViewModel

class BlogListScreenViewModel(
    coroutineContextProvider: DispatcherProvider,
    private val blogEntityMapper: BlogEntityMapper,
    blogFilterScreenViewModel: BlogFilterScreenViewModel,
    private val blogFilterMapper: BlogFilterEntityMapper,
    pagingSourceFactory: (BlogSearchParamEntity) -> BlogLazyColumnPaginationSource,
) : BaseSearchPagingViewModel<BlogEntity, Blog, BlogSearchParamEntity, BlogLazyColumnPaginationSource>(
    coroutineContextProvider,
    pagingSourceFactory
) {

    /**
     * Callers set query.value directly, and createParam reads it at call time. Setting it to the
     * same text does not re-trigger, because a StateFlow skips equal values.
     */
    val query = MutableStateFlow("")
    val queryState = query.asStateFlow()

    /**
     * Starting eagerly with BlogFilter.All gives filterState a value at once, so createParam can
     * read it before the filter flow has emitted.
     */
    private val filterState: StateFlow<BlogFilter> = blogFilterScreenViewModel.filter.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        BlogFilter.All
    )

    init {
        // Reload the paged list whenever the filter or the query changes
        viewModelScope.launch {
            // Both inputs are StateFlows, so this fires once at start-up and then on each change
            // of either. The emit and the empty collect only keep the flow running, since
            // invalidate is the real effect.
            combineTransform(filterState, queryState) { _, _ ->
                invalidate()
                emit(Unit)
            }.collect()
        }
    }

    override fun mapItem(item: BlogEntity): Blog = blogEntityMapper.map(item)

    /**
     * Both values are snapshotted here, with the filter converted to its entity form.
     */
    override fun createParam() = BlogSearchParamEntity(
        searchQuery = query.value,
        blogFilterEntity = blogFilterMapper.map(filterState.value)
    )
}
