/*
 * Binds HomeScreenViewModel as a Koin view model, resolving its dispatcher, use case and mappers
 * from the graph.
 */
package work.connect.w.feature.role.specialist.home.main.home.ui.di

import app.dispatchers.DispatcherProvider
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import work.connect.w.feature.role.specialist.home.main.home.ui.info.view.HomeScreenViewModel

internal val homeScreenUiModule = module {

    viewModel {
        // blogSourceFactory resolves a new Koin instance on each call, passing its argument
        // through parametersOf.
        HomeScreenViewModel(
            coroutineContextProvider = get<DispatcherProvider>(),
            allHomeContentUseCase = get(),
            homeScreenMapper = get(),
            blogEntityMapper = get(),
            blogSourceFactory = {
                get { parametersOf(it) }
            }
        )
    }
}
