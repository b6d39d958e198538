/*
 * Drives the guest sign-in flow against the backend's user and session tables: a wrong password
 * first, then the right one. It checks the screens along the way and the stored session
 * afterwards. A second test sets FcmStandIn.failure and runs DefaultFcmTokenProvider's load
 * directly, pumping the main looper until it finishes.
 */
package work.connect.w.auth

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelected
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import session.UserSessionStorage
import stubs.addUser
import stubs.findUserByEmail
import java.io.IOException
import work.connect.w.core.common_enum.domain.user.UserRoleEntity
import work.connect.w.feature.common.token.fcm.DefaultFcmTokenProvider
import work.connect.w.testing.AppTest
import work.connect.w.testing.dumpScreen

/** Job 6: sign in with e-mail and password from the guest's screens; a wrong password is shown as an error. */
@Config(shadows = [FcmStandIn::class], instrumentedPackages = ["com.google.firebase.messaging"])
class SignInTest : AppTest() {

    @Test
    fun signInWithEmailAndPassword() {
        backend.addUser("CUSTOMER", firstName = "Anna", email = "anna@example.com", password = "Secret123")
        // A second account with its own password, so the session check below must resolve to Anna
        // specifically and not just to any stored user.
        backend.addUser("SPECIALIST", firstName = "Bora", email = "bora@example.com", password = "Other1234")
        launch { scenario ->
            openSignIn()
            signIn("anna@example.com", "Wrong1234")
            waitForText("Wrong password")
            // The error dialog's button leaves the sign-in screen (its ErrorScreen's back callback).
            compose.onNode(hasText("OK") and hasClickAction()).performClick()
            // Waits up to 20 seconds for the sign-in header to disappear, which is how leaving the
            // screen is detected.
            compose.waitUntil(20_000) { compose.onAllNodes(hasText("Sign in to your account")).fetchSemanticsNodes().isEmpty() }

            openSignIn()
            signIn("anna@example.com", "Secret123")
            // The customer's main screen opens on Home, with no guest sign-in dialog.
            compose.waitUntil(20_000) { compose.onAllNodes(hasText("Sign in to your account")).fetchSemanticsNodes().isEmpty() }
            // A selected Home node marks the signed-in main screen.
            compose.waitUntil(20_000) { compose.onAllNodes(hasText("Home") and isSelected()).fetchSemanticsNodes().isNotEmpty() }
            scenario.onActivity { compose.dumpScreen(it, "signed-in") }
            compose.onNode(hasText("Sign in to the app")).assertDoesNotExist()
        }
        val session = runBlocking { koin<UserSessionStorage>().getSession() }
        assertEquals(UserRoleEntity.Customer, session.role)
        val annaId = backend.findUserByEmail("anna@example.com")!!.get("_id").asString
        // The backend's sessions table maps each token to a user id, so the stored token must
        // resolve to Anna's id.
        assertEquals(annaId, backend.store.table<String>("sessions")[session.token])
    }

    @Test
    fun aFailedTokenRequestFailsTheTokenLoadOnce() {
        FcmStandIn.failure = IOException("offline")
        try {
            // runCatching inside async keeps a thrown failure as a Result, so await returns it
            // instead of rethrowing.
            val load = CoroutineScope(Dispatchers.IO).async { runCatching { DefaultFcmTokenProvider().load(ApplicationProvider.getApplicationContext()) } }
            // The task's listeners run on the main looper; a second resume of the load would throw here.
            while (!load.isCompleted) shadowOf(Looper.getMainLooper()).idle()
            // The exception surfaced by load must be the one FcmStandIn was given, identified by
            // its message.
            assertEquals("offline", runBlocking { load.await() }.exceptionOrNull()?.message)
        } finally {
            // Reset in finally because failure lives in a companion object that every later test
            // shares.
            FcmStandIn.failure = null
        }
    }

    private fun openSignIn() {
        // The guest's Orders tab asks to sign in or sign up.
        waitForText("Orders")
        compose.onNode(hasText("Orders") and hasClickAction()).performClick()
        waitForText("Sign in to the app")
        // Reached from the Orders tab's prompt; each step waits for its screen's text before the
        // next tap.
        compose.onNode(hasText("Sign in") and hasClickAction()).performClick()
        waitForText("Sign in to your account")
    }

    private fun signIn(email: String, password: String) {
        val fields = compose.onAllNodes(hasSetTextAction())
        // Relies on the order of the text fields: the first takes the e-mail, the second the
        // password.
        fields[0].performTextInput(email)
        fields[1].performTextInput(password)
        compose.onNode(hasText("Sign in") and hasClickAction()).performClick()
    }
}
