package signin

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.tasks.Task

/**
 * Builds the Google sign-in intent and turns the returned result into a task; a cancelled result
 * clears the view state instead.
 */
class GoogleSignInIntentProvider(val clearViewState: () -> Unit) : ActivityResultContract<Int, Task<GoogleSignInAccount>?>() {

    override fun createIntent(context: Context, input: Int): Intent {
        // The options always request the server auth code and id token with the fixed client id.
        val signInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
            .requestServerAuthCode("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
            .build()
        val googleSignInClient = GoogleSignIn.getClient(context, signInOptions)
        googleSignInClient.signOut()
        return googleSignInClient.signInIntent
    }

    override fun parseResult(
        resultCode: Int,
        intent: Intent?
    ): Task<GoogleSignInAccount>? {
        var task: Task<GoogleSignInAccount>? = null
        // Only RESULT_OK yields a task; any other code returns null after clearing the view state.
        // The task succeeds only when the status reports success and an account is present.
        if (resultCode == Activity.RESULT_OK) {
            task = GoogleSignIn.getSignedInAccountFromIntent(intent)
        } else {
            clearViewState.invoke()
        }
        return task
    }

}
