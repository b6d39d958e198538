/*
 * Builds SplashScreenViewModel through Koin, taking its use case and mapper from authStateModule,
 * so both modules must be loaded together.
 */
package work.connect.w.feature.common.splash.ui.di

import app.user.role.AuthStateUseCase
import app.dispatchers.DispatcherProvider
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import app.userrole.UserRoleMapper
import work.connect.w.feature.common.splash.ui.view.viewmodel.SplashScreenViewModel

val viewModelModule = module {
    // Arguments follow the constructor's order, and the viewModel scope keeps one instance per
    // ViewModelStore owner.
    viewModel {
        SplashScreenViewModel(
            get<DispatcherProvider>(),
            get<AuthStateUseCase>(),
            get<UserRoleMapper>()
        )
    }
}
