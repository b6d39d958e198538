package work.connect.w.chats

import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import stubs.addChat
import stubs.addUser
import stubs.postChatMessage
import work.connect.w.core.common_enum.domain.user.UserRoleEntity
import work.connect.w.testing.AppTest

/** The customer Anna (signed in), the specialist Bora, and their cooperation chat about order1's task1. */
internal data class CooperationChat(val me: String, val bora: String, val chat: String)

/** Stores Anna, Bora and their chat (with Bora's [firstMessage], if any), and signs Anna (or, [asBora], Bora) in. */
internal fun AppTest.storeCooperationChat(firstMessage: String? = null, asBora: Boolean = false): CooperationChat {
    /**
     * Roles are given here as upper-case strings, not enum names.
     */
    val token = backend.addUser(role = "CUSTOMER", firstName = "Anna", lastName = "Smith")
    /**
     * The sessions table maps each token to its user's id.
     */
    val me = backend.store.table<String>("sessions").getValue(token)
    val boraToken = backend.addUser(role = "SPECIALIST", firstName = "Bora", lastName = "Demir")
    val bora = backend.store.table<String>("sessions").getValue(boraToken)
    val chat = backend.addChat(listOf(bora, me), orderId = "order1", taskId = "task1")
    firstMessage?.let { backend.postChatMessage(chat, bora, it) }
    /**
     * Only one session is stored, so the app opens as that user. The other exists only in the
     * backend.
     */
    if (asBora) storeSession(UserRoleEntity.Specialist, boraToken) else storeSession(UserRoleEntity.Customer, token)
    return CooperationChat(me, bora, chat)
}

/** Anna's order1 with Bora's task1 for the chat (price fixed at 500, nothing confirmed yet); returns the stored task. */
internal fun AppTest.storeTaskOf(cooperation: CooperationChat): JsonObject {
    // The returned object is the one placed in the order's tasks. Callers see changes made to it
    // in place, as ChatTimerTest's reads of "timer" and "addTimeProposal" rely on.
    val task = JsonObject().apply {
        addProperty("_id", "task1"); addProperty("orderId", "order1"); addProperty("specialistId", cooperation.bora)
        addProperty("chatId", cooperation.chat); addProperty("status", "PRICE_IS_FIXED"); addProperty("fixedPrice", 500)
        // An empty confirmations object means neither side has confirmed anything.
        add("confirmations", JsonObject())
    }
    // The order is stored under "order1", the same key as its _id and the task's orderId.
    backend.store.table<JsonObject>("orders")["order1"] = JsonObject().apply {
        addProperty("_id", "order1"); addProperty("number", 1); addProperty("status", "IN_PROGRESS"); addProperty("createdBy", cooperation.me)
        add("tasks", JsonArray().apply { add(task) })
    }
    return task
}

/** From the customer's main screen: the Chats tab, then Bora's chat, open once [shown] is on screen. */
internal fun AppTest.openChatWithBora(shown: String) = openChatWith("Bora Demir", shown)

/** From the main screen: the Chats tab, then the chat with [interlocutor], open once [shown] is on screen. */
internal fun AppTest.openChatWith(interlocutor: String, shown: String) {
    // Waits for the tab bar before clicking it.
    waitForText("Chats")
    compose.onNode(hasText("Chats")).performClick()
    waitForText(interlocutor)
    compose.onNode(hasText(interlocutor)).performClick()
    waitForText(shown)
}

/** Waits until nothing matching [matcher] is on screen. */
internal fun AppTest.waitUntilGone(matcher: SemanticsMatcher) =
    compose.waitUntil(10_000) { compose.onAllNodes(matcher).fetchSemanticsNodes().isEmpty() }

/** Clicks the leftmost (or else the rightmost) of the buttons left of the empty message field. */
internal fun AppTest.clickBesideMessageField(leftmost: Boolean) {
    // The field's bounds are used to find the buttons on its row.
    val field = compose.onNode(hasSetTextAction()).fetchSemanticsNode().boundsInRoot
    // This keeps clickable nodes that end at or left of the field's left edge and reach below its
    // top. Example: with the field at left 100, top 800, a button spanning 20–60 with bottom 850
    // qualifies.
    val beside: List<SemanticsNode> = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes()
        .filter { it.boundsInRoot.right <= field.left && it.boundsInRoot.bottom > field.top }
    // minBy and maxBy throw NoSuchElementException when no button is beside the field.
    val id = (if (leftmost) beside.minBy { it.boundsInRoot.left } else beside.maxBy { it.boundsInRoot.left }).id
    // The node is matched by semantics id, as these buttons carry no text to find them by.
    compose.onNode(SemanticsMatcher("node $id") { it.id == id }).performClick()
}
