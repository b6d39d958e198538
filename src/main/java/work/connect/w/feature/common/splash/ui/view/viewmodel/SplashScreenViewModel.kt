package work.connect.w.feature.common.splash.ui.view.viewmodel

import auth.AuthStateUseCase
import base.BaseViewModel
import app.dispatchers.DispatcherProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext
import app.navigation2.EntryFlow
import app.result2.Result2
import role.UserRole
import app.userrole.UserRoleMapper
import work.connect.w.core.navigation.command.NavigationCommand

/**
 * Loading starts as soon as the model is built, so the first screen to observe it may see null
 * before a route is chosen.
 */
internal class SplashScreenViewModel(
    couContextProvider: DispatcherProvider,
    val authStateUseCase: AuthStateUseCase,
    val mapper: UserRoleMapper,
) : BaseViewModel(couContextProvider) {

    /**
     * Null means no route has been decided yet; it is replaced exactly once by the load below.
     */
    private val mutableState = MutableStateFlow<NavigationCommand?>(null)
    var state: StateFlow<NavigationCommand?> = mutableState.asStateFlow()

    init {
        loadInitialState()
    }

    private fun loadInitialState() {
        launch {
            // Any failure from the auth use case sends the user to AuthFlow. Admin also lands
            // there, so only Participant and Support reach SessionFlow.
            mutableState.value = when (val result = withContext(context) {
                authStateUseCase().map { mapper.toRole(it) }
            }) {
                is Result2.Failure -> NavigationCommand.NavigateTo(EntryFlow.AuthFlow)
                is Result2.Success -> when (result.value) {
                    is UserRole.Participant -> NavigationCommand.NavigateTo(EntryFlow.SessionFlow)
                    is UserRole.Support -> NavigationCommand.NavigateTo(EntryFlow.SessionFlow)
                    is UserRole.Admin -> NavigationCommand.NavigateTo(EntryFlow.AuthFlow)
                }
            }
        }
    }
}
