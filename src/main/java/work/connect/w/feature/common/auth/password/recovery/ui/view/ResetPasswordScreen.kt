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
import org.koin.androidx.compose.getViewModel
import org.koin.core.parameter.parametersOf
import app.result.Outcome
import palette.InstructionTextColor
import theme.AppTheme
import work.connect.w.R
import work.connect.w.core.base.navigation.handleFeatureNavigation
import work.connect.w.core.base.view.theme.getSpacing
import work.connect.w.core.base.view.widget.PasswordIcon
import work.connect.w.core.base.view.widget.passwordVisualTransformation
import work.connect.w.core.base.view.widget.validationFieldWidget
import work.connect.w.core.base.view.widget.FieldState
import work.connect.w.feature.common.auth.password.recovery.ui.view.viewmodel.ResetPasswordViewModel
import work.connect.w.feature.common.auth.signup.widget.Header
import work.connect.w.feature.common.common_ui.widget.MessageDialog
import work.connect.w.feature.common.common_ui.widget.button.buttonWithText
import work.connect.w.feature.common.common_ui.widget.error.ErrorScreen
import work.connect.w.feature.common.common_ui.widget.viewstate.AnimatedViewStateContent

@Composable
fun resetPasswordScreen(
    token: String,
    navController: NavFlowNavigator,
    onNavigateBack: () -> Unit
) {
    // The reset token is passed to the view model through Koin parameters, so the view model gets
    // the token it needs for the password update from this screen.
    val vm: ResetPasswordViewModel = getViewModel { parametersOf(token) }
    // Navigation events from the view model are routed through the feature navigator here, so the
    // screen itself never calls the navigator directly.
    handleFeatureNavigation(navController = navController, navigation = vm.navigation)
    content(vm, onNavigateBack)
}

@Composable
fun content(viewModel: ResetPasswordViewModel, onBackClick: () -> Unit) {
    val uiState by viewModel.uiState.collectAsState()
    val content: @Composable () -> Unit = {
        resetPasswordContent(onBack = onBackClick, viewModel = viewModel)
    }

    // The form is shared by the content and loaded states, and the error state replaces it with an
    // error screen whose leading action goes back like the header's back button.
    AnimatedViewStateContent(
        state = uiState,
        baseModifier = Modifier.fillMaxSize().navigationBarsWithImePadding(),
        onError = {
            ErrorScreen(
                errorInfo = it,
                onClickLeading = {
                    onBackClick()
                }
            )
        },
        onContent = content,
        onLoaded = {
            // The form stays visible behind the success dialog.
            content()
            successPasswordUpdate {
                // Resetting the state to Idle leaves the Loaded branch, which closes the success
                // dialog; without it the dialog would come back on every recomposition while the
                // state stays Loaded.
                viewModel.mutableUiState.value = Outcome.Idle
            }
        }
    )
}

@Composable
fun resetPasswordContent(
    onBack: () -> Unit,
    viewModel: ResetPasswordViewModel
) {
    val context = LocalContext.current
    // The button is enabled only while the view model reports that both password fields are valid,
    // so the validation rule stays in the view model.
    val resetEnabled by viewModel.passwordFieldsIsValid.collectAsState()
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Header(
            title = stringResource(id = R.string.header),
            statusBarColor = MaterialTheme.colors.onPrimary,
            onBackClick = onBack
        )

        resetPasswordBlock(
            viewModel = viewModel,
            resetEnabled = resetEnabled
        ) {
            // The context is read during composition and captured by the click handler, because a
            // composition local cannot be read inside the callback itself.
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
            .background(AppTheme.colors.background)
            .fillMaxSize()
            .padding(AppTheme.getSpacing().contentPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(
                id = R.string.instruction_password
            ),
            color = InstructionTextColor,
            style = AppTheme.typography.body
        )

        // Padding on an empty Spacer applies the spacing on every side, so the gap between
        // elements is twice elementSpacing.
        Spacer(modifier = Modifier.padding(AppTheme.getSpacing().elementSpacing))

        passwordFields(
            viewModel = viewModel
        )

        Spacer(modifier = Modifier.padding(AppTheme.getSpacing().elementSpacing))

        buttonWithText(
            title = stringResource(id = R.string.change_password),
            modifier = Modifier.fillMaxWidth(),
            enabled = resetEnabled,
            onClick = resetPassword
        )
    }
}

@Composable
fun passwordFields(viewModel: ResetPasswordViewModel) {
    // Each field has its own visibility flag, so revealing one password leaves the other hidden.
    // The flags use remember without saving, so they reset to hidden when the screen is recreated.
    var newPasswordIsVisible by remember {
        mutableStateOf(false)
    }
    var confirmPasswordIsVisible by remember {
        mutableStateOf(false)
    }

    val iconColor = MaterialTheme.colors.primary

    // Both fields are built as FieldState values and drawn by the same widget in list order, so
    // the new password field always appears above the confirmation field.
    listOf(
        FieldState(
            text = viewModel.firstPasswordFlow,
            hint = stringResource(id = R.string.make_up_new_password),
            label = stringResource(R.string.new_password),
            onTextChanged = viewModel::onFirstPasswordChanged,
            onTrailingIconClick = {
                newPasswordIsVisible = !newPasswordIsVisible
            },
            trailingIconColor = iconColor,
            trailingIconContent = {
                PasswordIcon(newPasswordIsVisible)
            },
            visualTransformation = passwordVisualTransformation(
                newPasswordIsVisible
            )
        ),
        FieldState(
            text = viewModel.secondPasswordFlow,
            hint = stringResource(R.string.confirm_new_password),
            label = stringResource(R.string.confirm_new_password),
            onTextChanged = viewModel::onSecondPasswordChanged,
            onTrailingIconClick = {
                confirmPasswordIsVisible = !confirmPasswordIsVisible
            },
            trailingIconColor = iconColor,
            trailingIconContent = {
                PasswordIcon(confirmPasswordIsVisible)
            },
            visualTransformation = passwordVisualTransformation(confirmPasswordIsVisible)
        )
    ).forEach {
        validationFieldWidget(state = it)
    }
}

@Composable
fun successPasswordUpdate(onDismiss: () -> Unit) {
    MessageDialog(
        message = stringResource(R.string.success_password_update),
        onDismiss = onDismiss
    )
}
