/*
 * Holds the sign-in form state and runs sign-in. The three FormFields check their texts, and
 * isSignInEnabled combines the field of the current auth type with the password. signIn sends the
 * login, password, device id and FCM token through ItemRepository and moves requestState from
 * Loading to Content or Failure. One-off events reach the screen over the viewEffects shared flow.
 * Many members are internal because the OAuth path runs in helpers outside the class, such as
 * SignInByOAuthBlock and loadAccessToken, which take this view model as a parameter.
 */
package work.connect.w.feature.common.auth.signin.view

import advertising.AdvertisingTokenProvider
import android.content.Context
import androidx.annotation.StringRes
import app.country.CountryCode
import app.dispatchers.DispatcherProvider
import app.mapping2.UserProfileMapper
import app.navigation2.EntryFlow
import app.remote6.GuestInfoStorageUseCase
import app.result.ViewState
import app.result2.Result2
import app.role.mapping.OAuthTokensMapper
import app.role.mapping.UserRoleEntityMapper
import app.source2.AuthenticationByOAuthUseCase
import app.source2.GetOauthTokensUseCase
import app.userrole2.UserRoleRepository
import auth.signin.SignInEntity
import device.DeviceIdProvider
import domain.repository.ItemRepository
import emailusecase.RestoreAccountEmailVerifyUseCase
import fcm.FcmTokenProvider
import form.field.FormField
import form.field.ValidationState
import guest.GuestInfo
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import phone.StringValidator
import phoneusecase.RestoreAccountPhoneVerifyUseCase
import restoreaccount.RestoreAccountByOAuthUseCase
import result.state.MessageState
import role.RoleModel
import util.ObjectUtils
import viewmodel.BaseViewModel
import work.connect.w.R
import work.connect.w.core.common_enum.domain.user.UserRoleEntity
import work.connect.w.core.navigation.command.NavigationCommand
import work.connect.w.feature.common.auth.common.ui.data.AuthType
import kotlin.coroutines.CoroutineContext

/**
 * Sign-in by e-mail or phone with a password, or by Google / Facebook. A deleted account can be
 * restored from here: by e-mail (a restore mail is sent), by phone (an OTP is sent and the OTP
 * screen opens) or by the social account.
 */
class SignInScreenViewModel(
    coroutineContextProvider: DispatcherProvider,
    private val signInUseCase: ItemRepository,
    private val phoneNumberValidator: StringValidator,
    internal val emailVerifyUseCase: RestoreAccountEmailVerifyUseCase,
    internal val restoreAccountPhoneVerifyUseCase: RestoreAccountPhoneVerifyUseCase,
    internal val restoreAccountByOAuthUseCase: RestoreAccountByOAuthUseCase,
    internal val authenticationByOAuthUseCase: AuthenticationByOAuthUseCase,
    internal val getOauthTokensUseCase: GetOauthTokensUseCase,
    internal val guestInfoStorageUseCase: GuestInfoStorageUseCase,
    internal val oAuthTokensMapper: OAuthTokensMapper,
    internal val userRoleEntityMapper: UserRoleEntityMapper,
    internal val userDataEntityToGuestInfoMapper: UserProfileMapper,
    internal val advertisingTokenProvider: AdvertisingTokenProvider,
    internal val fcmTokenProvider: FcmTokenProvider,
    internal val deviceIdProvider: DeviceIdProvider,
    private val selectedUserRoleUseCase: UserRoleRepository,
    internal val openSelectUserRoleScreen: () -> Unit,
) : BaseViewModel(coroutineContextProvider) {

    /**
     * One-shot events for the screen; clearViewEffect sends ClearViewEffect to replace the last
     * one.
     */
    sealed class ViewEffect {
        object ClearViewEffect : ViewEffect()
        object NavigateBack : ViewEffect()
        object SignInByFacebook : ViewEffect()
        class ShowErrorDialog(val errorInfo: MessageState) : ViewEffect()
        /**
         * Sent by showOtpCodeToast with the code as received.
         */
        class OpenOtpScreen(val otpCode: String) : ViewEffect()
        /**
         * Carries the full number with its dial code and the name of the loaded role, such as
         * Guest.
         */
        class OpenRestoreAccountByPhone(val phoneNumber: String, val userRole: String) : ViewEffect()
        class ShowMessage(@StringRes val messageResId: Int) : ViewEffect()
    }

    /**
     * Internal copies of the base contexts, so module code outside the class can switch to IO or
     * back to the main context.
     */
    internal val ioDispatcher: CoroutineContext = ioContext
    internal val uiContext: CoroutineContext = mainContext

    /**
     * No replay: an event emitted while the screen is not collecting is not kept, and emit waits
     * for the collectors that are.
     */
    internal val viewEffects = MutableSharedFlow<ViewEffect>()
    val viewEffectsFlow: SharedFlow<ViewEffect> = viewEffects.asSharedFlow()

    /**
     * Validated with signInUseCase.isEmailValid; its state flow feeds isSignInEnabled and signIn.
     */
    private val emailField = FormField(R.string.validation_error_invalid_email, true) {
        signInUseCase.isEmailValid(it)
    }
    private val passwordField = FormField(R.string.password_hint, true) {
        signInUseCase.isPasswordValid(it)
    }
    /**
     * The phone is checked without its dial code; fullPhoneNumber adds the code.
     */
    private val phoneField = FormField(R.string.enter_your_phone_number, true) {
        phoneNumberValidator.isValid(it)
    }
    val emailFieldState: StateFlow<ValidationState> = emailField.stateFlow
    val passwordFieldState: StateFlow<ValidationState> = passwordField.stateFlow
    val phoneFieldState: StateFlow<ValidationState> = phoneField.stateFlow

    /**
     * Starts at ByEmail and picks which login field counts for isSignInEnabled and which one
     * signIn sends.
     */
    internal val authTypeMutable = MutableStateFlow(AuthType.ByEmail)
    val authType: StateFlow<AuthType> = authTypeMutable.asStateFlow()

    /**
     * Supplies the dial code that fullPhoneNumber puts before the phone text.
     */
    internal val countryCodeFlow = MutableStateFlow(CountryCode())
    val countryCode: StateFlow<CountryCode> = countryCodeFlow.asStateFlow()

    /**
     * Idle until signIn runs, then Loading, then Content with the mapped role or Failure.
     */
    internal val requestStateMutable = MutableStateFlow<ViewState<RoleModel>>(ViewState.Idle)
    val requestState: StateFlow<ViewState<RoleModel>> = requestStateMutable.asStateFlow()

    /**
     * The tokens of the last OAuth sign-in (Google access token, Facebook token), kept to restore
     * the account they belong to.
     */
    internal val pendingOtpCode = MutableStateFlow<String?>(null)
    /**
     * signInByOAuth stores the Facebook token passed to it here, so this is null when no token is
     * passed.
     */
    internal val pendingPhoneNumber = MutableStateFlow<String?>(null)

    /**
     * Guest until init loads the stored role, and it stays Guest if that load fails.
     */
    internal val selectedUserRole = MutableStateFlow(UserRoleEntity.Guest)

    /**
     * Sign-in is possible once the password and the login of the current auth type are valid.
     */
    val isSignInEnabled: StateFlow<Boolean> =
        combine(authType, emailFieldState, phoneFieldState, passwordFieldState) { type, email, phone, password ->
            val login = when (type) {
                AuthType.ByEmail -> email
                AuthType.ByPhone -> phone
            }
            // Both must be ValidState. For example, ByPhone with a valid phone and a valid
            // password gives true whatever the e-mail state is. Because sharing starts eagerly,
            // the value is false until the first combination.
            login is ValidationState.ValidState && password is ValidationState.ValidState
        }.stateIn(this, SharingStarted.Eagerly, false)

    init {
        // Reads the stored role off the main thread; only a Success replaces the Guest default.
        launch(ioContext) {
            val role = selectedUserRoleUseCase.getUserRole()
            if (role is Result2.Success) selectedUserRole.value = role.value
        }
    }

    fun clearViewEffect() = launch {
        viewEffects.emit(ViewEffect.ClearViewEffect)
    }

    fun openErrorDialog(errorInfo: MessageState) = launch {
        viewEffects.emit(ViewEffect.ShowErrorDialog(errorInfo))
    }

    fun onEmailChanged(email: String) {
        emailField.text = email
    }

    fun onPasswordFieldChanged(password: String) {
        passwordField.text = password
    }

    fun onPhoneChanged(phone: String) {
        phoneField.text = phone
    }

    /**
     * The screen answers NavigateBack by launching Google sign-in.
     */
    fun signInByGoogle() {
        launch { viewEffects.emit(ViewEffect.NavigateBack) }
    }

    /**
     * Only emits the event; no request is made here.
     */
    fun signInByFacebook() {
        launch { viewEffects.emit(ViewEffect.SignInByFacebook) }
    }

    internal fun showOtpCodeToast(otpCode: String) = launch {
        viewEffects.emit(ViewEffect.OpenOtpScreen(otpCode))
    }

    /**
     * Built when called: the phone and role read at that moment go into the event, so a later edit
     * does not change it.
     */
    fun openRestoreAccountByPhoneScreen() = launch {
        viewEffects.emit(
            ViewEffect.OpenRestoreAccountByPhone(
                phoneNumber = fullPhoneNumber(),
                userRole = selectedUserRole.value.name
            )
        )
    }

    /**
     * Plain concatenation of the dial code and the phone state message: "+44" and "7700900123"
     * give "+447700900123", with no separator added.
     */
    internal fun fullPhoneNumber(): String = countryCodeFlow.value.dialCode + phoneFieldState.value.message

    fun signIn(context: Context) = launch {
        requestStateMutable.value = ViewState.Loading
        // Reading the providers and sending the request run on ioContext; the state updates around
        // them run in the launch's own context.
        val result = withContext(ioContext) {
            // A missing id or token is sent as an empty string instead of stopping the sign-in.
            val deviceId = deviceIdProvider.load(context)?.value.orEmpty()
            val fcmToken = fcmTokenProvider.load(context)?.value.orEmpty()
            // Only one login is sent: the e-mail on ByEmail, otherwise the full phone number, with
            // the other left null.
            val byEmail = authType.value == AuthType.ByEmail
            signInUseCase.signIn(
                SignInEntity(
                    email = if (byEmail) emailFieldState.value.message else null,
                    phone = if (byEmail) null else fullPhoneNumber(),
                    password = passwordFieldState.value.message,
                    deviceId = deviceId,
                    fcmToken = fcmToken
                )
            )
        }
        // Failure causes are converted by ObjectUtils.toFailureCause for the screen.
        requestStateMutable.value = when (result) {
            is Result2.Success -> {
                // The session flow is requested before requestState leaves Loading.
                navigationCommands.emit(NavigationCommand.NavigateTo(EntryFlow.SessionFlow))
                ViewState.Content(userRoleEntityMapper.map(result.value.role))
            }
            is Result2.Failure -> ViewState.Failure(ObjectUtils.toFailureCause(result.cause))
        }
    }

    /**
     * Signs in with a Google auth code or a Facebook token; a user without an account is sent to
     * choose a role.
     */
    fun signInByOAuth(
        context: Context,
        authCode: String? = null,
        facebookToken: String? = null,
        guestInfo: GuestInfo = GuestInfo(),
    ) = launch {
        // Cleared before each attempt, so no value from an earlier one remains.
        pendingOtpCode.value = null
        pendingPhoneNumber.value = facebookToken
        // The block gets this view model, the guest info, the auth code (or an empty string if
        // none was given) and the Facebook token; its invoke runs inside this launch.
        with(
            SignInByOAuthBlock(
                model = this@SignInScreenViewModel,
                provider = guestInfo,
                authCode = authCode.orEmpty(),
                context = context,
                state = facebookToken,
            )
        ) { invoke() }
    }
}
