/*
 * Runs a Facebook sign-in inside a composable, where a view model from Koin holds a ViewState that
 * chooses what is shown. When idle, the state is set to Loading and the Facebook login screen
 * opens, asking for profile and email read permissions. An error sends its message to the error
 * dialog. The trailing content gets an access token and hands it to the callback.
 */
package work.connect.w.feature.common.auth.facebook

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import com.facebook.Profile
import com.facebook.login.LoginManager
import guest.GuestInfo
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import app.result.ViewState
import work.connect.w.core.base.util.extenstions.findActivity
import work.connect.w.feature.common.common_ui.widget.viewstate.AnimatedViewStateContent

@Composable
fun AuthByFacebook(
    signInByFacebook: (String, GuestInfo) -> Unit,
    openErrorDialog: (String) -> Unit,
) {
    // The sign-in callback reaches the view model through Koin parameters.
    val signInByFacebookViewModel: FacebookSignInViewModel = koinViewModel(
        parameters = { parametersOf(signInByFacebook) }
    )
    // Each new state value causes a recomposition, which picks the content to show.
    val outcome by signInByFacebookViewModel.state.collectAsState()
    val context = LocalContext.current

    // Setting Loading first moves the state off idle, so later recompositions do not launch login
    // again. If the context has no activity, nothing is launched and the state stays Loading.
    AnimatedViewStateContent(
        outcome,
        errorContent = {
            openErrorDialog(it.message ?: "")
        },
        idleContent = {
            signInByFacebookViewModel.mutableState.value = ViewState.Loading

            context.findActivity()?.let { activity ->
                LoginManager.getInstance().logInWithReadPermissions(
                    activity,
                    listOf(
                        "public_profile",
                        "email",
                    )
                )
            }
        }
    )
    { accessToken ->
        // Once a token arrives, pass it on together with the current profile's names
        LaunchedEffect(Unit) {
            // With no current profile the callback is never called. Missing names become empty
            // strings.
            Profile.getCurrentProfile()?.let { profile ->
                signInByFacebook(
                    accessToken,
                    GuestInfo(
                        firstName = profile.firstName ?: "",
                        lastName = profile.lastName ?: ""
                    )
                )
            }
        }
    }
}
