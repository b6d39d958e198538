package work.connect.w.auth

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelected
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import session.UserSessionStorage
import stubs.addOAuthAccount
import stubs.addUser
import stubs.findUserByEmail
import stubs.serveOAuth
import work.connect.w.core.common_enum.domain.user.UserRoleEntity
import work.connect.w.testing.AppTest

/**
 * Job 9: a customer whose e-mail is their Google account's signs in with Google: the real Google sign-in SDK builds
 * the account picker's intent; the picker itself (Google's SignInHubActivity) is stood in for by the activity result
 * it gives back, an account with its ID token; the app exchanges the token and signs in at its backend.
 */
@Config(shadows = [FcmStandIn::class], instrumentedPackages = ["com.google.firebase.messaging"])
class SocialSignInTest : AppTest() {

    @Test
    fun signInWithGoogle() {
        backend.serveOAuth()
        // Anna is added without a password, so only the Google token can sign her in here.
        backend.addUser("CUSTOMER", firstName = "Anna", email = "anna@gmail.com")
        // Bora has a Google-style address but no linked token, so a sign-in as him fails the
        // checks below.
        backend.addUser("SPECIALIST", firstName = "Bora", email = "bora@gmail.com")
        backend.addOAuthAccount("google-id-token-of-anna", "anna@gmail.com")
        launch { scenario ->
            waitForText("Orders")
            compose.onNode(hasText("Orders") and hasClickAction()).performClick()
            waitForText("Sign in to the app")
            compose.onNode(hasText("Sign in") and hasClickAction()).performClick()
            waitForText("Continue with Google")
            compose.onNode(hasText("Continue with Google") and hasClickAction()).performScrollTo().performClick()
            // The tap's activity start must be recorded before it is read below.
            compose.waitForIdle()
            scenario.onActivity { activity ->
                val picker = shadowOf(activity).nextStartedActivityForResult
                // The result is answered to the same intent, so it reaches the app's pending
                // request.
                shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, googlePickerAnswer())
            }
            compose.waitUntil(30_000) { compose.onAllNodes(hasText("Home") and isSelected()).fetchSemanticsNodes().isNotEmpty() }
            waitForText("Chats")
        }
        val session = runBlocking { koin<UserSessionStorage>().getSession() }
        assertEquals(UserRoleEntity.Customer, session.role)
        assertEquals(backend.findUserByEmail("anna@gmail.com")!!.get("_id").asString, backend.store.table<String>("sessions")[session.token])
    }

    /** What Google's account picker gives back when Anna picks her account: the account with its ID token. */
    private fun googlePickerAnswer(): Intent {
        // The SDK's own JSON form of a signed-in account (GoogleSignInAccount's storage format).
        val account = GoogleSignInAccount.zab(
            """{"id":"1001","tokenId":"google-id-token-of-anna","email":"anna@gmail.com","displayName":"Anna Smith",
               "givenName":"Anna","familyName":"Smith","expirationTime":"4102444800","obfuscatedIdentifier":"anna",
               "grantedScopes":["email","profile","openid"]}"""
        )
        // The picker's result carries the account as the "googleSignInAccount" extra.
        return Intent().putExtra("googleSignInAccount", account)
    }
}
