/*
 * Picks the app's first destination at startup. On creation it fetches the user's role on
 * ioContext and maps it to a UserRoleModel. It then publishes one NavigationCommand through state,
 * which stays null until that single fetch completes.
 */
package work.connect.w.feature.common.splash.ui.view.viewmodel

import app.user.role.AuthStateUseCase
import viewmodel.BaseViewModel
import app.dispatchers.DispatcherProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.navigation2.EntryFlow
import app.result2.Result2
import app.result2.foldResult
import work.connect.w.common_enum.data.role.UserRoleModel
import app.userrole.UserRoleMapper
import work.connect.w.core.navigation.command.NavigationCommand

internal class SplashScreenViewModel(
    couContextProvider: DispatcherProvider,
    val authStateUseCase: AuthStateUseCase,
    val mapper: UserRoleMapper,
) : BaseViewModel(couContextProvider) {

    /**
     * Null means no decision yet. The only assignment writes a non-null command, so observers
     * should skip the initial null.
     */
    private val mutableState = MutableStateFlow<NavigationCommand?>(null)
    var state: StateFlow<NavigationCommand?> = mutableState.asStateFlow()

    init {
        loadInitialState()
    }

    private fun loadInitialState() {
        launch {
            // Any failure from the auth use case sends the user to AuthFlow. A guest also lands
            // there, so only Customer and Specialist reach SessionFlow.
            mutableState.value = when (val result = withContext(ioContext) {
                // Both the fetch and the role mapping run on ioContext. The assignment to
                // mutableState happens after withContext returns, back on the launching context.
                authStateUseCase.fetchUserRole().foldResult { mapper.toRole(it) }
            }) {
                is Result2.Failure -> NavigationCommand.NavigateTo(EntryFlow.AuthFlow)
                is Result2.Success<UserRoleModel> -> when (result.value) {
                    UserRoleModel.Customer -> NavigationCommand.NavigateTo(EntryFlow.SessionFlow)
                    UserRoleModel.Specialist -> NavigationCommand.NavigateTo(EntryFlow.SessionFlow)
                    UserRoleModel.Guest -> NavigationCommand.NavigateTo(EntryFlow.AuthFlow)
                }
            }
        }
    }
}
