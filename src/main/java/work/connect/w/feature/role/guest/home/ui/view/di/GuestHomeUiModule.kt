/*
 * A Koin module that registers the guest home screen view model and resolves every one of its
 * dependencies from the container.
 */
package work.connect.w.feature.role.guest.home.ui.view.di

import com.calrebex.connect.w.feature.blog.ui.view.data.source.BlogLazyRowPaginationSource
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import work.connect.w.feature.role.guest.home.ui.view.screen.HomeScreenViewModel as GuestHomeScreenViewModel

val guestHomeUiModule = module {
    viewModel {
        // Each call of the paging source factory asks Koin for a BlogLazyRowPaginationSource and
        // passes the query argument as a definition parameter.
        GuestHomeScreenViewModel(
            coroutineContextProvider = get(),
            allHomeContentUseCase = get(),
            homeScreenMapper = get(),
            blogEntityMapper = get(),
            selectedEnvUseCase = get(),
            featureConfiguration = get(),
            environmentProvider = get(),
            pagingSourceFactory = {
                get<BlogLazyRowPaginationSource>(
                    parameters = { parametersOf(it) }
                )
            }
        )
    }
}
