package work.connect.w.chats

import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import stubs.TaskStep
import stubs.serveChatTasks
import stubs.serveSpecialist
import stubs.takePriceStep
import stubs.takeTaskStep
import work.connect.w.testing.AppTest
import work.connect.w.testing.allowPatchAsAndroidDoes

/**
 * Job 21: the task's steps in a cooperation chat: both parties confirm the start of work, and the timer bar shows; a fixed
 * price is proposed and approved; the work is cancelled.
 */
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
            // With only the customer's confirmation, no timer bar shows yet.
            assertTrue(compose.onAllNodes(hasText("00 : 00 : 00")).fetchSemanticsNodes().isEmpty())
            assertEquals(true, task.getAsJsonObject("confirmations").get("confirmedByCustomerToStart").asBoolean)
            // The status stays PRICE_IS_FIXED until both parties confirm.
            assertEquals("PRICE_IS_FIXED", task.get("status").asString)

            // The specialist confirms too: the work is under way.
            backend.takeTaskStep("order1", "task1", cooperation.bora, TaskStep.Start)
            waitForText("Bora Demir confirmed the start of work")
            // Both confirmations move the task to IN_WORK.
            assertEquals("IN_WORK", task.get("status").asString)
            // With the start approved by both, the chat shows the task's timer bar (not started yet).
            waitForText("00 : 00 : 00")
        }
    }

    /** The price dialog's field never settles under Robolectric wider than 320dp (robolectric#8460): the width stays default. */
    @Test
    @Config(qualifiers = "h891dp")
    fun aSpecialistProposesAFixedPriceFromTheChat() {
        allowPatchAsAndroidDoes()
        backend.serveChatTasks()
        val cooperation = storeCooperationChat("Ready when you are", asBora = true)
        val task = storeTaskOf(cooperation)
        // The matcher is kept so the test can wait below for the option to disappear.
        val proposal = hasText("Propose a fixed price") and hasClickAction()

        launch {
            openChatWith("Anna Smith", "Ready when you are")
            clickBesideMessageField(leftmost = true)
            waitForText("Propose a fixed price")
            compose.onNode(proposal).performClick()
            // The field inside the dialog is chosen, not the chat's message field. Replacement
            // clears any text already there.
            compose.onNode(hasSetTextAction() and hasAnyAncestor(isDialog())).performTextReplacement("600")
            compose.onNode(hasText("Offer price")).performClick()

            waitForText("Bora Demir proposed a fixed price of 600")
            assertEquals(600, task.getAsJsonObject("priceProposal").get("price").asInt)
            // The proposal records Bora's id as its author.
            assertEquals(cooperation.bora, task.getAsJsonObject("priceProposal").get("proposedBy").asString)
            // A price is proposed: the sheet offers no other.
            waitUntilGone(proposal)
        }
    }

    @Test
    fun aCustomerApprovesTheFixedPriceProposedInTheChat() {
        allowPatchAsAndroidDoes()
        backend.serveChatTasks()
        val cooperation = storeCooperationChat()
        val task = storeTaskOf(cooperation)
        // The proposal is made before launch, so the chat opens with it as its last message.
        backend.takePriceStep("order1", "task1", cooperation.bora, "PROPOSE", 600)

        launch {
            openChatWithBora("Bora Demir proposed a fixed price of 600")
            compose.onNode(hasText("Accept") and hasClickAction()).performClick()

            waitForText("Anna Smith approved the fixed price of 600")
            // The approval records the signed-in customer's id, and the price becomes the task's
            // fixed price.
            assertEquals(cooperation.me, task.getAsJsonObject("priceProposal").get("approvedBy").asString)
            assertEquals(600, task.get("fixedPrice").asInt)
            // With the price agreed, the chat's sheet offers the start of work, and no proposal.
            clickBesideMessageField(leftmost = true)
            waitForText("Confirm start of work")
            waitUntilGone(hasText("Propose a fixed price"))
        }
    }

    @Test
    fun aCustomerCancelsTheWorkFromTheChat() {
        allowPatchAsAndroidDoes()
        backend.serveChatTasks()
        backend.serveSpecialist()
        val cooperation = storeCooperationChat("Ready when you are")
        val task = storeTaskOf(cooperation)

        launch {
            openChatWithBora("Ready when you are")
            clickBesideMessageField(leftmost = true)
            waitForText("Cancel order")
            compose.onNode(hasText("Cancel order") and hasClickAction()).performClick()

            // A cancelled task closes its chat.
            waitForText("This chat is closed")
            assertEquals("CANCELLED", task.get("status").asString)
        }
    }
}
