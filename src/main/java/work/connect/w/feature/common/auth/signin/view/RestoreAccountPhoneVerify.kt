package work.connect.w.feature.common.auth.signin.view

import errors.toErrorEntity
import app.result.Outcome
import app.result2.Result2
import phoneverify.PhoneVerifyParams

internal fun SignInScreenViewModel.restoreAccountPhoneVerify() {
    launch(ioDispatcher) {
        requestStateMutable.value = Outcome.Loading
        requestStateMutable.value = when (val result = restoreAccountPhoneVerifyUseCase.load(
            PhoneVerifyParams(
                phone = countryCodeFlow.value.dialCode + phoneFieldState.value,
                userRole = selectedUserRole.value
            )
        )) {
            is Result2.Success -> {
                val code = result.value.code
                showOtpCodeToast(code)
                Outcome.Idle
            }
            is Result2.Failure -> Outcome.Failure(result.cause.toErrorEntity())
        }
    }
}
