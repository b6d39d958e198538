package app.logout

import app.dispatchers.DispatcherProvider
import app.usecase.LogoutUserUseCase
import kotlinx.coroutines.launch
import viewmodel.BaseViewModel

/**
 * Logs the user out; the screen moves on by itself without waiting for the result.
 */
class LogoutViewModel(
    coroutineContextProvider: DispatcherProvider,
    private val logoutUserUseCase: LogoutUserUseCase,
) : BaseViewModel(coroutineContextProvider) {

    fun logout() {
        launch(ioContext) { logoutUserUseCase.logout() }
    }
}
