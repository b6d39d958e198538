package work.connect.w.auth

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.isSelected
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import session.UserSessionStorage
import stubs.addUser
import stubs.findUserByEmail
import stubs.lastMailTo
import stubs.serveSignUp
import work.connect.w.MainActivity
import work.connect.w.core.common_enum.domain.user.UserRoleEntity
import work.connect.w.testing.AppTest

/** Job 8: a forgotten password is reset through the recovery e-mail's link, which signs the user in with the new password. */
@Config(shadows = [FcmStandIn::class], instrumentedPackages = ["com.google.firebase.messaging"])
class PasswordRecoveryTest : AppTest() {

    @Test
    fun resetThePasswordByTheRecoveryMail() {
        backend.serveSignUp()
        // Anna starts with Secret123, so the final passwords check shows the value was replaced.
        backend.addUser("CUSTOMER", email = "anna@example.com", password = "Secret123")
        launch {
            waitForText("Orders")
            // For a guest, Orders leads to the sign-in screen, as the next wait confirms.
            compose.onNode(hasText("Orders") and hasClickAction()).performClick()
            waitForText("Sign in to the app")
            compose.onNode(hasText("Sign in") and hasClickAction()).performClick()
            waitForText("Forgot password?")
            compose.onNode(hasText("Forgot password?") and hasClickAction()).performScrollTo().performClick()
            waitForText("Password recovery")
            compose.onNode(hasSetTextAction()).performTextInput("anna@")
            waitForText("Enter a valid email")
            compose.onNode(hasSetTextAction()).performTextInput("example.com")
            compose.onNode(hasText("Continue") and hasClickAction()).performClick()
            waitForText("Check your email")
        }
        // This is read only after the first launch has closed, because the mail exists only once
        // Continue was tapped; the link is also the assertion's failure message.
        val link = backend.lastMailTo("anna@example.com")!!
        assertTrue(link, link.contains("/reset-password/"))
        // The person opens the mailed link: Android starts the app with it.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
            .setClass(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
        // The use block closes this second scenario before the session is read below.
        ActivityScenario.launch<MainActivity>(intent).use {
            waitForText("Create a new password")
            // The screen draws its form twice, one over the other (ResetPasswordScreen's loadingContent is the form
            // in every state): a person types into and taps the one on top, the last drawn.
            compose.onAllNodes(hasText("Create a new password") and hasSetTextAction()).onLast().performTextInput("Fresh2024")
            compose.onAllNodes(hasText("Confirm new password") and hasSetTextAction()).onLast().performTextInput("Fresh2024")
            // Waits up to 10 s for the button to be enabled once both fields are filled.
            compose.waitUntil(10_000) { compose.onAllNodes(hasText("Change password") and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
            compose.onAllNodes(hasText("Change password") and hasClickAction()).onLast().performClick()
            // Signed in: the customer's main screen opens on Home.
            compose.waitUntil(30_000) { compose.onAllNodes(hasText("Home") and isSelected()).fetchSemanticsNodes().isNotEmpty() }
        }
        val session = runBlocking { koin<UserSessionStorage>().getSession() }
        assertEquals(UserRoleEntity.Customer, session.role)
        val anna = backend.findUserByEmail("anna@example.com")!!.get("_id").asString
        assertEquals(anna, backend.store.table<String>("sessions")[session.token])
        assertEquals("Fresh2024", backend.store.table<String>("passwords")[anna])
    }
}
