/*
 * Drives the app as a signed-out user through three Compose UI tests. Each test prepares backend
 * responses and seed data before calling launch, then inside launch waits for visible text and
 * clicks nodes matched by their text and a click action.
 */
package work.connect.w.start.guest

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import stubs.ApiResponse
import stubs.addCategory
import stubs.addService
import stubs.addSpecialistService
import stubs.serveBlog
import stubs.serveCatalog
import stubs.serveDefaultSettings
import stubs.serveSpecialists
import work.connect.w.home.addSpecialistUser
import work.connect.w.home.scrollHomeTo
import work.connect.w.testing.AppTest

/** Job 11: a guest browses the home content the stand-in holds; an action that needs an account leads to sign in. */
class GuestBrowsingTest : AppTest() {

    @Test
    fun aGuestSeesTheHomeContentAndAnActionNeedingAnAccountLeadsToSignIn() {
        backend.serveCatalog()
        backend.serveBlog()
        // The home screen should list these categories; the test scrolls to one and then expects
        // the other.
        backend.addCategory("Carpentry")
        backend.addCategory("Gardening")
        launch {
            waitForText("Popular services")
            scrollHomeTo("Carpentry")
            waitForText("Gardening")
            // Opening a popular service needs an account: the sign-in dialog opens, and its Sign in leads to signing in.
            scrollHomeTo("Cleaning")
            // The match needs both the text and a click action, which picks the clickable service
            // entry.
            compose.onNode(hasText("Cleaning") and hasClickAction()).performClick()
            waitForText("Sign in to the app")
            compose.onNode(hasText("Sign in") and hasClickAction()).performClick()
            waitForText("Sign in to your account")
        }
    }

    @Test
    fun closingTheSignInDialogOfASpecialistReturnsToTheSearch() {
        backend.serveCatalog()
        backend.serveSpecialists()
        val carpentry = backend.addCategory("Carpentry")
        // Seeds one specialist with one carpentry service, so the search count below reads 1.
        backend.addSpecialistService(backend.addSpecialistUser("Selin", "Kaya"), carpentry, backend.addService(carpentry, "Door fitting"), null, 100, 300, city = "Istanbul")
        launch { scenario ->
            waitForText("Popular services")
            compose.onNode(hasText("Search") and hasClickAction()).performClick()
            waitForText("All specialists: 1")
            compose.onNode(hasText("Selin Kaya") and hasClickAction()).performClick()
            waitForText("Sign in to the app")
            // Closes the dialog with a back press on Robolectric's latest shown dialog, run on the
            // activity.
            scenario.onActivity { ShadowDialog.getLatestDialog().onBackPressed() }
            waitForText("All specialists: 1")
            compose.onNode(hasText("Sign in to the app")).assertDoesNotExist()
        }
    }

    @Test
    fun aFailedHomeLoadShowsItsErrorAndTheRetryLoadsTheHome() {
        backend.serveCatalog()
        // The settings request answers with a 500, so the home load fails and an error with an OK
        // button shows.
        backend.get("/api/v1/default-settings/public") { ApiResponse.error(500, "Settings are down") }
        launch {
            waitForText("OK")
            // Settings are served normally before OK is pressed, so the retry reaches the home
            // content.
            backend.serveDefaultSettings()
            compose.onNode(hasText("OK") and hasClickAction()).performClick()
            waitForText("Popular services")
        }
    }
}
