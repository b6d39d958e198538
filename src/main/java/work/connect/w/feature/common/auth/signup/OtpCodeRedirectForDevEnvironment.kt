/*
 * Shows the OTP value in a confirmation effect before sign-up continues, for the dev environment.
 * invoke emits an OtpSubmitted effect on the model's viewEffects, and a second effect follows only
 * when that effect's onConfirm runs. Existing and new users then get PhoneNumberEntered, and
 * deleted users get PhoneRoleSelected. The forwarded phone is the model's dial code joined with
 * the phone field text, and the role is the selected role's name.
 */
package work.connect.w.feature.common.auth.signup

import kotlinx.coroutines.launch
import work.connect.w.feature.common.auth.data.OtpCodeOwner
import work.connect.w.feature.common.auth.signup.SignUpScreenViewModel.ViewEffect

/**
 * owner picks which follow-up effect onConfirm emits; phone is passed on as the otpCode of the
 * shown effect.
 */
internal class OtpCodeRedirectForDevEnvironment(
    private val owner: OtpCodeOwner,
    private val model: SignUpScreenViewModel,
    private val phone: String,
) {
    suspend operator fun invoke() {
        when (owner) {
            OtpCodeOwner.ExistUser, OtpCodeOwner.NewUser -> {
                // The phone shown here is the dial code plus the typed number, read when this
                // effect is built.
                model.viewEffects.emit(
                    ViewEffect.OtpSubmitted(
                        phone = model.userDataStateFlow.value.dialCode + model.phoneFieldStateFlow.value.message,
                        otpCode = phone,
                        onConfirm = {
                            val compatible = model.userDataStateFlow.value.dialCode + model.phoneFieldStateFlow.value.message
                            model.launch {
                                // Dial code and number are read again when onConfirm runs, so any
                                // edit made after the effect was built is what gets forwarded.
                                // emit suspends, so it runs in a coroutine launched on model.
                                model.viewEffects.emit(
                                    ViewEffect.PhoneNumberEntered(
                                        compatible
                                    )
                                )
                            }
                        }
                    )
                )
            }

            OtpCodeOwner.DeletedUser -> {
                model.viewEffects.emit(
                    ViewEffect.OtpSubmitted(
                        phone = model.userDataStateFlow.value.dialCode + model.phoneFieldStateFlow.value.message,
                        otpCode = phone,
                        onConfirm = {
                            val compatible = model.userDataStateFlow.value.dialCode + model.phoneFieldStateFlow.value.message
                            val role = model.selectedUserRole.value.name
                            model.launch {
                                // The role name is likewise read at confirm time, not when
                                // OtpSubmitted is emitted.
                                model.viewEffects.emit(
                                    ViewEffect.PhoneRoleSelected(
                                        compatible,
                                        role
                                    )
                                )
                            }
                        }
                    )
                )
            }
        }
    }
}
