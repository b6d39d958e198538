/*
 * Builds the Compose sign-in screen, where a user picks phone or email sign-in, fills in validated
 * fields and submits, or starts Google or Facebook sign-in. SignInScreen gets
 * SignInScreenViewModel from Koin and collects its state flows. It passes plain values, the field
 * StateFlows and lambdas down through Content, SignInScreenScaffold and
 * SignInScreenScaffoldContent to the form for the current auth type, so every user action comes
 * back as a call on the model. One-off events from the model's viewEffectsFlow become toasts,
 * dialogs, Facebook sign-in or navigation callbacks in HandleViewEffect. Navigation requests from
 * the model's navigationFlow go to the navigator through handleFeatureNavigation.
 */
package work.connect.w.feature.common.auth.signin.view

import android.annotation.SuppressLint
import android.widget.Toast
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.navigation.navOptions
import com.example.welcome_ui.view.widget.AuthButtonBlock
import com.google.accompanist.insets.imePadding
import com.google.accompanist.insets.navigationBarsPadding
import app.country.CountryCode
import guest.GuestInfo
import kotlinx.coroutines.flow.StateFlow
import result.state.MessageState
import result.state.MessageState.Message
import app.navigation2.NavFlowNavigator
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import app.result.ViewState
import role.RoleModel
import form.field.ValidationState
import work.connect.w.R
import work.connect.w.core.base.navigation.handleFeatureNavigation
import work.connect.w.core.base.view.theme.spacing
import work.connect.w.core.base.view.widget.PasswordIcon
import work.connect.w.core.base.view.widget.FieldState
import work.connect.w.core.base.view.widget.ValidationFieldWidget
import work.connect.w.core.base.view.widget.passwordVisualTransformation
import work.connect.w.feature.common.auth.common.ui.data.AuthType
import work.connect.w.feature.common.auth.common.ui.widget.AuthTypeSelector
import work.connect.w.feature.common.auth.facebook.AuthByFacebook
import work.connect.app.feature.common.auth.google.signInByGoogleLauncher
import work.connect.w.feature.common.auth.signin.view.SignInScreenViewModel.ViewEffect.ClearViewEffect
import work.connect.w.feature.common.auth.signin.view.SignInScreenViewModel.ViewEffect.NavigateBack
import work.connect.w.feature.common.auth.signin.view.SignInScreenViewModel.ViewEffect.OpenOtpScreen
import work.connect.w.feature.common.auth.signin.view.SignInScreenViewModel.ViewEffect.OpenRestoreAccountByPhone
import work.connect.w.feature.common.auth.signin.view.SignInScreenViewModel.ViewEffect.ShowErrorDialog
import work.connect.w.feature.common.auth.signin.view.SignInScreenViewModel.ViewEffect.ShowMessage
import work.connect.w.feature.common.auth.signin.view.SignInScreenViewModel.ViewEffect.SignInByFacebook
import work.connect.w.feature.common.common_ui.widget.BackgroundContainer
import work.connect.w.feature.common.common_ui.widget.button.ButtonWithText
import work.connect.w.feature.common.common_ui.widget.error.ErrorScreen
import work.connect.w.feature.common.common_ui.widget.error.RestoreAccountDialog
import work.connect.w.feature.common.common_ui.widget.toolbar.SimpleToolBar
import work.connect.w.feature.common.common_ui.widget.viewstate.AnimatedViewStateContent
import work.connect.w.feature.common.dialing.code.ui.view.PhoneNumberFieldWithDialingCode

/**
 * Reacts to the latest one-off effect from the model while composing. The branch is chosen from
 * the collected value, so an effect stays active until the model replaces it. Most branches
 * therefore call clearViewEffect right after acting, or each recomposition would repeat the toast,
 * callback or Facebook flow. ShowErrorDialog is left in place so the dialog keeps being drawn
 * until the user confirms, backs out or dismisses it, and each of those actions clears it.
 */
@Composable
private fun HandleViewEffect(
    model: SignInScreenViewModel,
    restoreAccountByOAuthClick: () -> Unit,
    onFacebookSignIn: (accessToken: String, guestInfo: GuestInfo) -> Unit,
    onShowMessage: (MessageState) -> Unit,
    onRestore: (phone: String, role: String) -> Unit,
) {
    // The toasts and restoreAccountByOAuth get the application context here, while SignInScreen's
    // sign-in calls get the composition's own context.
    val context = LocalContext.current.applicationContext

    // collectAsState starts at ClearViewEffect, so nothing is shown or called before the flow's
    // first value arrives.
    when (
        val viewEffect = model.viewEffectsFlow.collectAsState(ClearViewEffect).value
    ) {
        is NavigateBack -> {
            // SignInScreen wires this callback to launching the Google sign-in launcher, so a
            // NavigateBack effect starts the Google flow rather than popping the back stack.
            restoreAccountByOAuthClick.invoke()
            model.clearViewEffect()
        }
        is SignInByFacebook -> {
            // The Facebook sign-in is composed only for this effect. A token with guest info goes
            // on to onFacebookSignIn. A failure message is wrapped in Message and sent through
            // onShowMessage, which SignInScreen routes to model.openErrorDialog.
            AuthByFacebook(
                signInByFacebook = { accessToken, guestInfo -> onFacebookSignIn(accessToken, guestInfo) },
                openErrorDialog = { message -> onShowMessage.invoke(Message(message)) }
            )
            // Once the model's effect moves back to ClearViewEffect, the next recomposition takes
            // the empty branch and AuthByFacebook leaves the composition.
            model.clearViewEffect()
        }
        is ShowErrorDialog -> {
            // Drawn as a dialog because isDialog is true. Confirm first asks the model to restore
            // the account through OAuth and then clears the effect; back and dismiss only clear
            // it.
            ErrorScreen(
                errorInfo = viewEffect.errorInfo,
                restoreAccountContent = { onConfirm, onDismiss -> RestoreAccountDialog(onConfirm, onDismiss) },
                onConfirmClick = {
                    model.restoreAccountByOAuth(context)
                    model.clearViewEffect()
                },
                onBackClickListener = {
                    model.clearViewEffect()
                },
                isDialog = true,
                onDismissClick = {
                    model.clearViewEffect()
                }
            )
        }
        is OpenOtpScreen -> {
            Toast.makeText(context, viewEffect.otpCode, Toast.LENGTH_SHORT).show()
            // This branch does not clear the effect; it asks the model to open the phone restore
            // screen. onRestore runs only from the OpenRestoreAccountByPhone branch below.
            model.openRestoreAccountByPhoneScreen()
        }
        is OpenRestoreAccountByPhone -> {
            // Hands the phone number and role from the effect to the caller's
            // restoreAccountByPhone callback, then clears the effect so the navigation is not
            // repeated.
            onRestore(viewEffect.phoneNumber, viewEffect.userRole)
            model.clearViewEffect()
        }
        is ShowMessage -> {
            // The message is a string resource id resolved at this point, and it is shown for the
            // long duration, unlike the short OTP toast.
            Toast.makeText(context, stringResource(viewEffect.messageResId), Toast.LENGTH_LONG)
                .show()
            model.clearViewEffect()
        }
        // The idle value, which is also the initial one, so nothing is drawn.
        ClearViewEffect -> {}
    }
}

/**
 * Toolbar with the sign-in title and a back arrow that calls onBack; its content colour follows
 * the theme's onSurface.
 */
@Composable
private fun SignInScreenToolBar(
    onBack: () -> Unit
) = SimpleToolBar(
    title = stringResource(R.string.sign_in_into_account),
    leadingContent = { _, iconModifier ->
        IconButton(
            onClick = onBack,
            modifier = iconModifier
        ) {
            androidx.compose.material.Icon(
                painter = painterResource(R.drawable.ic_arrow_back_24px),
                contentDescription = "back arrow",
            )
        }
    },
    contentColor = MaterialTheme.colors.onSurface
)

/**
 * Wraps the form in the background container and picks what to draw from viewState. The form
 * lambda is built once and reused in every state, so the fields and the input in them stay on
 * screen while loading and in the error state.
 */
@Composable
fun Content(
    viewState: ViewState<RoleModel>,
    countryCode: CountryCode,
    phoneFieldStateFlow: StateFlow<ValidationState>,
    isSignInEnabled: Boolean,
    currentAuthType: AuthType,
    emailField: StateFlow<ValidationState>,
    passwordField: StateFlow<ValidationState>,
    forgotPassword: () -> Unit,
    emailOnFieldChanged: (String) -> Unit,
    passwordOnFieldChanged: (String) -> Unit,
    authButtonsBlock: @Composable () -> Unit,
    setAuthType: (AuthType) -> Unit,
    switchToDefaultState: () -> Unit,
    restoreAccountVerify: () -> Unit,
    onSignInClick: () -> Unit,
    onBackClick: () -> Unit,
    onNumberChanged: (String) -> Unit,
    setCountryCode: (CountryCode) -> Unit,
) {
    // One lambda shared by the error, normal and loading branches below. It leaves out
    // switchToDefaultState and restoreAccountVerify, which only the error screen uses.
    val content: @Composable () -> Unit = {
        SignInScreenScaffold(
            currentAuthType = currentAuthType,
            countryCode = countryCode,
            phoneFieldStateFlow = phoneFieldStateFlow,
            isSignInEnabled = isSignInEnabled,
            emailField = emailField,
            passwordField = passwordField,
            forgotPassword = forgotPassword,
            emailOnFieldChanged = emailOnFieldChanged,
            passwordOnFieldChanged = passwordOnFieldChanged,
            authButtonsBlock = authButtonsBlock,
            setAuthType = setAuthType,
            onSignInClick = onSignInClick,
            onBackClick = onBackClick,
            onNumberChanged = onNumberChanged,
            setCountryCode = setCountryCode
        )
    }
    // imePadding and navigationBarsPadding keep the content, including the pinned sign-in button,
    // above the keyboard and the navigation bar.
    BackgroundContainer(
        modifier = Modifier
            .imePadding()
            .navigationBarsPadding()
    ) {
        // In the error state the form is emitted first and ErrorScreen after it. Confirm calls
        // restoreAccountVerify, dismiss calls switchToDefaultState and back uses onBackClick.
        // isDialog keeps its default here, unlike the effect-driven error in HandleViewEffect. The
        // normal state passes the form through roleContent.
        AnimatedViewStateContent(
            viewState = viewState,
            errorContent = { error ->
                content()
                ErrorScreen(
                    errorInfo = error,
                    restoreAccountContent = { onConfirm, onDismiss -> RestoreAccountDialog(onConfirm, onDismiss) },
                    onConfirmClick = restoreAccountVerify,
                    onBackClickListener = onBackClick,
                    onDismissClick = switchToDefaultState
                )
            },
            content = roleContent(content),
            loadingContent = {
                content()
            },
        )
    }
}

/**
 * Material scaffold with the toolbar on top and the form as its body. The transparent background
 * lets BackgroundContainer show through. onBackClick reaches only the toolbar.
 */
@Composable
fun SignInScreenScaffold(
    currentAuthType: AuthType,
    countryCode: CountryCode,
    phoneFieldStateFlow: StateFlow<ValidationState>,
    isSignInEnabled: Boolean,
    emailField: StateFlow<ValidationState>,
    passwordField: StateFlow<ValidationState>,
    forgotPassword: () -> Unit,
    emailOnFieldChanged: (String) -> Unit,
    passwordOnFieldChanged: (String) -> Unit,
    authButtonsBlock: @Composable () -> Unit,
    setAuthType: (AuthType) -> Unit,
    onSignInClick: () -> Unit,
    onBackClick: () -> Unit,
    onNumberChanged: (String) -> Unit,
    setCountryCode: (CountryCode) -> Unit,
) = Scaffold(
    modifier = Modifier
        .fillMaxSize(),
    topBar = {
        SignInScreenToolBar(
            onBack = onBackClick
        )
    },
    backgroundColor = Color.Transparent,
    content = {
        SignInScreenScaffoldContent(
            currentAuthType = currentAuthType,
            countryCode = countryCode,
            phoneFieldStateFlow = phoneFieldStateFlow,
            isSignInEnabled = isSignInEnabled,
            emailField = emailField,
            passwordField = passwordField,
            forgotPassword = forgotPassword,
            emailOnFieldChanged = emailOnFieldChanged,
            passwordOnFieldChanged = passwordOnFieldChanged,
            authButtonsBlock = authButtonsBlock,
            setAuthType = setAuthType,
            onSignInClick = onSignInClick,
            onNumberChanged = onNumberChanged,
            setCountryCode = setCountryCode
        )
    }
)

/**
 * The sign-in button is a sibling of the scrolling column inside the Box and is aligned to the
 * bottom, so it stays pinned while the header and fields scroll behind it.
 */
@Composable
fun SignInScreenScaffoldContent(
    currentAuthType: AuthType,
    countryCode: CountryCode,
    phoneFieldStateFlow: StateFlow<ValidationState>,
    isSignInEnabled: Boolean,
    emailField: StateFlow<ValidationState>,
    passwordField: StateFlow<ValidationState>,
    forgotPassword: () -> Unit,
    emailOnFieldChanged: (String) -> Unit,
    passwordOnFieldChanged: (String) -> Unit,
    authButtonsBlock: @Composable () -> Unit,
    setAuthType: (AuthType) -> Unit,
    onSignInClick: () -> Unit,
    onNumberChanged: (String) -> Unit,
    setCountryCode: (CountryCode) -> Unit,
) = Box(
    modifier = Modifier
        .fillMaxSize(),
) {
    // The horizontal padding uses the theme's large spacing. The bottom padding from
    // sign_up_container_bottom_margin adds space after the last field, which sits beneath the
    // pinned button.
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .padding(
                start = MaterialTheme.spacing.large,
                end = MaterialTheme.spacing.large,
                bottom = dimensionResource(R.dimen.sign_up_container_bottom_margin)
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The header and type selector always sit above the active form, and each choice is
        // forwarded to setAuthType.
        SelectSignInType(
            currentAuthType = currentAuthType,
            setAuthType = { authType -> setAuthType(authType) }
        )
        // Only the form for the current type is composed, so the other form's local state, such as
        // password visibility, is dropped on every switch.
        SignInTypeContent(
            currentAuthType = currentAuthType,
            countryCode = countryCode,
            phoneFieldStateFlow = phoneFieldStateFlow,
            emailField = emailField,
            passwordField = passwordField,
            forgotPassword = forgotPassword,
            emailOnFieldChanged = emailOnFieldChanged,
            passwordOnFieldChanged = passwordOnFieldChanged,
            authButtonsBlock = authButtonsBlock,
            onNumberChanged = onNumberChanged,
            setCountryCode = setCountryCode
        )
    }
    // Enabled only while isSignInEnabled is true, and SignInScreen takes that flag from the model.
    // Nothing in the form disables the button by itself.
    ButtonWithText(
        text = stringResource(R.string.sign_in),
        modifier = Modifier
            .align(Alignment.BottomCenter)
            .fillMaxWidth()
            .padding(MaterialTheme.spacing.large),
        enabled = isSignInEnabled,
        onClick = onSignInClick,
    )
}

/**
 * Chooses the form by auth type. Both forms get the same passwordField flow and
 * passwordOnFieldChanged callback, so a password typed in one mode is still there after switching.
 * The email and phone flows stay separate.
 */
@Composable
fun SignInTypeContent(
    currentAuthType: AuthType,
    countryCode: CountryCode,
    phoneFieldStateFlow: StateFlow<ValidationState>,
    emailField: StateFlow<ValidationState>,
    passwordField: StateFlow<ValidationState>,
    forgotPassword: () -> Unit,
    emailOnFieldChanged: (String) -> Unit,
    passwordOnFieldChanged: (String) -> Unit,
    authButtonsBlock: @Composable () -> Unit,
    onNumberChanged: (String) -> Unit,
    setCountryCode: (CountryCode) -> Unit,
) = when (currentAuthType) {
    AuthType.ByPhone ->
        AnimatedVisibility(visible = true) {
            SignInByPhone(
                countryCode = countryCode,
                phoneFieldStateFlow = phoneFieldStateFlow,
                passwordField = passwordField,
                onNumberChanged = onNumberChanged,
                setCountryCode = setCountryCode,
                forgotPassword = forgotPassword,
                passwordOnFieldChanged = passwordOnFieldChanged
            )
        }
    // Only the email form receives authButtonsBlock, so the Google and Facebook buttons appear
    // only in email mode.
    AuthType.ByEmail -> AnimatedVisibility(visible = true) {
        SignInByEmail(
            emailField = emailField,
            passwordField = passwordField,
            forgotPassword = forgotPassword,
            emailOnFieldChanged = emailOnFieldChanged,
            passwordOnFieldChanged = passwordOnFieldChanged,
            authButtonsBlock = authButtonsBlock
        )
    }
}

/**
 * Shows the welcome title and subtitle, then the auth type selector, which reports choices through
 * setAuthType.
 */
@Composable
fun SelectSignInType(
    currentAuthType: AuthType,
    setAuthType: (AuthType) -> Unit
) {
    Column(modifier = Modifier
        .padding(
            top = MaterialTheme.spacing.large,
            bottom = MaterialTheme.spacing.large
        )
        .fillMaxWidth()
    ) {
        Text(
            text = stringResource(id = R.string.welcome),
            color = MaterialTheme.colors.onSurface,
            fontWeight = FontWeight.ExtraBold,
            style = MaterialTheme.typography.body1
        )
        Spacer(modifier = Modifier.padding(MaterialTheme.spacing.small))
        Text(
            text = stringResource(id = R.string.welcome_subtitle),
            color = MaterialTheme.colors.onSurface,
            style = MaterialTheme.typography.h4
        )
        // Spacers get their size only from padding, giving a small gap after the title and a large
        // gap before the selector.
        Spacer(modifier = Modifier.padding(MaterialTheme.spacing.large))

        AuthTypeSelector(
            currentAuthType = currentAuthType,
            setAuthType = setAuthType
        )
    }
}

/**
 * Phone form: the dialing-code phone field, a password field with a visibility toggle, and the
 * forgot-password button. It has no social sign-in buttons.
 */
@Composable
fun SignInByPhone(
    countryCode: CountryCode,
    phoneFieldStateFlow: StateFlow<ValidationState>,
    passwordField: StateFlow<ValidationState>,
    onNumberChanged: (String) -> Unit,
    setCountryCode: (CountryCode) -> Unit,
    forgotPassword: () -> Unit,
    passwordOnFieldChanged: (String) -> Unit,
) = Column(
    modifier = Modifier,
) {
    // Remembered per composition, so the password starts hidden and goes back to hidden whenever
    // this form leaves the composition and returns.
    val passwordVisible = remember { mutableStateOf(false) }
    // Arguments are passed by position in the order country code, field state, number callback,
    // country callback.
    PhoneNumberFieldWithDialingCode(
        countryCode,
        phoneFieldStateFlow,
        onNumberChanged,
        setCountryCode
    )

    // The visual transformation follows passwordVisible. The trailing icon button flips that flag
    // and shows the matching icon, which recomposes the field with the new transformation.
    ValidationFieldWidget(
        FieldState(
            fieldState = passwordField,
            primaryHint = stringResource(R.string.enter_password),
            internalHint = stringResource(R.string.password_hint),
            onTextChanged = passwordOnFieldChanged,
            visualTransformation = passwordVisualTransformation(passwordVisible.value),
            trailingIcon = {
                IconButton(onClick = { passwordVisible.value = !passwordVisible.value }) {
                    PasswordIcon(
                        isPasswordVisible = passwordVisible.value
                    )
                }
            }
        )
    )

    ForgotPasswordClickableText(forgotPassword)
}

/**
 * Email form, centred vertically: the email and password fields, the forgot-password button, then
 * the social sign-in buttons from authButtonsBlock.
 */
@Composable
fun SignInByEmail(
    emailField: StateFlow<ValidationState>,
    passwordField: StateFlow<ValidationState>,
    forgotPassword: () -> Unit,
    emailOnFieldChanged: (String) -> Unit,
    passwordOnFieldChanged: (String) -> Unit,
    authButtonsBlock: @Composable () -> Unit,
) = Column(
    modifier = Modifier.fillMaxSize(),
    verticalArrangement = Arrangement.Center,
    horizontalAlignment = Alignment.CenterHorizontally,
) {
    // These lambdas only forward the text to the callbacks from SignInScreen, which pass it to the
    // model.
    FieldBlock(
        emailFieldStateFlow = emailField,
        passwordFieldStateFlow = passwordField,
        emailOnFieldChanged = { email -> emailOnFieldChanged(email) },
        passwordOnFieldChanged = { password -> passwordOnFieldChanged(password) }
    )
    Spacer(modifier = Modifier.padding(MaterialTheme.spacing.small))

    ForgotPasswordClickableText(forgotPassword)
    Spacer(modifier = Modifier.padding(MaterialTheme.spacing.small))
    authButtonsBlock.invoke()
}

/**
 * Builds the two field states in a list and draws them in order, email then password. On both
 * fields the IME action clears focus with force set to true, so pressing it on the email field
 * drops focus instead of moving to the password field.
 */
@Composable
fun LoginByEmailFields(
    emailFieldStateFlow: StateFlow<ValidationState>,
    passwordFieldStateFlow: StateFlow<ValidationState>,
    emailOnFieldChanged: (String) -> Unit,
    passwordOnFieldChanged: (String) -> Unit,
) {
    // This flag is separate from the phone form's, so each form keeps its own visibility toggle.
    val passwordVisible = remember { mutableStateOf(false) }
    val focusManager = LocalFocusManager.current
    listOf(
        FieldState(
            fieldState = emailFieldStateFlow,
            primaryHint = stringResource(R.string.enter_your_email_title),
            internalHint = stringResource(R.string.email_hint),
            onTextChanged = emailOnFieldChanged,
            onImeClicked = {
                focusManager.clearFocus(force = true)
            },
        ),
        FieldState(
            fieldState = passwordFieldStateFlow,
            primaryHint = stringResource(R.string.enter_password),
            internalHint = stringResource(R.string.password_hint),
            onTextChanged = passwordOnFieldChanged,
            visualTransformation = passwordVisualTransformation(passwordVisible.value),
            onImeClicked = {
                focusManager.clearFocus(force = true)
            },
            trailingIcon = {
                IconButton(onClick = { passwordVisible.value = !passwordVisible.value }) {
                    PasswordIcon(
                        isPasswordVisible = passwordVisible.value
                    )
                }
            }
        )
    ).forEach {
        ValidationFieldWidget(it)
    }
}

/**
 * Column wrapper around the email and password fields.
 */
@Composable
fun FieldBlock(
    emailFieldStateFlow: StateFlow<ValidationState>,
    passwordFieldStateFlow: StateFlow<ValidationState>,
    emailOnFieldChanged: (String) -> Unit,
    passwordOnFieldChanged: (String) -> Unit,
) = Column {
    LoginByEmailFields(
        emailFieldStateFlow = emailFieldStateFlow,
        passwordFieldStateFlow = passwordFieldStateFlow,
        emailOnFieldChanged = emailOnFieldChanged,
        passwordOnFieldChanged = passwordOnFieldChanged
    )
}

/**
 * The Box fills the width so the button can be aligned to its end edge.
 */
@Composable
private fun ForgotPasswordClickableText(onClick: () -> Unit) = Box(
    modifier = Modifier
        .fillMaxWidth(),
) {
    Button(
        onClick = onClick,
        modifier = Modifier.align(Alignment.CenterEnd),
        content = {
            Text(text = stringResource(id = R.string.forgot_password))
        }
    )
}

/**
 * Entry composable for the screen. It wires the model's state, navigation, the Google launcher and
 * the view effects to Content. Every user action becomes a model call, except back, which pops the
 * navigator's back stack directly.
 */
@SuppressLint("StateFlowValueCalledInComposition")
@Composable
fun SignInScreen(
    navController: NavFlowNavigator,
    forgotPassword: () -> Unit,
    openSelectUserRoleScreen: () -> Unit,
    restoreAccountByPhone: (phoneNumber: String, roleModel: String) -> Unit,
) {
    // openSelectUserRoleScreen goes to the view model only as a Koin parameter; this screen never
    // calls it.
    val model = koinViewModel<SignInScreenViewModel>(
        parameters = { parametersOf(openSelectUserRoleScreen) }
    )
    // Four flows are collected here and passed down as plain values. The phone, email and password
    // flows go down as StateFlow for the field widgets to read.
    val isSignInEnabled = model.isSignInEnabled.collectAsState()
    val authType = model.authType.collectAsState()
    val countryCode = model.countryCode.collectAsState()
    val requestState = model.requestState.collectAsState()
    val context = LocalContext.current

    // Forwards the model's navigationFlow to the navigator with empty nav options.
    handleFeatureNavigation(
        navController,
        model.navigationFlow,
        popUpToRoute = navOptions { }
    )

    // Google failures become an error dialog through model.openErrorDialog. A success sends the
    // auth code and guest info to model.signInByOAuth with this composition's context.
    val launcher = signInByGoogleLauncher(
        onError = {
            model.openErrorDialog(Message(it))
        },
        onSuccess = { authCode, guestInfo ->
            model.signInByOAuth(
                context = context,
                authCode = authCode,
                guestInfo = guestInfo
            )
        }
    )

    // The launcher is started only through the NavigateBack effect. Facebook tokens go to the same
    // signInByOAuth as Google codes, passed as facebookToken.
    HandleViewEffect(
        model = model,
        restoreAccountByOAuthClick = { launcher.launch(1) },
        onFacebookSignIn = { facebookToken, guestInfo ->
            model.signInByOAuth(
                context = context,
                facebookToken = facebookToken,
                guestInfo = guestInfo
            )
        },
        onShowMessage = { message -> model.openErrorDialog(message) },
        onRestore = restoreAccountByPhone
    )

    // Collected states are passed by value, so any change recomposes Content. The social buttons
    // call model.signInByGoogle and model.signInByFacebook. Neither button launches anything here,
    // because the launcher and AuthByFacebook are reached only through view effects. Sign-in
    // passes the composition's context to model.signIn.
    Content(
        viewState = requestState.value,
        countryCode = countryCode.value,
        phoneFieldStateFlow = model.phoneFieldState,
        isSignInEnabled = isSignInEnabled.value,
        currentAuthType = authType.value,
        emailField = model.emailFieldState,
        passwordField = model.passwordFieldState,
        forgotPassword = forgotPassword,
        emailOnFieldChanged = {
            model.onEmailChanged(it)
        },
        passwordOnFieldChanged = {
            model.onPasswordFieldChanged(it)
        },
        authButtonsBlock = {
            AuthButtonBlock(
                model::signInByGoogle,
                model::signInByFacebook,
            )
        },
        setAuthType = { model.setAuthType(it) },
        switchToDefaultState = {
            model.switchToDefaultState()
        },
        restoreAccountVerify = {
            model.restoreAccountVerify()
        },
        onSignInClick = {
            model.signIn(context = context)
        },
        onBackClick = {
            navController.navController.popBackStack()
        },
        onNumberChanged = {
            model.onPhoneChanged(it)
        },
        setCountryCode = {
            model.setCountryCode(it)
        }
    )
}
