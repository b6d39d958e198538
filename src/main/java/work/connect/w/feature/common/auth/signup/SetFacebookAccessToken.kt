package work.connect.w.feature.common.auth.signup

/**
 * Emits the token into facebookToken and suspends until the emit is accepted.
 */
private suspend fun SignUpScreenViewModel.setFacebookAccessToken(accessToken: String) {
    facebookToken.emit(accessToken)
}
