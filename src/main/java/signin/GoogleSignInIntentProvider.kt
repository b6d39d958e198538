package signin

import android.accounts.Account
import android.app.Activity
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.api.Status
import compose.ComposeCoroutines
import e.a_2
import extensions.toException
import function.NoArgFunction
import h9.b_2
import ma.g_2
import ma.j_2
import java.util.Objects

/**
 * Builds the Google sign-in intent and turns the returned result into a task; a cancelled result
 * clears the view state instead.
 */
class GoogleSignInIntentProvider(val clearViewState: NoArgFunction<Unit>) : a_2<Int, g_2<GoogleSignInAccount>?>() {

    override fun a(context: Context, input: Int): Intent {
        val options = GoogleSignInOptions.P
        HashSet<Scope>()
        HashMap<Int, GoogleSignInOptionsExtensionParcelable>()
        // Fails at once if the default options are missing, before any field is read from them.
        Objects.requireNonNull(options, "null reference")
        // Sign-in options built from the defaults with the server client id set
        val scopes = HashSet(options.F)
        val serverClientId: String? = options.K
        val account: Account? = options.G
        val hostedDomain = options.L
        val extensions: Map<Int, GoogleSignInOptionsExtensionParcelable> = GoogleSignInOptions.Q(options.M)
        val logSessionId = options.N
        n9.k_2.e("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
        // Rejects defaults that already carry a different server client id, since only one may be
        // requested.
        n9.k_2.b(
            serverClientId == null || serverClientId == "YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com",
            "two different server client ids provided"
        )
        scopes.add(GoogleSignInOptions.R)
        n9.k_2.e("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
        // When the U scope is present the T scope is dropped, so the two are never requested
        // together.
        if (scopes.contains(GoogleSignInOptions.U)) {
            val scope: Scope = GoogleSignInOptions.T
            if (scopes.contains(scope)) {
                scopes.remove(scope)
            }
        }
        // The S scope is added whenever there is no account or any scope has been collected.
        if (account == null || !scopes.isEmpty()) {
            scopes.add(GoogleSignInOptions.S)
        }
        // The new options always request the server auth code and id token with the fixed client
        // id.
        val signInOptions = GoogleSignInOptions(
            3, ArrayList(scopes), account, true, true, false,
            "YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com", hostedDomain, extensions, logSessionId
        )
        val googleSignInClient = h9.a_2(context, signInOptions)
        googleSignInClient.b().b(ComposeCoroutines.taskListener)
        val clientContext = googleSignInClient.a
        val mode = googleSignInClient.c()
        val modeIndex = mode - 1
        // A mode of zero is treated as invalid and aborts with NullPointerException.
        if (mode == 0) {
            throw NullPointerException()
        }
        val intent: Intent
        // Mode index 2 gives the fallback intent, index 3 the plain intent, and anything else the
        // no-implementation intent.
        if (modeIndex != 2) {
            if (modeIndex != 3) {
                val clientOptions = googleSignInClient.d
                i9.l_2.a.a("getNoImplementationSignInIntent()")
                intent = i9.l_2.a(clientContext, clientOptions)
                intent.setAction("com.google.android.gms.auth.NO_IMPL")
            } else {
                intent = i9.l_2.a(clientContext, googleSignInClient.d)
            }
        } else {
            val clientOptions = googleSignInClient.d
            i9.l_2.a.a("getFallbackSignInIntent()")
            intent = i9.l_2.a(clientContext, clientOptions)
            intent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN")
        }
        return intent
    }

    override fun c(
        resultCode: Int,
        intent: Intent?
    ): g_2<GoogleSignInAccount>? {
        var task: g_2<GoogleSignInAccount>? = null
        // Only RESULT_OK yields a task; any other code returns null after clearing the view state.
        if (resultCode == Activity.RESULT_OK) {
            i9.l_2.a
            val signInResult: b_2
            if (intent == null) {
                signInResult = b_2(null, Status.L)
            } else {
                val status = intent.getParcelableExtra<Status>("googleSignInStatus")
                val signedInAccount = intent.getParcelableExtra<GoogleSignInAccount>("googleSignInAccount")
                // A missing account is always a failure, using the returned status or Status.L
                // when none came back.
                signInResult = if (signedInAccount == null) {
                    b_2(null, status ?: Status.L)
                } else {
                    b_2(signedInAccount, Status.J)
                }
            }
            val account: GoogleSignInAccount? = signInResult.F
            // The task succeeds only when the status reports success and an account is present.
            task = if (signInResult.E.O() && account != null) {
                j_2.e(account)
            } else {
                j_2.d(toException(signInResult.E))
            }
        } else {
            clearViewState.invoke()
        }
        return task
    }

}
