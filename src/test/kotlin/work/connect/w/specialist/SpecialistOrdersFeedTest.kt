package work.connect.w.specialist

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.hasScrollToIndexAction
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import org.junit.Test
import stubs.BackendStandIn
import stubs.addCategory
import stubs.addService
import stubs.addTypeOfService
import stubs.addUser
import stubs.favouritesOf
import stubs.serveBlog
import stubs.serveCatalog
import stubs.serveProfileArea
import stubs.serveSpecialist
import work.connect.w.core.common_enum.domain.user.UserRoleEntity
import work.connect.w.testing.AppTest

/** Job 18: the specialist's main screen and the orders feed (CustomersByFilterScreen) with its text search. */
class SpecialistOrdersFeedTest : AppTest() {

    @Test
    fun fromTheMainScreenTheSpecialistSearchesTheCustomersOrders() {
        backend.serveSpecialist(); backend.serveCatalog(); backend.serveBlog(); backend.serveProfileArea()
        val repairs = backend.addCategory("Repairs")
        val plumbing = backend.addService(repairs, "Plumbing")
        val faucets = backend.addTypeOfService(plumbing, "Faucets")
        val cleaning = backend.addCategory("Cleaning")
        val windows = backend.addService(cleaning, "Windows")
        val washing = backend.addTypeOfService(windows, "Washing")
        backend.addOrder(backend.customer("Ann", "Kaya"), repairs, plumbing, faucets, "Leaking kitchen faucet", 120, 200, "2026-01-02")
        backend.addOrder(backend.customer("Bob", "Demir"), repairs, plumbing, faucets, "New bathroom tap", 300, 450, "2026-01-03")
        backend.addOrder(backend.customer("Cem", "Yilmaz"), cleaning, windows, washing, "Wash six windows", 80, 100, "2026-01-04")
        val sam = backend.addUser(role = "SPECIALIST", firstName = "Sam")
        storeSession(UserRoleEntity.Specialist, sam)

        launch {
            // The specialist's main screen: its home (the catalogue's categories) and the specialist's tabs.
            waitForText("Repairs")
            compose.onNode(hasText("Chats")).assertExists()
            compose.onNode(hasText("Search")).performClick()

            // Every order, newest first, with its customer and price range.
            waitForText("All orders: 3")
            compose.onNode(hasText("Cem Yilmaz")).assertExists()
            // The price range is shown with an en dash between its bounds.
            compose.onNode(hasText("80 – 100")).assertExists()
            // Rows of the lazy list exist only once scrolled into view, so each name is reached by
            // scrolling.
            listOf("Bob Demir", "Ann Kaya").forEach { ordersList().performScrollToNode(hasText(it)) }

            // A text no order has: nothing found, as the list shows it.
            compose.onNode(hasSetTextAction()).performTextInput("roof")
            // The zero-result header repeats the query.
            waitForText("roof: 0 found")
            waitForText("No orders yet")

            // The catalogue's titles are searched too: "plumb" finds both plumbing orders.
            compose.onNode(hasSetTextAction()).performTextReplacement("plumb")
            // No order's comment contains "plumb"; both matches come from the catalogue titles.
            waitForText("All orders: 2")
            // The keyboard's search key leaves the field (and closes its suggestions, "Plumbing" among them).
            compose.onNode(hasSetTextAction()).performImeAction()
            ordersList().performScrollToNode(hasText("Ann Kaya"))
            compose.onNode(hasText("Cem Yilmaz")).assertDoesNotExist()

            // The heart adds the customer to the specialist's favourites; a second tap takes them out again.
            val favourites = backend.favouritesOf(backend.store.table<String>("sessions").getValue(sam))
            // The last heart on screen; both taps go to this same node.
            val heart = compose.onAllNodes(hasContentDescription("Favourite") and hasClickAction()).onLast()
            heart.performClick()
            // Waiting after each tap makes sure the add has landed before the removal is sent.
            compose.waitUntil(10_000) { favourites.isNotEmpty() }
            heart.performClick()
            compose.waitUntil(10_000) { favourites.isEmpty() }
        }
    }
}

/** The feed's list (the first lazy list on the screen; the filter chips' row comes inside it). */
private fun SpecialistOrdersFeedTest.ordersList() = compose.onAllNodes(hasScrollToIndexAction())[0]

/** A signed-up customer (auth's users table); returns their user id. */
internal fun BackendStandIn.customer(firstName: String, lastName: String): String =
    store.table<String>("sessions").getValue(addUser(role = "CUSTOMER", firstName = firstName, lastName = lastName))

/** An order as the backend's database holds it (the customer's order endpoints store this shape). */
internal fun BackendStandIn.addOrder(
    customerId: String, categoryId: String, subcategoryId: String, clarificationId: String,
    comment: String, priceFrom: Int, priceTo: Int, day: String,
): String {
    // The id comes from the store's shared counter and is also the order's number, so a test can
    // match "Order #$id" on screen.
    val id = store.nextId().toString()
    store.table<JsonObject>("orders")[id] = JsonObject().apply {
        addProperty("_id", id)
        addProperty("number", id.toInt())
        addProperty("status", "NEW")
        addProperty("createdBy", customerId)
        // A different day per order gives the tests a fixed newest-first order.
        addProperty("createdAt", "${day}T10:00:00.000Z")
        addProperty("categoryId", categoryId)
        addProperty("subcategoryId", subcategoryId)
        addProperty("clarificationId", clarificationId)
        // Every order is placed in city "34".
        addProperty("city", "34")
        addProperty("comment", comment)
        addProperty("priceFrom", priceFrom)
        addProperty("priceTo", priceTo)
        // Tasks start empty; a test can add a task to this array afterwards.
        add("images", JsonArray()); add("tasks", JsonArray())
    }
    return id
}
