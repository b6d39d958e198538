/*
 * Registers the two password-recovery view models with Koin, resolving their dependencies through
 * get().
 */
package work.connect.w.feature.common.auth.password.recovery.ui.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import work.connect.w.feature.common.auth.password.recovery.ui.view.viewmodel.EnterEmailViewModel
import work.connect.w.feature.common.auth.password.recovery.ui.view.viewmodel.ResetPasswordViewModel

val commonPasswordRecoveryUiModule = module {
    viewModel {
        EnterEmailViewModel(
            get(),
            get(),
            get(),
        )
    }
    // The token is not in the graph, so callers must pass it as a parameter when requesting
    // ResetPasswordViewModel.
    viewModel { (token: String) ->
        ResetPasswordViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            token,
        )
    }
}
