/*
 * Continues sign-up straight after the OTP step in the prod environment, with no confirmation
 * effect. invoke reads the dial code joined with the phone field text, plus the selected role name
 * for owners other than ExistUser and NewUser. It then emits PhoneNumberEntered or
 * PhoneRoleSelected on the model's viewEffects.
 */
package work.connect.w.feature.common.auth.signup

import kotlinx.coroutines.launch
import work.connect.w.feature.common.auth.data.OtpCodeOwner
import work.connect.w.feature.common.auth.signup.SignUpScreenViewModel.ViewEffect

internal class OtpCodeRedirectForProdEnvironment(
    private val owner: OtpCodeOwner,
    private val model: SignUpScreenViewModel,
) {
    suspend operator fun invoke() {
        when (owner) {
            OtpCodeOwner.ExistUser, OtpCodeOwner.NewUser -> {
                val compatible = model.userDataStateFlow.value.dialCode + model.phoneFieldStateFlow.value.message
                // Values are read before launching, and the emit runs in a new coroutine on model,
                // so invoke can return before the effect is delivered.
                model.launch {
                    model.viewEffects.emit(
                        ViewEffect.PhoneNumberEntered(
                            compatible
                        )
                    )
                }
            }

            else -> {
                // Covers every owner other than ExistUser and NewUser, including DeletedUser.
                val compatible = model.userDataStateFlow.value.dialCode + model.phoneFieldStateFlow.value.message
                val role = model.selectedUserRole.value.name
                model.launch {
                    model.viewEffects.emit(
                        ViewEffect.PhoneRoleSelected(
                            compatible,
                            role
                        )
                    )
                }
            }
        }
    }
}
