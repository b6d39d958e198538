/*
 * Koin module that builds the verify-email-code view model, wiring in the token passed when the
 * view model is requested.
 */
package work.connect.w.feature.common.auth.signup.verify.email.code.ui.di

import app.chat.repository.MessageRepository
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import app.userrole2.UserRoleRepository
import work.connect.w.feature.common.auth.signup.verify.email.code.ui.view.VerifyEmailCodeScreenViewModel

val verifyEmailTokenUiModule = module {
    // The token must be supplied through parametersOf at the injection site. The explicit type
    // arguments pick the use cases bound under those interface types in the data module.
    viewModel { (token: String) ->
        VerifyEmailCodeScreenViewModel(
            coroutineContextProvider = get(),
            guestInfoStorageUseCase = get(),
            selectedUserRoleUseCase = get<UserRoleRepository>(),
            userRoleEntityMapper = get(),
            checkEmailTokenUseCase = get<MessageRepository>(),
            token = token
        )
    }
}
