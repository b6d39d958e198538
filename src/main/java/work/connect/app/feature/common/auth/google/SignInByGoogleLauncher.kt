/*
 * Builds, inside a composable, a launcher whose result is read as a Google sign-in account: it
 * passes the ID token and name to onSuccess, or an ApiException's message to onError.
 */
package work.connect.app.feature.common.auth.google

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.runtime.Composable
import com.google.android.gms.common.api.ApiException
import guest.GuestInfo
import signin.GoogleSignInIntentProvider

@Composable
fun signInByGoogleLauncher(
    onError: (String) -> Unit,
    onSuccess: (token: String, user: GuestInfo) -> Unit,
    clearViewState: () -> Unit = {},
    ) = rememberLauncherForActivityResult(
        contract = GoogleSignInIntentProvider(clearViewState)
    ) {
        try {
            // A null result or a null account calls neither callback, so the caller gets no signal
            // in that case.
            val account = it?.getResult(ApiException::class.java)
            account?.let {
                // Missing fields become empty strings, so onSuccess always gets non-null values.
                val token = account.idToken.orEmpty()
                val lastName = account.familyName.orEmpty()
                val firstName = account.givenName.orEmpty()

                onSuccess(
                    token,
                    GuestInfo(
                        firstName = firstName,
                        lastName = lastName,
                    )
                )
            }
        } catch (e: ApiException) {
            // A null exception message is passed on as an empty string.
            onError(e.message.orEmpty())
        }
    }
