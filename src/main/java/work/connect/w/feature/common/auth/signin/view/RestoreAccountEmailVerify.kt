/*
 * Requests an email verification for account restore using the text in emailFieldState, and
 * reports progress through requestStateMutable.
 */
package work.connect.w.feature.common.auth.signin.view

import kotlinx.coroutines.launch
import app.emailverify.ChatViewData
import util.ObjectUtils
import app.result.ViewState
import app.result2.Result2
import work.connect.w.R

internal fun SignInScreenViewModel.restoreAccountEmailVerify() {
    launch(ioDispatcher) {
        // Loading is set before the call so the screen shows progress, and the when result then
        // replaces it with Idle or Failure.
        requestStateMutable.value = ViewState.Loading
        requestStateMutable.value = when (
            val result = emailVerifyUseCase.verifyEmail(
                data = ChatViewData(
                    message = emailFieldState.value.message
                )
            )
        ) {
            is Result2.Success -> {
                // Success also emits a one-off ShowMessage effect asking the user to check their
                // email.
                viewEffects.emit(SignInScreenViewModel.ViewEffect.ShowMessage(messageResId = R.string.check_email))
                ViewState.Idle
            }
            is Result2.Failure -> ViewState.Failure(ObjectUtils.toFailureCause(result.cause))
        }
    }
}
