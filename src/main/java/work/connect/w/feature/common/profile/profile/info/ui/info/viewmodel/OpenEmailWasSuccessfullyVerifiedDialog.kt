/*
 * Emits the ShowVerification effect on the view model's viewEffects; it suspends, so callers need
 * a coroutine.
 */
package work.connect.w.feature.common.profile.profile.info.ui.info.viewmodel

internal suspend inline fun openEmailWasSuccessfullyVerifiedDialog(viewModel: ProfileScreenViewModel) {
    viewModel.viewEffects.emit(
        ProfileScreenViewModel.ViewEffect.ShowVerification
    )
}
