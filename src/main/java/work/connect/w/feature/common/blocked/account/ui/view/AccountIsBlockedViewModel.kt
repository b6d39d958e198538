/*
 * Backs the blocked-account screen. It watches incoming notifications for an unban status and
 * exposes that as a state flow. On request, it either sends an unbanned user to the flow for their
 * role, or logs the user out and returns to authentication. Both actions run on the IO context,
 * emit on the inherited navigation command stream, and navigate only when their use case reports
 * success.
 */
package work.connect.w.feature.common.blocked.account.ui.view

import androidx.lifecycle.viewModelScope
import app.navigation2.EntryFlow.AuthFlow
import app.navigation2.MainFlow
import app.dispatchers.DispatcherProvider
import errors.describe
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onEmpty
import kotlinx.coroutines.flow.stateIn
import app.usecase.LogoutUserUseCase
import app.userban.UserBanStatusMapper
import mapping.mapWith
import app.notifications.NotificationsSource
import results.onSuccess
import kotlinx.coroutines.launch
import usecase.CurrentUserInfoUseCase
import viewmodel.BaseViewModel
import work.connect.w.core.base.util.extenstions.println
import work.connect.w.core.base.util.extenstions.simpleClassName
import work.connect.w.core.common_enum.domain.user.UserRoleEntity
import work.connect.w.core.navigation.command.NavigationCommand
import work.connect.w.feature.common.notifications.common.ui.data.UserBanStatus

internal class AccountIsBlockedViewModel(
    coroutineContextProvider: DispatcherProvider,
    receiveNotificationsUseCase: NotificationsSource,
    private val logoutUserUseCase: LogoutUserUseCase,
    private val notificationItemEntityMapper: UserBanStatusMapper,
    private val currentUserInfoUseCase: CurrentUserInfoUseCase,
) : BaseViewModel(coroutineContextProvider) {

    /**
     * Collection starts as soon as the view model is created, with false as the first value. A
     * null notification never equals IsUnbanned, so it also yields false. Errors are logged and
     * end the stream, and the state keeps its last value.
     */
    val userIsUnbanned = receiveNotificationsUseCase.getNotifications()
        .map { notificationsEntity ->
            notificationsEntity?.let { notificationsEntity.mapWith(notificationItemEntityMapper) } == UserBanStatus.IsUnbanned
        }
        .onEach {
            simpleClassName().println("value: $it")
        }
        .onCompletion {
            simpleClassName().println()
        }
        .onEmpty {
            simpleClassName().println()
        }
        .catch { e ->
            simpleClassName().println("Error: ${e.describe()}")
        }
        .stateIn(
            scope = viewModelScope,
            initialValue = false,
            started = SharingStarted.Eagerly,
        )

    /**
     * Nothing is emitted when isUnbanned is false or the user info lookup fails. The flag is
     * checked only after the lookup, so the request is made either way.
     */
    fun goToMainScreen(isUnbanned: Boolean) = launch(ioContext) {
        currentUserInfoUseCase.getCurrentUserInfo().onSuccess { userDataEntity ->
            if (isUnbanned) {
                when (userDataEntity.role) {
                    UserRoleEntity.Customer -> MainFlow.CustomerMainFlow
                    UserRoleEntity.Specialist -> MainFlow.SpecialistMainFlow
                    // A guest goes back to authentication rather than to a main flow.
                    UserRoleEntity.Guest -> AuthFlow
                }.also { destination ->
                    navigationCommands.emit(
                        NavigationCommand.NavigateTo(destination)
                    )
                }
            }
        }
    }

    fun logout() = launch(ioContext) {
        // A failed logout emits no navigation command.
        logoutUserUseCase.logout().onSuccess {
            navigationCommands.emit(
                NavigationCommand.NavigateTo(AuthFlow)
            )
        }
    }
}
