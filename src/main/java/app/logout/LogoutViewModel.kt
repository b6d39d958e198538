package app.logout

import app.dispatchers.DispatcherProvider
import app.usecase.LogoutUserUseCase
import app.viewmodel.BaseViewModel

/**
 * The use case is held but no member here calls it yet.
 */
class LogoutViewModel(
    coroutineContextProvider: DispatcherProvider,
    private val logoutUserUseCase: LogoutUserUseCase,
) : BaseViewModel(coroutineContextProvider) {
}
