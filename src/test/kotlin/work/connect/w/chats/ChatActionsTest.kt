package work.connect.w.chats

import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import stubs.addChat
import stubs.addUser
import stubs.postChatMessage
import stubs.TaskStep
import stubs.serveChatTasks
import stubs.takeTaskStep
import work.connect.w.core.common_enum.domain.user.UserRoleEntity
import work.connect.w.testing.AppTest
import work.connect.w.testing.allowPatchAsAndroidDoes

/** Job 21: the task's steps in a cooperation chat: both parties confirm the start of work, and the timer bar shows. */
@Config(qualifiers = "w411dp-h891dp")
class ChatActionsTest : AppTest() {

    @Test
    fun aCustomerConfirmsTheStartOfWorkFromTheChat() {
        allowPatchAsAndroidDoes()
        backend.serveChatTasks()
        val token = backend.addUser(role = "CUSTOMER", firstName = "Anna", lastName = "Smith")
        val me = backend.store.table<String>("sessions").getValue(token)
        val bora = backend.store.table<String>("sessions").getValue(backend.addUser(role = "SPECIALIST", firstName = "Bora", lastName = "Demir"))
        val chat = backend.addChat(listOf(bora, me), orderId = "order1", taskId = "task1")
        val task = JsonObject().apply {
            addProperty("_id", "task1"); addProperty("orderId", "order1"); addProperty("specialistId", bora)
            addProperty("chatId", chat); addProperty("status", "PRICE_IS_FIXED"); addProperty("fixedPrice", 500)
            add("confirmations", JsonObject())
        }
        backend.store.table<JsonObject>("orders")["order1"] = JsonObject().apply {
            addProperty("_id", "order1"); addProperty("number", 1); addProperty("status", "IN_PROGRESS"); addProperty("createdBy", me)
            add("tasks", JsonArray().apply { add(task) })
        }
        backend.postChatMessage(chat, bora, "Ready when you are")
        storeSession(UserRoleEntity.Customer, token)

        launch {
            waitForText("Orders")
            compose.onNode(hasText("Chats")).performClick()
            waitForText("Bora Demir")
            compose.onNode(hasText("Bora Demir")).performClick()
            waitForText("Ready when you are")

            // The + beside the empty message field opens the chat's actions for this task.
            val field = compose.onNode(hasSetTextAction()).fetchSemanticsNode().boundsInRoot
            val plus = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes()
                .filter { it.boundsInRoot.right <= field.left && it.boundsInRoot.bottom > field.top }.minBy { it.boundsInRoot.left }.id
            compose.onNode(SemanticsMatcher("node $plus") { it.id == plus }).performClick()
            waitForText("Confirm start of work")
            compose.onNode(hasText("Confirm start of work") and hasClickAction()).performClick()

            waitForText("Anna Smith confirmed the start of work")
            assertTrue(compose.onAllNodes(hasText("00 : 00 : 00")).fetchSemanticsNodes().isEmpty())
            assertEquals(true, task.getAsJsonObject("confirmations").get("confirmedByCustomerToStart").asBoolean)
            assertEquals("PRICE_IS_FIXED", task.get("status").asString)

            // The specialist confirms too: the work is under way.
            backend.takeTaskStep("order1", "task1", bora, TaskStep.Start)
            waitForText("Bora Demir confirmed the start of work")
            assertEquals("IN_WORK", task.get("status").asString)
            // With the start approved by both, the chat shows the task's timer bar (not started yet).
            waitForText("00 : 00 : 00")
        }
    }
}
