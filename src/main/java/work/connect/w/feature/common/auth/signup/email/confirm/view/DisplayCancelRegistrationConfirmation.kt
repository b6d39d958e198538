/*
 * Emits NavigateBack on the view model's viewEffect flow and suspends until the flow accepts it.
 */
package work.connect.w.feature.common.auth.signup.email.confirm.view

suspend fun displayCancelRegistrationConfirmation(viewModel: ConfirmEmailScreenViewModel) {
    viewModel.viewEffect.emit(ConfirmEmailScreenViewModel.ViewEffect.NavigateBack)
}
