package work.connect.w.feature.common.auth.signup

import errors.toUiError
import app.result.Outcome
import phoneverify.PhoneVerifyParams
import app.result2.Result2
import work.connect.w.feature.common.auth.data.OtpCodeOwner

suspend fun SignUpScreenViewModel.restoreAccountPhoneVerify() {
    requestState.value = Outcome.Loading
    // The number sent is the stored prefix plus the typed digits; neither part is checked here.
    val result = restoreAccountPhoneVerifyUseCase.verify(
        data = PhoneVerifyParams(
            userDataState.value.phone + phoneFieldState.number,
            selectedUserRole.value
        )
    )
    // Success ends in Idle rather than Success, so no success screen state follows.
    requestState.value = when (result) {
        is Result2.Success -> {
            val accessToken = result.data.accessToken
            // The toast runs in its own coroutine, so setting Idle does not wait for it.
            launch(context = context) { showOtpCodeToast(accessToken, OtpCodeOwner.DeletedUser) }
            Outcome.Idle
        }
        is Result2.Failure -> Outcome.Failure(result.error.toUiError())
    }
}
