package work.connect.w.chats

import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.annotation.Config
import stubs.addUser
import stubs.messagesOf
import stubs.postChatMessage
import stubs.serveSupport
import stubs.supportAgentId
import work.connect.w.core.common_enum.domain.user.UserRoleEntity
import work.connect.w.profile.clickProfileHeaderButton
import work.connect.w.profile.openProfileTab
import work.connect.w.profile.serveTheCustomerApp
import work.connect.w.profile.userIdOf
import work.connect.w.testing.AppTest
import work.connect.w.testing.allowPatchAsAndroidDoes

/** Job 22: a customer asks support a question from the profile's settings (not without a category), chats with support and closes the chat. */
@Config(qualifiers = "w411dp-h891dp")
class SupportChatTest : AppTest() {

    @Test
    fun aCustomerAsksSupportChatsAndClosesTheChat() {
        allowPatchAsAndroidDoes()
        serveTheCustomerApp()
        backend.serveSupport()
        val token = backend.addUser(role = "Customer", firstName = "Anna", lastName = "Smith")
        val me = backend.userIdOf(token)
        // Stores the session on the device for this token, so launch opens the app already signed
        // in as the customer.
        storeSession(UserRoleEntity.Customer, token)
        launch {
            openProfileTab()
            clickProfileHeaderButton(2)  // settings
            waitForText("Support chat")
            compose.onNode(hasText("Support chat") and hasClickAction()).performClick()
            waitForText("Support")
            // The start-chat button is taken as the rightmost clickable node whose top lies above
            // 150 px in root coordinates, which keeps only the top bar's row; the back arrow sits
            // at its left, so maxBy on left skips it.
            val startChat = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes()
                .filter { it.boundsInRoot.top < 150f }.maxBy { it.boundsInRoot.left }.id
            compose.onNode(SemanticsMatcher("node $startChat") { it.id == startChat }).performClick()
            waitForText("Contact us")

            // The dialog's text fields in tree order: index 0 is the title and index 1 the
            // description, as the stored question's fields confirm below.
            val fields = compose.onAllNodes(hasSetTextAction() and hasAnyAncestor(isDialog()))
            fields[0].performTextInput("Refund")
            fields[1].performTextInput("My payment was taken twice")
            // No category chosen: the form can't be sent.
            compose.onNode(hasText("Send") and hasClickAction()).assertIsNotEnabled()
            compose.onNode(hasText("Select a category")).performClick()
            waitFor(hasText("Payment"))
            // More than one node can carry "Payment", and onNode fails when several match, so the
            // first one is clicked.
            compose.onAllNodes(hasText("Payment"))[0].performClick()
            // With title, description and category all set, Send is now enabled and submits the
            // question.
            compose.onNode(hasText("Send") and hasClickAction()).performClick()

            // The question is stored with its own support chat, which opens.
            waitFor(hasContentDescription("Send"))
            val question = backend.store.table<JsonObject>("questions").values.single()
            assertEquals("Refund", question.get("title").asString)
            assertEquals("My payment was taken twice", question.get("description").asString)
            assertEquals("Payment", question.get("category").asString)
            // The question's chatId is stored as an object holding _id, not as a plain string, so
            // it is read through getAsJsonObject.
            val chatId = question.getAsJsonObject("chatId").get("_id").asString

            // Nothing typed: the send button stays off.
            compose.onNode(hasContentDescription("Send")).assertIsNotEnabled()
            compose.onNode(hasSetTextAction()).performTextInput("Can you check it?")
            compose.onNode(hasContentDescription("Send")).performClick()
            compose.waitUntil(10_000) { backend.messagesOf(chatId).any { it.get("text").asString == "Can you check it?" } }
            // single() also checks that the chat holds exactly one message, the customer's own.
            assertEquals(me, backend.messagesOf(chatId).single().get("createdBy").asString)


            // The points button beside the empty field finishes the chat.
            clickBesideMessageField(leftmost = true)
            waitForText("Finish chat")
            compose.onNode(hasText("Close chat") and hasClickAction()).performClick()
            waitForText("This chat is closed")
            // The question fetched earlier is read again here; after Close chat its active flag is
            // expected to be false.
            assertFalse(question.get("active").asBoolean)
        }
    }
}
