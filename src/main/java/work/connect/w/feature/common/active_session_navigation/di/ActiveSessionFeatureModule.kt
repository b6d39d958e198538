/*
 * Registers a Koin module that builds the two active-session view models, each resolving every
 * constructor dependency from the Koin graph with get() when the view model is first requested.
 */
package work.connect.w.feature.common.active_session_navigation.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import work.connect.w.feature.common.active_session_navigation.InitialSessionScreenViewModel
import work.connect.w.feature.common.active_session_navigation.WConnectAppNavigationViewModel

/**
 * Each get() needs a matching binding in some loaded module, or creating that view model fails at
 * runtime.
 */
val activeSessionFeatureModule = module {
    viewModel {
        InitialSessionScreenViewModel(
            coroutineContextProvider = get(),
            currentUserInfoUseCase = get(),
            featureConfiguration = get(),
            userSessionStorage = get()
        )
    }
    viewModel {
        WConnectAppNavigationViewModel(
            coroutineContextProvider = get(),
            authStateUseCase = get()
        )
    }
}
