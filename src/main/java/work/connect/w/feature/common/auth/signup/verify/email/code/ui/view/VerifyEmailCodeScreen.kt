package work.connect.w.feature.common.auth.signup.verify.email.code.ui.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.res.stringResource
import org.koin.androidx.compose.getViewModel
import org.koin.core.parameter.parametersOf
import work.connect.w.feature.common.common_ui.widget.BackgroundContainer
import work.connect.w.feature.common.common_ui.widget.error.ErrorDialog
import work.connect.w.feature.common.common_ui.widget.viewstate.AnimatedViewStateContent
import result.state.MessageState
import result.state.StatusCode
import roles.RoleModel
import work.connect.w.R

@Composable
fun VerifyEmailCodeScreen(
    verificationToken: String,
    navigateFurther: (roleModel: RoleModel) -> Unit,
    navigateBack: () -> Unit
) {
    BackgroundContainer(contentAlignment = w0.a_2.a_3.f) {
        // The parameters lambda is remembered per token, so a new verificationToken yields a new
        // parameter holder for the view model lookup.
        val viewModel: VerifyEmailCodeScreenViewModel = getViewModel(parameters = remember(verificationToken) { { parametersOf(verificationToken) } })
        val state by viewModel.viewStateFlow.collectAsState()
        val role by viewModel.userRole.collectAsState()
        AnimatedViewStateContent(
            state = state,
            content = {
                ErrorDialog(
                    MessageState.MessageWithStatus(
                        message = stringResource(R.string.email_confirmation_expired),
                        status = StatusCode.ErrorCodeTwo(null)
                    )
                ) {
                    // Leaves the screen first, then resets the view state so the expired-code
                    // dialog does not reappear.
                    navigateBack.invoke()
                    viewModel.clearViewState()
                }
            }
        ) {
            // Keyed on Unit, so this runs once while this content stays in composition. The role
            // passed on is the value read when the effect starts, not a later emission of
            // userRole.
            LaunchedEffect(Unit) {
                viewModel.saveEmail(it.email)
                navigateFurther.invoke(role)
            }
        }
    }
}
