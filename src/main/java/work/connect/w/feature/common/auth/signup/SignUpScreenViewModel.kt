package work.connect.w.feature.common.auth.signup

import advertising.AdvertisingTokenProvider
import android.content.Context
import androidx.lifecycle.viewModelScope
import app.country.CountryCode
import app.dispatchers.DispatcherProvider
import emailverification.VerifyNewUserEmailUseCase
import app.data.source.ItemDataSource
import app.environment2.EnvironmentTypeMapper
import result.state.MessageState
import fcm.FcmTokenProvider
import form.field.FormField
import guest.GuestInfo
import guestinfo.GuestInfoStorageUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import app.role.mapping.ChatUserMapper
import app.role.mapping.UserRoleEntityMapper
import oauth.AuthenticationByOAuthUseCase
import oauth.AuthorizationResponse
import oauth.GetOauthTokensUseCase
import oauth.OAuthSignUpParams
import oauth.OAuthTokens
import phone.StringValidator
import phoneverification.VerifyNewUserPhoneUseCase
import app.source.ResultSource
import support.remote.MessageRemoteSource
import restorephone.RestoreAccountPhoneVerifyUseCase
import app.result.Outcome
import app.mapping2.UserProfileMapper
import app.mapping2.UserRoleMapper
import app.userrole2.UserRoleRepository
import app.validation4.RegexStringValidator
import app.verification.VerificationMessage
import viewmodel.BaseViewModel
import work.connect.w.R
import work.connect.w.core.common_enum.domain.user.UserRoleEntity
import work.connect.w.feature.common.auth.common.ui.data.AuthType

class SignUpScreenViewModel(
    coroutineContextProvider: DispatcherProvider,
    private val emailVerification: VerifyNewUserEmailUseCase,
    private val emailValidator: RegexStringValidator,
    private val restoreAccountEmailVerifyUseCase: ResultSource,
    private val restoreAccountPhoneVerifyUseCase: RestoreAccountPhoneVerifyUseCase,
    private val restoreAccountByOAuthUseCase: MessageRemoteSource,
    private val phoneNumberValidator: StringValidator,
    private val guestInfoStorageUseCase: GuestInfoStorageUseCase,
    private val selectedUserRoleUseCase: UserRoleRepository,
    private val authenticationByOAuthUseCase: AuthenticationByOAuthUseCase,
    private val oAuthTokensMapper: ChatUserMapper,
    private val fcmTokenProvider: FcmTokenProvider,
    private val verifyNewUserPhoneUseCase: VerifyNewUserPhoneUseCase,
    private val userRoleEntityMapper: UserRoleEntityMapper,
    private val stringUserRoleMapper: UserRoleMapper,
    private val userDataEntityToGuestInfoMapper: UserProfileMapper,
    private val advertisingTokenProvider: AdvertisingTokenProvider,
    private val selectedEnvironmentUseCase: ItemDataSource,
    private val environmentPathMapper: EnvironmentTypeMapper,
    private val openEnterCustomerInfoScreen: () -> Unit,
    private val openEnterSpecialistInfoScreen: () -> Unit,
    private val getOauthTokensUseCase: GetOauthTokensUseCase,
) : BaseViewModel(coroutineContextProvider) {
    sealed class ViewEffect {
        class ShowErrorDialog(val errorInfo: MessageState) : ViewEffect()
        class PhoneNumberEntered(val phoneNumber: String) : ViewEffect()
        class OtpSubmitted(val otpCode: String, phoneNumber: String, val onResend: () -> Unit) :
            ViewEffect()

        class PhoneRoleSelected(val phoneNumber: String, val userRole: String) : ViewEffect()
        object NavigateBack : ViewEffect()
        object Dismiss : ViewEffect()
        class ShowMessage(val messageId: Int) : ViewEffect()
        object ClearEffect : ViewEffect()
    }

    fun signUpByOAuth(
        context: Context,
        accessToken: String? = null,
        oauthToken: String? = null,
        request: GuestInfo = GuestInfo()
    ) =
        launch(backgroundContext) {
            // The oauthToken argument is passed on as userRole. Inside signUpByOAuthRequest it is
            // both the oauthToken given to the mapper and the string mapped to a role.
            signUpByOAuthRequest(
                userRole = oauthToken,
                request = request,
                accessToken = accessToken,
                context = context
            )
        }

    /**
     * A SharedFlow with no replay, so effects emitted while nothing is collecting are dropped.
     * emit suspends until every current collector has taken the value.
     */
    private val viewEffects = MutableSharedFlow<ViewEffect>()
    val viewEffectsFlow = viewEffects.asSharedFlow()

    private val emailFieldState = FormField(
        errorMessageId = R.string.validation_error_invalid_email,
        validation = { emailValidator(it) },
    )

    private val emailFieldStateFlow = emailFieldState.stateFlow

    private val phoneFieldState = FormField(
        errorMessageId = R.string.validation_error_invalid_email,
        validation = { phoneNumberValidator(it) },
    )

    private val phoneFieldStateFlow = phoneFieldState.stateFlow

    private val emailInput = MutableStateFlow<String?>(null)
    private val phoneInput = MutableStateFlow<String?>(null)
    private val authType = MutableStateFlow(AuthType.ByEmail)
    val authTypeFlow = authType.asStateFlow()
    /**
     * The lambda parses as emailValid || (phoneValid && userDataState.value != null), since &&
     * binds tighter than ||. A valid email alone always enables the form. userDataState is
     * declared further down, so this combine must not run before construction finishes;
     * SharingStarted.Lazily waits for the first subscriber.
     */
    val fieldsValid = combine(emailFieldStateFlow, phoneFieldStateFlow) { emailFieldState, phoneFieldState ->
        emailFieldState.isValid || phoneFieldState.isValid && userDataState.value != null
    }.stateIn(viewModelScope, SharingStarted.Lazily, false)

    private val requestState = MutableStateFlow<Outcome<VerificationMessage>>(Outcome.Idle)
    val requestStateFlow = requestState.asStateFlow()

    val userDataState = MutableStateFlow(CountryCode())
    val userDataStateFlow = userDataState.asStateFlow()

    private val selectedUserRole = MutableStateFlow(UserRoleEntity.Guest)

    /**
     * Emitting ClearEffect lets collectors replace the last effect they acted on.
     */
    fun clearViewEffect() = launch {
        viewEffects.emit(ViewEffect.ClearEffect)
    }

    fun openErrorDialog(errorInfo: MessageState) = launch {
        viewEffects.emit(ViewEffect.ShowErrorDialog(errorInfo))
    }

    /**
     * Resets requestState to Idle so a finished outcome is not shown again.
     */
    fun resetRequestState() {
        requestState.value = Outcome.Idle
    }

    private fun clearFieldsValue() = launch {
        emailFieldState.setText("")
        phoneFieldState.setText("")
    }

    /**
     * Any auth type other than ByEmail or ByPhone does nothing here.
     */
    fun onContinueClicked() = launch {
        when (authType.value) {
            AuthType.ByEmail -> {
                sendEmail()
            }

            AuthType.ByPhone -> {
                verifyPhoneNumber()
            }

            else -> Unit
        }
    }

    /**
     * The result is written into requestState, and the UI reads it from requestStateFlow.
     */
    private fun sendEmail() = launch(backgroundContext) {
        handleResult(emailVerification(
            email = emailFieldStateFlow.value.text,
            isResetPassword = false
        ), requestState, R.string.common_success_sent_message, password = true)
    }

    private fun verifyPhoneNumber() = launch(backgroundContext) {
        // A null phone text is sent as an empty string.
        handleResult(verifyNewUserPhoneUseCase(
            phoneNumber = phoneFieldStateFlow.value.text.orEmpty()
        ), requestState, R.string.verify_phone_number_success_message, password = true)
    }

    fun onEmailChanged(email: String?) = launch {
        emailFieldState.setText(email)
    }

    fun onPhoneChanged(phone: String?) = launch {
        // Input the validator rejects is ignored outright, so the field keeps its previous text
        // and never sees the rejected value.
        if (phoneNumberValidator.isInputAllowed(phone)) phoneFieldState.setText(phone)
    }

    private suspend fun signUpByOAuthRequest(
        userRole: String?,
        request: GuestInfo,
        accessToken: String? = null,
        context: Context
    ) {
        // A failed advertising token lookup yields null through dataOrNull, and sign-up goes ahead
        // without it.
        val advertisingToken = getAdvertisingToken(context)
        val oAuthTokens = oAuthTokensMapper.map(
            accessToken = accessToken,
            oauthToken = userRole,
            fcmToken = fcmTokenProvider.fcmToken()
        )
        val authByOAuthResult = authByOAuth(oAuthTokens, advertisingToken)
        val userData = authByOAuthResult.dataOrNull()?.user?.entity
        // A failed or empty auth outcome has no user entity, so nothing is stored and the selected
        // role stays as it was.
        if (userData != null) {
            // Guest info is saved from the returned user only when the caller's request carries no
            // phone number.
            if (request.phoneNumber == null) {
                guestInfoStorageUseCase.saveGuestInfo(
                    userDataEntityToGuestInfoMapper.map(userData)
                )
            }

            // The role is set only when the string maps to a known role. A null result leaves
            // selectedUserRole untouched.
            val role = stringUserRoleMapper.map(userRole)
            role?.let {
                selectedUserRoleUseCase.setUserRole(userRoleEntityMapper.map(it))
            }
        }
    }

    /**
     * Only a successful outcome gives a token. Any other outcome becomes null.
     */
    private suspend fun getAdvertisingToken(context: Context): String? =
        advertisingTokenProvider.getAdvertisingToken(context = context).dataOrNull()

    /**
     * The branch depends on the role that oAuthTokensMapper put into the tokens. Guest goes to
     * restoreAccountByOAuthUseCase and every other role goes to authenticationByOAuthUseCase, with
     * the same params either way.
     */
    private suspend fun authByOAuth(
        oAuthTokens: OAuthTokens,
        advertisingToken: String?
    ): Outcome<AuthorizationResponse> = if (oAuthTokens.role == UserRoleEntity.Guest) {
        restoreAccountByOAuthUseCase(
            OAuthSignUpParams(tokens = oAuthTokens, advertisingToken = advertisingToken)
        )
    } else {
        authenticationByOAuthUseCase(
            OAuthSignUpParams(tokens = oAuthTokens, advertisingToken = advertisingToken)
        )
    }
}
