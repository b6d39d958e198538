/*
 * Registers the two mappers as per-lookup factories, with ListMapper pulling its own mapper from
 * the graph, and declares the selector view model through Koin's viewModel DSL so an Android
 * ViewModel owner holds its instance.
 */
package work.connect.w.feature.common.environment.ui.di

import environment2.ItemMapper
import environment2.ListMapper
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import work.connect.w.feature.common.environment.ui.view.EnvironmentSelectorViewModel

val environmentUiModule: Module = module {

    factory<ListMapper> { ListMapper(mapper = get()) }

    factory<ItemMapper> { ItemMapper() }

    viewModel<EnvironmentSelectorViewModel> {
        EnvironmentSelectorViewModel(
            coroutineContextProvider = get(),
            useCase = get(),
            selectEnvironment = get(),
            itemMapper = get(),
            listMapper = get(),
            dependencySwitcher = get(),
        )
    }
}
