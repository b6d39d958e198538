package work.connect.w.start

import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelected
import androidx.compose.ui.test.performClick
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import provider.EnvironmentProvider
import work.connect.w.testing.AppTest

/**
 * The environment switch: the logo of the sign-in dialog, tapped five times in a row, opens the environment selector;
 * choosing an environment stores its hosts and reloads the app's modules, so the next request goes to the new host.
 */
class EnvironmentSwitchTest : AppTest() {

    /**
     * Reads the raw string under name, or null when the key was never written.
     */
    private fun stored(name: String) = runBlocking { koin<DataStore<Preferences>>().data.first()[stringPreferencesKey(name)] }

    @Test
    fun choosingAnEnvironmentStoresItAndTheNextRequestGoesToItsHost() = launch {
        waitForText("Orders")
        // A guest's Orders tab asks them to sign in or sign up.
        compose.onNode(hasText("Orders") and hasClickAction()).performClick()
        waitForText("Sign in to the app")
        // The node is looked up in the unmerged tree, so the logo's own content description is
        // found even if a parent merges it.
        val logo = compose.onNode(hasContentDescription("WConnect"), useUnmergedTree = true)
        // Four taps are not enough: the selector stays closed.
        repeat(4) { logo.performClick() }
        // Lets the four taps be processed before checking that the selector did not open.
        compose.waitForIdle()
        compose.onNode(hasText("Develop")).assertDoesNotExist()
        logo.performClick()
        waitForText("Develop")
        compose.onNode(hasText("Prod")).assertExists()
        compose.onNode(hasText("Preprod")).assertExists()
        // Taken before the switch so the module reload can be shown by identity (assertNotSame).
        val clientBefore = koin<HttpClient>()

        compose.onNode(hasText("Develop")).performClick()

        // The list is read again from what is stored: Develop is now the selected one.
        waitFor(isSelected() and hasAnySibling(hasText("Develop")))
        assertEquals("backend-dev.service.vendor.example/api/v1", stored("environment"))
        assertEquals("backend-dev.service.vendor.example/", stored("socketEnvironment"))
        assertEquals("frontend-dev.service.vendor.example", stored("deepLinkEnvironment"))
        assertEquals("backend-dev.service.vendor.example/api/v1", koin<EnvironmentProvider>().getEnvironment())
        // The modules were reloaded: the client is a new one, and its next request goes to the new host (which this
        // sandbox cannot reach), no longer to the stand-in.
        val client = koin<HttpClient>()
        assertNotSame(clientBefore, client)
        // The request is expected to fail, since no server answers at the new host. Only the
        // failure is kept.
        val failure = runCatching { runBlocking { client.get<String>("/category/") } }.exceptionOrNull()
        // The engine may wrap the error, so the whole cause chain is searched for the new host's
        // name.
        assertTrue("$failure", generateSequence(failure) { it.cause }.any { "backend-dev.service.vendor.example" in it.toString() })
    }
}
