/*
 * Verifies a new user's phone number. It loads the selected role, marks the request as loading,
 * and sends the dial code plus the typed number to the verification use case. On failure the error
 * message is mapped back to a role and the request state becomes a failure. On success the phone
 * is saved to guest storage, an OTP toast is shown and the state becomes success.
 */
package work.connect.w.feature.common.auth.signup

import app.result2.Result2
import app.result.Outcome
import app.verification.VerificationMessage
import verification.PhoneVerifyRequest
import guest.GuestInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import phone2.PhoneEntity
import util.ObjectUtils
import extensions.getOrThrow
import kotlinx.coroutines.launch
import work.connect.w.feature.common.auth.data.OtpCodeOwner

internal suspend fun CoroutineScope.verifyPhoneNumber(viewModel: SignUpScreenViewModel) {
    val userRoleDeferred = async {

        // A failed role lookup throws here, while a successful but null role throws below instead.
        viewModel.selectedUserRoleUseCase.getUserRole().getOrThrow()

    }


    val userRole = userRoleDeferred.await()

    viewModel.requestState.value = Outcome.Loading

    // The dial code goes directly in front of the number, so "+1" and "5551234" give "+15551234".
    val phoneNumber = viewModel.userDataStateFlow.value.dialCode +
            viewModel.phoneFieldStateFlow.value.message

    val result = viewModel.verifyNewUserPhoneUseCase.verifyPhone(
        PhoneVerifyRequest(
            phoneNumber,
            userRole
                ?: throw Exception("UserRole preference is null")
        )
    )


    if (result is Result2.Failure) {

        viewModel.selectedUserRole.emit(
            viewModel.stringUserRoleMapper.map(
                result.cause.message ?: ""
            )
        )

        viewModel.requestState.value =
            Outcome.Failure(ObjectUtils.toFailureCause(result.cause))

        return
    }
    if (result is Result2.Success) {

        val phone = viewModel.phoneFieldStateFlow.value.message


        val code = viewModel.userDataStateFlow.value.dialCode
        val isoCode = viewModel.userDataStateFlow.value.isoCode

        // Unlike the request, the stored phone keeps the number, dial code and ISO code separate.
        val newGuestInfo = GuestInfo(
            phone = PhoneEntity(
                number = phone,
                dialCode = code,
                isoCode = isoCode
            )
        )

        viewModel.guestInfoStorageUseCase.save(
            viewModel.userDataEntityToGuestInfoMapper.convert(
                newGuestInfo
            )
        )


        // This runs in the view model's scope and nothing waits for it, so success is set without
        // waiting for the toast.
        viewModel.launch(viewModel.ioContext) {
            viewModel.showOtpCodeToast(
                result.value.otpCode,
                OtpCodeOwner.NewUser
            )
        }
        viewModel.requestState.value =
            Outcome.Success(
                result = VerificationMessage(
                    ""
                )
            )

        return
    }
}
