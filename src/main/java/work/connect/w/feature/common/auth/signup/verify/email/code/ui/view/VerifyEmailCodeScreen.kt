/*
 * Runs the email-code verification step: a view model created with the verification token exposes
 * a view state and the user's role, and AnimatedViewStateContent renders that state. On error, an
 * expiry dialog is shown, and dismissing it navigates back and clears the view state. On success,
 * the email from the loaded content is saved and navigation continues with the current role.
 */
package work.connect.w.feature.common.auth.signup.verify.email.code.ui.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.res.stringResource
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import work.connect.w.feature.common.common_ui.widget.BackgroundContainer
import work.connect.w.feature.common.common_ui.widget.error.ErrorDialog
import work.connect.w.feature.common.common_ui.widget.viewstate.AnimatedViewStateContent
import result.state.MessageState
import result.state.StatusCode
import role.RoleModel
import androidx.compose.ui.Alignment
import work.connect.w.R

@Composable
fun VerifyEmailCodeScreen(
    verificationToken: String,
    navigateFurther: (roleModel: RoleModel) -> Unit,
    navigateBack: () -> Unit
) {
    BackgroundContainer(contentAlignment = Alignment.Center) {
        // The parameters lambda is remembered per token, so it is rebuilt only when
        // verificationToken changes, not on every recomposition.
        val viewModel: VerifyEmailCodeScreenViewModel = koinViewModel(parameters = remember(verificationToken) { { parametersOf(verificationToken) } })
        val state by viewModel.viewStateFlow.collectAsState()
        val role by viewModel.userRole.collectAsState()
        AnimatedViewStateContent(
            viewState = state,
            errorContent = {
                ErrorDialog(
                    MessageState.MessageWithStatus(
                        message = stringResource(R.string.email_confirmation_expired),
                        status = StatusCode.ErrorCodeTwo(null)
                    )
                ) {
                    navigateBack.invoke()
                    viewModel.clearViewState()
                }
            }
        ) {
            // Keyed on Unit, this runs once each time the content enters composition, so
            // recompositions do not save the email or navigate again.
            LaunchedEffect(Unit) {
                viewModel.saveEmail(it.email)
                // Passes whatever value userRole holds when the effect runs.
                navigateFurther.invoke(role)
            }
        }
    }
}
