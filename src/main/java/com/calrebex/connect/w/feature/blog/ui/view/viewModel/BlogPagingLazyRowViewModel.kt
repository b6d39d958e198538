package com.calrebex.connect.w.feature.blog.ui.view.viewModel

import app.blog.entity.BlogEntity
import app.blog.entity.BlogSearchParamEntity
import app.dispatchers.DispatcherProvider
import blog.Blog
import blog.mapper.BlogEntityMapper
import com.calrebex.connect.w.feature.blog.ui.view.data.source.BlogLazyRowPaginationSource
import work.connect.w.feature.common.list.pagination.ui.BaseSearchPagingViewModel

/**
 * Pages the "more posts" row under a blog post: unfiltered blog posts, each page item being one
 * chunk (a short list) of posts.
 */
class BlogPagingLazyRowViewModel(
    coroutineContextProvider: DispatcherProvider,
    private val blogEntityMapper: BlogEntityMapper,
    pagingSourceFactory: (BlogSearchParamEntity) -> BlogLazyRowPaginationSource,
) : BaseSearchPagingViewModel<List<BlogEntity>, List<Blog>, BlogSearchParamEntity, BlogLazyRowPaginationSource>(
    coroutineContextProvider,
    pagingSourceFactory
) {
    /**
     * Each page item is a chunk of posts, so mapping runs over the inner list.
     */
    override fun mapItem(item: List<BlogEntity>): List<Blog> = item.map(blogEntityMapper::map)

    /**
     * A default BlogSearchParamEntity with no criteria set, so the row shows unfiltered posts.
     */
    override fun createParam() = BlogSearchParamEntity()
}
