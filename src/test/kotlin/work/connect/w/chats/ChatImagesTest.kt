package work.connect.w.chats

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.addChat
import stubs.addUser
import stubs.messagesOf
import stubs.postChatMessage
import work.connect.w.core.common_enum.domain.user.UserRoleEntity
import work.connect.w.testing.AppTest
import java.io.File

/** Job 21: an image from the gallery sent in a cooperation chat. */
@Config(qualifiers = "w411dp-h891dp")
class ChatImagesTest : AppTest() {

    @Test
    fun aCustomerSendsAPhotoInTheChat() {
        val token = backend.addUser(role = "CUSTOMER", firstName = "Anna", lastName = "Smith")
        val me = backend.store.table<String>("sessions").getValue(token)
        val bora = backend.store.table<String>("sessions").getValue(backend.addUser(role = "SPECIALIST", firstName = "Bora", lastName = "Demir"))
        val chat = backend.addChat(listOf(bora, me), orderId = "order1", taskId = "task1")
        backend.postChatMessage(chat, bora, "Send me a photo of the tap")
        storeSession(UserRoleEntity.Customer, token)
        val photo = File.createTempFile("chat-", "-tap.png").apply { writeBytes(byteArrayOf(0x89.toByte(), 0x50, 0x4E, 0x47, 1, 2, 3)) }

        launch { scenario ->
            waitForText("Orders")
            compose.onNode(hasText("Chats")).performClick()
            waitForText("Bora Demir")
            compose.onNode(hasText("Bora Demir")).performClick()
            waitForText("Send me a photo of the tap")

            // The clip beside the empty message field (after the task's +) picks an image.
            val field = compose.onNode(hasSetTextAction()).fetchSemanticsNode().boundsInRoot
            val clip = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes()
                .filter { it.boundsInRoot.right <= field.left && it.boundsInRoot.bottom > field.top }.maxBy { it.boundsInRoot.left }.id
            compose.onNode(SemanticsMatcher("node $clip") { it.id == clip }).performClick()
            compose.waitForIdle()
            scenario.onActivity { activity ->
                val request = shadowOf(activity).nextStartedActivityForResult
                shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
            }

            compose.waitUntil(10_000) { backend.messagesOf(chat).any { it.has("image") } }
            val sent = backend.messagesOf(chat).last()
            assertEquals(me, sent.get("createdBy").asString)
            // The photo shows in the chat as a picture that opens on a tap.
            waitFor(hasClickAction() and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Image))
        }
    }
}
