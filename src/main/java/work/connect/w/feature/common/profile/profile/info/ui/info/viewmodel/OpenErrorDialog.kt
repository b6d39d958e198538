/*
 * Emits ShowErrorDialog with the given string resource id as errorCode; VerifyEmailToken passes it
 * a mapped text id.
 */
package work.connect.w.feature.common.profile.profile.info.ui.info.viewmodel

import androidx.annotation.StringRes

internal suspend inline fun openErrorDialog(viewModel: ProfileScreenViewModel, @StringRes errorMessageId: Int) {
    viewModel.viewEffects.emit(
        ProfileScreenViewModel.ViewEffect.ShowErrorDialog(
            errorCode = errorMessageId,
        )
    )
}
