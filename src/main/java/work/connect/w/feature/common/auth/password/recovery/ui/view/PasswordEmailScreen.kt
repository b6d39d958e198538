/*
 * Collects the EnterEmailViewModel state and draws the recovery form. Each edit of the e-mail
 * field goes to onEmailChanged and Continue calls sendEmail. sendEmailState, an Outcome, locks the
 * button while it is Loading and picks which dialog follows the request. Navigation commands of
 * the view model are forwarded to the navigator, and leaving after a sent mail goes through
 * onBackClick.
 */
package work.connect.w.feature.common.auth.password.recovery.ui.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import app.navigation2.NavFlowNavigator
import app.result.Outcome
import app.theme.ColorPalette
import com.google.accompanist.insets.navigationBarsWithImePadding
import org.koin.androidx.compose.koinViewModel
import work.connect.w.R
import work.connect.w.core.base.navigation.handleFeatureNavigation
import work.connect.w.core.base.view.theme.spacing
import work.connect.w.core.base.view.widget.FieldState
import work.connect.w.core.base.view.widget.ValidationFieldWidget
import work.connect.w.feature.common.auth.password.recovery.ui.view.viewmodel.EnterEmailViewModel
import work.connect.w.feature.common.auth.signup.widget.Header
import work.connect.w.feature.common.common_ui.widget.BackgroundContainer
import work.connect.w.feature.common.common_ui.widget.MessageDialog
import work.connect.w.feature.common.common_ui.widget.button.ButtonWithText
import work.connect.w.feature.common.common_ui.widget.error.ErrorScreen

/**
 * First step of password recovery: the user enters the e-mail of the account and a recovery mail
 * with a reset link is sent to it. The server's message is shown in a dialog, whose OK leaves the
 * screen.
 */
@Composable
fun passwordEmailScreen(
    navigator: NavFlowNavigator,
    onBackClick: () -> Unit,
) {
    // Resolved by Koin, so the instance and its state outlive recompositions of this composable.
    val viewModel = koinViewModel<EnterEmailViewModel>()
    // Forwards each command the view model puts on navigationFlow to the navigator of this flow.
    handleFeatureNavigation(featureNavigator = navigator, navigationCommand = viewModel.navigationFlow)
    // Reading these delegated states recomposes the screen on each new value.
    val sendEmailState by viewModel.sendEmailState.collectAsState()
    val isEmailValid by viewModel.isEmailValid.collectAsState()
    // Used by the keyboard action of the e-mail field to drop focus.
    val focusManager = LocalFocusManager.current
    // A finished request shows its dialog once; closing it hides the dialog until the next request.
    var dialogVisible by remember(sendEmailState) { mutableStateOf(true) }

    // Pads the content by the navigation bar and the keyboard, so the button stays above the
    // keyboard while typing.
    BackgroundContainer(modifier = Modifier.navigationBarsWithImePadding()) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
        ) {
            Header(
                title = stringResource(id = R.string.header),
                onBackClick = onBackClick
            )
            Column(modifier = Modifier.padding(MaterialTheme.spacing.medium)) {
                Text(
                    text = stringResource(R.string.forgot_password),
                    color = ColorPalette.paletteColor15,
                    style = MaterialTheme.typography.body1
                )
                Spacer(modifier = Modifier.padding(MaterialTheme.spacing.small))
                // The widget draws from emailFieldStateFlow and sends every edit to
                // onEmailChanged.
                ValidationFieldWidget(
                    field = FieldState(
                        fieldState = viewModel.emailFieldStateFlow,
                        primaryHint = stringResource(R.string.enter_your_email_title),
                        internalHint = stringResource(R.string.email_hint),
                        onTextChanged = { viewModel.onEmailChanged(it) },
                        onImeClicked = { focusManager.clearFocus(force = true) },
                    )
                )
                Spacer(modifier = Modifier.padding(MaterialTheme.spacing.small))
                // Needs a valid e-mail and no request in flight. With a valid address but
                // sendEmailState at Loading the button is off, so a second tap cannot send a
                // second mail while the first is pending.
                ButtonWithText(
                    text = stringResource(R.string.continue_text),
                    modifier = Modifier.fillMaxWidth(),
                    enabled = isEmailValid && sendEmailState != Outcome.Loading,
                    onClick = { viewModel.sendEmail() }
                )
            }
        }
    }

    // Drawn after the container so a dialog appears over the form; other states, such as Loading,
    // add nothing.
    when (val state = sendEmailState) {
        is Outcome.Success -> if (dialogVisible) {
            // Shows the message the server returned under the check-email title; a dismiss acts
            // the same as the button, hiding the dialog and calling onBackClick.
            MessageDialog(
                message = state.result.message,
                title = stringResource(R.string.check_email),
                buttons = {
                    TextButton(onClick = {
                        dialogVisible = false
                        onBackClick()
                    }, content = enterEmailScreenContent)
                },
                onDismissClick = {
                    dialogVisible = false
                    onBackClick()
                }
            )
        }
        is Outcome.Failure -> if (dialogVisible) {
            // Closing the error only hides it. The user stays with the typed e-mail and can press
            // Continue again, which starts a new request and so a new dialog.
            ErrorScreen(
                errorInfo = state.cause,
                isDialog = true,
                onBackClickListener = { dialogVisible = false }
            )
        }
        else -> Unit
    }
}
