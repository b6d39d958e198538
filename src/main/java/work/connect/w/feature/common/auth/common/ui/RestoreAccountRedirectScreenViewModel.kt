/*
 * Holds the state of a single restore-account request: it starts as Loading, runs the use case
 * once from init on the background context, and maps the Result2 outcome to Content or Failure for
 * the screen to collect.
 */
package work.connect.w.feature.common.auth.common.ui

import app.auth.RestoreAccountBodyEntity
import app.auth.RestoreAccountResponseEntity
import app.dispatchers.DispatcherProvider
import util.ObjectUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.result2.Result2
import restoreaccount.RestoreAccountUseCase
import viewmodel.BaseViewModel
import app.result.ViewState
import kotlinx.coroutines.launch

internal class RestoreAccountRedirectScreenViewModel(
    coroutineContextProvider: DispatcherProvider,
    private val restoreAccountUseCase: RestoreAccountUseCase,
    private val token: String,
) : BaseViewModel(coroutineContextProvider) {

    /**
     * Loading is the initial value, so the screen shows progress until the request finishes.
     */
    private val mutableState = MutableStateFlow<ViewState<RestoreAccountResponseEntity>>(ViewState.Loading)
    val state = mutableState.asStateFlow()

    init {
        // Started from init, so each view model instance sends the request exactly once.
        launch(backgroundContext) { restoreAccount() }
    }

    private suspend fun restoreAccount() {
        // Only the token is supplied, with phone and otpCode sent as null; a failure cause is
        // converted by ObjectUtils.toFailureCause before it becomes the exposed state.
        mutableState.value = when (val result =
            restoreAccountUseCase.restoreAccount(
                RestoreAccountBodyEntity(token = token, phone = null, otpCode = null)
            )
        ) {
            is Result2.Success -> ViewState.Content(result.value)
            is Result2.Failure -> ViewState.Failure(ObjectUtils.toFailureCause(result.cause))
        }
    }

}
