/*
 * Passes the customer phone's dial code plus number, joined unseparated, to goToOtpCodeScreen.
 */
package work.connect.w.feature.common.profile.profile.info.ui.info.viewmodel

private suspend fun ProfileScreenViewModel.verifyExistUserPhone() {
    goToOtpCodeScreen("${customerState.value.phone?.dialCode}${customerState.value.phone?.number}")
}
