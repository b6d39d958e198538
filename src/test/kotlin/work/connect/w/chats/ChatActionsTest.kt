package work.connect.w.chats

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import stubs.TaskStep
import stubs.serveChatTasks
import stubs.takeTaskStep
import work.connect.w.testing.AppTest
import work.connect.w.testing.allowPatchAsAndroidDoes

/** Job 21: the task's steps in a cooperation chat: both parties confirm the start of work, and the timer bar shows. */
@Config(qualifiers = "w411dp-h891dp")
class ChatActionsTest : AppTest() {

    @Test
    fun aCustomerConfirmsTheStartOfWorkFromTheChat() {
        allowPatchAsAndroidDoes()
        backend.serveChatTasks()
        val cooperation = storeCooperationChat("Ready when you are")
        val task = storeTaskOf(cooperation)

        launch {
            openChatWithBora("Ready when you are")

            // The + beside the empty message field opens the chat's actions for this task.
            clickBesideMessageField(leftmost = true)
            waitForText("Confirm start of work")
            compose.onNode(hasText("Confirm start of work") and hasClickAction()).performClick()

            waitForText("Anna Smith confirmed the start of work")
            assertTrue(compose.onAllNodes(hasText("00 : 00 : 00")).fetchSemanticsNodes().isEmpty())
            assertEquals(true, task.getAsJsonObject("confirmations").get("confirmedByCustomerToStart").asBoolean)
            assertEquals("PRICE_IS_FIXED", task.get("status").asString)

            // The specialist confirms too: the work is under way.
            backend.takeTaskStep("order1", "task1", cooperation.bora, TaskStep.Start)
            waitForText("Bora Demir confirmed the start of work")
            assertEquals("IN_WORK", task.get("status").asString)
            // With the start approved by both, the chat shows the task's timer bar (not started yet).
            waitForText("00 : 00 : 00")
        }
    }
}
