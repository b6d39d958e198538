/*
 * Picks how to deliver an OTP code from the selected environment's mapped type. Prod uses the prod
 * redirect. Dev and PreProd share the dev redirect, which also gets the access token. Each
 * redirect runs in its own launched coroutine, so this returns without waiting for it. Other types
 * and failed environment fetches do nothing.
 */
package work.connect.w.feature.common.auth.signup

import work.connect.w.feature.common.auth.data.OtpCodeOwner
import app.result2.Result2
import kotlinx.coroutines.launch
import work.connect.w.feature.common.environment.ui.data.EnvironmentType

internal suspend fun SignUpScreenViewModel.showOtpCodeToast(
    accessToken: String,
    otpOwner: OtpCodeOwner,
) {
    (selectedEnvironmentUseCase.fetchItem() as? Result2.Success)?.value?.let { environment ->
        when (environmentPathMapper.map(environment.path)) {
            EnvironmentType.Prod -> launch { OtpCodeRedirectForProdEnvironment(otpOwner, this@showOtpCodeToast)() }
            EnvironmentType.Dev ->
                    launch {
                        OtpCodeRedirectForDevEnvironment(otpOwner, this@showOtpCodeToast, accessToken)()
                    }

            EnvironmentType.PreProd ->
                    launch {
                        OtpCodeRedirectForDevEnvironment(otpOwner, this@showOtpCodeToast, accessToken)()
                    }

            else -> { /*NoOp*/
            }
        }
    }
}
