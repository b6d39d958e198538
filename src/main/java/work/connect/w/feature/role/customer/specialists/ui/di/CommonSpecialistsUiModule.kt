/*
 * Registers the Koin definition for the specialists screen view model. The caller supplies
 * categoryId as a parameter, and the other dependencies are resolved from the container.
 */
package work.connect.w.feature.role.customer.specialists.ui.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import work.connect.w.feature.role.customer.specialists.ui.data.source.SpecialistsByCategoryPaginationSource
import work.connect.w.feature.role.customer.specialists.ui.view.viewmodel.SpecialistsScreenViewModel

internal val commonSpecialistsUiModule = module {
    viewModel { (categoryId: String) ->
        SpecialistsScreenViewModel(
            coroutineContextProvider = get(),
            categoryId = categoryId,
            mapper = get(),
            createChatUseCase = get(),
            chatFeature = get(),
            pagingSourceFactory = {
                get<SpecialistsByCategoryPaginationSource> { parametersOf(it) }
            }
        )
    }
}
