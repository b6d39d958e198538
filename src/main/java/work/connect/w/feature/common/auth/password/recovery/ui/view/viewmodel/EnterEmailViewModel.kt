/*
 * Runs the email step of password recovery: each edit goes into a form field checked by the
 * repository's isEmailValid, the field's state stream feeds a boolean validity flag, and sendEmail
 * passes the current state's message to the repository on ioContext, publishing Loading and then
 * the mapped result.
 */
package work.connect.w.feature.common.auth.password.recovery.ui.view.viewmodel

import androidx.lifecycle.viewModelScope
import app.dispatchers.DispatcherProvider
import app.email.RecoveryEmailEntity
import app.result.Outcome
import app.support.SupportItemMapper
import auth.email.EmailMessage
import viewmodel.BaseViewModel
import kotlinx.coroutines.launch
import form.field.FormField
import form.field.ValidationState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.withContext
import data.loader.ConfirmEmailRepository
import work.connect.w.R
import work.connect.w.core.base.data.util.baseResultToViewState

class EnterEmailViewModel(
    coroutineContextProvider: DispatcherProvider,
    private val confirmEmailRepository: ConfirmEmailRepository,
    private val messageMapper: SupportItemMapper
) : BaseViewModel(coroutineContextProvider) {

    /**
     * Validity comes from the repository's own check, so the field and the repository apply the
     * same rule.
     */
    private val emailFieldState =
        FormField(
            errorMessageId = R.string.email_validation_error,
            isValidValidator = confirmEmailRepository::isEmailValid
        )

    val emailFieldStateFlow: StateFlow<ValidationState> = emailFieldState.stateFlow

    /**
     * Collection starts when the view model is created, and the flag reads false until the field
     * emits; only ValidState maps to true, and every other state gives false.
     */
    val isEmailValid: StateFlow<Boolean> =
        emailFieldStateFlow
            .map { it is ValidationState.ValidState }
            .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * Starts at Idle; each sendEmail call sets it to Loading and then to the converted result.
     */
    private val mutableSendEmailState = MutableStateFlow<Outcome<EmailMessage>>(Outcome.Idle)
    val sendEmailState: StateFlow<Outcome<EmailMessage>> =
        mutableSendEmailState.asStateFlow()

    fun onEmailChanged(email: String): Job = launch {
        emailFieldState.setText(email)
    }

    fun sendEmail(): Job = launch {
        mutableSendEmailState.value = Outcome.Loading
        val baseResultViewState =
            baseResultToViewState(messageMapper) {
                // The repository call runs on ioContext, and the result comes back to the
                // launching coroutine before it is published.
                withContext(ioContext) {
                    confirmEmailRepository
                        .sendEmail(
                            RecoveryEmailEntity(
                                emailFieldStateFlow.value.message
                            )
                        )
                }
            }
        mutableSendEmailState.value = baseResultViewState
    }
}
