/*
 * Registers Koin factory bindings that build the environment selection objects anew on each
 * lookup, each exposed under an interface type rather than its concrete class. Every dependency is
 * filled by get() only when its binding is resolved, so the definitions may appear in any order,
 * but each type they ask for must be registered in some loaded module. One binding wraps three
 * string stores built on the injected preference object.
 */
package work.connect.w.feature.common.environment.ui.di

import environment.EnvironmentViewModelFactory
import org.koin.core.module.Module
import org.koin.dsl.module
import app.preference.StringPreferenceStore
import app.timer.remote.TimerListSource
import app.timer.remote.TimerRemoteSource
import app.data.source.ItemDataSource
import app.data.source.ListDataSource
import work.connect.w.feature.common.environment.data.repository.DefaultEnvironmentListRepository
import work.connect.w.feature.common.environment.data.repository.SelectedEnvironmentPreferences
import work.connect.w.feature.common.environment.domain.usecase.DefaultEnvironmentListUseCase
import work.connect.w.feature.common.environment.domain.usecase.DefaultSelectedEnvironmentUseCase

val environmentDataModule: Module = module {

    factory<ItemDataSource> {
        DefaultSelectedEnvironmentUseCase(
            repository = get()
        )
    }

    factory<TimerRemoteSource> {
        // The three stores each take a preference object from get() and differ only by their key
        // strings.
        SelectedEnvironmentPreferences(
            environmentStore = StringPreferenceStore(
                key = "environment",
                preference = get()
            ),
            socketStore = StringPreferenceStore(
                key = "socketEnvironment",
                preference = get()
            ),
            deepLinkStore = StringPreferenceStore(
                key = "deepLinkEnvironment",
                preference = get()
            )
        )
    }

    factory<TimerListSource> {
        DefaultEnvironmentListRepository(
            selectedEnvRepository = get()
        )
    }

    factory<ListDataSource> {
        DefaultEnvironmentListUseCase(
            environmentListRepository = get()
        )
    }

    // Takes the same six named arguments as the selector view model in the UI module, each
    // resolved by get() when this factory is requested.
    factory<EnvironmentViewModelFactory> {
        EnvironmentViewModelFactory(
            coroutineContextProvider = get(),
            useCase = get(),
            selectEnvironment = get(),
            itemMapper = get(),
            listMapper = get(),
            dependencySwitcher = get(),
        )
    }
}
