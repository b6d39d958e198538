/*
 * Emits the NavigateBack view effect through the view model's viewEffects and does nothing else.
 */
package work.connect.w.feature.common.profile.profile.info.ui.info.viewmodel

private suspend inline fun openLoadingScreen(viewModel: ProfileScreenViewModel) {
    viewModel.viewEffects.emit(
        ProfileScreenViewModel.ViewEffect.NavigateBack
    )
}
