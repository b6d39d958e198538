/*
 * Builds the reset-password screen from a view model that Koin creates with the reset token. The
 * entry point connects the view model's navigation flow to the navigator and hands the view model
 * to a wrapper that switches on its UI state. In the idle, loading and content states the wrapper
 * shows the same form, and in the content state it also shows a success dialog; errors get an
 * error screen instead. The form reads two password flows, sends edits back through the view
 * model's change callbacks, and enables its button from a validity flow. Submitting calls
 * updatePassword with the current context.
 */
package work.connect.w.feature.common.auth.password.recovery.ui.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.google.accompanist.insets.navigationBarsWithImePadding
import app.navigation2.NavFlowNavigator
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import app.result.ViewState
import app.theme.ColorPalette
import work.connect.w.R
import work.connect.w.core.base.navigation.handleFeatureNavigation
import work.connect.w.core.base.view.theme.spacing
import work.connect.w.core.base.view.widget.PasswordIcon
import work.connect.w.core.base.view.widget.passwordVisualTransformation
import work.connect.w.core.base.view.widget.ValidationFieldWidget
import work.connect.w.core.base.view.widget.FieldState
import work.connect.w.feature.common.auth.password.recovery.ui.view.viewmodel.ResetPasswordViewModel
import work.connect.w.feature.common.auth.signup.widget.Header
import work.connect.w.feature.common.common_ui.widget.MessageDialog
import work.connect.w.feature.common.common_ui.widget.button.ButtonWithText
import androidx.compose.material.IconButton
import work.connect.w.feature.common.common_ui.widget.error.ErrorScreen
import work.connect.w.feature.common.common_ui.widget.viewstate.AnimatedViewStateContent

@Composable
fun resetPasswordScreen(
    token: String,
    navController: NavFlowNavigator,
    onNavigateBack: () -> Unit
) {
    // The token reaches the view model as a Koin parameter, so it is available when the view model
    // is created rather than being set later.
    val vm: ResetPasswordViewModel = koinViewModel { parametersOf(token) }
    // This subscribes to the view model's navigation commands, so navigation starts in the view
    // model and not in click handlers here.
    handleFeatureNavigation(featureNavigator = navController, navigationCommand = vm.navigationFlow)
    content(vm, onNavigateBack)
}

@Composable
fun content(viewModel: ResetPasswordViewModel, onBackClick: () -> Unit) {
    // Each emission of uiState recomposes this function and decides which slot
    // AnimatedViewStateContent renders.
    val uiState by viewModel.uiState.collectAsState()
    // A single lambda is shared by the idle, loading and content slots, so the form looks the same
    // in all three states and only the overlay differs.
    val content: @Composable () -> Unit = {
        resetPasswordContent(onBack = onBackClick, viewModel = viewModel)
    }

    AnimatedViewStateContent(
        viewState = uiState,
        modifier = Modifier.fillMaxSize().navigationBarsWithImePadding(),
        errorContent = {
            ErrorScreen(
                errorInfo = it,
                onBackClickListener = {
                    onBackClick()
                }
            )
        },
        idleContent = content,
        loadingContent = { content() },
        content = {
            // The form stays visible behind the success dialog.
            content()
            successPasswordUpdate {
                // Writing Idle straight into the view model's mutable state moves the screen out
                // of the content state, and that removes the dialog, because the dialog is only
                // composed in that slot.
                viewModel.uiStateMutable.value = ViewState.Idle
            }
        }
    )
}

@Composable
fun resetPasswordContent(
    onBack: () -> Unit,
    viewModel: ResetPasswordViewModel
) {
    // The context is read during composition because the click handler below runs outside
    // composition, where LocalContext cannot be read.
    val context = LocalContext.current
    // The button's enabled state follows the view model's validity flow; this screen does no
    // validation of its own.
    val resetEnabled by viewModel.passwordFieldsIsValid.collectAsState()
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Header(
            title = stringResource(id = R.string.header),
            backgroundColor = MaterialTheme.colors.onPrimary,
            onBackClick = onBack
        )

        resetPasswordBlock(
            viewModel = viewModel,
            resetEnabled = resetEnabled
        ) {
            // This runs only on a button press, so it is unreachable while resetEnabled is false.
            viewModel.updatePassword(context)
        }
    }
}

@Composable
fun resetPasswordBlock(
    viewModel: ResetPasswordViewModel,
    resetEnabled: Boolean,
    resetPassword: () -> Unit
) {
    Column(
        modifier = Modifier
            .background(MaterialTheme.colors.background)
            .fillMaxSize()
            .padding(MaterialTheme.spacing.medium),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(
                id = R.string.instruction_password
            ),
            color = ColorPalette.paletteColor15,
            style = MaterialTheme.typography.body1
        )

        // Padding on an empty Spacer applies the spacing on every side, so the gap between
        // elements is twice the small spacing.
        Spacer(modifier = Modifier.padding(MaterialTheme.spacing.small))

        passwordFields(
            viewModel = viewModel
        )

        // As above, this gap is twice the small spacing.
        Spacer(modifier = Modifier.padding(MaterialTheme.spacing.small))

        ButtonWithText(
            text = stringResource(id = R.string.change_password),
            modifier = Modifier.fillMaxWidth(),
            enabled = resetEnabled,
            onClick = resetPassword
        )
    }
}

@Composable
fun passwordFields(viewModel: ResetPasswordViewModel) {
    // The visibility flags are UI state only. remember keeps them across recompositions, but they
    // go back to hidden if this composable leaves composition.
    var newPasswordIsVisible by remember {
        mutableStateOf(false)
    }
    var confirmPasswordIsVisible by remember {
        mutableStateOf(false)
    }

    val iconColor = MaterialTheme.colors.primary

    // ValidationFieldWidget renders the fields in list order, so the new password appears above
    // its confirmation. Each field toggles only its own visibility flag.
    listOf(
        FieldState(
            fieldState = viewModel.firstPasswordFlow,
            internalHint = stringResource(id = R.string.make_up_new_password),
            primaryHint = stringResource(R.string.new_password),
            onTextChanged = { viewModel.onFirstPasswordOnChanged(it) },
            trailingIcon = {
                IconButton(onClick = { newPasswordIsVisible = !newPasswordIsVisible }) {
                    // The icon reflects this field's current flag, and the same flag drives this
                    // field's visual transformation.
                    PasswordIcon(newPasswordIsVisible)
                }
            },
            visualTransformation = passwordVisualTransformation(
                newPasswordIsVisible
            )
        ),
        FieldState(
            fieldState = viewModel.secondPasswordFlow,
            internalHint = stringResource(R.string.confirm_new_password),
            primaryHint = stringResource(R.string.confirm_new_password),
            onTextChanged = { viewModel.onSecondPasswordOnChanged(it) },
            trailingIcon = {
                IconButton(onClick = { confirmPasswordIsVisible = !confirmPasswordIsVisible }) {
                    PasswordIcon(confirmPasswordIsVisible)
                }
            },
            visualTransformation = passwordVisualTransformation(confirmPasswordIsVisible)
        )
    ).forEach {
        ValidationFieldWidget(field = it)
    }
}

@Composable
fun successPasswordUpdate(onDismiss: () -> Unit) {
    // The dialog shows whenever this function is composed; the caller controls its lifetime
    // through the view state.
    MessageDialog(
        message = stringResource(R.string.success_password_update),
        onDismissClick = onDismiss
    )
}
