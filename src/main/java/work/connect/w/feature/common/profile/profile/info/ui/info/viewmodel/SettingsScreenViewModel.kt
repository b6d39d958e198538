/*
 * Runs user logout and exposes its progress and the resulting navigation target as state flows.
 * Each logout() sets logoutResult to Loading, awaits the use case, sets logoutEvent to Placeholder
 * only on success, then returns logoutResult to Success.
 */
package work.connect.w.feature.common.profile.profile.info.ui.info.viewmodel

import app.result.Outcome
import app.dispatchers.DispatcherProvider
import viewmodel.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext
import app.usecase.LogoutUserUseCase
import app.result2.Result2
import app.navigation.route.Destination
import kotlinx.coroutines.launch

class SettingsScreenViewModel(
    coroutineContextProvider: DispatcherProvider,
    private val logoutUserUseCase: LogoutUserUseCase,
) : BaseViewModel(coroutineContextProvider) {

    /**
     * Starts as Success(Unit), so an idle screen and a finished logout, failed or not, show the
     * same value.
     */
    private val _logoutResult: MutableStateFlow<Outcome<Unit>> = MutableStateFlow(Outcome.Success(Unit))
    val logoutResult: StateFlow<Outcome<Unit>> = _logoutResult.asStateFlow()

    private val _logoutEvent: MutableStateFlow<Destination> = MutableStateFlow(Destination.Default)
    val logoutEvent = _logoutEvent

    fun logout() = launch {
        _logoutResult.value = Outcome.Loading
        val result = withContext(this@SettingsScreenViewModel.coroutineContext) {
            logoutUserUseCase.logout()
        }
        if (result is Result2.Failure) {
            // do nothing
        } else if (result is Result2.Success) {
            // A StateFlow skips equal values, so a second successful logout emits nothing new to
            // logoutEvent collectors.
            _logoutEvent.value = Destination.Placeholder
        }
        _logoutResult.value = Outcome.Success(Unit)
    }

}
