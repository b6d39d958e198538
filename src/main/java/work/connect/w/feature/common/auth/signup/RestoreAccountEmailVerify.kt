/*
 * Verifies the typed email through the restore-account use case, setting requestState to Loading
 * first, then to Idle after emitting a check-email message, or to Failure.
 */
package work.connect.w.feature.common.auth.signup

import app.emailverify.ChatViewData
import util.ObjectUtils
import app.result.Outcome
import app.result2.Result2
import work.connect.w.R

suspend fun SignUpScreenViewModel.restoreAccountEmailVerify() {
    // Null field text becomes an empty string, so the call still goes ahead.
    val emailLocal = emailFieldState.text.orEmpty()
    requestState.value = Outcome.Loading
    val result = restoreAccountEmailVerifyUseCase.verifyEmail(
        ChatViewData(emailLocal)
    )
    requestState.value = when (result) {
        is Result2.Success -> {
            viewEffects.emit(SignUpScreenViewModel.ViewEffect.ShowMessage(R.string.check_email))
            Outcome.Idle
        }
        is Result2.Failure -> Outcome.Failure(ObjectUtils.toFailureCause(result.cause))
    }
}
