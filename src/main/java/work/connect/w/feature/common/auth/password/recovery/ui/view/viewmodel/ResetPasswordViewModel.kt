/*
 * Drives the password reset screen. Two password fields are each checked with the updater's
 * isPasswordValid, and their combined validity is exposed for the UI. updatePassword sends the
 * token, the first field's text, the device id and the FCM token, then maps the result into
 * uiState. A Customer or Specialist role also emits navigation to the session flow. updatePassword
 * reads the first field's current value and does not itself check passwordFieldsIsValid.
 */
package work.connect.w.feature.common.auth.password.recovery.ui.view.viewmodel

import android.content.Context
import androidx.lifecycle.viewModelScope
import viewmodel.BaseViewModel
import kotlinx.coroutines.launch
import device.DeviceIdProvider
import app.dispatchers.DispatcherProvider
import fcm.FcmTokenProvider
import form.field.FormField
import form.field.ValidationState.ValidState
import app.role.mapping.UserRoleDomainMapper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.withContext
import app.navigation2.EntryFlow
import app.password.ResetPasswordEntity
import app.profile.ProfileUpdater
import app.result.ViewState
import app.result.Outcome
import role.RoleModel
import work.connect.w.R
import work.connect.w.core.base.data.util.mapToViewState
import work.connect.w.core.base.data.util.successValueOrNull
import work.connect.w.core.navigation.command.NavigationCommand

/**
 * token is fixed at construction and is sent unchanged with every update request.
 */
class ResetPasswordViewModel(
    coroutineContextProvider: DispatcherProvider,
    private val resetPasswordUseCase: ProfileUpdater,
    private val mapper: UserRoleDomainMapper,
    private val fcmTokenProvider: FcmTokenProvider,
    private val deviceIdProvider: DeviceIdProvider,

    private val token : String
) : BaseViewModel(coroutineContextProvider) {

    /**
     * Each field validates on its own; the two are only compared in passwordFieldsIsValid, so a
     * valid first field alone does not enable submission.
     */
    private val firstPasswordFieldState = FormField(
        errorMessageId = R.string.email_validation_error,
        isValidValidator = { password: String -> resetPasswordUseCase.isPasswordValid(password) }
    )

    val firstPasswordFlow = firstPasswordFieldState.stateFlow

    private val secondPasswordState = FormField(
        errorMessageId = R.string.email_validation_error,
        isValidValidator = { password: String -> resetPasswordUseCase.isPasswordValid(password) }
    )

    val secondPasswordFlow = secondPasswordState.stateFlow

    // Both entries must be valid and hold the same password
    val passwordFieldsIsValid: StateFlow<Boolean> = combine(firstPasswordFlow, secondPasswordFlow) { firstPassword, secondPassword ->
        firstPassword is ValidState && secondPassword is ValidState && firstPassword.message == secondPassword.message
    }.stateIn(viewModelScope, SharingStarted.Lazily, false)

    /**
     * Starts Idle; updatePassword moves it to Loading, then to Content, Failure or back to Idle.
     */
    internal val uiStateMutable = MutableStateFlow<ViewState<RoleModel>>(ViewState.Idle)
    val uiState = uiStateMutable.asStateFlow()

    /**
     * setText runs inside a launched coroutine, so the field's stateFlow may update after this
     * call returns.
     */
    fun onFirstPasswordOnChanged(password: String) =  launch {
        firstPasswordFieldState.setText(password)
    }

    fun onSecondPasswordOnChanged(password: String) =  launch {
        secondPasswordState.setText(password)
    }

    fun updatePassword(
        context: Context
    ) = launch {
        // Loading is set before the request so the UI can show progress while the IO call runs.
        uiStateMutable.value = ViewState.Loading
        val outcome = mapToViewState(mapper) {
            // The update runs on ioContext, and mapToViewState turns its result into an Outcome
            // using the role mapper.
            withContext(ioContext) {
                resetPasswordUseCase.updatePassword(
                    ResetPasswordEntity(
                        token = token,
                        password = firstPasswordFlow.value.message,
                        deviceId = deviceIdProvider.load(context)?.value ?:"",
                        fcmToken = fcmTokenProvider.load(context)?.value ?:""
                    )
                )
            }
        }
        // Null for a failure or any other non-success outcome, so neither branch navigates then.
        val authenticatedRole = outcome.successValueOrNull()
        // Customer and Specialist both lead to SessionFlow; any other role stays on this screen with the
        // outcome shown.
        if (authenticatedRole == RoleModel.Customer) {
            navigationCommands.emit(NavigationCommand.NavigateTo(EntryFlow.SessionFlow))
        } else if (authenticatedRole == RoleModel.Specialist) {
            navigationCommands.emit(NavigationCommand.NavigateTo(EntryFlow.SessionFlow))
        }
        // Navigation is emitted before this assignment, so the final state is still set after
        // navigating; an Outcome that is neither Success nor Failure resets to Idle.
        uiStateMutable.value = when (outcome) {
            is Outcome.Success -> ViewState.Content(outcome.result)
            is Outcome.Failure -> ViewState.Failure(outcome.cause)
            else -> ViewState.Idle
        }
    }

}
