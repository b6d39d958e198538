/*
 * Only emits a NavigateBack view effect for the screen to handle.
 */
package work.connect.w.feature.common.auth.signup

internal suspend fun SignUpScreenViewModel.signInByFacebook() {
    viewEffects.emit(SignUpScreenViewModel.ViewEffect.NavigateBack)
}
