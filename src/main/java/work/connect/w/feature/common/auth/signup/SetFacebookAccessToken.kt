package work.connect.w.feature.common.auth.signup

/**
 * Emits the token into the email input flow and suspends until the emit is accepted.
 */
private suspend fun SignUpScreenViewModel.setFacebookAccessToken(accessToken: String) {
    emailInput.emit(accessToken)
}
