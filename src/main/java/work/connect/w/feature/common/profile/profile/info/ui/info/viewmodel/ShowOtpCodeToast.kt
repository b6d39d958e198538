/*
 * Decides from the selected environment whether a received OTP code is shown. The environment's
 * path is mapped to an EnvironmentType. Dev and PreProd emit a ShowOtpCode effect carrying the
 * code, while Prod clears the pending view effect.
 */
package work.connect.w.feature.common.profile.profile.info.ui.info.viewmodel

import app.result2.Result2
import work.connect.w.feature.common.environment.ui.data.EnvironmentType

private suspend inline fun showOtpCodeToast(viewModel: ProfileScreenViewModel, code: String) {
    // If fetching the environment fails, nothing is emitted or cleared.
    val environmentResult = viewModel.selectedEnvironmentUseCase.fetchItem()
    if (environmentResult is Result2.Success) {
        val envType = viewModel.environmentPathMapper.map(environmentResult.value.path)
        when (envType) {
            EnvironmentType.Dev -> {
                viewModel.viewEffects.emit(
                    ProfileScreenViewModel.ViewEffect.ShowOtpCode(
                        otpCode = code,
                    )
                )
            }
            EnvironmentType.PreProd -> {
                viewModel.viewEffects.emit(
                    ProfileScreenViewModel.ViewEffect.ShowOtpCode(
                        otpCode = code,
                    )
                )
            }
            EnvironmentType.Prod -> {
                viewModel.clearViewEffect()
            }
        }
    }
}
