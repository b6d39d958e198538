/*
 * Turns the observed user role into a Boolean state that tells app-level navigation whether the
 * user has become a guest.
 */
package work.connect.w.feature.common.active_session_navigation

import androidx.lifecycle.viewModelScope
import app.userrole3.UserRoleSource
import app.dispatchers.DispatcherProvider
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import viewmodel.BaseViewModel
import work.connect.w.core.common_enum.domain.user.UserRoleEntity

/**
 * Because the filter drops every false, the state can only move from false to true; a later switch
 * away from Guest leaves it true. Observation starts at the first collector and then runs for the
 * view model's scope.
 */
class WConnectAppNavigationViewModel(
    coroutineContextProvider: DispatcherProvider,
    authStateUseCase: UserRoleSource,
) : BaseViewModel(coroutineContextProvider) {
    // Stays false until the user role becomes Guest
    val isGuest: StateFlow<Boolean> = authStateUseCase.observeUserRole().map { it == UserRoleEntity.Guest }.filter { it }
        .stateIn(viewModelScope, SharingStarted.Lazily, false)
}
