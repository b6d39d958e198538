/*
 * Registers a Koin module that builds the home screen view model, filling four dependencies from
 * the container with get() and passing a factory for paging sources.
 */
package work.connect.w.feature.role.customer.home.ui.di

import com.calrebex.connect.w.feature.blog.ui.view.data.source.BlogLazyRowPaginationSource
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import work.connect.w.feature.role.customer.home.ui.info.view.HomeScreenViewModel

val homeScreenUiModule = module {
    // Each call of the factory below creates a new paging source for the search params it
    // receives.
    viewModel {
        HomeScreenViewModel(
                coroutineContextProvider = get(),
                allHomeContentUseCase = get(),
                homeScreenMapper = get(),
                blogEntityMapper = get(),
                // Each paging source is resolved with the search params it is created for.
                pagingSourceFactory = {
                    get<BlogLazyRowPaginationSource> { parametersOf(it) }
                }
        )
    }
}
