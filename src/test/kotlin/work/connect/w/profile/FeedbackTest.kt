package work.connect.w.profile

import androidx.compose.ui.test.assertIsEnabled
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
import java.util.concurrent.atomic.AtomicInteger
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.annotation.Config
import stubs.TaskStep
import stubs.serveChatTasks
import stubs.serveProfileArea
import stubs.takeTaskStep
import work.connect.w.chats.openChatWithBora
import work.connect.w.chats.storeCooperationChat
import work.connect.w.chats.storeTaskOf
import work.connect.w.testing.AppTest
import work.connect.w.testing.allowPatchAsAndroidDoes

/**
 * Job 26, feedback: once the specialist confirms the task completed in the chat and the customer accepts, the chat
 * offers the review; its dialog takes stars and a text and sends them as the task's feedback. 320dp wide, as ComplaintTest
 * (a text field in a platform-wide Compose Dialog never idles on wider screens, robolectric#8460).
 */
@Config(qualifiers = "w320dp-h891dp")
class FeedbackTest : AppTest() {

    @Test
    fun aCustomerReviewsTheSpecialistOnceTheTaskIsCompleted() {
        allowPatchAsAndroidDoes()
        backend.serveChatTasks()
        backend.serveProfileArea()
        val cooperation = storeCooperationChat("Ready when you are")
        storeTaskOf(cooperation)
        backend.takeTaskStep("order1", "task1", cooperation.me, TaskStep.Start)
        backend.takeTaskStep("order1", "task1", cooperation.bora, TaskStep.Start)

        launch {
            openChatWithBora("Bora Demir confirmed the start of work")
            // The specialist confirms the work as completed in the chat; the customer accepts it.
            backend.takeTaskStep("order1", "task1", cooperation.bora, TaskStep.Completion)
            waitForText("Accept completed work")
            compose.onNode(hasText("Accept completed work") and hasClickAction()).performClick()
            waitForText("Your review")
            compose.onNode(hasText("Your review") and hasClickAction()).performClick()
            waitForText("Leave a review for Bora Demir")

            // Four stars without a text can't be sent yet.
            compose.onAllNodes(hasContentDescription("Rating") and hasAnyAncestor(isDialog()))[3].performClick()
            val send = compose.onNode(hasText("Send") and hasClickAction() and hasAnyAncestor(isDialog()))
            send.assertIsNotEnabled()
            compose.onNode(hasSetTextAction() and hasAnyAncestor(isDialog())).performTextInput("Quick and tidy work")
            send.assertIsEnabled().performClick()

            compose.waitUntil(10_000) { backend.store.table<JsonObject>("feedback").isNotEmpty() }
            val stored = backend.store.table<JsonObject>("feedback").values.single()
            assertEquals(listOf("task1", "4", "Quick and tidy work", cooperation.me),
                listOf(stored.get("task"), stored.get("assessment"), stored.get("text"), stored.getAsJsonObject("reporter").get("_id")).map { it.asString })

            // Once the chat has settled, it sends no more read marks for the messages it shows (each mark used to come
            // back as messagesWereRead and set off the next one, without end).
            val readMarks = AtomicInteger()
            backend.socket.on("readMessages") { readMarks.incrementAndGet() }
            fun readMarksWithin(millis: Long): Int {
                val before = readMarks.get()
                val end = System.currentTimeMillis() + millis
                while (System.currentTimeMillis() < end) { compose.waitForIdle(); Thread.sleep(10) }
                return readMarks.get() - before
            }
            readMarksWithin(1_000)
            assertEquals(0, readMarksWithin(2_000))
        }
    }
}
