/*
 * Only emits a Dismiss view effect for the screen to handle.
 */
package work.connect.w.feature.common.auth.signup

internal suspend fun SignUpScreenViewModel.signInByGoogle() {
    viewEffects.emit(SignUpScreenViewModel.ViewEffect.Dismiss)
}
