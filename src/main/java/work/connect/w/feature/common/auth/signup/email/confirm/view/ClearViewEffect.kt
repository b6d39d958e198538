package work.connect.w.feature.common.auth.signup.email.confirm.view

/**
 * Emits a None effect and suspends until the viewEffect flow accepts it.
 */
suspend fun clearViewEffect(viewModel: ConfirmEmailScreenViewModel) {
    viewModel.viewEffect.emit(ConfirmEmailScreenViewModel.ViewEffect.None)
}
