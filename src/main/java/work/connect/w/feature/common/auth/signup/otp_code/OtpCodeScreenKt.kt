/*
 * Builds the phone verification screen, where the user types the code sent to their phone and
 * submits it or asks for a new one. OtpCodeScreen gets OtpCodeScreenViewModel from Koin, collects
 * its view state, code text and validity flows, and hands them with callbacks to Content, which
 * draws the form through OtpCodeScreenScaffold and OtpCodeScaffoldContent. Submit and resend calls
 * go to the view model method chosen by its otpCodeOwner. One-off view effects are drawn by
 * HandleViewEffect, and each one that it reacts to stays on screen until the screen calls
 * clearViewEffect.
 */
package work.connect.w.feature.common.auth.signup.otp_code

import android.widget.Toast
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.google.accompanist.insets.navigationBarsPadding
import kotlin.text.Regex
import app.navigation2.NavFlowNavigator
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import app.result.ViewState
import work.connect.w.R
import work.connect.w.core.base.navigation.handleFeatureNavigation
import work.connect.w.core.base.view.theme.spacing
import work.connect.w.feature.common.auth.data.OtpCodeOwner
import work.connect.w.feature.common.auth.signup.otp_code.widget.OtpWidget
import work.connect.w.feature.common.common_ui.widget.BackButton
import work.connect.w.feature.common.common_ui.widget.BackgroundContainer
import work.connect.w.feature.common.common_ui.widget.CustomAlertDialog
import work.connect.w.feature.common.common_ui.widget.button.ButtonWithText
import work.connect.w.feature.common.common_ui.widget.dialog.InfoDialog
import work.connect.w.feature.common.common_ui.widget.error.ErrorDialog
import work.connect.w.feature.common.common_ui.widget.toolbar.SimpleToolBar
import work.connect.w.feature.common.common_ui.widget.viewstate.AnimatedViewStateContent

/**
 * Entry point of the screen. The four verification callbacks are not called here; they are passed
 * into the view model, and only onPhoneChanged and onBackClick are called from this screen.
 */
@Composable
fun OtpCodeScreen(
    featureNavigator: NavFlowNavigator,
    phoneNumber: String,
    otpCodeOwner: OtpCodeOwner,
    onBackClick: () -> Unit,
    userRole: String = "",
    onPhoneChanged: () -> Unit = {},
    onNewUserVerified: () -> Unit = {},
    onExistUserVerified: () -> Unit = {},
    onAccountRestored: () -> Unit = {},
) {
    // parametersOf passes these values by position. The order must stay in step with how
    // OtpCodeScreenViewModel takes its injected parameters, or values of the same type, such as
    // the phone and role strings, will be swapped.
    val viewModel = koinViewModel<OtpCodeScreenViewModel>(
        parameters = {
            parametersOf(
                onNewUserVerified,
                onExistUserVerified,
                onAccountRestored,
                phoneNumber,
                userRole,
                otpCodeOwner
            )
        }
    )
    val viewState by viewModel.verificationState.collectAsState()
    val otpCode by viewModel.otpCode.collectAsState()
    // The starting value of false keeps the send button disabled until the validity flow emits.
    val isOtpCodeValid by viewModel.isOtpCodeValid.collectAsState(false)
    // The when has no else branch, so a new OtpCodeOwner value also needs a branch here and in the
    // two dispatches below.
    val title = when (otpCodeOwner) {
        OtpCodeOwner.NewUser -> stringResource(R.string.registration_title)
        OtpCodeOwner.ExistUser -> stringResource(R.string.verification_title)
        OtpCodeOwner.DeletedUser -> stringResource(R.string.recovery_title)
    }

    // Passes the view model's navigationFlow to featureNavigator through handleFeatureNavigation,
    // so navigation is driven from the view model.
    handleFeatureNavigation(featureNavigator, viewModel.navigationFlow)

    HandleViewEffect(
        viewModel = viewModel,
        onSendCodeAgain = {
            when (viewModel.otpCodeOwner) {
                // The resend dispatch switches on viewModel.otpCodeOwner, not on the parameter.
                // Each owner calls a different view model method to request a new code.
                OtpCodeOwner.NewUser -> viewModel.verifyNewUserNumber()
                OtpCodeOwner.ExistUser -> viewModel.verifyExistUserNumber()
                OtpCodeOwner.DeletedUser -> viewModel.restoreAccountPhoneVerify()
            }
        },
        onPhoneChanged = { onPhoneChanged() }
    )

    Content(
        viewState = viewState,
        toolbarTitle = title,
        phoneNumber = phoneNumber,
        isVisible = isOtpCodeValid,
        otpCode = otpCode,
        onOtpChanged = {
            if (it.matches(Regex("^[0-9]*\$"))) {
                // Writes straight to the view model's mutable code, which comes back through
                // otpCode and sets what the widget shows.
                viewModel.mutableOtpCode.value = it
            }
        },
        onSendOtpCode = {
            when (viewModel.otpCodeOwner) {
                // Submit dispatch: a new or existing user sends the code, and a deleted user
                // restores the account.
                OtpCodeOwner.NewUser -> viewModel.sendOtpCodeOfNewUser()
                OtpCodeOwner.ExistUser -> viewModel.sendOtpCodeOfExistUser()
                OtpCodeOwner.DeletedUser -> viewModel.restoreAccount()
            }
        },
        openSendOtpCodeAgainDialog = { viewModel.openSendOtpCodeAgainDialog() },
        onBackClick = onBackClick
    )
}

/**
 * Wraps the form in the view state animation. The form is drawn in all three states, so the typed
 * code and buttons stay visible while loading or after an error.
 */
@Composable
fun Content(
    viewState: ViewState<Unit>,
    toolbarTitle: String,
    isVisible: Boolean,
    phoneNumber: String,
    otpCode: String,
    onOtpChanged: (String) -> Unit,
    onSendOtpCode: () -> Unit,
    openSendOtpCodeAgainDialog: () -> Unit,
    onBackClick: () -> Unit
) {
    // One composable lambda is shared by the loading, error and success branches, so each state
    // draws the same form.
    val content = @Composable {
        OtpCodeScreenScaffold(
            phoneNumber = phoneNumber,
            toolbarTitle = toolbarTitle,
            isVisible = isVisible,
            otpCode = otpCode,
            onOtpChanged = onOtpChanged,
            onSendOtpCode = onSendOtpCode,
            openSendOtpCodeAgainDialog = openSendOtpCodeAgainDialog,
            onBackClick = onBackClick
        )
    }

    BackgroundContainer {
        AnimatedViewStateContent(
            viewState = viewState,
            errorContent = { errorInfo ->
                var showErrorDialog by remember { mutableStateOf(true) }
                if (showErrorDialog) {
                    ErrorDialog(error = errorInfo, onDismissClick = { showErrorDialog = false })
                }
                content()
            },
            loadingContent = { content() }
        ) {
            content()
        }
    }
}

/**
 * Draws the current view effect. Dialogs stay up for as long as their effect is current, and their
 * buttons clear it.
 */
@Composable
private fun HandleViewEffect(
    viewModel: OtpCodeScreenViewModel,
    onSendCodeAgain: () -> Unit,
    onPhoneChanged: () -> Unit
) {
    val context = LocalContext.current.applicationContext
    // NoEffect is the starting value, so nothing is shown until the view model emits an effect.
    val effect by viewModel.viewEffect.collectAsState(OtpCodeScreenViewModel.ViewEffect.NoEffect)

    when (val currentEffect = effect) {
        is OtpCodeScreenViewModel.ViewEffect.SendOtpCodeAgainDialog -> {
            // The dialog stays on screen while this effect is current. The resend action comes
            // from OtpCodeScreen.
            SendOtpCodeAgainDialog(viewModel = viewModel, onConfirm = onSendCodeAgain)
        }

        is OtpCodeScreenViewModel.ViewEffect.PhoneChangedDialog -> {
            // On dismiss, the caller's onPhoneChanged runs first and the effect is cleared after
            // it.
            InfoDialog(
                message = stringResource(R.string.phone_has_been_successfully_changed),
                fontWeight = FontWeight.Medium,
                buttonText = stringResource(R.string.ok),
                onDismissClick = {
                    onPhoneChanged()
                    viewModel.clearViewEffect()
                }
            )
        }

        is OtpCodeScreenViewModel.ViewEffect.ErrorMessage -> {
            InfoDialog(
                message = stringResource(currentEffect.errorTextId),
                fontWeight = FontWeight.Medium,
                buttonText = stringResource(R.string.ok),
                onDismissClick = { viewModel.clearViewEffect() }
            )
        }

        is OtpCodeScreenViewModel.ViewEffect.SuccessMessage -> {
            // The toast is shown during composition. Clearing the effect right after it stops the
            // next recomposition from showing the same toast again.
            Toast.makeText(
                context,
                stringResource(currentEffect.successTextId),
                Toast.LENGTH_LONG
            ).show()
            viewModel.clearViewEffect()
        }

        is OtpCodeScreenViewModel.ViewEffect.OtpCodeToast -> {
            // Shows the text held by the effect, the code itself, as a short toast, then clears it
            // in the same way.
            Toast.makeText(context, currentEffect.otpCode, Toast.LENGTH_SHORT).show()
            viewModel.clearViewEffect()
        }

        OtpCodeScreenViewModel.ViewEffect.NoEffect -> Unit

        else -> Unit
    }
}

/**
 * Confirming runs onConfirm before clearing the effect. Both buttons clear it, which closes the
 * dialog.
 */
@Composable
private fun SendOtpCodeAgainDialog(
    viewModel: OtpCodeScreenViewModel,
    onConfirm: () -> Unit
) {
    CustomAlertDialog(
        message = stringResource(R.string.send_code_again_message),
        okTextRes = R.string.confirmation_dialog_yes,
        dismissTextRes = R.string.confirmation_dialog_no,
        title = stringResource(R.string.send_code_again_title),
        onOkClick = {
            onConfirm()
            viewModel.clearViewEffect()
        },
        onDismissClick = {
            viewModel.clearViewEffect()
        }
    )
}

@Composable
fun OtpCodeScreenScaffold(
    phoneNumber: String,
    toolbarTitle: String,
    isVisible: Boolean,
    otpCode: String,
    onOtpChanged: (String) -> Unit,
    onSendOtpCode: () -> Unit,
    openSendOtpCodeAgainDialog: () -> Unit,
    onBackClick: () -> Unit
) {
    // The transparent background lets BackgroundContainer show through, and navigationBarsPadding
    // keeps the content clear of the navigation bar.
    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .navigationBarsPadding(),
        topBar = {
            OtpScreenToolBar(title = toolbarTitle, onBackClick = onBackClick)
        },
        backgroundColor = Color.Transparent
    ) {
        OtpCodeScaffoldContent(
            phoneNumber = phoneNumber,
            isVisible = isVisible,
            otpCode = otpCode,
            onOtpChanged = onOtpChanged,
            openSendOtpCodeAgainDialog = openSendOtpCodeAgainDialog,
            onSendOtpCode = onSendOtpCode
        )
    }
}

@Composable
fun OtpCodeScaffoldContent(
    phoneNumber: String,
    isVisible: Boolean,
    otpCode: String,
    onOtpChanged: (String) -> Unit,
    openSendOtpCodeAgainDialog: () -> Unit,
    onSendOtpCode: () -> Unit
) {
    // The column is padded by the large spacing on each side and takes the full width.
    Column(
        modifier = Modifier
            .padding(horizontal = MaterialTheme.spacing.large)
            .fillMaxWidth()
    ) {
        Text(
            text = stringResource(R.string.approvement_by_phone),
            style = MaterialTheme.typography.h1,
            color = MaterialTheme.colors.surface,
            fontWeight = FontWeight.Bold
        )
        Spacer(modifier = Modifier.padding(MaterialTheme.spacing.small))
        // The phone number is formatted into the instruction string resource.
        Text(
            text = stringResource(R.string.otp_code_tutorial, phoneNumber),
            style = MaterialTheme.typography.subtitle2,
            color = MaterialTheme.colors.surface
        )
        // Shows OTP_LENGTH digit cells with a height of CODE_FIELDS_SIZE. Every edit goes to
        // onOtpChanged, which drops non-digit input.
        OtpWidget(
            verificationCode = otpCode,
            digitCount = OTP_LENGTH,
            modifier = Modifier.height(CODE_FIELDS_SIZE),
            onValueChanged = onOtpChanged
        )
        Spacer(modifier = Modifier.padding(MaterialTheme.spacing.small))
        // The button is enabled by isVisible, which OtpCodeScreen feeds from the view model's
        // isOtpCodeValid.
        ButtonWithText(
            text = stringResource(id = R.string.send_otp_code),
            modifier = Modifier.fillMaxWidth(),
            enabled = isVisible,
            onClick = onSendOtpCode
        )
        // Only asks the view model to open the dialog. The dialog itself appears through
        // HandleViewEffect once the effect becomes SendOtpCodeAgainDialog.
        NoReceivedOtpCode(onClick = { openSendOtpCodeAgainDialog() })
    }
}

@Composable
private fun NoReceivedOtpCode(onClick: () -> Unit) {
    Box(
        modifier = Modifier.fillMaxWidth()
    ) {
        // The button is aligned to the end of a full-width box, which places it at the right edge
        // of the form.
        TextButton(
            onClick = { onClick() },
            modifier = Modifier.align(Alignment.CenterEnd)
        ) {
            textButtonContent()
        }
    }
}

@Composable
private fun OtpScreenToolBar(title: String, onBackClick: () -> Unit) {
    // The toolbar uses the theme surface color, and its back button calls onBackClick.
    SimpleToolBar(
        title = title,
        leadingContent = { _, _ ->
            BackButton {
                onBackClick()
            }
        },
        backgroundColor = MaterialTheme.colors.surface
    )
}

/**
 * Number of digit cells given to OtpWidget. The input filter does not cap the length by itself.
 */
private const val OTP_LENGTH = 6
/**
 * Fixed height of the digit cell row.
 */
private val CODE_FIELDS_SIZE = 84.dp
