/*
 * Runs the OTP step for three phone flows: new-user signup, an existing user's phone change, and
 * account restore. One of the verify methods (restoreAccountPhoneVerify, verifyExistUserNumber or
 * verifyNewUserNumber) requests a code for userPhone. The screen writes the typed code into
 * mutableOtpCode, and isOtpCodeValid reports whether it passes the validator. The matching submit
 * method (restoreAccount, sendOtpCodeOfExistUser or sendOtpCodeOfNewUser) then sends that code.
 * Progress and errors go into verificationState, one-off UI actions go into viewEffect, and
 * navigation runs through the injected lambdas on mainContext.
 */
package work.connect.w.feature.common.auth.signup.otp_code

import restoreaccount.RestoreAccountUseCase
import viewmodel.BaseViewModel
import app.dispatchers.DispatcherProvider
import app.data.source.ItemDataSource
import app.environment2.EnvironmentTypeMapper
import util.ObjectUtils
import extensions.getOrThrow
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import app.mapping2.PhoneVerificationErrorMapper
import app.mapping2.UserRoleMapper
import app.result.ViewState
import verification.OtpVerificationResult
import verification.PhoneOtpRequest
import app.phoneverify.PhoneVerifyParams
import verification.PhoneVerifyRequest
import app.auth.RestoreAccountBodyEntity
import phoneusecase.RestoreAccountPhoneVerifyUseCase
import app.result2.Result2
import app.network2.SendOtpCodeOfExistsUserUseCase
import app.network2.SendOtpCodeOfNewUserUseCase
import app.network2.VerifyExistUserPhoneUseCase
import app.network2.VerifyNewUserPhoneUseCase
import app.userrole2.UserRoleRepository
import validator.OtpCodeValidator
import work.connect.w.R
import work.connect.w.core.common_enum.domain.user.UserRoleEntity
import work.connect.w.feature.common.auth.data.OtpCodeOwner
import work.connect.w.feature.common.environment.ui.data.EnvironmentType

/**
 * userPhone and userRole are fixed for the life of the instance, and every request is built from
 * them. The navigation lambdas are only invoked inside withContext(mainContext).
 */
class OtpCodeScreenViewModel(
    coroutineContextProvider: DispatcherProvider,
    private val sendOtpCodeOfNewUserUseCase: SendOtpCodeOfNewUserUseCase,
    private val otpCodeValidator: OtpCodeValidator,
    private val verifyNewUserPhoneUseCase: VerifyNewUserPhoneUseCase,
    private val verifyExistUserPhoneUseCase: VerifyExistUserPhoneUseCase,
    private val sendOtpCodeOfExistsUserUseCase: SendOtpCodeOfExistsUserUseCase,
    private val restoreAccountPhoneVerifyUseCase: RestoreAccountPhoneVerifyUseCase,
    private val selectedUserRoleUseCase: UserRoleRepository,
    private val phoneVerificationErrorsMapper: PhoneVerificationErrorMapper,
    private val selectedEnvironmentUseCase: ItemDataSource,
    private val environmentPathMapper: EnvironmentTypeMapper,
    private val stringUserRoleMapper: UserRoleMapper,
    private val openEnterCustomerInfoScreen: () -> Unit,
    private val openEnterSpecialistInfoScreen: () -> Unit,
    private val openSignInGraph: () -> Unit,
    private val restoreAccountUseCase: RestoreAccountUseCase,
    private val userPhone: String,
    /** User role name. */
    private val userRole: String,
    internal val otpCodeOwner: OtpCodeOwner,
) : BaseViewModel(coroutineContextProvider) {

    /**
     * Effects are held in a StateFlow, so an emit equal to the current value is dropped and a new
     * collector receives the current effect. The object effects are singletons, so emitting the
     * same one twice in a row only registers if clearViewEffect resets the flow to NoEffect in
     * between.
     */
    private val mutableViewEffect = MutableStateFlow<ViewEffect>(ViewEffect.NoEffect)
    val viewEffect = mutableViewEffect.asSharedFlow()

    /**
     * Submit failures in both signup and phone change reset this to "", so the user types the code
     * again.
     */
    internal val mutableOtpCode = MutableStateFlow("")
    val otpCode = mutableOtpCode.asStateFlow()

    /**
     * A blank code short-circuits to false without calling the validator. For example, "" gives
     * false, and "  " gives false as well.
     */
    val isOtpCodeValid: Flow<Boolean> = mutableOtpCode.map { otpCode ->
        otpCode.isNotBlank() && otpCodeValidator.validate(otpCode)
    }

    private val mutableVerificationState = MutableStateFlow<ViewState<Unit>>(ViewState.Idle)
    val verificationState = mutableVerificationState.asStateFlow()

    /**
     * Call this after handling an effect, so a repeated object effect is emitted again and a new
     * collector does not replay an old one.
     */
    fun clearViewEffect() = launch {
        mutableViewEffect.emit(ViewEffect.NoEffect)
    }

    /**
     * Runs as its own coroutine on backgroundContext. The caller sets its state without waiting
     * for this emit.
     */
    private fun openPhoneSuccessfullyChangedDialog() = launch(backgroundContext) {
        mutableViewEffect.emit(ViewEffect.PhoneChangedDialog)
    }

    fun openSendOtpCodeAgainDialog() = launch {
        mutableViewEffect.emit(ViewEffect.SendOtpCodeAgainDialog)
    }

    /**
     * This method never sets Loading. On success it emits the message, navigates on the main
     * context, and only then sets Idle.
     */
    fun restoreAccount() = launch {
        val response = restoreAccountUseCase.restoreAccount(
            RestoreAccountBodyEntity(null, phone = userPhone, otpCode = mutableOtpCode.value)
        )
        when (response) {
            is Result2.Success -> {
                mutableViewEffect.emit(ViewEffect.SuccessMessage(R.string.account_successfully_restored))
                withContext(mainContext) { openSignInGraph() }
                mutableVerificationState.value = ViewState.Idle
            }
            is Result2.Failure -> {
                mutableVerificationState.value = ViewState.Failure(ObjectUtils.toFailureCause(response.cause))
            }
        }
    }

    /** Verifies the user phone number for account restoring and shows the OTP code toast on success */
    fun restoreAccountPhoneVerify() = launch {
        // Loading is set before the request so the screen can show progress while it runs.
        mutableVerificationState.value = ViewState.Loading
        val response = restoreAccountPhoneVerifyUseCase.verifyPhone(
            PhoneVerifyParams(
                phone = userPhone,
                role = stringUserRoleMapper.map(userRole)
            )
        )
        // On success the state returns to Idle, which lets the user enter the code. The toast may
        // or may not appear, depending on the environment check.
        mutableVerificationState.value = when (response) {
            is Result2.Success -> {
                showOtpCodeToast(response.value.test)
                ViewState.Idle
            }
            is Result2.Failure -> ViewState.Failure(ObjectUtils.toFailureCause(response.cause))
        }
    }

    /** Sends the entered OTP code for an existing user */
    fun sendOtpCodeOfExistUser() = launch {
        mutableVerificationState.value = ViewState.Loading
        val response = sendOtpCodeOfExistsUserUseCase.verifyOtpCode(
            OtpVerificationResult(code = otpCode.value)
        )
        // The state ends as Content only on success, and the dialog is launched separately.
        mutableVerificationState.value = when (response) {
            is Result2.Success -> {
                openPhoneSuccessfullyChangedDialog()
                ViewState.Content(Unit)
            }
            is Result2.Failure -> {
                // A null cause message is mapped as "". The result ends as Idle, not Failure, so
                // the error reaches the user only through the ErrorMessage effect.
                val errorTextId = phoneVerificationErrorsMapper.map(
                    response.cause.message.orEmpty()
                ).textId
                mutableViewEffect.emit(ViewEffect.ErrorMessage(errorTextId))
                mutableOtpCode.emit("")
                ViewState.Idle
            }
        }
    }

    /** Sends the entered OTP code for a new user and opens the info screen of the selected role */
    fun sendOtpCodeOfNewUser() = launch {
        mutableVerificationState.value = ViewState.Loading
        val response = sendOtpCodeOfNewUserUseCase.verifyOtpCode(
            PhoneOtpRequest(phone = userPhone, otpCode = otpCode.value)
        )
        // On failure the typed code is cleared and the cause is stored as Failure. The role is not
        // read in this case.
        when (response) {
            is Result2.Failure -> {
                mutableOtpCode.emit("")
                mutableVerificationState.value = ViewState.Failure(ObjectUtils.toFailureCause(response.cause))
            }
            is Result2.Success -> {
                // Starting async and awaiting it straight away gives the same result as a direct
                // call. The role is read only after the code has been accepted.
                val userRole = async { selectedUserRoleUseCase.getUserRole().getOrThrow() }.await()
                withContext(mainContext) {
                    when (userRole) {
                        UserRoleEntity.Specialist -> openEnterSpecialistInfoScreen()
                        UserRoleEntity.Customer -> openEnterCustomerInfoScreen()
                        UserRoleEntity.Guest -> Unit
                        else -> throw Exception("UserRole preference is null")
                    }
                }
                mutableVerificationState.value = ViewState.Content(Unit)
            }
        }
    }

    /**
     * Verifies the phone number associated with an existing user.
     *
     * On success the OTP code toast is shown, on failure the mapped error message.
     */
    fun verifyExistUserNumber() = launch {
        // Both branches fall through to Idle. Failures therefore surface only as an ErrorMessage
        // effect, never as a Failure state.
        mutableVerificationState.value = ViewState.Loading
        when (val response = verifyExistUserPhoneUseCase.verifyPhone(userPhone)) {
            is Result2.Success -> showOtpCodeToast(response.value.otpCode)
            is Result2.Failure -> {
                val errorTextId = phoneVerificationErrorsMapper.map(
                    response.cause.message.orEmpty()
                ).textId
                mutableViewEffect.emit(ViewEffect.ErrorMessage(errorTextId))
            }
        }
        mutableVerificationState.value = ViewState.Idle
    }

    /** This function checks a new phone number */
    fun verifyNewUserNumber() = launch {
        // The role is read before Loading is set. A null role throws while the request is being
        // built, so no request is sent and the state is not changed.
        val userRole = async { selectedUserRoleUseCase.getUserRole().getOrThrow() }.await()
        mutableVerificationState.value = ViewState.Loading
        when (val response = verifyNewUserPhoneUseCase.verifyPhone(
            PhoneVerifyRequest(
                phone = userPhone,
                userRole = userRole ?: throw Exception("UserRole preference is null")
            )
        )) {
            is Result2.Failure -> mutableVerificationState.value =
                ViewState.Failure(ObjectUtils.toFailureCause(response.cause))
            is Result2.Success -> {
                // The toast is launched separately, and the state becomes Idle without waiting for
                // the environment lookup.
                showOtpCodeToast(response.value.otpCode)
                mutableVerificationState.value = ViewState.Idle
            }
        }
    }

    /** Shows the OTP code only on the Dev and PreProd environments */
    private fun showOtpCodeToast(otpCode: String) = launch(backgroundContext) {
        // If the environment fetch fails, nothing is emitted. For example, a path that maps to any
        // type other than Dev or PreProd also shows no toast.
        when (val result = selectedEnvironmentUseCase.fetchItem()) {
            is Result2.Success -> {
                val environmentType = environmentPathMapper.map(result.value.path)
                when (environmentType) {
                    EnvironmentType.Dev, EnvironmentType.PreProd -> {
                        mutableViewEffect.emit(ViewEffect.OtpCodeToast(otpCode))
                    }
                    else -> Unit
                }
            }
            is Result2.Failure -> Unit
        }
    }

    /**
     * The Int fields hold string resource ids: SuccessMessage gets them from R.string and
     * ErrorMessage from the mapper's textId. The class-based effects are not data classes, so each
     * new instance counts as a new value for the StateFlow, even when its id matches the previous
     * one.
     */
    sealed class ViewEffect {
        class SuccessMessage(val successTextId: Int) : ViewEffect()
        class ErrorMessage(val errorTextId: Int) : ViewEffect()
        class OtpCodeToast(val otpCode: String) : ViewEffect()
        object PhoneChangedDialog : ViewEffect()
        object SendOtpCodeAgainDialog : ViewEffect()
        object NoEffect : ViewEffect()
    }
}
