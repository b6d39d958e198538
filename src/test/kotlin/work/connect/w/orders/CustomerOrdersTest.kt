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
import androidx.compose.ui.test.performClick
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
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

/**
 * Job 17: the customer's orders list (Orders tab, one page per status), an order's details and editing it.
 */
class CustomerOrdersTest : AppTest() {

    /** A signed-in customer (auth's stand-in user); returns the user's id. */
    private fun signInCustomer(): String {
        val token = backend.addUser(role = "CUSTOMER")
        storeSession(UserRoleEntity.Customer, token)
        return backend.store.table<String>("sessions").getValue(token)
    }

    /** An order as the backend's database holds it. */
    private fun seedOrder(id: String, number: Int, createdBy: String, comment: String, category: Triple<String, String, String>) {
        backend.store.table<JsonObject>("orders")[id] = JsonParser.parseString(
            """{"_id":"$id","number":$number,"status":"NEW","createdBy":"$createdBy","createdAt":"2026-01-0${number}T10:00:00Z",
               "categoryId":"${category.first}","subcategoryId":"${category.second}","clarificationId":"${category.third}","city":"Istanbul","district":"Kadikoy",
               "address":"Moda street $number","priceFrom":100,"priceTo":${100 * number + 100},"comment":"$comment",
               "completionDeadline":"2027-01-10T00:00:00.000Z","executionTime":7200000,"images":[],"tasks":[]}"""
        ).asJsonObject
    }

    @Test
    fun ordersListShowsTheCustomersOrdersAndOpensTheirDetails() {
        allowPatchAsAndroidDoes()
        backend.serveCatalog()
        backend.serveCustomerOrders()
        val plumbing = backend.addCategory("Plumbing").let { c -> backend.addService(c, "Taps").let { s -> Triple(c, s, backend.addTypeOfService(s, "Tap repair")) } }
        val painting = backend.addCategory("Painting").let { c -> backend.addService(c, "Walls").let { s -> Triple(c, s, backend.addTypeOfService(s, "Hall walls")) } }
        val customer = signInCustomer()
        seedOrder("o1", 1, customer, "Fix the kitchen tap", plumbing)
        seedOrder("o2", 2, customer, "Paint the hall", painting)
        seedOrder("o3", 1, backend.store.table<String>("sessions").getValue(backend.addUser(firstName = "Bob")), "Someone else's order", plumbing)
        launch { scenario ->
            waitForText("Orders")
            compose.onNode(hasText("Orders")).performClick()
            waitForText("New order #2")
            // The list (newest first) scrolls to order #1; the other customer's order #1 is not in it.
            compose.onAllNodes(hasScrollToIndexAction() and hasAnyDescendant(hasText("New order #2"))).onLast()
                .performScrollToNode(hasText("New order #1"))
            compose.onAllNodes(hasText("New order #1")).assertCountEquals(1)
            scenario.onActivity { compose.dumpScreen(it, "orders-list") }

            compose.onNode(hasText("Painting")).assertExists()
            compose.onAllNodes(hasText("More details")).onFirst().performScrollTo().performClick()
            waitForText("Paint the hall")
            scenario.onActivity { compose.dumpScreen(it, "order-details") }

            // Back to the list; order #2 (the newest, first) is edited from its card.
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            waitForText("New order #1")
            compose.onAllNodes(hasContentDescription("Edit")).onFirst().performScrollTo().performClick()
            waitForText("Save")
            compose.onNode(hasSetTextAction() and hasText("Paint the hall")).performTextReplacement("Paint the hall and the stairs")
            scenario.onActivity { compose.dumpScreen(it, "order-edit") }
            compose.onNode(hasText("Save")).performScrollTo().performClick()

            // Saved: back on the list, the order's details show the change.
            waitForText("New order #2")
            compose.onAllNodes(hasText("More details")).onFirst().performScrollTo().performClick()
            waitForText("Paint the hall and the stairs")
        }
        val orders = backend.store.table<JsonObject>("orders")
        assertEquals("Paint the hall and the stairs", orders.getValue("o2")["comment"].asString)
        assertEquals("Fix the kitchen tap", orders.getValue("o1")["comment"].asString)
        assertEquals("Istanbul", orders.getValue("o2")["city"].asString)
    }

    /**
     * Android's HttpURLConnection (the Ktor Android engine's) sends PATCH; the JDK's, which Robolectric runs the app on, refuses it
     * ("Invalid HTTP method: PATCH"). Its list of allowed methods (java.net.HttpURLConnection.methods) gets PATCH in place of TRACE,
     * which the app never sends.
     */
    private fun allowPatchAsAndroidDoes() {
        val unsafe = sun.misc.Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as sun.misc.Unsafe
        val field = java.net.HttpURLConnection::class.java.getDeclaredField("methods")
        @Suppress("DEPRECATION")
        val methods = unsafe.getObject(unsafe.staticFieldBase(field), unsafe.staticFieldOffset(field)) as Array<String>
        val trace = methods.indexOf("TRACE")
        if (trace >= 0) methods[trace] = "PATCH"
    }
}
