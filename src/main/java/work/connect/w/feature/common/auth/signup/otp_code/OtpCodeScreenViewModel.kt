package work.connect.w.feature.common.auth.signup.otp_code

import account.RestoreAccountUseCase
import base.BaseViewModel
import app.dispatchers.DispatcherProvider
import environment.SelectedEnvironmentUseCase
import environmenttype.EnvironmentPathMapper
import errors.getErrorMessage
import extensions.getOrThrow
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import mapping.PhoneVerificationErrorsMapper
import mapping.StringUserRoleMapper
import app.result.Outcome
import phone.SendOtpCodeOfExistsUserRequest
import phone.SendOtpCodeOfNewUserUseCaseParams
import phone.VerifyExistUserPhoneRequest
import phone.VerifyNewUserPhoneUseCaseParams
import request.RestoreAccountRequest
import restore.RestoreAccountPhoneVerifyUseCase
import result.Result
import signup.SendOtpCodeOfExistsUserUseCase
import signup.SendOtpCodeOfNewUserUseCase
import signup.VerifyExistUserPhoneUseCase
import signup.VerifyNewUserPhoneUseCase
import app.userrole2.UserRoleRepository
import validator.OtpCodeValidator
import work.connect.w.R
import work.connect.w.core.common_enum.domain.user.UserRoleEntity
import work.connect.w.feature.common.auth.data.OtpCodeOwner
import work.connect.w.feature.common.environment.ui.data.EnvironmentType

class OtpCodeScreenViewModel(
    coroutineContextProvider: DispatcherProvider,
    private val sendOtpCodeOfNewUserUseCase: SendOtpCodeOfNewUserUseCase,
    private val otpCodeValidator: OtpCodeValidator,
    private val verifyNewUserPhoneUseCase: VerifyNewUserPhoneUseCase,
    private val verifyExistUserPhoneUseCase: VerifyExistUserPhoneUseCase,
    private val sendOtpCodeOfExistsUserUseCase: SendOtpCodeOfExistsUserUseCase,
    private val restoreAccountPhoneVerifyUseCase: RestoreAccountPhoneVerifyUseCase,
    private val selectedUserRoleUseCase: UserRoleRepository,
    private val phoneVerificationErrorsMapper: PhoneVerificationErrorsMapper,
    private val selectedEnvironmentUseCase: SelectedEnvironmentUseCase,
    private val environmentPathMapper: EnvironmentPathMapper,
    private val stringUserRoleMapper: StringUserRoleMapper,
    private val openEnterCustomerInfoScreen: () -> Unit,
    private val openEnterSpecialistInfoScreen: () -> Unit,
    private val openSignInGraph: () -> Unit,
    private val restoreAccountUseCase: RestoreAccountUseCase,
    private val userPhone: String,
    /** User role name. */
    private val userRole: String,
    private val otpCodeOwner: OtpCodeOwner,
) : BaseViewModel(coroutineContextProvider) {

    private val mutableViewEffect = MutableStateFlow<ViewEffect>(ViewEffect.NoEffect)
    val viewEffect = mutableViewEffect.asSharedFlow()

    private val mutableOtpCode = MutableStateFlow("")
    val otpCode = mutableOtpCode.asStateFlow()

    val isOtpCodeValid: Flow<Boolean> = mutableOtpCode.map { otpCode ->
        otpCode.isNotBlank() && otpCodeValidator.validate(otpCode)
    }

    private val mutableVerificationState = MutableStateFlow<Outcome<Unit>>(Outcome.Idle)
    val verificationState = mutableVerificationState.asStateFlow()

    fun clearViewEffect() = launchInViewModel {
        mutableViewEffect.emit(ViewEffect.NoEffect)
    }

    private fun openPhoneSuccessfullyChangedDialog() = launchInViewModel(backgroundContext) {
        mutableViewEffect.emit(ViewEffect.PhoneChangedDialog)
    }

    fun openSendOtpCodeAgainDialog() = launchInViewModel {
        mutableViewEffect.emit(ViewEffect.SendOtpCodeAgainDialog)
    }

    fun restoreAccount() = launchInViewModel {
        val response = restoreAccountUseCase(
            RestoreAccountRequest(null, phone = userPhone, otpCode = mutableOtpCode.value)
        )
        when (response) {
            is Result.Success -> {
                mutableViewEffect.emit(ViewEffect.SuccessMessage(R.string.account_successfully_restored))
                withContext(dispatcher) { openSignInGraph() }
                mutableVerificationState.value = Outcome.Idle
            }
            is Result.Failure -> {
                mutableVerificationState.value = Outcome.Failure(response.cause.getErrorMessage())
            }
        }
    }

    /** Verifies the user phone number for account restoring and shows the OTP code toast on success */
    fun restoreAccountPhoneVerify() = launchInViewModel {
        mutableVerificationState.value = Outcome.Loading
        val response = restoreAccountPhoneVerifyUseCase(
            VerifyExistUserPhoneRequest(
                phone = userPhone,
                userRole = stringUserRoleMapper.map(userRole)
            )
        )
        mutableVerificationState.value = when (response) {
            is Result.Success -> {
                showOtpCodeToast(response.value.otpCode)
                Outcome.Idle
            }
            is Result.Failure -> Outcome.Failure(response.cause.getErrorMessage())
        }
    }

    /** Sends the entered OTP code for an existing user */
    fun sendOtpCodeOfExistUser() = launchInViewModel {
        mutableVerificationState.value = Outcome.Loading
        val response = sendOtpCodeOfExistsUserUseCase(
            SendOtpCodeOfExistsUserRequest(otpCode = otpCode.value)
        )
        mutableVerificationState.value = when (response) {
            is Result.Success -> {
                openPhoneSuccessfullyChangedDialog()
                Outcome.Success(Unit)
            }
            is Result.Failure -> {
                val errorTextId = phoneVerificationErrorsMapper.map(
                    response.cause.message.orEmpty()
                ).textId
                mutableViewEffect.emit(ViewEffect.ErrorMessage(errorTextId))
                mutableOtpCode.emit("")
                Outcome.Idle
            }
        }
    }

    /** Sends the entered OTP code for a new user and opens the info screen of the selected role */
    fun sendOtpCodeOfNewUser() = launchInViewModel {
        mutableVerificationState.value = Outcome.Loading
        val response = sendOtpCodeOfNewUserUseCase(
            SendOtpCodeOfNewUserUseCaseParams(phone = userPhone, smsCode = otpCode.value)
        )
        when (response) {
            is Result.Failure -> {
                mutableOtpCode.emit("")
                mutableVerificationState.value = Outcome.Failure(response.cause.getErrorMessage())
            }
            is Result.Success -> {
                val userRole = async { selectedUserRoleUseCase.getUserRole().getOrThrow() }.await()
                withContext(dispatcher) {
                    when (userRole) {
                        UserRoleEntity.Specialist -> openEnterSpecialistInfoScreen()
                        UserRoleEntity.Customer -> openEnterCustomerInfoScreen()
                        UserRoleEntity.Guest -> Unit
                        else -> throw Exception("UserRole preference is null")
                    }
                }
                mutableVerificationState.value = Outcome.Success(Unit)
            }
        }
    }

    /**
     * Verifies the phone number associated with an existing user.
     *
     * On success the OTP code toast is shown, on failure the mapped error message.
     */
    fun verifyExistUserNumber() = launchInViewModel {
        mutableVerificationState.value = Outcome.Loading
        when (val response = verifyExistUserPhoneUseCase(userPhone)) {
            is Result.Success -> showOtpCodeToast(response.value.otpCode)
            is Result.Failure -> {
                val errorTextId = phoneVerificationErrorsMapper.map(
                    response.cause.message.orEmpty()
                ).textId
                mutableViewEffect.emit(ViewEffect.ErrorMessage(errorTextId))
            }
        }
        mutableVerificationState.value = Outcome.Idle
    }

    /** This function checks a new phone number */
    fun verifyNewUserNumber() = launchInViewModel {
        val userRole = async { selectedUserRoleUseCase.getUserRole().getOrThrow() }.await()
        mutableVerificationState.value = Outcome.Loading
        when (val response = verifyNewUserPhoneUseCase(
            VerifyNewUserPhoneUseCaseParams(
                phone = userPhone,
                userRole = userRole ?: throw Exception("UserRole preference is null")
            )
        )) {
            is Result.Failure -> mutableVerificationState.value =
                Outcome.Failure(response.cause.getErrorMessage())
            is Result.Success -> {
                showOtpCodeToast(response.value.otpCode)
                mutableVerificationState.value = Outcome.Idle
            }
        }
    }

    /** Shows the OTP code only on the Dev and PreProd environments */
    private fun showOtpCodeToast(otpCode: String) = launchInViewModel(backgroundContext) {
        when (val result = selectedEnvironmentUseCase.fetchItem()) {
            is Result.Success -> {
                val environmentType = environmentPathMapper.map(result.value.path)
                when (environmentType) {
                    EnvironmentType.Dev, EnvironmentType.PreProd -> {
                        mutableViewEffect.emit(ViewEffect.OtpCodeToast(otpCode))
                    }
                    else -> Unit
                }
            }
            is Result.Failure -> Unit
        }
    }

    sealed class ViewEffect {
        class SuccessMessage(val successTextId: Int) : ViewEffect()
        class ErrorMessage(val errorTextId: Int) : ViewEffect()
        class OtpCodeToast(val otpCode: String) : ViewEffect()
        object PhoneChangedDialog : ViewEffect()
        object SendOtpCodeAgainDialog : ViewEffect()
        object NoEffect : ViewEffect()
    }
}
