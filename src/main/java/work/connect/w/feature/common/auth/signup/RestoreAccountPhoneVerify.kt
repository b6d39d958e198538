/*
 * Verifies the phone number through the restore-account use case, moving requestState from Loading
 * to Idle or Failure.
 */
package work.connect.w.feature.common.auth.signup

import util.ObjectUtils
import kotlinx.coroutines.launch
import app.result.Outcome
import app.phoneverify.PhoneVerifyParams
import app.result2.Result2
import work.connect.w.feature.common.auth.data.OtpCodeOwner

suspend fun SignUpScreenViewModel.restoreAccountPhoneVerify() {
    requestState.value = Outcome.Loading
    // The number sent is the dial code followed by the typed text with no separator, e.g. "+1" and
    // "5550100" give "+15550100".
    val result = restoreAccountPhoneVerifyUseCase.verifyPhone(
        params = PhoneVerifyParams(
            userDataState.value.dialCode + phoneFieldState.text.orEmpty(),
            selectedUserRole.value
        )
    )
    requestState.value = when (result) {
        is Result2.Success -> {
            val accessToken = result.value.test
            // The toast is launched separately, so requestState turns Idle without waiting for it.
            launch { showOtpCodeToast(accessToken, OtpCodeOwner.DeletedUser) }
            Outcome.Idle
        }
        is Result2.Failure -> Outcome.Failure(ObjectUtils.toFailureCause(result.cause))
    }
}
