/*
 * Registers Koin view-model definitions for the blog UI, filling each constructor from the
 * container with get() and, for two of them, a value the caller passes at injection time. The list
 * and lazy-row view models take a factory lambda instead of a paging source, so every call to it
 * resolves a new source from the container with the given params.
 */
package com.calrebex.connect.w.feature.blog.ui.view.di

import com.calrebex.connect.w.feature.blog.ui.view.filter.BlogFilterScreenViewModel
import com.calrebex.connect.w.feature.blog.ui.view.viewModel.BlogPagingLazyRowViewModel
import com.calrebex.connect.w.feature.blog.ui.view.data.source.BlogLazyColumnPaginationSource
import com.calrebex.connect.w.feature.blog.ui.view.data.source.BlogLazyRowPaginationSource
import com.calrebex.connect.w.feature.blog.ui.view.viewModel.BlogListScreenViewModel
import com.calrebex.connect.w.feature.blog.ui.view.viewModel.BlogScreenViewModel
import org.koin.core.module.dsl.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

val commonBlogUiModule = module {
    // The caller must pass the blog id as the first injection parameter, since Koin destructures
    // parameters by position and type.
    viewModel { (blogId: String) ->
        BlogScreenViewModel(
            coroutineContextProvider = get(),
            blogByIdUseCase = get(),
            blogEntityMapper = get(),
            blogId = blogId
        )
    }

    // The filter view model comes from the caller, not from the definition below, so the list uses
    // whatever filter instance the caller already holds.
    viewModel { (blogFilterScreenViewModel: BlogFilterScreenViewModel) ->
        BlogListScreenViewModel(
            coroutineContextProvider = get(),
            blogEntityMapper = get(),
            blogFilterScreenViewModel = blogFilterScreenViewModel,
            blogFilterMapper = get(),
            pagingSourceFactory = { params ->
                get<BlogLazyColumnPaginationSource> {
                    // Forwards the paging params as injection parameters to the list pagination
                    // source's own definition.
                    parametersOf(params)
                }
            }
        )
    }

    viewModel {
        BlogPagingLazyRowViewModel(
            coroutineContextProvider = get(),
            blogEntityMapper = get(),
            pagingSourceFactory = { params ->
                get<BlogLazyRowPaginationSource> {
                    // Same pattern as the list above, but builds the row pagination source.
                    parametersOf(params)
                }
            }
        )
    }

    viewModel {
        BlogFilterScreenViewModel(
            coroutineContextProvider = get()
        )
    }
}
