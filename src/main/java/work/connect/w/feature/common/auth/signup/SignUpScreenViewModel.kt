/*
 * Runs a sign-up screen. It keeps the email and phone form fields, the chosen auth type, the
 * request outcome and the country data as flows the UI observes, and it sends one-off ViewEffect
 * events through a shared flow. A continue tap picks email or phone verification from authType and
 * runs it on the background context. OAuth sign-up builds a token bundle from the advertising and
 * FCM tokens and then authenticates. A known role is then saved and the app navigates to the
 * session flow, a guest goes on to the role screen, and a failure is emitted as an error dialog
 * effect.
 */
package work.connect.w.feature.common.auth.signup

import advertising.AdvertisingTokenProvider
import android.content.Context
import androidx.lifecycle.viewModelScope
import app.country.CountryCode
import app.dispatchers.DispatcherProvider
import app.remote5.VerifyNewUserEmailUseCase
import app.data.source.ItemDataSource
import app.environment2.EnvironmentTypeMapper
import result.state.MessageState
import fcm.FcmTokenProvider
import form.field.FormField
import guest.GuestInfo
import app.remote6.GuestInfoStorageUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import app.role.mapping.OAuthTokensMapper
import app.role.mapping.UserRoleEntityMapper
import app.source2.AuthenticationByOAuthUseCase
import app.source2.GetOauthTokensUseCase
import auth2.OAuthTokens
import app.result2.Result2
import form.field.ValidationState
import kotlinx.coroutines.launch
import phone.StringValidator
import app.network2.VerifyNewUserPhoneUseCase
import emailusecase.RestoreAccountEmailVerifyUseCase
import restoreaccount.RestoreAccountByOAuthUseCase
import phoneusecase.RestoreAccountPhoneVerifyUseCase
import app.result.Outcome
import app.mapping2.UserProfileMapper
import app.mapping2.UserRoleMapper
import app.userrole2.UserRoleRepository
import app.validation4.RegexStringValidator
import app.verification.VerificationMessage
import app.navigation2.EntryFlow
import auth.OAuthResponseEntity
import auth.OAuthTokensEntity
import extensions.getOrThrow
import util.ObjectUtils
import work.connect.w.core.navigation.command.NavigationCommand
import viewmodel.BaseViewModel
import work.connect.w.R
import work.connect.w.core.common_enum.domain.user.UserRoleEntity
import work.connect.w.feature.common.auth.common.ui.data.AuthType

class SignUpScreenViewModel(
    coroutineContextProvider: DispatcherProvider,
    internal val emailVerification: VerifyNewUserEmailUseCase,
    private val emailValidator: RegexStringValidator,
    internal val restoreAccountEmailVerifyUseCase: RestoreAccountEmailVerifyUseCase,
    internal val restoreAccountPhoneVerifyUseCase: RestoreAccountPhoneVerifyUseCase,
    internal val restoreAccountByOAuthUseCase: RestoreAccountByOAuthUseCase,
    private val phoneNumberValidator: StringValidator,
    internal val guestInfoStorageUseCase: GuestInfoStorageUseCase,
    internal val selectedUserRoleUseCase: UserRoleRepository,
    internal val authenticationByOAuthUseCase: AuthenticationByOAuthUseCase,
    internal val oAuthTokensMapper: OAuthTokensMapper,
    internal val fcmTokenProvider: FcmTokenProvider,
    internal val verifyNewUserPhoneUseCase: VerifyNewUserPhoneUseCase,
    internal val userRoleEntityMapper: UserRoleEntityMapper,
    internal val stringUserRoleMapper: UserRoleMapper,
    internal val userDataEntityToGuestInfoMapper: UserProfileMapper,
    internal val advertisingTokenProvider: AdvertisingTokenProvider,
    internal val selectedEnvironmentUseCase: ItemDataSource,
    internal val environmentPathMapper: EnvironmentTypeMapper,
    internal val openEnterCustomerInfoScreen: () -> Unit,
    internal val openEnterSpecialistInfoScreen: () -> Unit,
    internal val getOauthTokensUseCase: GetOauthTokensUseCase,
) : BaseViewModel(coroutineContextProvider) {
    /**
     * One-off events for the screen, emitted into viewEffects; ClearEffect is what clearViewEffect
     * sends.
     */
    sealed class ViewEffect {
        class ShowErrorDialog(val errorInfo: MessageState) : ViewEffect()
        class PhoneNumberEntered(val phoneNumber: String) : ViewEffect()
        /**
         * The receiver of this effect gets the code, the phone number and a callback it may invoke
         * after handling them.
         */
        class OtpSubmitted(val otpCode: String, val phone: String, val onConfirm: () -> Unit) :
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
            // the Google token given to the mapper.
            signUpByOAuthRequest(
                userRole = oauthToken,
                request = request,
                accessToken = accessToken,
                context = context
            )
        }

    /**
     * With the default MutableSharedFlow settings there is no replay and no buffer. emit drops the
     * event when nothing is collecting and suspends until every current collector has taken it.
     */
    internal val viewEffects = MutableSharedFlow<ViewEffect>()
    val viewEffectsFlow = viewEffects.asSharedFlow()

    /**
     * The field checks each text through emailValidator, and an invalid text is paired with the
     * given error message id.
     */
    internal val emailFieldState = FormField(
        errorMessageId = R.string.validation_error_invalid_email,
        isValidValidator = { emailValidator.isValid(it) },
    )

    val emailFieldStateFlow = emailFieldState.stateFlow

    /**
     * Validation is delegated to phoneNumberValidator, the same validator onPhoneChanged uses to
     * filter input.
     */
    internal val phoneFieldState = FormField(
        errorMessageId = R.string.validation_error_invalid_email,
        isValidValidator = { phoneNumberValidator.isValid(it) },
    )

    val phoneFieldStateFlow = phoneFieldState.stateFlow

    internal val facebookToken = MutableStateFlow<String?>(null)
    internal val googleToken = MutableStateFlow<String?>(null)
    /**
     * Starts as ByEmail. onContinueClicked reads it, and any value other than ByEmail or ByPhone
     * makes the tap do nothing.
     */
    internal val authType = MutableStateFlow(AuthType.ByEmail)
    val authTypeFlow = authType.asStateFlow()
    /**
     * Since && binds tighter than ||, this is "email valid OR (phone valid AND userDataState.value
     * != null)". userDataState is read at combine time and is not an input flow, so changing it
     * alone does not recompute. Lazily starts collecting on the first subscriber, and the value is
     * false until both fields have emitted.
     */
    val fieldsValid = combine(emailFieldStateFlow, phoneFieldStateFlow) { emailFieldState, phoneFieldState ->
        emailFieldState is ValidationState.ValidState || phoneFieldState is ValidationState.ValidState && userDataState.value != null
    }.stateIn(viewModelScope, SharingStarted.Lazily, false)

    /**
     * Starts as Idle, and resetRequestState puts it back to Idle.
     */
    internal val requestState = MutableStateFlow<Outcome<VerificationMessage>>(Outcome.Idle)
    val requestStateFlow = requestState.asStateFlow()

    /**
     * Holds a default-constructed CountryCode until something replaces it.
     */
    val userDataState = MutableStateFlow(CountryCode())
    val userDataStateFlow = userDataState.asStateFlow()

    /**
     * Starts as Guest.
     */
    internal val selectedUserRole = MutableStateFlow(UserRoleEntity.Guest)

    fun clearViewEffect() = launch {
        viewEffects.emit(ViewEffect.ClearEffect)
    }

    fun openErrorDialog(errorInfo: MessageState) = launch {
        viewEffects.emit(ViewEffect.ShowErrorDialog(errorInfo))
    }

    fun resetRequestState() {
        requestState.value = Outcome.Idle
    }

    /**
     * Both fields get an empty string, so their states are whatever the validators make of "".
     */
    internal fun clearFieldsValue() = launch {
        emailFieldState.setText("")
        phoneFieldState.setText("")
    }

    /**
     * Runs on the default context. Each branch starts its own background coroutine, so this
     * returns once the work is dispatched and does not wait for it.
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

    private fun sendEmail() = launch(backgroundContext) {
        sendEmail(this)
    }

    private fun verifyPhoneNumber() = launch(backgroundContext) {
        verifyPhoneNumber(this@SignUpScreenViewModel)
    }

    fun onEmailChanged(email: String?) = launch {
        emailFieldState.setText(email)
    }

    fun onPhoneChanged(phone: String?) = launch {
        // A null value is passed through. A non-null value the validator rejects is dropped, so
        // the field keeps its previous text: if "12" is accepted and "12a" rejected, typing "a"
        // leaves "12".
        if (phone == null || phoneNumberValidator.isValid(phone)) phoneFieldState.setText(phone)
    }

    private suspend fun signUpByOAuthRequest(
        userRole: String?,
        request: GuestInfo,
        accessToken: String? = null,
        context: Context
    ) {
        // A failed advertising token lookup yields null, and sign-up goes ahead without it.
        val advertisingToken = getAdvertisingToken(context)
        // Missing advertising or FCM tokens become empty strings here. The Google and Facebook
        // tokens stay nullable, so an absent one reaches the mapper as null.
        val oAuthTokens = oAuthTokensMapper.map(
            OAuthTokens(
                deviceId = advertisingToken.orEmpty(),
                fcmToken = fcmTokenProvider.load(context)?.value.orEmpty(),
                googleToken = userRole,
                facebookToken = accessToken
            )
        )
        // A suspending call, so the rest of this method waits for the authentication outcome.
        val authByOAuthResult = authByOAuth(oAuthTokens)
        // Only a Success gives user data. An outcome that is neither Success nor Failure falls
        // through both branches below with no effect and no navigation.
        val userData = (authByOAuthResult as? Result2.Success)?.value
        // A failed auth outcome has no session, so nothing is stored and the selected role stays
        // as it was.
        if (userData != null) {
            // Guest info is saved from the caller's request only when it carries no phone number.
            if (request.phone.number.isEmpty()) {
                // The caller's GuestInfo is converted by the mapper before it is saved.
                guestInfoStorageUseCase.save(
                    userDataEntityToGuestInfoMapper.convert(request)
                )
            }

            // A known role means the account exists and the session starts; a guest goes on to
            // enter the info of the role chosen before.
            when (userData.role) {
                // The role read from the repository is unwrapped with getOrThrow before being
                // passed on, so an exception from it leaves this coroutine.
                UserRoleEntity.Guest -> openUserRoleScreen(selectedUserRoleUseCase.getUserRole().getOrThrow())
                else -> {
                    // The role is saved before the navigation command is emitted, so it is already
                    // stored when navigation starts.
                    selectedUserRoleUseCase.saveUserRole(userData.role)
                    navigationCommands.emit(NavigationCommand.NavigateTo(EntryFlow.SessionFlow))
                }
            }
        } else if (authByOAuthResult is Result2.Failure) {
            // The failure cause is turned into a MessageState by ObjectUtils so the dialog effect
            // can show it.
            viewEffects.emit(ViewEffect.ShowErrorDialog(ObjectUtils.toFailureCause(authByOAuthResult.cause)))
        }
    }

    /**
     * Only a successful lookup gives a token. Any other outcome becomes null.
     */
    private suspend fun getAdvertisingToken(context: Context): String? =
        advertisingTokenProvider.load(context)?.value

    /**
     * A thin wrapper that returns the use case's result unchanged for signUpByOAuthRequest to
     * branch on.
     */
    private suspend fun authByOAuth(
        oAuthTokens: OAuthTokensEntity,
    ): Result2<OAuthResponseEntity> = authenticationByOAuthUseCase.authenticateByOAuth(oAuthTokens)
}
