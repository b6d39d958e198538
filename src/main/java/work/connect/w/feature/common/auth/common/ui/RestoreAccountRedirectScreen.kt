/*
 * Shows the outcome of restoring an account from a token: a view model keyed by that token runs
 * the request, and the screen renders its state through AnimatedViewStateContent. A failure opens
 * a dismissible error dialog that also navigates back, while a success shows the response message
 * in a toast and moves on to sign-in.
 */
package work.connect.w.feature.common.auth.common.ui

import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import work.connect.w.feature.common.common_ui.widget.error.ErrorDialog
import work.connect.w.feature.common.common_ui.widget.viewstate.AnimatedViewStateContent

@Composable
internal fun RestoreAccountRedirectScreen(
    token: String,
    onBackClick: () -> Unit,
    goToSignInScreen: () -> Unit,
) {
    // parametersOf(token) supplies the token to the view model constructor, and the view model is
    // scoped to its owner, so recomposition does not rerun the request.
    val viewModel: RestoreAccountRedirectScreenViewModel = koinViewModel { parametersOf(token) }
    val state by viewModel.state.collectAsState()
    AnimatedViewStateContent(
        viewState = state,
        errorContent = { errorInfo ->
        var visible by remember {
            // Remembered and starting true, so the dialog shows once and stays hidden after
            // dismissal across recompositions.
            mutableStateOf(true)
        }
            if (visible) {
                ErrorDialog(
                    error = errorInfo,
                    onDismissClick = {
                        visible = false
                        onBackClick()
                    },
                )
            }
        },
        content = {
            val context = LocalContext.current
            LaunchedEffect(viewModel) {
                // Keyed on the view model, this effect runs once while the content stays composed,
                // so the toast and navigation are not repeated on recomposition; it is the restore
                // response.
                Toast.makeText(context, it.message, Toast.LENGTH_SHORT).show()
                goToSignInScreen()
            }
        }
    )
}
