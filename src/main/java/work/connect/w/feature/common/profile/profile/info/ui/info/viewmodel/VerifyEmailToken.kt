/*
 * Verifies the view model's email token after showing the loading screen. A failure opens an error
 * dialog, and a success reloads user info and then shows the verified dialog.
 */
package work.connect.w.feature.common.profile.profile.info.ui.info.viewmodel

import app.result2.Result2

private suspend inline fun verifyEmailToken(viewModel: ProfileScreenViewModel) {
    viewModel.showLoadingScreen()
    when (val verifyResult = viewModel.verifyEmailTokenUseCase.invoke(
        token = viewModel.token,
    )) {
        is Result2.Failure -> {
            // A null failure message is mapped as an empty string.
            openErrorDialog(
                viewModel = viewModel,
                errorMessageId = viewModel.emailVerificationErrorsMapper.map(verifyResult.cause.message ?: "").textId,
            )
        }
        is Result2.Success -> {
            viewModel.loadUserInfo()
            viewModel.launch(viewModel.scope) {
                openEmailWasSuccessfullyVerifiedDialog(viewModel = viewModel)
            }
        }
    }
}
