/*
 * Drives the running app as a signed-in customer through the Orders tab and checks the order list,
 * an order's details, editing, deleting and replacing an order's image. Each test seeds catalog
 * entries and orders straight into backend.store, launches the app and walks its screens with
 * Compose semantics queries. After launch returns, it reads the stored JSON to confirm what the
 * app changed. seedOrder's number sets both the card title "New order #n" and the creation time,
 * so a higher number means a newer order. The two tests that save an edit call
 * allowPatchAsAndroidDoes first; the delete test does not.
 */
package work.connect.w.orders

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import stubs.addCategory
import stubs.addService
import stubs.addTypeOfService
import stubs.addUser
import stubs.serveCatalog
import stubs.serveCustomerOrders
import work.connect.w.core.common_enum.domain.user.UserRoleEntity
import work.connect.w.testing.AppTest
import work.connect.w.testing.dumpScreen
import work.connect.w.testing.allowPatchAsAndroidDoes

/**
 * Job 17: the customer's orders list (Orders tab, one page per status), an order's details and editing it.
 */
class CustomerOrdersTest : AppTest() {

    /** A signed-in customer (auth's stand-in user); returns the user's id. */
    private fun signInCustomer(): String {
        // addUser returns a token, and the sessions table maps that token to the user's id; the
        // session has to be stored before launch is called.
        val token = backend.addUser(role = "CUSTOMER")
        storeSession(UserRoleEntity.Customer, token)
        // seedOrder stores this id as createdBy, which ties the seeded orders to the signed-in
        // customer.
        return backend.store.table<String>("sessions").getValue(token)
    }

    @Test
    fun ordersListShowsTheCustomersOrdersAndOpensTheirDetails() {
        allowPatchAsAndroidDoes()
        backend.serveCatalog()
        backend.serveCustomerOrders()
        // Each Triple holds the category, service and type-of-service ids in the order seedOrder
        // writes them: categoryId, subcategoryId, clarificationId.
        val plumbing = backend.addCategory("Plumbing").let { c -> backend.addService(c, "Taps").let { s -> Triple(c, s, backend.addTypeOfService(s, "Tap repair")) } }
        val painting = backend.addCategory("Painting").let { c -> backend.addService(c, "Walls").let { s -> Triple(c, s, backend.addTypeOfService(s, "Hall walls")) } }
        val customer = signInCustomer()
        // Number 2 makes o2 the newer order, so it comes first in the list; priceTo works out to
        // 200 for o1 and 300 for o2 (100 * number + 100).
        backend.seedOrder("o1", 1, customer, "Fix the kitchen tap", plumbing)
        backend.seedOrder("o2", 2, customer, "Paint the hall", painting)
        backend.seedOrder("o3", 1, backend.store.table<String>("sessions").getValue(backend.addUser(firstName = "Bob")), "Someone else's order", plumbing)
        launch { scenario ->
            waitForText("Orders")
            compose.onNode(hasText("Orders")).performClick()
            waitForText("New order #2")
            // The list (newest first) scrolls to order #1; the other customer's order #1 is not in it.
            compose.onAllNodes(hasScrollToIndexAction() and hasAnyDescendant(hasText("New order #2"))).onLast()
                .performScrollToNode(hasText("New order #1"))
            compose.onAllNodes(hasText("New order #1")).assertCountEquals(1)
            scenario.onActivity { compose.dumpScreen(it, "orders-list") }

            // "Painting" is o2's category name, shown on its card.
            compose.onNode(hasText("Painting")).assertExists()
            // The first "More details" belongs to o2, the first card, so its comment is what
            // appears next.
            compose.onAllNodes(hasText("More details")).onFirst().performScrollTo().performClick()
            waitForText("Paint the hall")
            scenario.onActivity { compose.dumpScreen(it, "order-details") }

            // Back to the list; order #2 (the newest, first) is edited from its card.
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            waitForText("New order #1")
            // The first Edit button is again on o2's card.
            compose.onAllNodes(hasContentDescription("Edit")).onFirst().performScrollTo().performClick()
            waitForText("Save")
            // The edit form's field is found by the comment it already holds, and its whole text
            // is replaced.
            compose.onNode(hasSetTextAction() and hasText("Paint the hall")).performTextReplacement("Paint the hall and the stairs")
            scenario.onActivity { compose.dumpScreen(it, "order-edit") }
            compose.onNode(hasText("Save")).performScrollTo().performClick()

            // Saved: back on the list, the order's details show the change.
            waitForText("New order #2")
            compose.onAllNodes(hasText("More details")).onFirst().performScrollTo().performClick()
            waitForText("Paint the hall and the stairs")
        }
        // Read after the app closed: only o2's comment changed, and o2 keeps the city that
        // seedOrder gives every order.
        val orders = backend.store.table<JsonObject>("orders")
        assertEquals("Paint the hall and the stairs", orders.getValue("o2")["comment"].asString)
        assertEquals("Fix the kitchen tap", orders.getValue("o1")["comment"].asString)
        assertEquals("Istanbul", orders.getValue("o2")["city"].asString)
    }

    /** Waits until no node shows [text] (the screen showing it has closed). */
    private fun waitUntilGone(text: String) =
        compose.waitUntil(20_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isEmpty() }

    @Test
    fun anOrderIsDeletedFromItsDetails() {
        backend.serveCatalog()
        backend.serveCustomerOrders()
        val plumbing = backend.addCategory("Plumbing").let { c -> backend.addService(c, "Taps").let { s -> Triple(c, s, backend.addTypeOfService(s, "Tap repair")) } }
        val customer = signInCustomer()
        // Two orders, so that after o2 is deleted the list still shows o1.
        backend.seedOrder("o1", 1, customer, "Fix the kitchen tap", plumbing)
        backend.seedOrder("o2", 2, customer, "Fix the bathroom tap", plumbing)
        launch {
            waitForText("Orders")
            compose.onNode(hasText("Orders")).performClick()
            waitForText("New order #2")
            compose.onAllNodes(hasText("More details")).onFirst().performScrollTo().performClick()
            waitForText("Fix the bathroom tap")
            // The header's delete action deletes the order; the app goes back to the reloaded list.
            compose.onNodeWithContentDescription("Delete").performClick()
            // Waiting until no node shows "New order #2" confirms the reloaded list has dropped o2
            // before the check that #1 is still there.
            waitUntilGone("New order #2")
            waitForText("New order #1")
        }
        assertEquals(setOf("o1"), backend.store.table<JsonObject>("orders").keys)
    }

    @Test
    fun editingAnOrderReplacesItsImages() {
        allowPatchAsAndroidDoes()
        backend.serveCatalog()
        backend.serveCustomerOrders()
        val plumbing = backend.addCategory("Plumbing").let { c -> backend.addService(c, "Taps").let { s -> Triple(c, s, backend.addTypeOfService(s, "Tap repair")) } }
        // A single stored image with the id image-old, served from the backend's files path.
        backend.seedOrder("o1", 1, signInCustomer(), "Fix the kitchen tap", plumbing,
            images = """[{"id":"image-old","contentType":"image/png","url":"${backend.apiBaseUrl}/files/old.png"}]""")
        val photo = photoFile("new-tap.png")
        launch { scenario ->
            waitForText("Orders")
            compose.onNode(hasText("Orders")).performClick()
            waitForText("New order #1")
            compose.onAllNodes(hasContentDescription("Edit")).onFirst().performScrollTo().performClick()
            waitForText("Save")
            // The stored image is removed, a new one picked from the gallery.
            waitFor(hasContentDescription("Remove image"))
            compose.onNode(hasContentDescription("Remove image")).performClick()
            compose.onAllNodes(addImageButton).onFirst().performClick()
            compose.waitForIdle()
            // pickImage answers the picker the app just started, giving it the temp file.
            scenario.pickImage(photo)
            // A Remove image button showing again means the new photo is in the form before Save
            // is pressed.
            waitFor(hasContentDescription("Remove image"))
            compose.onNode(hasText("Save")).performScrollTo().performClick()
            waitUntilGone("Save")
            waitForText("New order #1")
        }
        // Exactly one image is left, its id isn't the old one, and its url keeps the .png ending
        // of the picked file's name.
        val images = backend.store.table<JsonObject>("orders").getValue("o1").getAsJsonArray("images").map { it.asJsonObject }
        assertEquals(1, images.size)
        assertNotEquals("image-old", images.single()["id"].asString)
        assertTrue(images.single()["url"].asString.endsWith(".png"))
    }
}
