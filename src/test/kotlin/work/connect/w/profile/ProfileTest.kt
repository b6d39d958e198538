package work.connect.w.profile

import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.hasAnyAncestor
import org.junit.Assert.assertEquals
import org.junit.Test
import stubs.addUser
import stubs.user
import work.connect.w.core.common_enum.domain.user.UserRoleEntity
import work.connect.w.testing.AppTest

/** Job 25: the customer edits their info and picks an avatar; the customer deletes their account (after declining once). */
class ProfileTest : AppTest() {

    @Test
    fun theCustomerDeletesTheirAccount() {
        serveTheCustomerApp()
        val token = backend.addUser(role = "CUSTOMER", firstName = "Anna", lastName = "Smith")
        val me = backend.userIdOf(token)
        storeSession(UserRoleEntity.Customer, token)
        launch {
            openProfileTab()
            clickProfileHeaderButton(1)  // edit
            compose.onNode(hasText("Delete account") and hasClickAction()).performScrollTo().performClick()
            waitForText("Are you sure you want to delete your account?")
            // Declining keeps the account.
            compose.onAllNodes(hasText("Decline") and hasAnyAncestor(isDialog()))[0].performClick()
            compose.waitUntil(5_000) { compose.onAllNodes(hasText("Are you sure you want to delete your account?")).fetchSemanticsNodes().isEmpty() }
            assertEquals(false, backend.user(me)!!.get("isDeleted").asBoolean)
            compose.onNode(hasText("Delete account") and hasClickAction()).performScrollTo().performClick()
            waitFor(hasText("Delete") and hasAnyAncestor(isDialog()))
            compose.onAllNodes(hasText("Delete") and hasAnyAncestor(isDialog()))[0].performClick()
            // Signed out: the guest's main screen (Home) with no session left.
            compose.waitUntil(20_000) { backend.user(me)!!.get("isDeleted").asBoolean }
            waitForText("Home")
        }
        // What stays stored is the guest's empty session.
        val session = kotlinx.coroutines.runBlocking { koin<session.UserSessionStorage>().getSession() }
        assertEquals(UserRoleEntity.Guest to "", session.role to session.token)
    }

    @Test
    fun theCustomerEditsTheirNameAndPicksAnAvatar() {
        serveTheCustomerApp()
        val token = backend.addUser(role = "CUSTOMER", firstName = "Anna", lastName = "Smith")
        val me = backend.userIdOf(token)
        backend.user(me)!!.addProperty("address", "Bagdat Cd. 5")
        storeSession(UserRoleEntity.Customer, token)
        launch {
            openProfileTab()
            waitForText("Anna")
            waitForText("Bagdat Cd. 5")
            clickProfileHeaderButton(1)  // edit
            // One letter is too short for a name: the field says so and Save stays off.
            compose.onNode(hasSetTextAction() and hasText("Anna")).performTextReplacement("A")
            waitForText("Invalid value")
            compose.onNode(hasText("Save") and hasClickAction()).performScrollTo().assertIsNotEnabled()
            compose.onNode(hasSetTextAction() and hasText("A")).performTextReplacement("Aylin")
            compose.onNode(hasSetTextAction() and hasText("Smith")).performTextReplacement("Yilmaz")
            // The avatar: one of the backend's default avatars.
            compose.onNodeWithContentDescription("Add photo").performScrollTo().performClick()
            waitForText("Next")
            val avatars = compose.onAllNodes(hasClickAction() and hasAnyAncestor(isDialog()) and SemanticsMatcher("avatar") {
                it.boundsInRoot.width > 100f && it.boundsInRoot.width < 120f
            })
            avatars[1].performClick()
            compose.onNodeWithText("Next").performScrollTo().performClick()
            compose.onNode(hasText("Save") and hasClickAction()).performScrollTo().performClick()
            compose.waitUntil(10_000) { backend.user(me)!!.get("lastName").asString == "Yilmaz" }
            waitForText("Aylin")
        }
        val stored = backend.user(me)!!
        assertEquals("Aylin" to "Yilmaz", stored.get("firstName").asString to stored.get("lastName").asString)
        assertEquals("${backend.apiBaseUrl}/static/avatars/female-2.png", stored.get("avatar").asString)
    }
}
