/*
 * Requests a phone verification for account restore, setting requestStateMutable to Loading and
 * then to Idle on success or to Failure with the mapped cause.
 */
package work.connect.w.feature.common.auth.signin.view

import kotlinx.coroutines.launch
import util.ObjectUtils
import app.result.ViewState
import app.result2.Result2
import app.phoneverify.PhoneVerifyParams

internal fun SignInScreenViewModel.restoreAccountPhoneVerify() {
    launch(ioDispatcher) {
        requestStateMutable.value = ViewState.Loading
        // The phone sent is the selected country's dial code joined to the typed number, so "+44"
        // and "7700" give "+447700". It is sent together with the selected user role.
        requestStateMutable.value = when (val result = restoreAccountPhoneVerifyUseCase.verifyPhone(
            PhoneVerifyParams(
                phone = countryCodeFlow.value.dialCode + phoneFieldState.value.message,
                role = selectedUserRole.value
            )
        )) {
            is Result2.Success -> {
                val code = result.value.test
                showOtpCodeToast(code)
                ViewState.Idle
            }
            is Result2.Failure -> ViewState.Failure(ObjectUtils.toFailureCause(result.cause))
        }
    }
}
