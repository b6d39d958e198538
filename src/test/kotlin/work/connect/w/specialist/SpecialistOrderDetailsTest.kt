package work.connect.w.specialist

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.annotation.Config
import stubs.addCategory
import stubs.addChat
import stubs.postChatMessage
import stubs.addService
import stubs.addTypeOfService
import stubs.addUser
import stubs.serveBlog
import stubs.serveCatalog
import stubs.serveChats
import stubs.serveCustomerOrders
import stubs.serveSpecialist
import work.connect.w.core.common_enum.domain.user.UserRoleEntity
import work.connect.w.testing.AppTest
import work.connect.w.testing.allowPatchAsAndroidDoes

/** Job 18: the specialist's own order (preview, chat, withdrawal), the feed's filter sheet and an order's details. */
@Config(qualifiers = "w411dp-h891dp")
class SpecialistOrderDetailsTest : AppTest() {

    @Test
    fun theSpecialistFiltersTheOrdersAndProposesCooperationOnOne() {
        // The stand-in matches the routes registered last first: the feed's order/search before orders' order/{id}.
        backend.serveCustomerOrders(); backend.serveSpecialist(); backend.serveCatalog(); backend.serveBlog(); backend.serveChats()
        // Two category trees are set up so the filter has something to drop: the cleaning order
        // sits under a different category.
        val repairs = backend.addCategory("Repairs")
        val plumbing = backend.addService(repairs, "Plumbing")
        val faucets = backend.addTypeOfService(plumbing, "Faucets")
        val cleaning = backend.addCategory("Cleaning")
        val windows = backend.addService(cleaning, "Windows")
        val washing = backend.addTypeOfService(windows, "Washing")
        // Three feed orders, two under Repairs and one under Cleaning, plus the negotiated Repairs
        // order below, make the feed count 4 and the Repairs filter count 3.
        backend.addOrder(backend.customer("Ann", "Kaya"), repairs, plumbing, faucets, "Leaking kitchen faucet", 120, 200, "2026-01-02")
        val bob = backend.customer("Bob", "Demir")
        val tap = backend.addOrder(bob, repairs, plumbing, faucets, "New bathroom tap", 300, 450, "2026-01-03")
        backend.addOrder(backend.customer("Cem", "Yilmaz"), cleaning, windows, washing, "Wash six windows", 80, 100, "2026-01-04")
        val token = backend.addUser(role = "SPECIALIST", firstName = "Sam", lastName = "Usta")
        // getValue throws if the token has no session, so a failed addUser stops the test here.
        val me = backend.store.table<String>("sessions").getValue(token)
        // An order the specialist already negotiates with its customer (a task of theirs, with its chat).
        val dana = backend.customer("Dana", "Aksoy")
        val shower = backend.addOrder(dana, repairs, plumbing, faucets, "Fix the shower mixer", 150, 250, "2026-01-01")
        // The chat's taskId is built the same way as the task's _id below ("task-" plus the order
        // id), so the two refer to each other.
        val chat = backend.addChat(listOf(dana, me), orderId = shower, taskId = "task-$shower")
        backend.postChatMessage(chat, dana, "Can you come on Monday?")
        // The test keeps this object and later polls its status for CANCELLED. Gson's
        // JsonArray.add stores this same reference in the order's tasks.
        val task = JsonObject().apply {
            addProperty("_id", "task-$shower"); addProperty("orderId", shower); addProperty("specialistId", me)
            addProperty("chatId", chat); addProperty("status", "NEGOTIATION")
        }
        // Setting the order's status to NEGOTIATION alongside its task is what makes the Orders
        // tab show it as under discussion.
        backend.store.table<JsonObject>("orders").getValue(shower).apply {
            addProperty("status", "NEGOTIATION")
            getAsJsonArray("tasks").add(task)
        }
        storeSession(UserRoleEntity.Specialist, token)

        allowPatchAsAndroidDoes()
        launch { scenario ->
            waitForText("Repairs")
            // The Orders tab: the order under negotiation, its preview and the chat with its customer.
            compose.onNode(hasText("Orders") and hasClickAction()).performClick()
            waitForText("Order #$shower: under discussion")
            compose.onNode(hasText("More details") and hasClickAction()).performClick()
            waitForText("Order #$shower is under discussion")
            // Scrolls the first scrollable list until "Go to chat" is in view; the customer's name
            // is checked there before the chat is opened.
            compose.onAllNodes(hasScrollToIndexAction())[0].performScrollToNode(hasText("Go to chat"))
            compose.onNode(hasText("Dana Aksoy")).assertExists()
            compose.onNode(hasText("Go to chat") and hasClickAction()).performClick()
            waitForText("Can you come on Monday?")
            // Two back presses: the first goes from the chat back to the preview, the second from
            // the preview to the list.
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            waitForText("Order #$shower is under discussion")
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            waitForText("More details")
            // The card's bin withdraws the specialist from the order (their task is cancelled).
            compose.onNodeWithContentDescription("Delete").performClick()
            compose.waitUntil(20_000) { task.get("status").asString == "CANCELLED" }
            compose.onNode(hasText("Home") and hasClickAction()).performClick()
            waitForText("Repairs")
            compose.onNode(hasText("Search")).performClick()
            // With the withdrawal done, the feed still counts all four orders.
            waitForText("All orders: 4")

            // The filter sheet (the button beside the search field): the category Repairs leaves its three orders.
            clickFilterButton()
            waitForText("Type of service")
            // onNode requires exactly one node with an Expand action, so the sheet must have a
            // single expandable section for this step to pass.
            compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.Expand)).performSemanticsAction(SemanticsActions.Expand)
            compose.onNode(hasText("Category") and hasClickAction()).performClick()
            // The categories load after the sheet opens, so the test waits for a clickable Repairs
            // entry.
            compose.waitUntil(20_000) { compose.onAllNodes(hasText("Repairs") and hasClickAction()).fetchSemanticsNodes().isNotEmpty() }
            // Apply stays disabled until a category has been chosen.
            compose.onNode(hasText("Apply") and hasClickAction()).assertIsNotEnabled()
            compose.onNode(hasText("Repairs") and hasClickAction()).performClick()
            compose.onNode(hasText("Apply") and hasClickAction()).performClick()
            waitForText("All orders: 3")
            compose.onNode(hasText("Cem Yilmaz")).assertDoesNotExist()
            // The sheet's back arrow (left of its title) closes it over the narrowed list.
            clickNode(compose.onAllNodes(hasClickAction() and hasAnySibling(hasText("Filter"))).fetchSemanticsNodes().minBy { it.boundsInRoot.left }.id)
            // The sheet counts as closed once no node in the tree has a Dismiss action.
            compose.waitUntil(20_000) { compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsActions.Dismiss)).fetchSemanticsNodes().isEmpty() }

            // The newest order's details.
            compose.onAllNodes(hasText("View order") and hasClickAction())[0].performClick()
            waitForText("New bathroom tap")
            compose.onNode(hasText("Order #$tap")).assertExists()
            // The button under the proposal leaves the details: it reads Close, not Log out.
            compose.onNode(hasText("Close") and hasClickAction()).assertExists()
            compose.onNode(hasText("Propose cooperation") and hasClickAction()).performScrollTo().performClick()
            // The proposal opens a chat with the order's customer.
            compose.waitUntil(20_000) { backend.store.table<JsonObject>("chats").values.any { it.get("orderId")?.asString == tap } }
            waitForText("Bob Demir")
            val proposed = backend.store.table<JsonObject>("chats").values.single { it.get("orderId")?.asString == tap }
            // Participants are compared as a set, so their order in the array doesn't matter.
            assertEquals(setOf(me, bob), proposed.getAsJsonArray("participantIds").map { it.asString }.toSet())
        }
    }

    /** The filter sheet's button: the clickable right of the (empty) search field. */
    private fun clickFilterButton() {
        // onNode fails unless exactly one text field is on screen, which holds for the feed with
        // its search field.
        val field = compose.onNode(hasSetTextAction()).fetchSemanticsNode().boundsInRoot
        // Keeps clickables whose left edge is at or right of the field's right edge and that
        // overlap it vertically, then takes the leftmost. For example, with the field spanning 100
        // to 156 vertically and ending at x 340, a button at left 348 and top 104 qualifies.
        val id = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes()
            .filter { it.boundsInRoot.left >= field.right && it.boundsInRoot.top < field.bottom && it.boundsInRoot.bottom > field.top }
            .minBy { it.boundsInRoot.left }.id
        clickNode(id)
    }

    /**
     * A node id is matched exactly, for controls that have no text or description to select them
     * by.
     */
    private fun clickNode(id: Int) = compose.onNode(SemanticsMatcher("node $id") { it.id == id }).performClick()
}
