package work.connect.w.chats

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.messagesOf
import work.connect.w.testing.AppTest
import java.io.File

/** Job 21: an image from the gallery sent in a cooperation chat. */
@Config(qualifiers = "w411dp-h891dp")
class ChatImagesTest : AppTest() {

    @Test
    fun aCustomerSendsAPhotoInTheChat() {
        // The middle value of the stored chat is not needed here.
        val (me, _, chat) = storeCooperationChat("Send me a photo of the tap")
        // A small temporary file stands for the gallery's photo. The picker's answer is its file:
        // URI.
        val photo = File.createTempFile("chat-", "-tap.png").apply { writeBytes(byteArrayOf(0x89.toByte(), 0x50, 0x4E, 0x47, 1, 2, 3)) }

        launch { scenario ->
            openChatWithBora("Send me a photo of the tap")

            // The clip beside the empty message field (after the task's +) picks an image.
            clickBesideMessageField(leftmost = false)
            // The picker's start must be recorded before it is read below.
            compose.waitForIdle()
            scenario.onActivity { activity ->
                val request = shadowOf(activity).nextStartedActivityForResult
                shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
            }

            compose.waitUntil(10_000) { backend.messagesOf(chat).any { it.has("image") } }
            // The photo is taken to be the chat's newest message.
            val sent = backend.messagesOf(chat).last()
            assertEquals(me, sent.get("createdBy").asString)
            // The photo shows in the chat as a picture that opens on a tap.
            waitFor(hasClickAction() and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Image))
        }
    }
}
