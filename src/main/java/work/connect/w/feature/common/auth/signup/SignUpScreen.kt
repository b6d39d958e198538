/*
 * Draws the sign-up form from SignUpScreenViewModel state. The auth type chooses between the
 * e-mail field and the phone field with dialing code, and Continue is enabled by fieldsValid. The
 * Google and Facebook buttons only ask the view model, which answers with view effects. Effects
 * are collected as state, and the one-time branches clear them after acting. A failed request
 * shows the error dialog, which can offer to restore the account.
 */
package work.connect.w.feature.common.auth.signup

import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import app.navigation2.NavFlowNavigator
import app.result.Outcome
import com.example.welcome_ui.view.widget.AuthButtonBlock
import com.google.accompanist.insets.navigationBarsWithImePadding
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import result.state.MessageState.Message
import work.connect.app.feature.common.auth.google.signInByGoogleLauncher
import work.connect.w.R
import work.connect.w.core.base.navigation.handleFeatureNavigation
import work.connect.w.core.base.view.theme.spacing
import work.connect.w.core.base.view.widget.FieldState
import work.connect.w.core.base.view.widget.ValidationFieldWidget
import work.connect.w.feature.common.auth.common.ui.data.AuthType
import work.connect.w.feature.common.auth.common.ui.widget.AuthTypeSelector
import work.connect.w.feature.common.auth.facebook.AuthByFacebook
import work.connect.w.feature.common.auth.signup.SignUpScreenViewModel.ViewEffect
import work.connect.w.feature.common.auth.signup.widget.Header
import work.connect.w.feature.common.common_ui.widget.BackgroundContainer
import work.connect.w.feature.common.common_ui.widget.FullScreenLoader
import work.connect.w.feature.common.common_ui.widget.button.ButtonWithText
import work.connect.w.feature.common.common_ui.widget.dialog.InfoDialog
import work.connect.w.feature.common.common_ui.widget.error.ErrorScreen
import work.connect.w.feature.common.common_ui.widget.error.RestoreAccountDialog
import work.connect.w.feature.common.dialing.code.ui.view.PhoneNumberFieldWithDialingCode

/**
 * Sign-up with the e-mail (a confirmation mail is sent) or the phone (an OTP is sent), or with a
 * Google / Facebook account. The role was chosen on the screen before; after the code or the
 * social sign-up the view model opens the info screen of that role.
 */
@Composable
fun SignUpScreen(
    navigator: NavFlowNavigator,
    onNavigateToCheckPhoneVerificationCodeScreen: (phoneNumber: String) -> Unit,
    onNavigateBackToRestoreAccountByPhone: (phoneNumber: String, userRole: String) -> Unit,
    onBack: () -> Unit,
    onComplete: () -> Unit,
) {
    // Koin hands these to the view model by position: the customer info screen first, then the
    // specialist one.
    val viewModel = koinViewModel<SignUpScreenViewModel>(
        parameters = { parametersOf(onBack, onComplete) }
    )
    // Passed to signUpByOAuth from both social paths.
    val context = LocalContext.current
    // Bound to this composition; click handlers launch view model calls in it, so those calls are
    // cancelled when the screen leaves.
    val scope = rememberCoroutineScope()
    val authType by viewModel.authTypeFlow.collectAsState()
    // userDataStateFlow supplies the country code handed to the phone field.
    val countryCode by viewModel.userDataStateFlow.collectAsState()
    val fieldsValid by viewModel.fieldsValid.collectAsState()
    // Drives the full-screen loader while Loading and the error dialog on Failure.
    val requestState by viewModel.requestStateFlow.collectAsState()
    val focusManager = LocalFocusManager.current

    // Forwards navigation commands of the view model to the navigator.
    handleFeatureNavigation(navigator, viewModel.navigationFlow)

    // Created here and launched from the Dismiss effect. Its success passes the token as
    // oauthToken, while the Facebook path passes accessToken.
    val googleLauncher = signInByGoogleLauncher(
        onError = { viewModel.openErrorDialog(Message(it)) },
        onSuccess = { token, guestInfo ->
            viewModel.signUpByOAuth(context = context, oauthToken = token, request = guestInfo)
        }
    )

    BackgroundContainer(modifier = Modifier.navigationBarsWithImePadding()) {
        // The Box lets the loader sit centred over the scrolling form.
        Box(modifier = Modifier.fillMaxSize()) {
            // Scrolls so the fields and buttons stay reachable when the keyboard takes space.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
            ) {
                // Back in the header pops the nav controller directly rather than calling onBack.
                Header(
                    title = stringResource(R.string.registration_title),
                    onBackClick = { navigator.navController.popBackStack() }
                )
                Column(modifier = Modifier.padding(horizontal = MaterialTheme.spacing.large)) {
                    AuthTypeSelector(
                        currentAuthType = authType,
                        setAuthType = { scope.launch { viewModel.setAuthType(it) } }
                    )
                    Spacer(modifier = Modifier.padding(MaterialTheme.spacing.small))
                    // Only the field of the current auth type is drawn.
                    when (authType) {
                        AuthType.ByEmail -> ValidationFieldWidget(
                            field = FieldState(
                                fieldState = viewModel.emailFieldStateFlow,
                                primaryHint = stringResource(R.string.enter_your_email_title),
                                internalHint = stringResource(R.string.email_hint),
                                onTextChanged = { viewModel.onEmailChanged(it) },
                                onImeClicked = { focusManager.clearFocus(force = true) },
                            )
                        )
                        // Arguments by position: the country code, the phone state, each edit to
                        // onPhoneChanged, and a newly chosen country to setCountryCode.
                        AuthType.ByPhone -> PhoneNumberFieldWithDialingCode(
                            countryCode,
                            viewModel.phoneFieldStateFlow,
                            { viewModel.onPhoneChanged(it) },
                            { scope.launch { viewModel.setCountryCode(it) } }
                        )
                    }
                    Spacer(modifier = Modifier.padding(MaterialTheme.spacing.small))
                    // Enabled only while fieldsValid is true.
                    ButtonWithText(
                        text = stringResource(R.string.continue_text),
                        modifier = Modifier.fillMaxWidth(),
                        enabled = fieldsValid,
                        onClick = { viewModel.onContinueClicked() }
                    )
                    Spacer(modifier = Modifier.padding(MaterialTheme.spacing.small))
                    // Both buttons only launch view model calls; the social sign-up itself starts
                    // from the effect each call emits.
                    AuthButtonBlock(
                        continueWithGoogle = { scope.launch { viewModel.signInByGoogle() } },
                        continueWithFacebook = { scope.launch { viewModel.signInByFacebook() } },
                    )
                }
            }
            // Covers the form while the request is Loading.
            FullScreenLoader(
                visible = requestState == Outcome.Loading,
                modifier = Modifier.align(Alignment.Center)
            )
        }
    }

    // Copied to a local val because a delegated property cannot be smart cast to Failure.
    val state = requestState
    if (state is Outcome.Failure) {
        // The dialog shows as long as requestState is Failure, so every way out calls
        // resetRequestState; confirming the restore prompt then also calls restoreAccountVerify.
        ErrorScreen(
            errorInfo = state.cause,
            restoreAccountContent = { onConfirm, onDismiss -> RestoreAccountDialog(onConfirm, onDismiss) },
            onConfirmClick = {
                viewModel.resetRequestState()
                viewModel.restoreAccountVerify()
            },
            onDismissClick = { viewModel.resetRequestState() },
            isDialog = true,
            onBackClickListener = { viewModel.resetRequestState() }
        )
    }

    // The last effect stays current until the view model emits another. Branches that navigate or
    // launch clear it right away so the next recomposition does not repeat them, while dialog
    // branches clear only when closed.
    when (val viewEffect = viewModel.viewEffectsFlow.collectAsState(ViewEffect.ClearEffect).value) {
        is ViewEffect.ShowErrorDialog -> ErrorScreen(
            errorInfo = viewEffect.errorInfo,
            isDialog = true,
            onBackClickListener = { viewModel.clearViewEffect() }
        )
        is ViewEffect.PhoneNumberEntered -> {
            // Opens the code screen for the number the view model passed.
            onNavigateToCheckPhoneVerificationCodeScreen(viewEffect.phoneNumber)
            viewModel.clearViewEffect()
        }
        // Outside production the code is shown first; going on waits for the user's OK.
        is ViewEffect.OtpSubmitted -> InfoDialog(
            message = viewEffect.otpCode,
            onDismissClick = {
                viewEffect.onConfirm()
                viewModel.clearViewEffect()
            }
        )
        is ViewEffect.PhoneRoleSelected -> {
            // Opens restoring by phone with the number and role from the view model.
            onNavigateBackToRestoreAccountByPhone(viewEffect.phoneNumber, viewEffect.userRole)
            viewModel.clearViewEffect()
        }
        // signInByFacebook asks for NavigateBack, which runs the Facebook login here.
        ViewEffect.NavigateBack -> {
            // Stays composed while NavigateBack is the current effect. It reports the token and
            // guest info to signUpByOAuth, or an error message to the dialog.
            AuthByFacebook(
                signInByFacebook = { accessToken, guestInfo ->
                    viewModel.signUpByOAuth(context = context, accessToken = accessToken, request = guestInfo)
                },
                openErrorDialog = { viewModel.openErrorDialog(Message(it)) }
            )
        }
        // signInByGoogle asks for Dismiss, which opens the Google account picker.
        ViewEffect.Dismiss -> {
            // Cleared right after, so the picker is launched only once.
            googleLauncher.launch(1)
            viewModel.clearViewEffect()
        }
        is ViewEffect.ShowMessage -> {
            // Shows the text for the resource id once, then clears the effect.
            Toast.makeText(context, stringResource(viewEffect.messageId), Toast.LENGTH_LONG).show()
            viewModel.clearViewEffect()
        }
        // Initial and cleared state: nothing is drawn.
        ViewEffect.ClearEffect -> Unit
    }
}
