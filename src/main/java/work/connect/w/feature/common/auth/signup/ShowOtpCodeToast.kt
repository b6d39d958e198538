package work.connect.w.feature.common.auth.signup

import work.connect.w.feature.common.auth.data.OtpCodeOwner
import work.connect.w.feature.common.environment.ui.data.EnvironmentType

private suspend fun SignUpScreenViewModel.showOtpCodeToast(
    accessToken: String,
    otpOwner: OtpCodeOwner,
) {
    // Nothing happens if the selected environment fails to load. A redirect is chosen only on
    // success.
    selectedEnvironmentUseCase.execute().onSuccess { environment ->
        when (environmentPathMapper.map(environment.path)) {
            // Prod redirects with only the owner and never receives the access token.
            EnvironmentType.Prod -> launch(scope) { otpCodeRedirectForProdEnvironment(otpOwner) }
            EnvironmentType.Dev ->
                    launch(scope) {
                        otpCodeRedirectForDevEnvironment(otpOwner, accessToken)
                    }

            // PreProd reuses the Dev redirect, which also receives the access token.
            EnvironmentType.PreProd ->
                    launch(scope) {
                        otpCodeRedirectForDevEnvironment(otpOwner, accessToken)
                    }

            else -> { /*NoOp*/
            }
        }
    }
}
