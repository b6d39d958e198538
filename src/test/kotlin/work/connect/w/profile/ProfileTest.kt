package work.connect.w.profile

import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import org.junit.Assert.assertTrue
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonObject
import org.robolectric.Shadows.shadowOf
import work.connect.w.orders.photoFile
import work.connect.w.orders.pickImage
import org.junit.Assert.assertEquals
import org.junit.Test
import stubs.addUser
import stubs.user
import work.connect.w.core.common_enum.domain.user.UserRoleEntity
import work.connect.w.testing.AppTest

/** Job 25: the customer edits their info and picks a default avatar, uploads one from the gallery; deletes their account (after declining once). */
class ProfileTest : AppTest() {

    @Test
    fun theCustomerDeletesTheirAccount() {
        // The catalogue, specialist and profile routes are registered before launch, so they are
        // in place when the signed-in start screen first loads.
        serveTheCustomerApp()
        val token = backend.addUser(role = "CUSTOMER", firstName = "Anna", lastName = "Smith")
        val me = backend.userIdOf(token)
        storeSession(UserRoleEntity.Customer, token)
        launch {
            openProfileTab()
            // The header's unlabelled buttons are sorted left to right with the heart at 0, so
            // index 1 is edit.
            clickProfileHeaderButton(1)  // edit
            compose.onNode(hasText("Delete account") and hasClickAction()).performScrollTo().performClick()
            waitForText("Are you sure you want to delete your account?")
            // Declining keeps the account.
            compose.onAllNodes(hasText("Decline") and hasAnyAncestor(isDialog()))[0].performClick()
            // The question text must be gone from the tree first, so the isDeleted check below
            // reads the state after the dialog has closed.
            compose.waitUntil(5_000) { compose.onAllNodes(hasText("Are you sure you want to delete your account?")).fetchSemanticsNodes().isEmpty() }
            assertEquals(false, backend.user(me)!!.get("isDeleted").asBoolean)
            compose.onNode(hasText("Delete account") and hasClickAction()).performScrollTo().performClick()
            waitFor(hasText("Delete") and hasAnyAncestor(isDialog()))
            // hasText matches whole text by default, and the dialog ancestor keeps the screen's
            // "Delete account" button out of the match.
            compose.onAllNodes(hasText("Delete") and hasAnyAncestor(isDialog()))[0].performClick()
            // Signed out: the guest's main screen (Home) with no session left.
            compose.waitUntil(20_000) { backend.user(me)!!.get("isDeleted").asBoolean }
            waitForText("Home")
        }
        // What stays stored is the guest's empty session.
        val session = kotlinx.coroutines.runBlocking { koin<session.UserSessionStorage>().getSession() }
        // Role and token are compared as one pair, so a single failure shows both: Guest with an
        // empty token.
        assertEquals(UserRoleEntity.Guest to "", session.role to session.token)
    }

    @Test
    fun tappingAFacebookLinkWithoutSchemeKeepsTheProfileOpen() {
        serveTheCustomerApp()
        val token = backend.addUser(role = "CUSTOMER", firstName = "Anna", lastName = "Smith")
        // The link object is written to the stored user before launch, so the profile's first load
        // already shows it.
        backend.user(backend.userIdOf(token))!!.add("socialLinks", JsonObject().apply { addProperty("fb", "facebook.com/anna") })
        storeSession(UserRoleEntity.Customer, token)
        launch {
            openProfileTab()
            waitForText("facebook.com/anna")
            // As on a device, a link no installed app opens throws from startActivity.
            shadowOf(ApplicationProvider.getApplicationContext<Application>()).checkActivities(true)
            // The Facebook icon (no label) stands left of its link's field.
            val field = compose.onAllNodes(hasText("facebook.com/anna"))[0].performScrollTo().fetchSemanticsNode().boundsInRoot
            // Takes the first clickable node without text whose right edge is at or left of the
            // field's left edge and whose vertical centre falls within the field. For example,
            // with the field at top 400 and bottom 456, an icon centred at 428 qualifies.
            val icon = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes()
                .first { SemanticsProperties.Text !in it.config && it.boundsInRoot.right <= field.left && it.boundsInRoot.center.y in field.top..field.bottom }.id
            compose.onNode(SemanticsMatcher("node $icon") { it.id == icon }).performClick()
            // Both texts still showing after the click means the failed start left the profile
            // open and on screen.
            waitForText("facebook.com/anna")
            waitForText("My account")
        }
    }

    @Test
    fun theCustomerEditsTheirNameAndPicksAnAvatar() {
        serveTheCustomerApp()
        val token = backend.addUser(role = "CUSTOMER", firstName = "Anna", lastName = "Smith")
        val me = backend.userIdOf(token)
        // An address is stored up front; the gallery test below notes that the form saves only
        // with one.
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
            // After the replacement above, "A" is the first-name field's text, and that is how it
            // is found again.
            compose.onNode(hasSetTextAction() and hasText("A")).performTextReplacement("Aylin")
            compose.onNode(hasSetTextAction() and hasText("Smith")).performTextReplacement("Yilmaz")
            // The avatar: one of the backend's default avatars.
            compose.onNodeWithContentDescription("Add photo").performScrollTo().performClick()
            // Index 1 picks the second of the dialog's avatar-sized clickables, the ones between
            // 100 and 120 wide.
            pickDefaultAvatar(1)
            compose.onNode(hasText("Save") and hasClickAction()).performScrollTo().performClick()
            // The avatar goes first, then the name.
            compose.waitUntil(45_000) { backend.user(me)!!.get("lastName").asString == "Yilmaz" }
            waitForText("Aylin")
        }
        val stored = backend.user(me)!!
        assertEquals("Aylin" to "Yilmaz", stored.get("firstName").asString to stored.get("lastName").asString)
        assertEquals("${backend.apiBaseUrl}/static/avatars/female-2.png", stored.get("avatar").asString)
    }

    @Test
    fun theCustomerUploadsAnAvatarFromTheGallery() {
        serveTheCustomerApp()
        val token = backend.addUser(role = "CUSTOMER", firstName = "Anna", lastName = "Smith")
        val me = backend.userIdOf(token)
        backend.user(me)!!.addProperty("address", "Bagdat Cd. 5")  // the form saves only with an address
        val photo = photoFile("face.png")
        storeSession(UserRoleEntity.Customer, token)
        // The scenario parameter is the launched activity's scenario, which pickImage needs to
        // answer the picker.
        launch { scenario ->
            openProfileTab()
            waitForText("Anna")
            clickProfileHeaderButton(1)  // edit
            compose.onNodeWithContentDescription("Add photo").performScrollTo().performClick()
            waitForText("Next")
            // The dialog's "+" (the lowest button without text, under the avatars) opens the system's picker.
            val plus = compose.onAllNodes(hasAnyAncestor(isDialog()) and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button))
                .fetchSemanticsNodes().filter { SemanticsProperties.Text !in it.config }.maxBy { it.boundsInRoot.top }.id
            compose.onNode(SemanticsMatcher("node $plus") { it.id == plus }).performClick()
            // Idling here lets the picker request go out before pickImage answers it.
            compose.waitForIdle()
            scenario.pickImage(photo)
            // The picked photo is copied into the app's cache; then Save sends it as the avatar file.
            val save = hasText("Save") and hasClickAction() and isEnabled()
            compose.waitUntil(10_000) { compose.onAllNodes(save).fetchSemanticsNodes().isNotEmpty() }
            compose.onNode(save).performScrollTo().performClick()
            // avatarFiles is keyed by user id. An entry appears only once the upload has been
            // received.
            compose.waitUntil(45_000) { backend.store.table<Int>("avatarFiles")[me] != null }
        }
        // The stored number must equal the photo's byte length, which shows the whole file
        // arrived.
        assertEquals(photo.length().toInt(), backend.store.table<Int>("avatarFiles")[me])
        // The uploaded avatar URL is checked only by prefix: the uploads path, the user id and a
        // dash.
        assertTrue(backend.user(me)!!.get("avatar").asString.startsWith("${backend.apiBaseUrl}/uploads/avatars/$me-"))
    }
}
