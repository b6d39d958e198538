/*
 * Starts the app with a stored session for an account the backend marks as banned or deleted, then
 * waits for the matching screen. A third test captures System.out around one request through the
 * session HTTP client and checks what was printed.
 */
package work.connect.w.auth

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import io.ktor.client.request.get
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import session.UserSessionStorage
import stubs.addUser
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import work.connect.w.core.common_enum.domain.user.UserRoleEntity
import work.connect.w.feature.network.session.jwt.SessionHttpClientProvider
import work.connect.w.testing.AppTest

/**
 * Job 10: a stored session of a blocked account opens the blocked-account screen, whose log out clears the session
 * and returns to the guest's screens; a deleted account opens the deleted-account screen.
 */
class AccountStateTest : AppTest() {

    @Test
    fun aBlockedAccountShowsTheBlockedScreenAndLogsOut() {
        // The value addUser returns is stored as the session token, so the app launches already
        // signed in as that user.
        storeSession(UserRoleEntity.Customer, backend.addUser("CUSTOMER", isBanned = true))
        launch {
            waitForText("Account blocked")
            compose.onNode(hasText("Log out") and hasClickAction()).performClick()
            waitForText("Profile")
        }
        // After launch returns, the stored session must have fallen back to the Guest role.
        assertEquals(UserRoleEntity.Guest, runBlocking { koin<UserSessionStorage>().getSession() }.role)
    }

    @Test
    fun theSessionClientPrintsNeitherTheTokenNorTheBodies() {
        val token = backend.addUser("CUSTOMER")
        storeSession(UserRoleEntity.Customer, token)
        val printed = ByteArrayOutputStream()
        val out = System.out
        // An auto-flushing stream catches everything printed during the request. The finally block
        // restores the real System.out even if the call throws.
        System.setOut(PrintStream(printed, true))
        val answer = try {
            runBlocking { koin<SessionHttpClientProvider>().httpClient.get<String>("/default-settings/public") }
        } finally {
            System.setOut(out)
        }
        // An answer containing aboutUs proves a body came back. That makes the absence of the
        // body, and of the token, from the captured output meaningful.
        assertTrue(answer.contains("aboutUs"))
        assertFalse(printed.toString().contains(token))
        assertFalse(printed.toString().contains("aboutUs"))
    }

    @Test
    fun aDeletedAccountShowsTheDeletedScreen() {
        storeSession(UserRoleEntity.Specialist, backend.addUser("SPECIALIST", isDeleted = true))
        launch { waitForText("Your account has been deleted.") }
    }
}
