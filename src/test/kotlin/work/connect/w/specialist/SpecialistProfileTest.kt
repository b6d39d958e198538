package work.connect.w.specialist

import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import org.junit.Assert.assertEquals
import org.junit.Test
import stubs.addUser
import stubs.serveBlog
import stubs.serveCatalog
import stubs.serveProfileArea
import stubs.serveSpecialist
import stubs.user
import work.connect.w.core.common_enum.domain.user.UserRoleEntity
import work.connect.w.profile.clickProfileHeaderButton
import work.connect.w.profile.openProfileTab
import work.connect.w.profile.userIdOf
import work.connect.w.testing.AppTest

/** Job 20: the specialist's profile tab: their info, edited and saved (PUT /specialist). */
class SpecialistProfileTest : AppTest() {

    @Test
    fun theSpecialistEditsTheirInfo() {
        backend.serveSpecialist(); backend.serveCatalog(); backend.serveBlog(); backend.serveProfileArea()
        // addUser returns an access token, not an id. The id is looked up from it on the next
        // line.
        val token = backend.addUser(role = "SPECIALIST", firstName = "Sam", lastName = "Usta")
        val me = backend.userIdOf(token)
        // Written straight into the stored user, so the profile the app loads already has an
        // address.
        backend.user(me)!!.addProperty("address", "Moda Cd. 12")
        storeSession(UserRoleEntity.Specialist, token)
        launch {
            openProfileTab()
            waitForText("Sam")
            // Index 1 is the header's edit button, the second unlabelled icon from the left.
            clickProfileHeaderButton(1)  // edit
            compose.onNode(hasSetTextAction() and hasText("Sam")).performTextReplacement("")
            // Without a first name Save stays off.
            compose.onNode(hasText("Save") and hasClickAction()).performScrollTo().assertIsNotEnabled()
            // The emptied first-name field is found by its placeholder text, since it no longer
            // shows Sam.
            compose.onNode(hasSetTextAction() and hasText("Enter your first name")).performTextReplacement("Selim")
            compose.onNode(hasSetTextAction() and hasText("Usta")).performTextReplacement("Kaya")
            compose.onNode(hasText("Save") and hasClickAction()).performScrollTo().performClick()
            // Waits on the store rather than the screen, with a long timeout, until the saved last
            // name arrives.
            compose.waitUntil(45_000) { backend.user(me)!!.get("lastName").asString == "Kaya" }
            // After the save, the screen shows the new first name.
            waitForText("Selim")
        }
        // Once the launch block returns, the stored user must hold both new names.
        val stored = backend.user(me)!!
        assertEquals("Selim" to "Kaya", stored.get("firstName").asString to stored.get("lastName").asString)
    }
}
