package work.connect.w.feature.common.active_session_navigation

import profile.UserFetcher
import app.dispatchers.DispatcherProvider
import app.entity.UserDataEntity
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.navigation2.MainFlow
import app.result2.Result2
import session.UserSessionStorage
import usecase.CurrentUserInfoUseCase
import viewmodel.BaseViewModel
import work.connect.w.core.base.util.extenstions.simpleClassName
import work.connect.w.core.common_enum.domain.user.UserRoleEntity
import work.connect.w.core.navigation.command.NavigationCommand

internal class InitialSessionScreenViewModel(
    coroutineContextProvider: DispatcherProvider,
    private val currentUserInfoUseCase: CurrentUserInfoUseCase,
    private val featureConfiguration: UserFetcher,
    private val userSessionStorage: UserSessionStorage,
) : BaseViewModel(coroutineContextProvider) {

    init {
        launch(backgroundContext) {
            val userFetchingResult = async { featureConfiguration.fetchUser() }
            val userDataFetchingResult = async { currentUserInfoUseCase.getCurrentUserInfo() }
            // Both fetches run in parallel and awaitAll waits for both; only the second result is
            // used, the user fetch just has to finish first.
            val (_, userDataFetchStatus) = listOf(userFetchingResult, userDataFetchingResult).awaitAll()
            // Unchecked cast: the list is typed by the common supertype, so the second element is
            // cast back to Result2.
            when (val userData = userDataFetchStatus as Result2<UserDataEntity>) {
                is Result2.Failure -> {
                    // Failure details are composed here but not passed on
                    simpleClassName()
                    "initializeUserSession: ${userData.cause.stackTraceToString()}"
                    // A failed user-info load clears the stored session and emits no navigation.
                    userSessionStorage.clearUserSession()
                }
                is Result2.Success -> {
                    val user = userData.value
                    // Blocked is checked before deleted, so a user both blocked and deleted goes
                    // to UserBlockedFlow; role matters only when neither flag is set.
                    val flow = when {
                        user.isBanned -> MainFlow.UserBlockedFlow
                        user.isDeleted -> MainFlow.AccountDeletedFlow
                        else -> when (user.role) {
                            UserRoleEntity.Customer -> MainFlow.CustomerMainFlow
                            UserRoleEntity.Specialist -> MainFlow.SpecialistMainFlow
                            // No navigation for guests
                            UserRoleEntity.Guest -> return@launch
                        }
                    }
                    // The command has no replay: it waits for the screen's collector (started after the first frame).
                    navigationCommands.subscriptionCount.first { it > 0 }
                    navigationCommands.emit(NavigationCommand.NavigateTo(flow))
                }
            }
        }
    }
}
