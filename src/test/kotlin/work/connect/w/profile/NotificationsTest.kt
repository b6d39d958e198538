/*
 * Checks the notifications screen opened from the profile's settings, for a customer, for a
 * specialist and for a user with none. Notifications are seeded in the backend's store before
 * `launch`. Each test checks which texts show, then waits until the store records the shown ones
 * as read. The private `read` extension reads `isRead` straight from the store, so marking is
 * judged by backend data, not by the screen.
 */
package work.connect.w.profile

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.annotation.Config
import stubs.addNotification
import stubs.addUser
import work.connect.w.core.common_enum.domain.user.UserRoleEntity
import work.connect.w.testing.AppTest

/** Job 24: the customer's notifications, opened from the profile's settings; the ones shown are marked read. */
@Config(qualifiers = "w411dp-h891dp")  // a phone's screen: both notifications show at once
class NotificationsTest : AppTest() {

    @Test
    fun theCustomerSeesTheirNotificationsAndTheyAreMarkedRead() {
        serveTheCustomerApp()
        val token = backend.addUser(role = "CUSTOMER", firstName = "Anna")
        val me = backend.userIdOf(token)
        // A second customer owns one notification, which must neither show on the first customer's
        // screen nor be marked read.
        val other = backend.userIdOf(backend.addUser(role = "CUSTOMER", firstName = "Deniz"))
        val welcome = backend.addNotification(me, "Welcome", "Welcome to WConnect", createdAt = "2026-12-01T10:00:00.000Z")
        val inWork = backend.addNotification(me, "OrderInWork", "Your order Plumbing is in work", referrerTo = "order7",
            createdAt = "2026-12-02T10:00:00.000Z")
        val notMine = backend.addNotification(other, "Welcome", "Welcome, Deniz")
        storeSession(UserRoleEntity.Customer, token)
        launch {
            openProfileTab()
            clickProfileHeaderButton(2)  // settings
            waitForText("Notifications")
            compose.onNodeWithText("Notifications").performClick()
            waitForText("Your order Plumbing is in work")
            waitForText("Welcome to WConnect")
            compose.onNodeWithText("Welcome, Deniz").assertDoesNotExist()
            // Showing the notifications is not enough on its own. This waits until the store holds
            // both of the customer's notifications as read.
            waitUntilAsTimePasses { backend.read(inWork) && backend.read(welcome) }
        }
        // Checked after the screen is gone: the other user's notification is still unread.
        assertEquals(false, backend.read(notMine))
    }

    @Test
    fun theSpecialistSeesTheirNotifications() {
        serveTheCustomerApp()
        val token = backend.addUser(role = "SPECIALIST", firstName = "Bora")
        val me = backend.userIdOf(token)
        val proposal = backend.addNotification(me, "OrderProposalForCooperation", "A customer proposes cooperation",
            referrerTo = "chat3", createdAt = "2026-12-03T10:00:00.000Z")
        storeSession(UserRoleEntity.Specialist, token)
        launch {
            openProfileTab()
            clickProfileHeaderButton(2)  // settings
            waitForText("Notifications")
            compose.onNodeWithText("Notifications").performClick()
            waitForText("A customer proposes cooperation")
            // The specialist's notification has to reach the read state in the store as well.
            waitUntilAsTimePasses { backend.read(proposal) }
        }
    }

    @Test
    fun aCustomerWithoutNotificationsSeesThePlaceholder() {
        serveTheCustomerApp()
        // No user is added here, and no notification is seeded.
        storeSession(UserRoleEntity.Customer)
        launch {
            openProfileTab()
            clickProfileHeaderButton(2)  // settings
            waitForText("Notifications")
            compose.onNodeWithText("Notifications").performClick()
            // With nothing stored for this session, the list shows its placeholder text.
            waitForText("You have no notifications")
        }
    }

    /**
     * Looks the id up in the `notifications` table; `!!` fails the test on an unknown id instead
     * of returning false.
     */
    private fun stubs.BackendStandIn.read(id: String) =
        store.table<JsonObject>("notifications")[id]!!.get("isRead").asBoolean
}
